/*
 * Exposes key-value storage reads and writes as static methods that forward each key and value to
 * the SDKCacheApi singleton, fetched anew on every call.
 */
package com.q1.sdk.business.open;

import com.q1.sdk.business.SDKCacheApi;

public class SDKOpenCacheApi {

    /**
     * Method names keep their mixed Sp/SP spelling; each maps to the SDKCacheApi method of the
     * identical name.
     */
    public static void saveSpStr(String key, String value) {
        SDKCacheApi.getInstance().saveSpStr(key, value);
    }

    public static String getSPStr(String key) {
        return SDKCacheApi.getInstance().getSPStr(key);
    }

    public static int getSpInt(String key) {
        return SDKCacheApi.getInstance().getSpInt(key);
    }

    public static boolean getSPBoolean(String key) {
        return SDKCacheApi.getInstance().getSPBoolean(key);
    }

    public static void saveSpBoolean(String key, boolean value) {
        SDKCacheApi.getInstance().saveSpBoolean(key, value);
    }

    public static void saveLong(String key, long value) {
        SDKCacheApi.getInstance().saveLong(key, value);
    }

    public static long getLong(String key) {
        return SDKCacheApi.getInstance().getLong(key);
    }

    public static void saveInt(String key, int value) {
        SDKCacheApi.getInstance().saveInt(key, value);
    }

    /**
     * Takes no key and returns SDKCacheApi's string as given.
     */
    public static String getExtKeys() {
        return SDKCacheApi.getInstance().getExtKeys();
    }
}
