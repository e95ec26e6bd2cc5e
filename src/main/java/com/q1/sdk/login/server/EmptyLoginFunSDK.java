package com.q1.sdk.login.server;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.login.server.data.LoginParams;
import com.q1.sdk.login.server.error.LoginError;

/**
 * Fallback module used when "/login/Server" is not registered: it has no platform manager and
 * does nothing.
 */
public class EmptyLoginFunSDK extends LoginFunSDKModule<LoginPlatformFunIpm, CommPlatformManager<LoginPlatformFunIpm>> {

    @Override
    public CommPlatformManager<LoginPlatformFunIpm> createPlatformManager() {
        return null;
    }

    @Override
    public void init() {

    }

    @Override
    public void login(PlatformConstants platform) {

    }

    @Override
    public void guestLogin() {

    }

    @Override
    public void autoLogin() {

    }

    @Override
    public void bindingThird(PlatformConstants platform) {

    }

    @Override
    public void logoutAll() {

    }

    @Override
    public void refreshSession(LoginCallback callback) {

    }

    @Override
    public void logout(PlatformConstants platform) {

    }

    @Override
    public void unBinding(PlatformConstants platform) {

    }

    @Override
    public void bcBinding(LoginParams params) {

    }

    @Override
    public void loginCancel(LoginError error) {

    }
}
