/*
 * Singleton manager that lists the login platforms this SDK may load and the class-name pattern
 * for them. getPlatforms returns a fixed array of six platforms and getPath returns a format
 * string with two %s slots. setLoginCallback installs one PlatformLoginCallback on every SDK that
 * findSDK returns for those platforms, and logs an error for each one that is missing. The
 * instance is held by a nested holder class, so it is built on the first call to getInstance.
 */
package com.q1.sdk.login;

import android.util.Log;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.login.server.LoginPlatformFunIpm;
import com.q1.sdk.login.server.callback.PlatformLoginCallback;
import com.q1.sdk.report.ReportInitCallback;

public class LoginFunPlatformManager extends LoginFunPlatformManagerImp {

    private final String TAG = this.getClass().getSimpleName();

    /**
     * Worked example: String.format with "a" and "B" gives com.q1.sdk.login.platform.a.BSDK.
     */
    private static final String LOGIN_PKG_PATH = "com.q1.sdk.login.platform.%s.%sSDK";
    /**
     * setLoginCallback visits platforms in this array order.
     */
    private static final PlatformConstants[] sLoginPlatform = new PlatformConstants[]{
            PlatformConstants.GOOGLE,
            PlatformConstants.Facebook,
            PlatformConstants.Huawei,
            PlatformConstants.Amazon,
            PlatformConstants.Guest,
            PlatformConstants.Twitter,
    };

    private LoginFunPlatformManager() {

    }

    /**
     * The JVM initialises this holder class, and so builds the single instance, only when
     * getInstance first reads its field; class initialisation is thread-safe.
     */
    private static final class LoginFunPlatformManagerHandler {
        private static final LoginFunPlatformManager LOGIN_FUN_PLATFORM_MANAGER = new LoginFunPlatformManager();
    }

    public static LoginFunPlatformManager getInstance() {
        return LoginFunPlatformManagerHandler.LOGIN_FUN_PLATFORM_MANAGER;
    }

    @Override
    public PlatformConstants[] getPlatforms() {
        return sLoginPlatform;
    }

    @Override
    public String getPath() {
        return LOGIN_PKG_PATH;
    }

    @Override
    protected CommPlatformManager.InitCallback initCallback() {
        return new ReportInitCallback();
    }

    @Override
    protected FunctionConstants getFunctionConstants() {
        return FunctionConstants.LOGIN;
    }

    @Override
    public void setLoginCallback(PlatformLoginCallback loginCallback) {
        for (PlatformConstants p : sLoginPlatform) {
            LoginPlatformFunIpm sdk = findSDK(p);
            if (sdk != null) {
                sdk.initListener(loginCallback);
            } else {
                // A missing platform is logged and skipped, so the remaining platforms in the
                // array still receive the callback.
                Log.e(TAG, "setLoginCallback(), " + p.getPlatformTag() + "初始化失败,findSDK(p)返回null");
            }
        }
    }
}
