/*
 * Shared base for login modules, routing each public login action through a platform manager that
 * looks up the platform SDK. login, guest login and binding find the SDK for a PlatformConstants
 * and call its login. A missing SDK, or an empty app key for login, is reported through the
 * callback's error path instead. The isBinding flag marks that the next platform result belongs to
 * a bind; it is set here and read and cleared by the callbacks LoginModule installs. autoLogin
 * chooses guest login or a session refresh.
 */
package com.q1.sdk.login;

import android.text.TextUtils;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.Q1SpUtils;
import com.q1.sdk.login.http.RequestHelper;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.LoginFunSDKModule;
import com.q1.sdk.login.server.LoginPlatformFunIpm;
import com.q1.sdk.login.server.LoginReportCallback;
import com.q1.sdk.login.server.data.LoginParams;
import com.q1.sdk.login.server.error.BindingError;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.login.server.error.LoginErrorType;
import com.q1.sdk.report.ParamsHelper;
import com.q1.sdk.report.SDKReporterUtils;

/**
 * 每个登录模块需要有的功能
 */
public abstract class LoginFun<S extends LoginPlatformFunIpm, M extends CommPlatformManager<S>>
        extends LoginFunSDKModule<S, M> {

    protected final String TAG = this.getClass().getSimpleName();

    /**
     * 是否是正在绑定的
     */
    protected boolean isBinding = false;

    @Override
    public void init() {

    }

    @Override
    public void autoLogin() {
        sessionAutoLogin();
    }

    @Override
    public void guestLogin() {
        login(PlatformConstants.Guest);
    }

    @Override
    public void bindingThird(PlatformConstants platform) {
        // The flag is set before the SDK login starts, because the platform result comes back
        // through PlatformLoginCallbackExecution, which checks it to choose binding over login.
        isBinding = true;
        SDKReporterUtils.track(FunctionConstants.LOGIN, platform,"q1_bing_called", ParamsHelper.createParams("platform",platform.getPlatformTag()));
        SDKReporterUtils.bindBegin(platform.getPlatformTag());
        S loginSdk = manager.findSDK(platform);
        if (loginSdk != null) {
            loginSdk.login();
        } else {
            // The flag is cleared again when no SDK was found, so a later plain login is not
            // mistaken for a bind.
            isBinding = false;
            // 未找到模块,返回没有模块问题
            loginCallback.getLoginCallback().onError(new BindingError(PlatformConstants.BC, "1004", "没有找到对应的Acme登陆模块，请检查是否已经集成", LoginErrorType.Q1_MODULE_IMPORT_ERROR));
        }
    }

    @Override
    public void unBinding(PlatformConstants platform) {
        RequestHelper.unBinding(platform, loginCallback);
    }

    @Override
    public void bcBinding(LoginParams params) {
        // Binds with credentials the caller already holds, going straight to RequestHelper without
        // any platform SDK and without touching isBinding.
        RequestHelper.binding(params.getOpenAppId(), params.getToken(), params.getUserId(), params.getExt(), params.getConstants(), loginCallback);
    }

    @Override
    public void login(PlatformConstants platform) {
        // The app key is checked first, so with an empty key there is no platform lookup, no
        // onStart and no SDK login; bindingThird has no such check.
        if (TextUtils.isEmpty(MetaUtils.appKey())) {
            // AppKey 为空
            loginCallback.getLoginCallback().onError(new LoginError(PlatformConstants.BC, "1005", "Q1_APPKEY为空，请检查AndroidManifest.xml中是否配置Q1_APPKEY", LoginErrorType.Q1_APPKEY_CONFIG_EMPTY));
            return;
        }

        S loginSdk = manager.findSDK(platform);
        if (loginSdk != null) {
            // onStart is signalled only once an SDK is found; the not-found branch goes straight
            // to onError without it.
            loginCallback.onStart(platform);
            loginSdk.login();
        } else {
            // 未找到模块,返回没有模块问题
            loginCallback.getLoginCallback().onError(new LoginError(PlatformConstants.BC, "1004", "没有找到对应的Acme登陆模块，请检查是否已经集成", LoginErrorType.Q1_MODULE_IMPORT_ERROR));
        }
    }

    @Override
    public void logout(PlatformConstants platform) {
        S loginSdk = manager.findSDK(platform);
        if (loginSdk != null) {
            loginSdk.logout();
        }
        // The recorded latest login platform is removed even when no SDK was found for platform.
        UserSpUtils.removeLatestLoginPlatform();
    }

    @Override
    public void logoutAll() {
        // All stored preferences are cleared before any platform logout runs, so stored data is
        // already gone when each SDK logs out and its logout is reported.
        Q1SpUtils.clear(); //删除sp中所有数据
        for (S loginIpm : manager.getAllPlatform()) {
            loginIpm.logout();
            // 上报
            SDKReporterUtils.logout(loginIpm.getPlatform().getPlatformTag());
        }
    }

    @Override
    public void refreshSession(LoginFunSDK.LoginCallback callback) {
        // A LoginReportCallback is used as it is; any other callback is wrapped in a new
        // LoginReportCallback, since RequestHelper.refreshSession is given that type.
        if (callback instanceof LoginReportCallback) {
            RequestHelper.refreshSession((LoginReportCallback) callback);
        } else {
            RequestHelper.refreshSession(new LoginReportCallback(callback));
        }
    }

    @Override
    public void loginCancel(LoginError error) {
        loginCallback.onLoginCancel(error);
    }

    protected void sessionAutoLogin() {
        // An empty or null refresh token is treated as a first launch and leads to guest login;
        // otherwise the session is refreshed, with this module as the fallback if the refresh
        // fails.
        if (TextUtils.isEmpty(UserSpUtils.getRefreshToken())) {
            // 第一次登陆
            guestLogin();
        } else {
            refreshSession(new LastLoginCallback(loginCallback.getLoginCallback(), this));
        }
    }
}
