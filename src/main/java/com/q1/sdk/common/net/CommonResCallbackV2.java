/*
 * Both onSuccess and onFailure reduce failures to a String code and a Throwable, so subclasses
 * handle one failure signature. onStart and onFinish do nothing unless overridden.
 */
package com.q1.sdk.common.net;

import android.text.TextUtils;

import com.q1.common.net.callback.ResponseCallback;
import com.q1.sdk.common.data.BaseRespEntityV2;

/**
 * v2 接口的请求回调：网络失败和服务端返回的非成功 code 都走 onFail，成功走 onNormal。
 */
public abstract class CommonResCallbackV2<T> implements ResponseCallback<T> {
    /**
     * 服务端成功的 code
     */
    public static final int SUCCESS_CODE = 0;

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(T data) {
        // Data that is not a BaseRespEntityV2, such as a plain String, skips this check and always
        // reaches onNormal. Example: code 1001 with message "x" becomes onFail("1001", new
        // Exception("x")).
        if (data instanceof BaseRespEntityV2 && ((BaseRespEntityV2) data).getCode() != SUCCESS_CODE) {
            BaseRespEntityV2 entity = (BaseRespEntityV2) data;
            onFail(String.valueOf(entity.getCode()), new Exception(entity.getMessage()));
            return;
        }
        onNormal(data);
    }

    @Override
    public void onFailure(int code, Throwable throwable) {
        onFail(String.valueOf(code), throwable);
    }

    @Override
    public void onFinish() {
    }

    public abstract void onNormal(T data);

    protected abstract void onFail(String code, Throwable e);

    /**
     * 错误描述：异常信息，没有时为错误码
     */
    protected String buildErrorMessage(String code, Throwable e) {
        // Example: a null exception with code "500" gives "500", while an exception whose message
        // is "timeout" gives "timeout".
        String message = e == null ? null : e.getMessage();
        return TextUtils.isEmpty(message) ? code : message;
    }
}
