package com.q1.sdk.cmp.server.ext;

/**
 * Google UMP 扩展方法
 */
public interface GoogleExt {

    /**
     * 是否需要展示隐私设置入口
     */
    boolean isPrivacySettingsButtonEnabled();

    /**
     * 展示隐私设置表单
     */
    void showPrivacyOptionsForm();
}
