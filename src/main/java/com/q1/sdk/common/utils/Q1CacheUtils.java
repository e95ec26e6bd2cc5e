/*
 * Reads and writes keyed values through a process-wide CacheApi that init must configure first: an
 * LRU memory layer in front of an MMKV-backed store, with DefaltPersistence used when MMKV cannot
 * be built. Each getter funnels into one of two private lookups, which return null when the key is
 * missing or the lookup throws. Each setter first passes through isToSave, which deletes the key
 * instead of saving when the value is null or an empty string. Setters then pick the tier: disk,
 * memory or persistence.
 */
package com.q1.sdk.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.q1.common.cache.CacheApi;
import com.q1.common.cache.domain.Record;
import com.q1.common.cache.memory.impl.LRUMemoryImpl;
import com.q1.common.cache.persistence.DefaltPersistence;
import com.q1.common.cache.persistence.Persistence;
import com.q1.common.cache.persistence.disk.impl.MMKVImpl;
import com.q1.sdk.common.exception.Q1ExceptionManager;
import com.q1.sdk.common.utils.log.LogUtils;

import java.lang.reflect.Type;
import java.util.Set;

/**
 * @Description Q1CacheUtils
 */
public class Q1CacheUtils {

    /**
     * 清除所有数据
     */
    public static void clearAllData() {
        CacheApi.getCache().clear();
    }

    /**
     * 获取所有的key值
     */
    public static Set<String> getAllKeys() {
        return CacheApi.getCache().getAllKeys();
    }

    /**
     * Looks the key up with a generic Type, for example a parameterized list type. Any exception
     * from the cache is logged and swallowed, so a failed read looks the same as a missing key.
     */
    private static <T> T getCacheData(String key, Type type) {
        Record<T> record = null;
        try {
            record = (Record<T>) CacheApi.getCache().get(key, type);
        } catch (Exception e) {
            LogUtils.e("Q1CacheUtils getCacheData error: " + e.toString());
        }
        // A missing record and a record whose data is null both come back as null.
        return record != null ? record.getData() : null;
    }

    private static <T> T getCacheData(String key, Class<T> type) {
        Record<T> record = null;
        try {
            record = (Record<T>) CacheApi.getCache().get(key, type);
        } catch (Exception e) {
            LogUtils.e("Q1CacheUtils getCacheData error: " + e.toString());
        }
        return record != null ? record.getData() : null;
    }

    /**
     * The disk, memory and SharedPreferences getters all call the same CacheApi get. The tier a
     * value was written to does not change how it is read back.
     */
    public static <T> T getDiskData(String key, Class<T> type) {
        return getCacheData(key, type);
    }

    public static <T> T getDiskData(String key, Type type) {
        return getCacheData(key, type);
    }

    public static <T> T getMemoryData(String key, Class<T> type) {
        return getCacheData(key, type);
    }

    public static <T> T getMemoryData(String key, Type type) {
        return getCacheData(key, type);
    }

    /**
     * 获取存储器对象
     */
    private static Persistence getPersistence(Context context) {
        Persistence persistence = null;
        try{
            // If MMKV fails to initialise, the stack trace is logged and DefaltPersistence is used
            // instead, so init still configures a store.
            persistence = new MMKVImpl(context);
        }catch(Exception e){
            e.printStackTrace();
            LogUtils.e("Q1CacheUtils.getPersistence, mmkv初始化失败，使用兜底的方案");
            persistence = new DefaltPersistence(context);
        }
        return persistence;
    }

    public static <T> T getSPreferencesData(String key, Class<T> type) {
        return getCacheData(key, type);
    }

    public static <T> T getSPreferencesData(String key, Type type) {
        return getCacheData(key, type);
    }

    public static void init(Context context) {
        if (context == null) {
            LogUtils.e("Q1CacheUtils.init context is null");
            return;
        }

        initCacheApi(context);
    }

    /**
     * 初始化cacheapi
     */
    private static void initCacheApi(Context context) {
        // The memory tier is an LRUMemoryImpl built with 1024, and the persistence tier comes from
        // getPersistence.
        LRUMemoryImpl lruMemory = new LRUMemoryImpl(1024);
        CacheApi.config(new CacheApi.Builder().persistence(getPersistence(context)).memory(lruMemory));
    }

    private static <T> boolean isToSave(String key, T item) {
        if (TextUtils.isEmpty(key)) {
            // An empty key is reported to the SDK exception listener, but execution continues, so
            // the save or remove below still runs with that key.
            Q1ExceptionManager.getInstance().getExceptionListener().onSdkDevException("Q1CacheUtil: key must not be null");
        }

        // A null value or an empty string counts as a delete. The existing entry for the key is
        // removed and the caller's save is skipped.
        if (item == null || (item instanceof String && TextUtils.isEmpty((String) item))) {
            LogUtils.w("value为空，执行remove key: " + key);
            CacheApi.getCache().remove(key);
            return false;
        }
        return true;
    }


    public static <T> void setDiskData(String key, T data) {
        LogUtils.d("setDiskData key = " + key);
        if (!isToSave(key, data)) {
            return;
        }
        CacheApi.getCache().saveDisk(key, data);
    }

    public static <T> void setMemoryData(String key, T data) {
        if (!isToSave(key, data)) {
            return;
        }
        CacheApi.getCache().saveMemory(key, data);
    }

    public static <T> void setSPreferencesData(String key, T data) {
        if (!isToSave(key, data)) {
            return;
        }
        CacheApi.getCache().savePersistence(key, data);
    }
}
