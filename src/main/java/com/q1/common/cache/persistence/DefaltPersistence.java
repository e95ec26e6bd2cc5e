/*
 * Stores cache entries in a private SharedPreferences file, one string per key. save serializes
 * the data to a string, wraps it with the save time, an expiry span and the converter name, and
 * stores that wrapper as JSON too. getStringData and retrieve parse the wrapper, check whether it
 * is still valid, and remove expired entries as they are read. A negative expiry means the entry
 * does not expire, and save without an expiry uses -1 for that.
 */
package com.q1.common.cache.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.q1.common.cache.domain.CacheHolder;
import com.q1.common.cache.domain.Record;
import com.q1.common.cache.domain.Source;
import com.q1.common.cache.persistence.converter.Converter;
import com.q1.common.cache.persistence.converter.GsonConverter;

import java.lang.reflect.Type;
import java.util.Set;

/**
 * 默认持久化存储
 */
public class DefaltPersistence implements Persistence {

    /**
     * preferences 名称
     */
    private static final String Q1_SP_NAME = "q1sdk.newCache";

    /**
     * 系统默认preferences
     */
    private SharedPreferences sPreferences;

    /**
     * 序列化与反序列化转换器
     */
    private Converter converter;

    public DefaltPersistence(Context context) {
        // Every instance opens the same named file, so all instances share one set of entries.
        this.sPreferences = context.getSharedPreferences(Q1_SP_NAME, Context.MODE_PRIVATE);
        this.converter = new GsonConverter();
    }

    @Override
    public boolean containsKey(String key) {
        return sPreferences.contains(key);
    }

    @Override
    public void evict(String key) {
        // apply() queues the write in the background instead of waiting for it to finish.
        sPreferences.edit().remove(key).apply();
    }

    @Override
    public void evictAll() {
        sPreferences.edit().clear().apply();
    }

    @Override
    public String getStringData(String key) {
        // A missing key is read as an empty string, and a null holder is treated as no record.
        CacheHolder cacheHolder = converter.fromJson(sPreferences.getString(key, ""), CacheHolder.class);
        if (cacheHolder == null) {//该记录不存在
            return null;
        } else {
            long timestamp = cacheHolder.getTimestamp();
            long expire = cacheHolder.getExpireTime();
            // With timestamp 1000 and expire 500, the entry is valid while the current time is
            // below 1500; at 1500 it is evicted, and an expire of 0 is already expired when read.
            if (expire < 0 || timestamp + expire > System.currentTimeMillis()) {
                return cacheHolder.getData();
            } else {//该记录已过期
                // Expired entries are removed as a side effect of the read.
                evict(key);
                return null;
            }
        }
    }

    @Override
    public Set<String> keySet() {
        return sPreferences.getAll().keySet();
    }

    @Override
    public <T> Record<T> retrieve(String key, Type type) {
        CacheHolder cacheHolder = converter.fromJson(sPreferences.getString(key, ""), CacheHolder.class);
        if (cacheHolder == null) {//该记录不存在
            return null;
        } else {
            long timestamp = cacheHolder.getTimestamp();
            long expire = cacheHolder.getExpireTime();
            T t = null;
            if (expire < 0 || timestamp + expire > System.currentTimeMillis()) {
                String stringData = cacheHolder.getData();
                t = converter.fromJson(stringData, type);
            } else {//该记录已过期
                evict(key);
            }
            // Returns null both for an expired entry and for data that converts to null.
            return t != null ? new Record<T>(Source.PERSISTENCE, key, t, timestamp, expire) : null;
        }
    }

    @Override
    public <T> void save(String key, T data) {
        save(key, data, -1L);
    }

    @Override
    public <T> void save(String key, T data, long expireTime) {
        String dataStr = converter.toJson(data);
        long timestamp = System.currentTimeMillis();
        CacheHolder cacheHolder = new CacheHolder(dataStr, timestamp, expireTime, converter.converterName());
        // The data is already a JSON string inside the holder, so the stored value is JSON nested
        // inside JSON.
        sPreferences.edit().putString(key, converter.toJson(cacheHolder)).apply();
    }

}
