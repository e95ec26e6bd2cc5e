/*
 * A share ends cancelled, failed with a message, or succeeded.
 */
package com.q1.sdk.business.abroad.callback;

/**
 * 分享结果回调
 */
@Deprecated
public interface ShareCallback {

    void onCancel();

    void onFailed(String errMsg);

    void onSuccess();
}
