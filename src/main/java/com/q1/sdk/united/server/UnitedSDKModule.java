/*
 * Abstract base for united modules that implement both login and pay. Subclasses deliver results
 * through the two protected callbacks set by the add methods, and they must supply a per-platform
 * logout.
 */
package com.q1.sdk.united.server;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.CommonFunSDK;
import com.q1.sdk.common.sdk.FunSDK;
import com.q1.sdk.login.server.LoginApi;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.pay.server.PayApi;
import com.q1.sdk.pay.server.PayFunSDK;

/**
 * 联运模块：登录和支付交给联运平台，结果经登录、支付回调返回
 */
public abstract class UnitedSDKModule<S extends FunSDK, M extends CommPlatformManager<S>>
        extends CommonFunSDK<S, M> implements LoginApi, PayApi {

    /**
     * Null until addLoginCallback / addPayCallback is called.
     */
    protected LoginFunSDK.LoginCallback loginCallback;
    /**
     * Null until addPayCallback is called, like loginCallback.
     */
    protected PayFunSDK.PayCallback payCallback;

    /**
     * Each call replaces the previous callback, so only one listener is kept; passing null clears
     * it.
     */
    public void addLoginCallback(LoginFunSDK.LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    public void addPayCallback(PayFunSDK.PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    /**
     * 登出指定联运平台
     */
    public abstract void logout(PlatformConstants platform);
}
