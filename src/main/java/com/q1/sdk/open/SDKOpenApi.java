/*
 * Gathers the SDK's general services into static methods: permissions, reports, dynamic API
 * requests, asset reads, app and Activity lifecycle hooks, login and pay callbacks, configuration,
 * push, attribution, and assorted dialogs and URL openers. Each method forwards its arguments
 * unchanged to the same-named method of com.q1.sdk.business.open.SDKOpenApi and returns its result
 * where there is one. No fields are kept here, so callback registrations, environment and any
 * state the lifecycle hooks build up live in the delegate.
 */
package com.q1.sdk.open;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import com.q1.sdk.ad.server.callback.OnAttributionChangedListener;
import com.q1.sdk.ad.server.data.AdjustAttribution;
import com.q1.sdk.common.app.PermissionManagerImp;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.config.Configuration;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.login.server.callback.SDKLoginCallback;
import com.q1.sdk.pay.server.callback.SDKPayCallback;
import com.q1.sdk.push.server.ext.FirebaseExt;
import com.q1.sdk.united.server.data.ThirdAdReport;
import com.q1.sdk.united.server.data.ThirdGameReport;
import com.q1.sdk.window.server.callback.RetryListener;
import com.q1.sdk.window.server.data.AiHelperDialogParam;

import java.util.Map;

/**
 * Name : SDKOpenApi
 * Introduction : SDK部分基础API，用于SDK对外内部实现
 */
public class SDKOpenApi {

    /**
     * Varargs: a call with no arguments passes an empty array to the delegate.
     */
    public static boolean hasPermission(String... permissions) {
        return com.q1.sdk.business.open.SDKOpenApi.hasPermission(permissions);
    }

    /**
     * The outcome is delivered through the callback, not a return value; the tag is passed
     * alongside the permissions.
     */
    public static void requestPermissions(String tag, String[] permissions, PermissionManagerImp.PermissionCallback callback) {
        com.q1.sdk.business.open.SDKOpenApi.requestPermissions(tag, permissions, callback);
    }

    public static void thirdAdReport(ThirdAdReport report) {
        com.q1.sdk.business.open.SDKOpenApi.thirdAdReport(report);
    }

    public static void thirdGameReport(ThirdGameReport report) {
        com.q1.sdk.business.open.SDKOpenApi.thirdGameReport(report);
    }

    /**
     * The map is passed by reference with Object values, so any later change the caller makes to
     * it is shared with the delegate.
     */
    public static void platformEventReport(String platformType, Map<String, Object> data) {
        com.q1.sdk.business.open.SDKOpenApi.platformEventReport(platformType, data);
    }


    /**
     * Two request forms share one ExpandCallback: a structured ExpandData here, or a single string
     * in the overload below.
     */
    public static void requestApi(ExpandData expandData, ExpandCallback callback) {
        com.q1.sdk.business.open.SDKOpenApi.requestApi(expandData, callback);
    }

    public static void requestApi(String importantFunc, ExpandCallback callback) {
        com.q1.sdk.business.open.SDKOpenApi.requestApi(importantFunc, callback);
    }

    /**
     * Returns the delegate's byte array directly, as launchImage below does.
     */
    public static byte[] getAssetsData(String fileName) {
        return com.q1.sdk.business.open.SDKOpenApi.getAssetsData(fileName);
    }

    public static byte[] launchImage() {
        return com.q1.sdk.business.open.SDKOpenApi.launchImage();
    }

    public static void shareLink(String contentUrl, String title, String quote) {
        com.q1.sdk.business.open.SDKOpenApi.shareLink(contentUrl, title, quote);
    }

    public static String getMetaString(@NonNull String key) {
        return com.q1.sdk.business.open.SDKOpenApi.getMetaString(key);
    }


    /**
     * Application-level hooks take the Application; the Activity-level hooks further down mostly
     * take nothing.
     */
    public static void onAppAttachBaseContext(Application ctx) {
        com.q1.sdk.business.open.SDKOpenApi.onAppAttachBaseContext(ctx);
    }

    public static void onAppCreate(Application ctx) {
        com.q1.sdk.business.open.SDKOpenApi.onAppCreate(ctx);
    }

    public static void onTerminate(Application ctx) {
        com.q1.sdk.business.open.SDKOpenApi.onTerminate(ctx);
    }

    /**
     * The Android type is written fully qualified because the imported Configuration name refers
     * to the SDK's own com.q1.sdk.common.config.Configuration.
     */
    public static void onAppConfigurationChanged(Application ctx, android.content.res.Configuration newConfig) {
        com.q1.sdk.business.open.SDKOpenApi.onAppConfigurationChanged(ctx, newConfig);
    }

