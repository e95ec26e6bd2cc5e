/*
 * Holds the settings for the help-desk integration: app key, domain, id, language, a mainland
 * string and an AihelpCallback. Values go in either through the public setters or through the
 * nested Builder, which writes the fields directly on the one instance it creates up front.
 * build() logs that instance and returns it without copying, so further calls on the same Builder
 * still change a config that was already returned.
 */
package com.q1.sdk.business.abroad.entity;

import android.annotation.SuppressLint;

import com.q1.sdk.business.abroad.callback.AihelpCallback;
import com.q1.sdk.common.utils.log.LogUtils;

/**
 * 参数
 */
@Deprecated
public class AIHelpConfig {

    public String getAppUserMainland() {
        return appUserMainland;
    }

    public AihelpCallback getAihelpCallback() {
        return aihelpCallback;
    }

    public String getAppDomain() {
        return appDomain;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppLanguage() {
        return appLanguage;
    }

    /**
     * Starts as an empty string rather than null, unlike the other string fields, so reading it
     * before any setter gives "".
     */
    private String appUserMainland = "";
    private String appKey;
    private String appDomain;
    private String appId;
    @SuppressLint("RestrictedApi")
    private String appLanguage;

    public void setAihelpCallback(AihelpCallback aihelpCallback) {
        this.aihelpCallback = aihelpCallback;
    }

    private AihelpCallback aihelpCallback;

    public void setAppUserMainland(String appUserMainland) {
        this.appUserMainland = appUserMainland;
    }

    public void setAppDomain(String appDomain) {
        this.appDomain = appDomain;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppLanguage(String appLanguage) {
        this.appLanguage = appLanguage;
    }

    /**
     * Includes only the key, domain, id and language, so the log line written by build() shows
     * neither appUserMainland nor the callback.
     */
    @Override
    public String toString() {
        return "AIHelpConfig{" +
                "appKey='" + appKey + '\'' +
                ", appDomain='" + appDomain + '\'' +
                ", appId='" + appId + '\'' +
                ", appLanguage='" + appLanguage + '\'' +
                '}';
    }

    public static class Builder {
        /**
         * The single config object that every method of this Builder mutates. It is created once
         * in the constructor, so each build() call returns this same instance.
         */
        AIHelpConfig mConfig;

        public Builder() {
            mConfig = new AIHelpConfig();
        }

        public Builder appDomain(String domain) {
            mConfig.appDomain = domain;
            return this;
        }

        public Builder aihelpCallback(AihelpCallback callback) {
            mConfig.aihelpCallback = callback;
            return this;
        }

        public Builder appId(String appId) {
            mConfig.appId = appId;
            return this;
        }

        public Builder appKey(String appKey) {
            mConfig.appKey = appKey;
            return this;
        }

        public Builder appLanguage(String appLanguage) {
            mConfig.appLanguage = appLanguage;
            return this;
        }

        public Builder appUserMainland(String appUserMainland) {
            mConfig.appUserMainland = appUserMainland;
            return this;
        }

        public AIHelpConfig build() {
            LogUtils.d(mConfig.toString());
            return mConfig;
        }
    }
}
