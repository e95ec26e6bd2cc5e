/*
 * Reports a refreshed session string, or a failure code and message.
 */
package com.q1.sdk.business.abroad.callback;

/**
 * 刷新 session 的结果回调
 */
@Deprecated
public interface SessionCallback {

    void success(String session);

    void failure(String code, String message);
}
