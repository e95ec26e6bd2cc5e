/*
 * Three outcomes of a share: success, failure carrying a message, or cancel.
 */
package com.q1.sdk.share.server.callback;

/**
 * 分享结果回调
 */
public interface ShareCallback {
    void onSuccess();

    void onFailed(String msg);

    void onCancel();
}
