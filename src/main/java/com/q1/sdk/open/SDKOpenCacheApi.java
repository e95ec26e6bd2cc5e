/*
 * Offers key-value storage for strings, booleans, ints and longs, plus getExtKeys, by forwarding
 * each call unchanged to com.q1.sdk.business.open.SDKOpenCacheApi; nothing is stored in this
 * class.
 */
package com.q1.sdk.open;

/**
 * Name : SDKOpenCacheApi
 * Introduction : 存储相关API
 */
public class SDKOpenCacheApi {

    /**
     * Getter and saver names differ in casing and prefix (saveSpStr/getSPStr, saveInt/getSpInt,
     * saveLong/getLong), so match them by value type. The value returned for a missing key is
     * decided by the delegate.
     */
    public static void saveSpStr(String key, String value) {
        com.q1.sdk.business.open.SDKOpenCacheApi.saveSpStr(key, value);
    }

    public static String getSPStr(String key) {
        return com.q1.sdk.business.open.SDKOpenCacheApi.getSPStr(key);
    }

    public static void saveSpBoolean(String key, boolean value) {
        com.q1.sdk.business.open.SDKOpenCacheApi.saveSpBoolean(key, value);
    }

    public static boolean getSPBoolean(String key) {
        return com.q1.sdk.business.open.SDKOpenCacheApi.getSPBoolean(key);
    }

    public static void saveInt(String key, int value) {
        com.q1.sdk.business.open.SDKOpenCacheApi.saveInt(key, value);
    }

    public static int getSpInt(String key) {
        return com.q1.sdk.business.open.SDKOpenCacheApi.getSpInt(key);
    }

    public static void saveLong(String key, long value) {
        com.q1.sdk.business.open.SDKOpenCacheApi.saveLong(key, value);
    }

    public static long getLong(String key) {
        return com.q1.sdk.business.open.SDKOpenCacheApi.getLong(key);
    }

    public static String getExtKeys() {
        return com.q1.sdk.business.open.SDKOpenCacheApi.getExtKeys();
    }
}
