/*
 * Singleton wrapper over SpUtils that stores and reads String, boolean, int and long values by
 * key. Each method makes one SpUtils call and returns its result unchanged, so the values for
 * missing keys are whatever SpUtils returns.
 */
package com.q1.sdk.business;

import com.q1.common.util.SpUtils;

/**
 * @Description 缓存类
 */
public class SDKCacheApi {

    private SDKCacheApi() {
    }

    public static SDKCacheApi getInstance() {
        return SDKCacheApiHandle.SDK_CACHE_API;
    }

    public void saveSpStr(String key, String value) {
        SpUtils.putString(key, value);
    }

    public String getSPStr(String key) {
        return SpUtils.getString(key);
    }

    public boolean getSPBoolean(String key) {
        return SpUtils.getBoolean(key);
    }

    public void saveSpBoolean(String key, boolean value) {
        SpUtils.putBoolean(key, value);
    }

    public int getSpInt(String key) {
        return SpUtils.getInt(key);
    }

    public void saveInt(String key, int num) {
        SpUtils.putInt(key, num);
    }

    public long getLong(String key) {
        return SpUtils.getLong(key);
    }

    public void saveLong(String key, long value) {
        SpUtils.putLong(key, value);
    }

    /**
     * Reads the String stored under the fixed key "extKeys"; saveSpStr with that key writes the
     * same entry.
     */
    public String getExtKeys() {
        return SpUtils.getString("extKeys");
    }

    private static final class SDKCacheApiHandle {
        private static final SDKCacheApi SDK_CACHE_API = new SDKCacheApi();
    }
}
