/*
 * Abstract base for the window feature module. It forwards the four Application lifecycle
 * callbacks to AppLifecycleHelper, passing itself as the module, and it keeps a single login
 * callback. Subclasses supply the network check, showing and releasing the privacy policy, the web
 * views and the update dialog.
 */
package com.q1.sdk.window.server;

import android.app.Application;
import android.content.res.Configuration;

import com.q1.sdk.common.sdk.FunModule;
import com.q1.sdk.common.sdk.FunSDK;
import com.q1.sdk.common.sdk.AppLifecycleHelper;
import com.q1.sdk.window.server.interf.PrivacyPolicyCallback;

public abstract class WindowFunSDKModule implements FunSDK, FunModule, WindowApi {

    /**
     * Holds only the latest callback, because each call to addWindowCallback replaces the previous
     * one instead of adding to a list.
     */
    private WindowFunCallback callback;

    @Override
    public void addWindowCallback(WindowFunCallback callback){
        this.callback=callback;
    }

    public abstract void checkNetworkState();

    @Override
    public void onAppAttachBaseContext(Application app) {
        // Each lifecycle hook passes this module and the Application unchanged to the matching
        // AppLifecycleHelper method and does no work of its own.
        AppLifecycleHelper.attachBaseContext(this, app);
    }

    @Override
    public void onAppConfigurationChanged(Application app, Configuration newConfig) {
        AppLifecycleHelper.onConfigurationChanged(this, app, newConfig);
    }

    @Override
    public void onAppCreate(Application app) {
        AppLifecycleHelper.onCreate(this, app);
    }
    @Override
    public void onTerminate(Application app) {
        AppLifecycleHelper.onTerminate(this, app);
    }

    public abstract void releasePrivacyPolicy();

    public abstract void showH5WebView(String url);

    public abstract void showH5WebView(String url, String title);

    public abstract void showH5WebView(String url, boolean flag);

    public abstract void showPrivacyPolicy(PrivacyPolicyCallback callback);

    public abstract void showUpdateDialog(String message, boolean forceUpdate);

    public abstract void showWebView(String url, boolean firstFlag, boolean secondFlag);

    public interface WindowFunCallback {
        void onLoginSucceed();
    }
}
