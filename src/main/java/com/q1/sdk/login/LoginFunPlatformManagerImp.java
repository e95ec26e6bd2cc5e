package com.q1.sdk.login;

import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.login.server.LoginPlatformFunIpm;
import com.q1.sdk.login.server.callback.PlatformLoginCallback;

/**
 * 登录平台管理器：构建登录平台，并把登录回调交给各平台
 */
public abstract class LoginFunPlatformManagerImp extends CommPlatformManager<LoginPlatformFunIpm> {

    public abstract void setLoginCallback(PlatformLoginCallback loginCallback);
}
