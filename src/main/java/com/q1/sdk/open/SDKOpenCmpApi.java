/*
 * Forwards privacy consent calls to com.q1.sdk.business.open.SDKOpenCmpApi without holding state.
 * These cover showing the policy with a listener, checking the settings button, showing the
 * options form and resetting.
 */
package com.q1.sdk.open;

import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;

/**
 * Name : SDKOpenCmpApi
 * Introduction : 授权信息管理中心
 */
public class SDKOpenCmpApi {
    public static void showPrivacyPolicy(PrivacyPolicySetting setting, CMPListener cmpListener) {
        com.q1.sdk.business.open.SDKOpenCmpApi.showPrivacyPolicy(setting, cmpListener);
    }

    /**
     * Returns the delegate's boolean as-is.
     */
    public static boolean isPrivacySettingsButtonEnabled() {
        return com.q1.sdk.business.open.SDKOpenCmpApi.isPrivacySettingsButtonEnabled();
    }

    public static void showPrivacyOptionsForm() {
        com.q1.sdk.business.open.SDKOpenCmpApi.showPrivacyOptionsForm();
    }

    public static void reset() {
        com.q1.sdk.business.open.SDKOpenCmpApi.reset();
    }
}
