/*
 * Exposes privacy-consent functions as static methods forwarding to the SDKCmpApi singleton, which
 * is fetched anew on every call.
 */
package com.q1.sdk.business.open;

import com.q1.sdk.business.SDKCmpApi;
import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;

public class SDKOpenCmpApi {

    public static boolean isPrivacySettingsButtonEnabled() {
        return SDKCmpApi.getInstance().isPrivacySettingsButtonEnabled();
    }

    /**
     * No result is returned here; anything reported back comes through cmpListener.
     */
    public static void showPrivacyPolicy(PrivacyPolicySetting privacyPolicySetting, CMPListener cmpListener) {
        SDKCmpApi.getInstance().showPrivacyPolicy(privacyPolicySetting, cmpListener);
    }

    public static void showPrivacyOptionsForm() {
        SDKCmpApi.getInstance().showPrivacyOptionsForm();
    }

    public static void reset() {
        SDKCmpApi.getInstance().reset();
    }

}
