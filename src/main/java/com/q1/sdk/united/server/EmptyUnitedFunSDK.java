/*
 * United module with no platform manager. Every login, binding, logout, session refresh and pay
 * call returns without doing anything.
 */
package com.q1.sdk.united.server;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.pay.server.data.PayParams;

/**
 * Fallback module used when "/united/Server" is not registered: it has no platform manager and
 * does nothing. Callers test for this type to report the united module as missing.
 */
public class EmptyUnitedFunSDK extends UnitedSDKModule {

    @Override
    public CommPlatformManager createPlatformManager() {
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

    /**
     * The callback passed here is never invoked, so a caller waiting for a refreshed session gets
     * no answer.
     */
    @Override
    public void refreshSession(LoginFunSDK.LoginCallback callback) {

    }

    @Override
    public void logout(PlatformConstants platform) {

    }

    /**
     * No pay result arrives either, since this class never uses the payCallback inherited from
     * UnitedSDKModule.
     */
    @Override
    public void pay(PayParams payParams) {

    }
}
