/*
 * Static wrappers that forward game calls to the SDK singletons: a rating prompt, the
 * showUpdateApkDialog overloads with their arguments passed through unchanged, and account logout.
 */
package com.cocos.game;

import com.q1.sdk.SDKApi;
import com.q1.sdk.SDKLoginApi;

public class GoogleSdk {

    public static void requestRateView() {
        SDKApi.getInstance().requestRateView();
    }

    public static void showUpdateApkDalog(String url) {
        SDKApi.getInstance().showUpdateApkDialog(url);
    }

    public static void showUpdateApkDialog() {
        SDKApi.getInstance().showUpdateApkDialog();
    }

    public static void showUpdateApkDialog(String url, boolean isCanSkip) {
        SDKApi.getInstance().showUpdateApkDialog(url, isCanSkip);
    }

    public static void showUpdateApkDialog(boolean isSkip) {
        SDKApi.getInstance().showUpdateApkDialog(isSkip);
    }

    /**
     * Calls logoutAccountAction on the login API, unlike Q1SdkHelper.logout, which calls
     * logoutAll.
     */
    public static void unRegisterAccount() {
        SDKLoginApi.getInstance().logoutAccountAction();
    }

}
