/*
 * Plugs the Google platform into the expand-platform interface: it reports itself as GOOGLE and
 * forwards the four application lifecycle callbacks to AppLifecycleHelper, passing itself as the
 * first argument. The activity callbacks, appInit and requestApi do nothing. Its one real feature
 * is startGooglePlayReview, which takes the current top activity from Q1ContextWrapper and hands
 * it to a new GPReviewForCoreLib on each call. getGoogleId reads the value held by AppParameter on
 * every call.
 */
package com.q1.sdk.expand.platform.google;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.AppLifecycleHelper;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.expand.ExpandPlatform;
import com.q1.sdk.expand.server.ext.GoogleExtra;

/**
 * 拉起谷歌评论
 */
public class GoogleSDK implements ExpandPlatform, GoogleExtra {
    private static final String TAG = "expand:" + GoogleSDK.class.getSimpleName();

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.GOOGLE;
    }

    @Override
    public void appInit(CommonConfig commonConfig, Application application) {

    }

    @Override
    public void onAppAttachBaseContext(Application app) {
        // Each application lifecycle hook delegates to AppLifecycleHelper with this instance and
        // the app, and keeps no state of its own.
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

    /**
     * The activity-level callbacks from here down to onWindowFocusChanged are empty, so this
     * platform reacts to none of them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void startGooglePlayReview() {
        // The review flow is bound to whichever activity Q1ContextWrapper reports as topmost at
        // the moment of the call.
        Activity activity = Q1ContextWrapper.getTopActivity();
        // A new helper is built per call, and GPReviewForCoreLib holds no instance state, so
        // nothing carries over between review requests.
        GPReviewForCoreLib test = new GPReviewForCoreLib();
        test.startGooglePlayReview(activity);
    }

    /**
     * Requests arriving through the generic expand API are accepted, but no action is taken with
     * expandData or callback.
     */
    @Override
    public void requestApi(ExpandData expandData, ExpandCallback callback) {
    }

    @Override
    public String getGoogleId() {
        return AppParameter.getGoogleId();
    }
}
