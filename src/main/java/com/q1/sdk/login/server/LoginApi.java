package com.q1.sdk.login.server;

import com.q1.sdk.common.constants.PlatformConstants;

/**
 * 登录入口：登录模块和联运模块都按此接口被调用
 */
public interface LoginApi {

    void login(PlatformConstants platform);

    void guestLogin();

    void autoLogin();

    void bindingThird(PlatformConstants platform);

    void logoutAll();

    void refreshSession(LoginFunSDK.LoginCallback callback);
}
