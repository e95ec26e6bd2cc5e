/*
 * Three share outcomes; only the error variant carries a message.
 */
package com.q1.sdk.united.server.callback;

/**
 * 联运扩展的 Facebook 分享结果回调
 */
public interface FacebookShareCallback {

    void onFacebookShareCancel();

    void onFacebookShareError(String errMsg);

    void onFacebookShareSuccess();
}
