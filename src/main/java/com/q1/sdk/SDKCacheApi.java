/*
 * Key-value cache facade. Each method forwards the key, and the value if any, to the same-named
 * method on the com.q1.sdk.business.SDKCacheApi singleton; nothing is stored here. The typed pairs
 * are saveSpBoolean/getSPBoolean, saveInt/getSpInt, saveSpStr/getSPStr and saveLong/getLong, and
 * their names differ in prefix and capitalisation.
 */
package com.q1.sdk;

public class SDKCacheApi {

    private SDKCacheApi() {
    }
    
    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization makes that creation thread-safe without locks.
     */
    private static final class SDKCacheApiHandle {
        private static final SDKCacheApi SDK_CACHE_API = new SDKCacheApi();
    }
    
    public static SDKCacheApi getInstance() {
        return SDKCacheApiHandle.SDK_CACHE_API;
    }
    
    /**
     * Returns the delegate's string unchanged.
     */
    public String getExtKeys() {
        return com.q1.sdk.business.SDKCacheApi.getInstance().getExtKeys();
    }
    
    public void saveSpBoolean(String key, boolean value) {
        com.q1.sdk.business.SDKCacheApi.getInstance().saveSpBoolean(key, value);
    }
    
    public boolean getSPBoolean(String key) {
        return com.q1.sdk.business.SDKCacheApi.getInstance().getSPBoolean(key);
    }
    
    public int getSpInt(String key) {
        return com.q1.sdk.business.SDKCacheApi.getInstance().getSpInt(key);
    }
    
    public void saveInt(String key, int value) {
        com.q1.sdk.business.SDKCacheApi.getInstance().saveInt(key, value);
    }
    
    public String getSPStr(String key) {
        return com.q1.sdk.business.SDKCacheApi.getInstance().getSPStr(key);
    }
    
    public void saveSpStr(String key, String value) {
        com.q1.sdk.business.SDKCacheApi.getInstance().saveSpStr(key, value);
    }
    
    public long getLong(String key) {
        return com.q1.sdk.business.SDKCacheApi.getInstance().getLong(key);
    }
    
    public void saveLong(String key, long value) {
        com.q1.sdk.business.SDKCacheApi.getInstance().saveLong(key, value);
    }
    
}
