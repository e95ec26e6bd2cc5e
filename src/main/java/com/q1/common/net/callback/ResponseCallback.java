/*
 * Per-request hooks: start, success with the parsed data, failure with a code and cause, and
 * finish.
 */
package com.q1.common.net.callback;

/**
 * 请求回调
 *
 * @param <T> 解析后的返回类型
 */
public interface ResponseCallback<T> {

    void onStart();

    void onSuccess(T data);

    void onFailure(int code, Throwable throwable);

    void onFinish();
}
