/*
 * Static hooks that mirror the Application lifecycle callbacks, each taking a LifecycleInterface
 * and the Application, but every body is empty, so calling any of them has no effect.
 */
package com.q1.sdk.common.sdk;

import android.app.Application;
import android.content.res.Configuration;

public final class AppLifecycleHelper {

    public static void onCreate(LifecycleInterface obj, Application application) {
    }

    public static void onTerminate(LifecycleInterface obj, Application application) {
    }

    public static void onConfigurationChanged(LifecycleInterface obj, Application application, Configuration newConfig) {
    }

    public static void attachBaseContext(LifecycleInterface obj, Application application) {
    }
}
