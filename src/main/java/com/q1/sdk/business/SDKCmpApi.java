/*
 * Singleton entry to the consent-management module. reset and showPrivacyPolicy forward to the CMP
 * SDK obtained from FunHandler, while the two Google methods first look up the Google CMP
 * extension and fall back when it is absent.
 */
package com.q1.sdk.business;

import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;
import com.q1.sdk.cmp.server.ext.BcExt;
import com.q1.sdk.cmp.server.ext.GoogleExt;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;

/**
 * @Description CMP 接入
 */
public class SDKCmpApi implements GoogleExt, BcExt {

    private SDKCmpApi() {

    }

    @Override
    public boolean isPrivacySettingsButtonEnabled() {
        DynamicApi dynamicCmpApi = FunHandler.getInstance().getCmpSdk().fundPlatformExt(PlatformConstants.GOOGLE);
        // Reports false when no Google extension is registered, so the privacy settings button is
        // treated as disabled.
        if (dynamicCmpApi == null) {
            return false;
        }
        return ((GoogleExt) dynamicCmpApi).isPrivacySettingsButtonEnabled();
    }

    @Override
    public void showPrivacyOptionsForm() {
        DynamicApi dynamicCmpApi = FunHandler.getInstance().getCmpSdk().fundPlatformExt(PlatformConstants.GOOGLE);
        // Without the extension the form is not shown and nothing tells the caller.
        if (dynamicCmpApi == null) {
            return;
        }
        ((GoogleExt) dynamicCmpApi).showPrivacyOptionsForm();
    }

    public static SDKCmpApi getInstance() {
        return SDKCmpApiHandle.SDK_CMP_API;
    }

    public void reset() {
        FunHandler.getInstance().getCmpSdk().reset();
    }

    /**
     * Setting and listener go to the CMP SDK unchanged; when and how the listener fires is decided
     * there.
     */
    public void showPrivacyPolicy(PrivacyPolicySetting privacySetting, CMPListener listener) {
        FunHandler.getInstance().getCmpSdk().showPrivacyPolicy(privacySetting, listener);
    }

    private static final class SDKCmpApiHandle {
        private static final SDKCmpApi SDK_CMP_API = new SDKCmpApi();
    }
}
