/*
 * Generic callback: success carries typed data, failure an int code and message.
 */
package com.q1.sdk.common.callback;

/**
 * 通用结果回调
 */
public interface IQ1Callback<T> {
    void onSuccess(T data);

    void onError(int code, String message);
}