    /**
     * Passes both the Activity and its saved state to the delegate.
     */
    public static void onCreate(Activity mContext, Bundle savedInstanceState) {
        com.q1.sdk.business.open.SDKOpenApi.onCreate(mContext, savedInstanceState);
    }

    /**
     * The deprecated overload forwards only the Bundle, so no Activity reaches the delegate
     * through it.
     */
    @Deprecated
    public static void onCreate(Bundle bundle) {
        com.q1.sdk.business.open.SDKOpenApi.onCreate(bundle);
    }

    public static void onNewIntent(Intent intent) {
        com.q1.sdk.business.open.SDKOpenApi.onNewIntent(intent);
    }

    public static void onStart() {
        com.q1.sdk.business.open.SDKOpenApi.onStart();
    }

    public static void onResume() {
        com.q1.sdk.business.open.SDKOpenApi.onResume();
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
        com.q1.sdk.business.open.SDKOpenApi.onWindowFocusChanged(hasFocus);
    }

    public static void onPause() {
        com.q1.sdk.business.open.SDKOpenApi.onPause();
    }

    public static void onStop() {
        com.q1.sdk.business.open.SDKOpenApi.onStop();
    }

    public static void onRestart() {
        com.q1.sdk.business.open.SDKOpenApi.onRestart();
    }

    public static void onDestroy() {
        com.q1.sdk.business.open.SDKOpenApi.onDestroy();
    }


    /**
     * Request code, permission names and grant results are forwarded as received, with the arrays
     * unchanged.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        com.q1.sdk.business.open.SDKOpenApi.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The Intent may be whatever the platform supplied, including null; it is passed through
     * unchecked.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        com.q1.sdk.business.open.SDKOpenApi.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Registration is delegated; this class keeps no reference to the callback.
     */
    public static void setLoginCallback(SDKLoginCallback callback) {
        com.q1.sdk.business.open.SDKOpenApi.setLoginCallback(callback);
    }

    public static void setPayCallback(SDKPayCallback callback) {
        com.q1.sdk.business.open.SDKOpenApi.setPayCallback(callback);
    }

    /**
     * The int is passed through as-is; which values are accepted is decided by the delegate.
     */
    public static void setEnvironment(int type) {
        com.q1.sdk.business.open.SDKOpenApi.setEnvironment(type);
    }

    /**
     * Returns the SDK's Configuration type, not Android's.
     */
    public static Configuration getConfiguration() {
        return com.q1.sdk.business.open.SDKOpenApi.getConfiguration();
    }

    /**
     * Takes the SDK's CommonConfig together with the Application and forwards both.
     */
    public static void appInit(CommonConfig commonConfig, Application context) {
        com.q1.sdk.business.open.SDKOpenApi.appInit(commonConfig, context);
    }

    /**
     * 展示Google商店评分
     */
    public static void requestRateView() {
        com.q1.sdk.business.open.SDKOpenApi.requestRateView();
    }


    /**
     * Fcm事件回调监听
     *
     * @param firebaseListener
     */
    public static void setPushListener(FirebaseExt.FirebaseListener firebaseListener) {
        com.q1.sdk.business.open.SDKOpenApi.setPushListener(firebaseListener);
    }

    /**
     * 获取当前设备token
     */
    public static String getFirebaseToken() {
        return com.q1.sdk.business.open.SDKOpenApi.getFirebaseToken();
    }

    /**
     * Loading动画
     */

    public static void showLoading() {
        // Paired with dismissLoading below; both forward with no arguments.
        com.q1.sdk.business.open.SDKOpenApi.showLoading();
    }

    public static void dismissLoading() {
        com.q1.sdk.business.open.SDKOpenApi.dismissLoading();
    }

    /**
     * A same-named method also exists in SDKOpenAdApi, but this one forwards to the business
     * SDKOpenApi delegate instead.
     */
    public static AdjustAttribution getAdjustAttribution() {
        return com.q1.sdk.business.open.SDKOpenApi.getAdjustAttribution();
    }

    //通知下层的归因数据回调消息
    public static void setOnAttributionChangedListener(OnAttributionChangedListener callback) {
        com.q1.sdk.business.open.SDKOpenApi.setOnAttributionChangedListener(callback);
    }

    public static boolean isEmulator() {
        return com.q1.sdk.business.open.SDKOpenApi.isEmulator();
    }

