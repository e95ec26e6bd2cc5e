/*
 * Callback used when an automatic login refreshes the stored session. On success it reports a
 * refresh success with the stored user id, then passes the result on through LoginReportCallback.
 * On error it reports the failure twice: once as a bind or login failure and once as a refresh
 * failure. It then starts a fresh login, on the platform recorded as last used or as guest if that
 * maps to Default. Logout goes straight to the wrapped callback.
 */
package com.q1.sdk.login;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.LoginReportCallback;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.BindingError;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.report.SDKReporterUtils;

/**
 * 检测上次登陆流程是否成功
 */
public class LastLoginCallback extends LoginReportCallback {

    /**
     * This is the module that created this callback; it is used only to start the fallback login
     * after a refresh error.
     */
    private final LoginFun loginFun;

    public LastLoginCallback(LoginFunSDK.LoginCallback callback, LoginFun loginFun) {
        super(callback);
        this.loginFun = loginFun;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // The user id is read from UserSpUtils at this moment rather than taken from loginResult.
        SDKReporterUtils.loginRefreshSuc(loginResult.getConstants().getPlatformTag(), UserSpUtils.getUserId());
        super.onSuccess(loginResult);
    }

    @Override
    public void onLogout() {
        loginCallback.onLogout();
    }

    @Override
    public void onError(LoginError error) {
        // The first report is split by error type, but the refresh-failure report after it is sent
        // for every error.
        if (error instanceof BindingError) {
            SDKReporterUtils.bindFail(error.getConstants().getPlatformTag(), error.getErrorCode(),error.getZhTipMessage(),error.getDevCode(),error.getErrorMessage());
        } else {
            SDKReporterUtils.loginFail(error.getConstants().getPlatformTag(), error.getErrorCode(),error.getZhTipMessage(),error.getDevCode(),error.getErrorMessage());
        }
        SDKReporterUtils.loginRefreshFail(error.getConstants().getPlatformTag(), error.getErrorCode(),error.getZhTipMessage(),error.getDevCode(),error.getErrorMessage());
        // 读取最近登陆过的第三方渠道
        int platformCode = UserSpUtils.lastLoginPlatform();
        // A stored code that oldPlatform2Platform maps to Default takes the guest branch; any
        // other mapped platform is retried directly.
        PlatformConstants constants = PlatformConstants.oldPlatform2Platform(platformCode);
        if (constants != PlatformConstants.Default) {
            // 最后一次登陆过某个平台
            loginFun.login(constants);
        } else {
            //如果没有第三方登陆过，那么直接走游客登录
            loginFun.login(PlatformConstants.Guest);
        }
    }
}
