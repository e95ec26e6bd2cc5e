/*
 * Base class for share platform SDKs. It keeps the Application given at init and the share
 * callback. It passes each application lifecycle event, together with itself, to
 * AppLifecycleHelper, so subclasses only implement the sharing and activity hooks.
 */
package com.q1.sdk.share;

import android.app.Application;
import android.content.res.Configuration;

import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.sdk.AppLifecycleHelper;
import com.q1.sdk.share.server.SharePlatformFunIpm;
import com.q1.sdk.share.server.callback.ShareCallback;

public abstract class SharePlatformFun implements SharePlatformFunIpm {

    protected Application context;
    protected ShareCallback shareCallback;

    @Override
    public void appInit(CommonConfig config, Application context) {
        // A subclass that overrides appInit without calling super leaves this field unset.
        this.context = context;
    }

    @Override
    public void onAppAttachBaseContext(Application application) {
        AppLifecycleHelper.attachBaseContext(this, application);
    }

    @Override
    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        AppLifecycleHelper.onConfigurationChanged(this, application, newConfig);
    }

    @Override
    public void onAppCreate(Application application) {
        AppLifecycleHelper.onCreate(this, application);
    }


    @Override
    public void onTerminate(Application application) {
        AppLifecycleHelper.onTerminate(this, application);
    }

    @Override
    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }
}
