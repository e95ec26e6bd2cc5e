/*
 * Generic callback. querySkuDetails in GooglePayExtInterface returns PayParams through it.
 */
package com.q1.sdk.pay.server.callback;

/**
 * 单个结果的回调
 */
public interface ResultCallback<T> {

    void onResult(T result);
}
