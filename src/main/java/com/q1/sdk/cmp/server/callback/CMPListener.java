/*
 * Single-method callback that receives the final consent outcome as a PrivacyStatus value.
 */
package com.q1.sdk.cmp.server.callback;

import com.q1.sdk.cmp.server.data.PrivacyStatus;

/**
 * 隐私弹框结果回调
 */
public interface CMPListener {
    void onAgreePolicy(PrivacyStatus status);
}
