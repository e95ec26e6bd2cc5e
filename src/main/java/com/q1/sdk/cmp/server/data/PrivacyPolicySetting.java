package com.q1.sdk.cmp.server.data;

import com.q1.sdk.common.constants.PlatformConstants;

/**
 * 隐私弹框设置
 */
public class PrivacyPolicySetting {
    /**
     * 要展示的隐私平台
     */
    public PlatformConstants[] platformConstants;
    /**
     * 拒绝后是否退出应用（BC）
     */
    public boolean isExit;
    /**
     * 是否标记为未达同意年龄的用户（GOOGLE）
     */
    public boolean underAgeOfConsent;
    /**
     * UMP 调试设置，为 null 时不调试（GOOGLE）
     */
    public UmpDebugSetting umpDebugSetting;
}
