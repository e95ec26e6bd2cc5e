/*
 * Base for each payment platform SDK. It forwards the four application lifecycle callbacks to
 * AppLifecycleHelper with itself as the target, and holds the PlatformPayCallback that
 * PayFunPlatformManager.setPayListener pushes in for subclasses to report results through.
 */
package com.q1.sdk.pay;

import android.app.Application;
import android.content.res.Configuration;

import com.q1.sdk.common.sdk.AppLifecycleHelper;
import com.q1.sdk.pay.server.callback.PlatformPayCallback;

public abstract class PayPlatformFun implements PayPlatformFunIpm {
    public PlatformPayCallback payCallback;
    protected final String TAG = getClass().getSimpleName();

    @Override
    public void onAppAttachBaseContext(Application application) {
        AppLifecycleHelper.attachBaseContext(this, application);
    }

    @Override
    public void onAppConfigurationChanged(Application application, Configuration config) {
        AppLifecycleHelper.onConfigurationChanged(this, application, config);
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
    public void setPayCallback(PlatformPayCallback payCallback) {
        // Each call replaces the public field, so the platform reports to whichever listener was
        // set last.
        this.payCallback = payCallback;
    }

}
