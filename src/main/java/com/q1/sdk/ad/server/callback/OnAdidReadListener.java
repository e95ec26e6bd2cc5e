/*
 * Single-method listener that receives the Adjust adid string once it is read.
 */
package com.q1.sdk.ad.server.callback;

/**
 * 读取 Adjust adid 的回调
 */
public interface OnAdidReadListener {
    void onAdidRead(String adid);
}
