/*
 * Exposes the core SDK features as static methods that each fetch the SDKApi singleton on every
 * call and forward arguments and return values unchanged. They cover application and activity
 * lifecycle hooks, callback registration, dialogs and pages, and configuration and permission
 * queries. No state is kept here, so the order of initialisation and lifecycle calls, and any null
 * handling, are decided by SDKApi. The one method with logic of its own is the one-argument
 * openUrl, which fills in fixed defaults.
 */
package com.q1.sdk.business.open;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.q1.sdk.ad.server.callback.OnAttributionChangedListener;
import com.q1.sdk.ad.server.data.AdjustAttribution;
import com.q1.sdk.business.SDKApi;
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

public class SDKOpenApi {

    /**
     * Application-level hooks, each forwarding the Application object passed in by the host;
     * appInit alone also carries the CommonConfig.
     */
    public static void appInit(CommonConfig commonConfig, Application application) {
        SDKApi.getInstance().appInit(commonConfig, application);
    }

    public static void onAppCreate(Application application) {
        SDKApi.getInstance().onAppCreate(application);
    }

    public static void onAppAttachBaseContext(Application application) {
        SDKApi.getInstance().onAppAttachBaseContext(application);
    }

    /**
     * Takes the Android framework Configuration, written fully qualified because the SDK's own
     * Configuration class is imported for getConfiguration.
     */
    public static void onAppConfigurationChanged(Application application,
                                                 android.content.res.Configuration configuration) {
        SDKApi.getInstance().onAppConfigurationChanged(application, configuration);
    }

    public static void onTerminate(Application application) {
        SDKApi.getInstance().onTerminate(application);
    }

    /**
     * Registers the login callback with SDKApi; the pay and attribution listeners below are
     * registered the same way, one setter each.
     */
    public static void setLoginCallback(SDKLoginCallback sdkLoginCallback) {
        SDKApi.getInstance().setLoginCallback(sdkLoginCallback);
    }

    public static void setPushListener(FirebaseExt.FirebaseListener firebaseListener) {
        SDKApi.getInstance().setPushListener(firebaseListener);
    }

    /**
     * Boolean queries such as this and isEmulator return SDKApi's answer unchanged.
     */
    public static boolean isFirstRun() {
        return SDKApi.getInstance().isFirstRun();
    }

    public static void showEntry() {
        SDKApi.getInstance().showEntry();
    }

    public static void openH5Url(String url) {
        SDKApi.getInstance().openH5Url(url);
    }

    public static boolean isEmulator() {
        return SDKApi.getInstance().isEmulator();
    }

    public static String awAccount() {
        return SDKApi.getInstance().awAccount();
    }

    public static String getFirebaseToken() {
        return SDKApi.getInstance().getFirebaseToken();
    }

    public static String getMetaString(@NonNull String key) {
        return SDKApi.getInstance().getMetaString(key);
    }

    /**
     * Returns the SDK's own Configuration type, not the Android one used by
     * onAppConfigurationChanged.
     */
    public static Configuration getConfiguration() {
        return SDKApi.getInstance().getConfiguration();
    }

    public static void showAiHelperDialog(final AiHelperDialogParam aiHelperDialogParam) {
        SDKApi.getInstance().showAiHelperDialog(aiHelperDialogParam);
    }

    public static void showAutoLogin() {
        SDKApi.getInstance().showAutoLogin();
    }

    public static void showCustomerService() {
        SDKApi.getInstance().showCustomerService();
    }

    /**
     * type and description are forwarded as given; the int values accepted are defined by SDKApi.
     */
    public static void showConfirmDialog(int type, String description) {
        SDKApi.getInstance().showConfirmDialog(type, description);
    }

    public static void showVisitorLoginHint() {
        SDKApi.getInstance().showVisitorLoginHint();
    }

    /**
     * The four strings are passed in this exact order; showForceBindingConfirm below takes a
     * different set in a different order.
     */
    public static void showForceBindingHint(String title, String confirmText, String content, String cancelText) {
        SDKApi.getInstance().showForceBindingHint(title, confirmText, content, cancelText);
    }

    public static void showForceBindingConfirm(String confirmText, String description, String cancelText, String
            confirmButtonText) {
        SDKApi.getInstance().showForceBindingConfirm(confirmText, description, cancelText, confirmButtonText);
    }

    public static void deleteAccount() {
        SDKApi.getInstance().deleteAccount();
    }

    public static void shareLink(String url, String title, String description) {
        SDKApi.getInstance().shareLink(url, title, description);
    }

    public static void showRetryDialog(int type, String description, RetryListener retryListener) {
        SDKApi.getInstance().showRetryDialog(type, description, retryListener);
    }

    public static void setPayCallback(SDKPayCallback sdkPayCallback) {
        SDKApi.getInstance().setPayCallback(sdkPayCallback);
    }

