/*
 * Single-method listener that receives each new AdjustAttribution from Adjust.
 */
package com.q1.sdk.ad.server.callback;

import com.q1.sdk.ad.server.data.AdjustAttribution;

/**
 * Adjust 归因结果回调
 */
public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
