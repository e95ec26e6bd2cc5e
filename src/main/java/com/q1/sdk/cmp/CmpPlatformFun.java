/*
 * Base class for CMP platform implementations. It passes each application lifecycle event to
 * AppLifecycleHelper together with this instance, so subclasses get that lifecycle routing without
 * writing it themselves.
 */
package com.q1.sdk.cmp;

import android.app.Application;
import android.content.res.Configuration;

import com.q1.sdk.cmp.server.CmpPlatformFunIpm;
import com.q1.sdk.common.sdk.AppLifecycleHelper;

public abstract class CmpPlatformFun implements CmpPlatformFunIpm {

    /**
     * Built from the runtime class, so each subclass logs under its own name.
     */
    protected final String TAG = this.getClass().getSimpleName() + "_TAG";

    @Override
    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        AppLifecycleHelper.onConfigurationChanged(this, application, newConfig);
    }

    @Override
    public void onAppCreate(Application application) {
        AppLifecycleHelper.onCreate(this, application);
    }

    @Override
    public void onAppAttachBaseContext(Application application) {
        AppLifecycleHelper.attachBaseContext(this, application);
    }

    @Override
    public void onTerminate(Application application) {
        AppLifecycleHelper.onTerminate(this, application);
    }
}