    public static void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        SDKApi.getInstance().setOnAttributionChangedListener(listener);
    }

    /**
     * Four overloads cover each mix of url and force flag; each calls the matching SDKApi
     * overload, so defaults for an omitted value are chosen there, not here.
     */
    public static void showUpdateApkDialog(String url, boolean isForceUpdateApk) {
        SDKApi.getInstance().showUpdateApkDialog(url, isForceUpdateApk);
    }

    public static void showUpdateApkDialog(boolean isForceUpdateApk) {
        SDKApi.getInstance().showUpdateApkDialog(isForceUpdateApk);
    }

    public static void showUpdateApkDialog(String url) {
        SDKApi.getInstance().showUpdateApkDialog(url);
    }

    public static void showUpdateApkDialog() {
        SDKApi.getInstance().showUpdateApkDialog();
    }

    /**
     * Two request forms, a structured ExpandData or a bare api string, both answered through the
     * ExpandCallback.
     */
    public static void requestApi(ExpandData expandData, ExpandCallback expandCallback) {
        SDKApi.getInstance().requestApi(expandData, expandCallback);
    }

    public static void requestApi(String api, ExpandCallback expandCallback) {
        SDKApi.getInstance().requestApi(api, expandCallback);
    }

    /**
     * Returns the delegate's byte array directly; launchImage below does the same.
     */
    public static byte[] getAssetsData(String fileName) {
        return SDKApi.getInstance().getAssetsData(fileName);
    }

    public static void showLoading() {
        SDKApi.getInstance().showLoading();
    }

    public static void dismissLoading() {
        SDKApi.getInstance().dismissLoading();
    }

    public static byte[] launchImage() {
        return SDKApi.getInstance().launchImage();
    }

    /**
     * Forwards the event name and params map as they are, without copying.
     */
    public static void platformEventReport(String event, Map<String, Object> params) {
        SDKApi.getInstance().platformEventReport(event, params);
    }

    /**
     * Attribution is read through SDKApi here, whereas SDKOpenAdApi reads it through SDKAdApi.
     */
    public static AdjustAttribution getAdjustAttribution() {
        return SDKApi.getInstance().getAdjustAttribution();
    }

    /**
     * env is a raw int passed through unchanged; valid values are defined by SDKApi.
     */
    public static void setEnvironment(int env) {
        SDKApi.getInstance().setEnvironment(env);
    }

    public static void requestRateView() {
        SDKApi.getInstance().requestRateView();
    }

    /**
     * Third-party ad and game report objects are forwarded whole, each to its own delegate method.
     */
    public static void thirdAdReport(ThirdAdReport thirdAdReport) {
        SDKApi.getInstance().thirdAdReport(thirdAdReport);
    }

    public static void thirdGameReport(ThirdGameReport thirdGameReport) {
        SDKApi.getInstance().thirdGameReport(thirdGameReport);
    }

    public static void showUserCenter() {
        SDKApi.getInstance().showUserCenter();
    }

    public static void openUrl(String url, boolean isInside, boolean isThird) {
        SDKApi.getInstance().openUrl(url, isInside, isThird);
    }

    /**
     * Convenience form that opens with isInside true and isThird false, so openUrl("x") equals
     * openUrl("x", true, false).
     */
    public static void openUrl(String url) {
        openUrl(url, true, false);
    }

    /**
     * Varargs: hasPermission() with no names passes an empty array to SDKApi.
     */
    public static boolean hasPermission(String... permissions) {
        return SDKApi.getInstance().hasPermission(permissions);
    }

    /**
     * Activity lifecycle hooks: each mirrors the Activity callback of the same name and forwards
     * its arguments unchanged.
     */
    public static void onDestroy() {
        SDKApi.getInstance().onDestroy();
    }

    /**
     * Older form without the Activity; the two-argument onCreate below passes the Activity as
     * well.
     */
    @Deprecated
    public static void onCreate(Bundle savedInstanceState) {
        SDKApi.getInstance().onCreate(savedInstanceState);
    }

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        SDKApi.getInstance().onCreate(activity, savedInstanceState);
    }

    public static void onStart() {
        SDKApi.getInstance().onStart();
    }

    public static void onResume() {
        SDKApi.getInstance().onResume();
    }

    public static void onPause() {
        SDKApi.getInstance().onPause();
    }

    public static void onStop() {
        SDKApi.getInstance().onStop();
    }

    public static void onNewIntent(Intent intent) {
        SDKApi.getInstance().onNewIntent(intent);
    }

    public static void onRestart() {
        SDKApi.getInstance().onRestart();
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
        SDKApi.getInstance().onWindowFocusChanged(hasFocus);
    }

    /**
     * Forwards the request code, result code and Intent untouched.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent intent) {
        SDKApi.getInstance().onActivityResult(requestCode, resultCode, intent);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SDKApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * funCode is passed alongside the permission names; the outcome is reported through
     * permissionCallback, not a return value.
     */
    public static void requestPermissions(String funCode, String[] permissions,
                                          PermissionManagerImp.PermissionCallback permissionCallback) {
        SDKApi.getInstance().requestPermissions(funCode, permissions, permissionCallback);
    }

    /**
     * The lint suppression applies only to this method's body, which just forwards to SDKApi.
     */
    @SuppressLint("QueryPermissionsNeeded")
    public static void openGooglePlay() {
        SDKApi.getInstance().openGooglePlay();
    }

    public static void openGooglePermissionPage() {
        SDKApi.getInstance().openGooglePermissionPage();
    }

}
