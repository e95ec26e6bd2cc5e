package com.q1.sdk.login.http;

import android.text.TextUtils;

import com.q1.sdk.common.data.BaseRespEntityV2;
import com.q1.sdk.common.net.CommonResCallbackV2;
import com.q1.sdk.login.server.error.LoginErrorType;

/**
 * Unified wrapper for login callbacks
 */
public abstract class LoginResCallbackV2<T extends BaseRespEntityV2> extends CommonResCallbackV2<T> {

    /**
     * Login failure callback
     *
     * @param code Error codes returned by the server or error codes that the SDK defines for failure scenarios
     * @param e    Throwable instance
     * @param type Error type defined by SDK
     */
    public abstract void onError(String code, Throwable e, LoginErrorType type);

    /**
     * Same mapping as the bind callback, but codes other than "-10000" (null included) go through
     * the login error table.
     */
    @Override
    protected void onFail(String code, Throwable e) {
        //Build corresponding exception error code; -10000 is the network error code
        LoginErrorType errorType = TextUtils.equals(code, String.valueOf(-10000)) ? LoginErrorType.Q1_NETWORK_ERROR : LoginErrorType.getLoginErrorType(code);
        // Subclasses get the raw server code along with the mapped type.
        onError(code, e, errorType);
    }

}
