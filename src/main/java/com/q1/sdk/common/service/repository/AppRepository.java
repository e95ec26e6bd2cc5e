/*
 * Caches app-level values read from AppParameter, loading each one on its first request and then
 * serving it from a field. An empty string marks a value as not yet loaded, so a source that
 * yields an empty result is asked again on the next call. The SDK version getters store
 * String.valueOf of their result, which is never empty, so they load only once.
 */
package com.q1.sdk.common.service.repository;

import android.text.TextUtils;

import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.service.repository.base.AbsRepository;

/**
 * 应用参数缓存库
 */
public class AppRepository extends AbsRepository {

    /**
     * 应用名称
     */
    private String appName = "";

    private String appUpdateDate = "";

    private String installTime = "";

    /**
     * Android 的最低版本
     */
    private String minSdkVersion = "";

    /**
     * Android 目标版本
     */
    private String targetSdkVersion = "";

    public String getAppName() {
        if (TextUtils.isEmpty(appName)) {
            appName = AppParameter.getAppName();
        }
        return appName;
    }

    public Object getAppUpdateDate() {
        if (TextUtils.isEmpty(appUpdateDate)) {
            appUpdateDate = AppParameter.getAppUpdateDate();
        }
        return appUpdateDate;
    }

    public Object getInstallTime() {
        if (TextUtils.isEmpty(installTime)) {
            installTime = AppParameter.getInstallTime();
        }
        return installTime;
    }

    /**
     * Stored as text, so a result of 21 is kept and returned as "21".
     */
    public String getMinSdkVersion() {
        if (TextUtils.isEmpty(minSdkVersion)) {
            minSdkVersion = String.valueOf(AppParameter.getMinSdkVersion());
        }
        return minSdkVersion;
    }

    public Object getTargetSdkVersion() {
        if (TextUtils.isEmpty(targetSdkVersion)) {
            targetSdkVersion = String.valueOf(AppParameter.getTargetSdkVersion());
        }
        return targetSdkVersion;
    }
}
