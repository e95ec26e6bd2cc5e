/*
 * Snapshots app identifiers and device ids. Factory.factory fills a new instance from MetaUtils
 * and AppParameter. There are no setters, so the values stay as read at creation time, and later
 * changes in the sources need a new factory call.
 */
package com.q1.sdk.common.config;

import android.content.Context;

import com.q1.sdk.common.utils.MetaUtils;

/**
 * 外部信息配置类
 */
public class Configuration {

    /**
     * Private, so Factory.factory is the only way to get an instance.
     */
    private Configuration() {
    }

    private String mAppId;

    private String mImei;

    private String mImeiMd5;

    private String mUuid;

    private String mAppKey;

    private int mPid;

    private String mRadid;

    private String mRsid;

    public String getAppId() {
        return mAppId;
    }

    public String getImei() {
        return mImei;
    }

    public String getImeiMd5() {
        return mImeiMd5;
    }

    public String getUuid() {
        return mUuid;
    }

    public String getAppKey() {
        return mAppKey;
    }

    public int getPid() {
        return mPid;
    }

    public String getRadid() {
        return mRadid;
    }

    public String getRsid() {
        return mRsid;
    }

    public static class Factory {
        /**
         * Every call queries all sources again. imeiMD5 calls getImei itself, so the IMEI is read
         * twice per call.
         */
        public static Configuration factory() {
            Configuration configuration = new Configuration();
            configuration.mAppId = MetaUtils.appId();
            configuration.mImei = AppParameter.getImei();
            configuration.mImeiMd5 = AppParameter.imeiMD5();
            configuration.mUuid = AppParameter.uuid();
            configuration.mAppKey = MetaUtils.appKey();
            configuration.mPid = MetaUtils.pid();
            configuration.mRadid = MetaUtils.radid();
            configuration.mRsid = MetaUtils.rsid();
            return configuration;
        }
    }

    public void init(Context context) {

    }
}
