/*
 * Privacy-consent (CMP) facade with one lazily created instance. Each method forwards to the
 * same-named method on the com.q1.sdk.business.SDKCmpApi singleton and holds no state. The setting
 * object and the listener for the consent flow enter through showPrivacyPolicy.
 */
package com.q1.sdk;

import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;

/**
 * cmp模块的 openApi
 */
public class SDKCmpApi {
    private SDKCmpApi() {

    }

    private static final class SDKCmpApiHandle {
        private static final SDKCmpApi SDK_CMP_API = new SDKCmpApi();
    }

    public static SDKCmpApi getInstance() {
        return SDKCmpApiHandle.SDK_CMP_API;
    }

    /**
     * Both the setting and the listener are passed unchanged. Any result can only come back
     * through cmpListener, since this method returns nothing.
     */
    public void showPrivacyPolicy(PrivacyPolicySetting cmpSetting, CMPListener cmpListener) {
        com.q1.sdk.business.SDKCmpApi.getInstance().showPrivacyPolicy(cmpSetting,cmpListener);
    }

    /**
     * 隐私政策设置按钮是否可用
     */
    public boolean isPrivacySettingsButtonEnabled() {
        return com.q1.sdk.business.SDKCmpApi.getInstance().isPrivacySettingsButtonEnabled();
    }

    /**
     * 打开隐私政策配置界面
     */
    public void showPrivacyOptionsForm() {
        com.q1.sdk.business.SDKCmpApi.getInstance().showPrivacyOptionsForm();
    }

    /**
     * 清除本地隐私政策授权缓存
     */
    public void reset() {
        com.q1.sdk.business.SDKCmpApi.getInstance().reset();
    }

}
