/*
 * Base for individual platform login SDKs, keeping the Application given to appInit and the
 * PlatformLoginCallback given through initListener for subclasses to use. The four application
 * lifecycle hooks are forwarded to AppLifecycleHelper with this instance. platformLoginCallback
 * stays null until the manager's setLoginCallback reaches this SDK.
 */
package com.q1.sdk.login;

import android.app.Application;
import android.content.res.Configuration;

import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.sdk.AppLifecycleHelper;
import com.q1.sdk.login.server.LoginPlatformFunIpm;
import com.q1.sdk.login.server.callback.PlatformLoginCallback;

public abstract class LoginPlatformFun implements LoginPlatformFunIpm {

    protected final String TAG = getClass().getSimpleName() + "_TAG";

    /**
     * This stays null until appInit has run.
     */
    protected Application context;

    protected PlatformLoginCallback platformLoginCallback;

    @Override
    public void appInit(CommonConfig commonConfig, Application context) {
        this.context = context;
    }

    @Override
    public void initListener(PlatformLoginCallback callback) {
        this.platformLoginCallback = callback;
    }

    @Override
    public void onAppAttachBaseContext(Application app) {
        AppLifecycleHelper.attachBaseContext(this, app);
    }

    @Override
    public void onAppCreate(Application app) {
        AppLifecycleHelper.onCreate(this, app);
    }

    @Override
    public void onAppConfigurationChanged(Application app, Configuration newConfig) {
        AppLifecycleHelper.onConfigurationChanged(this, app, newConfig);
    }

    @Override
    public void onTerminate(Application app) {
        AppLifecycleHelper.onTerminate(this, app);
    }
}