    public static void openH5Url(String url) {
        com.q1.sdk.business.open.SDKOpenApi.openH5Url(url);
    }

    public static void showCustomerService() {
        com.q1.sdk.business.open.SDKOpenApi.showCustomerService();
    }


    public static void deleteAccount() {
        com.q1.sdk.business.open.SDKOpenApi.deleteAccount();
    }

    /**
     * Returns the delegate's string unchanged.
     */
    public static String awAccount() {
        return com.q1.sdk.business.open.SDKOpenApi.awAccount();
    }

    public static void showUserCenter() {
        com.q1.sdk.business.open.SDKOpenApi.showUserCenter();
    }

    /**
     * 更新应用（使用sdk内部的接口地址）
     */
    public static void showUpdateApkDialog() {
        // Four overloads: the url and the boolean are each optional. The no-argument and
        // boolean-only forms supply no url to the delegate.
        com.q1.sdk.business.open.SDKOpenApi.showUpdateApkDialog();
    }

    /**
     * 更新应用(传入url时使用)
     */
    public static void showUpdateApkDialog(String updateUrl) {
        com.q1.sdk.business.open.SDKOpenApi.showUpdateApkDialog(updateUrl);
    }

    /**
     * 更新应用（使用sdk内部的接口地址）
     */
    public static void showUpdateApkDialog(boolean isUpdate) {
        // Only the flag is forwarded, with no url.
        com.q1.sdk.business.open.SDKOpenApi.showUpdateApkDialog(isUpdate);
    }

    /**
     * 更新应用(传入url时使用)
     */
    public static void showUpdateApkDialog(String updateUrl, boolean isUpdate) {
        // Both the url and the flag are forwarded.
        com.q1.sdk.business.open.SDKOpenApi.showUpdateApkDialog(updateUrl, isUpdate);
    }

    //跳转到商店评分页面
    public static void openGooglePlay() {
        com.q1.sdk.business.open.SDKOpenApi.openGooglePlay();
    }

    public static boolean isFirstRun() {
        return com.q1.sdk.business.open.SDKOpenApi.isFirstRun();
    }

    public static void showAutoLogin() {
        com.q1.sdk.business.open.SDKOpenApi.showAutoLogin();
    }

    /**
     * 访客用户切换登入的提示框
     */
    public static void showVisitorLoginHint() {
        com.q1.sdk.business.open.SDKOpenApi.showVisitorLoginHint();
    }

    /**
     * The four strings keep their order; showForceBindingHint further down takes the same four and
     * forwards to a separate delegate method.
     */
    public static void showForceBindingConfirm(String title, String content, String login, String googleBind) {
        com.q1.sdk.business.open.SDKOpenApi.showForceBindingConfirm(title, content, login, googleBind);
    }

    /**
     * 重试弹窗
     *
     * @param infoType
     * @param msg
     * @param listener
     */
    public static void showRetryDialog(int infoType, String msg, RetryListener listener) {
        // The infoType int and message are passed through, and the retry outcome comes back
        // through the listener.
        com.q1.sdk.business.open.SDKOpenApi.showRetryDialog(infoType, msg, listener);
    }

    /**
     * AI客服助手
     */
    public static void showAiHelperDialog(AiHelperDialogParam param) {
        com.q1.sdk.business.open.SDKOpenApi.showAiHelperDialog(param);
    }

    /**
     * The two flags are forwarded as given; the one-argument openUrl below passes only the url and
     * leaves the choice to the delegate.
     */
    public static void openUrl(String url, boolean isSelfWebView, boolean isMobileBrowser) {
        com.q1.sdk.business.open.SDKOpenApi.openUrl(url, isSelfWebView, isMobileBrowser);
    }

    /**
     * The type int and message are forwarded unchanged.
     */
    public static void showConfirmDialog(int type, String msg) {
        com.q1.sdk.business.open.SDKOpenApi.showConfirmDialog(type, msg);
    }

    public static void openUrl(String url) {
        com.q1.sdk.business.open.SDKOpenApi.openUrl(url);
    }

    public static void showEntry() {
        com.q1.sdk.business.open.SDKOpenApi.showEntry();
    }

    public static void showForceBindingHint(String title, String content, String login, String googleBind) {
        com.q1.sdk.business.open.SDKOpenApi.showForceBindingHint(title, content, login, googleBind);
    }

    public static void openGooglePermissionPage() {
        // Takes no arguments and forwards directly.
        com.q1.sdk.business.open.SDKOpenApi.openGooglePermissionPage();
    }
}
