package com.q1.sdk.common.net;

/**
 * 旧接口的请求回调：与 v2 相同，只是 onFail 对外可调（支付请求直接调用）。
 */
public abstract class CommonResCallbackV1<T> extends CommonResCallbackV2<T> {

    /**
     * Widens onFail from protected to public, so callers outside the package can invoke it.
     */
    @Override
    public abstract void onFail(String code, Throwable e);
}
