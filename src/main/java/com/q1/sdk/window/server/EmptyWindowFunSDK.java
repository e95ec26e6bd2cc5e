/*
 * Every override either has an empty body or returns null, so lifecycle events, dialog requests
 * and loading calls end here without effect. Callbacks passed in are never invoked, so a flow that
 * waits for a privacy answer, a service confirmation or a retry gets none.
 */
package com.q1.sdk.window.server;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.window.server.callback.CheckServiceCallback;
import com.q1.sdk.window.server.callback.RetryListener;
import com.q1.sdk.window.server.data.AiHelperDialogParam;
import com.q1.sdk.window.server.interf.PrivacyPolicyCallback;

/**
 * Fallback module used when "/window/Server" is not registered: it shows nothing.
 */
public class EmptyWindowFunSDK extends WindowFunSDKModule {

    /**
     * init and appInit do nothing, so calling them in any order or more than once changes nothing.
     */
    @Override
    public void init() {

    }

    @Override
    public void appInit(CommonConfig config, Application app) {

    }

    /**
     * Always null, whatever the platform, so callers must check the result before using it.
     */
    @Override
    public <I extends DynamicApi> I fundPlatformExt(PlatformConstants platform) {
        return null;
    }

    /**
     * The Activity callbacks below ignore their arguments; forwarding them here has no effect.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    /**
     * No network check happens and nothing is reported back.
     */
    @Override
    public void checkNetworkState() {

    }

    @Override
    public void releasePrivacyPolicy() {

    }

    @Override
    public void showH5WebView(String url) {

    }

    @Override
    public void showH5WebView(String url, String title) {

    }

    @Override
    public void showH5WebView(String url, boolean flag) {

    }

    /**
     * Neither onAgreed nor onRefused is ever called on this callback.
     */
    @Override
    public void showPrivacyPolicy(PrivacyPolicyCallback callback) {

    }

    @Override
    public void showUpdateDialog(String message, boolean forceUpdate) {

    }

    @Override
    public void showWebView(String url, boolean firstFlag, boolean secondFlag) {

    }

    @Override
    public void back() {

    }

    @Override
    public void close() {

    }

    /**
     * dismissLoading and both showLoading forms do nothing, so unmatched calls leave no state
     * behind.
     */
    @Override
    public void dismissLoading() {

    }

    @Override
    public void showAiHelperDialog(AiHelperDialogParam param) {

    }

    @Override
    public void showAutoLogin() {

    }

    @Override
    public void showBillingServiceUpdate() {

    }

    /**
     * The callback is dropped; onConfirm never runs.
     */
    @Override
    public void showCheckServiceDialog(int status, String url, CheckServiceCallback callback) {

    }

    @Override
    public void showConfigTipDialog() {

    }

    @Override
    public void showConfirmDialog(int type, String subText) {

    }

    @Override
    public void showEntry() {

    }

    /**
     * The four binding values are ignored and no binding dialog appears.
     */
    @Override
    public void showForceBindingConfirm(String appId, String token, String userType, String userId) {

    }

    @Override
    public void showForceBindingHint(String appId, String token, String userType, String userId) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String tips) {

    }

    /**
     * The listener is dropped; doRetry never runs.
     */
    @Override
    public void showRetryDialog(int status, String description, RetryListener retryListener) {

    }

    @Override
    public void showVisitorLoginHint() {

    }
}
