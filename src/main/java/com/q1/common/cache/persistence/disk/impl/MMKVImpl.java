/*
 * Persistence backed by one MMKV store. Each key holds the JSON of a CacheHolder, and the holder's
 * data field is itself the JSON of the saved value, so values are encoded twice. Reads parse the
 * holder, evict it when it has expired, and then parse the inner data with the caller's type.
 */
package com.q1.common.cache.persistence.disk.impl;

import android.content.Context;

import com.q1.common.cache.domain.CacheHolder;
import com.q1.common.cache.domain.Record;
import com.q1.common.cache.domain.Source;
import com.q1.common.cache.persistence.Persistence;
import com.q1.common.cache.persistence.converter.Converter;
import com.q1.common.cache.persistence.converter.GsonConverter;
import com.q1.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * MMKV 持久化存储，记录格式与过期规则同 DefaltPersistence
 */
public class MMKVImpl implements Persistence {

    private static final String Q1_MMKV_ID = "q1sdk.newCache";

    private final MMKV mmkv;

    private final Converter converter;

    /**
     * MMKV 未初始化时抛出异常，由调用方改用其他存储
     */
    public MMKVImpl(Context context) {
        // Every record lives in the store opened under this ID, so evictAll and keySet act on that
        // whole store, including entries other code writes under the same ID.
        this.mmkv = MMKV.mmkvWithID(Q1_MMKV_ID);
        this.converter = new GsonConverter();
    }

    @Override
    public boolean containsKey(String key) {
        return mmkv.containsKey(key);
    }

    @Override
    public void evict(String key) {
        mmkv.removeValueForKey(key);
    }

    @Override
    public void evictAll() {
        mmkv.clearAll();
    }

    @Override
    public String getStringData(String key) {
        // A missing key reads as the default empty string, which the converter turns into null, so
        // absent keys return null.
        CacheHolder cacheHolder = converter.fromJson(mmkv.getString(key, ""), CacheHolder.class);
        if (cacheHolder == null) {
            return null;
        }
        if (isExpired(cacheHolder)) {
            evict(key);
            return null;
        }
        return cacheHolder.getData();
    }

    @Override
    public Set<String> keySet() {
        String[] keys = mmkv.allKeys();
        // Keys are listed without an expiry check, so expired entries stay listed until they are
        // read or evicted.
        return keys == null ? new HashSet<String>() : new HashSet<>(Arrays.asList(keys));
    }

    @Override
    public <T> Record<T> retrieve(String key, Type type) {
        CacheHolder cacheHolder = converter.fromJson(mmkv.getString(key, ""), CacheHolder.class);
        if (cacheHolder == null) {
            return null;
        }
        if (isExpired(cacheHolder)) {
            evict(key);
            return null;
        }
        // If the inner data parses to null, the lookup returns null rather than a Record that
        // holds null.
        T t = converter.fromJson(cacheHolder.getData(), type);
        return t != null ? new Record<T>(Source.PERSISTENCE, key, t, cacheHolder.getTimestamp(), cacheHolder.getExpireTime()) : null;
    }

    @Override
    public <T> void save(String key, T data) {
        save(key, data, -1L);
    }

    @Override
    public <T> void save(String key, T data, long expireTime) {
        // For example, save("k", 5, 1000) builds a holder with data "5", the current time and
        // 1000, then stores that holder's JSON under "k".
        CacheHolder cacheHolder = new CacheHolder(converter.toJson(data), System.currentTimeMillis(), expireTime, converter.converterName());
        mmkv.encode(key, converter.toJson(cacheHolder));
    }

    private boolean isExpired(CacheHolder cacheHolder) {
        long expire = cacheHolder.getExpireTime();
        // Same rule as Record.isExpired, so both levels agree on when an entry lapses.
        return expire >= 0 && cacheHolder.getTimestamp() + expire <= System.currentTimeMillis();
    }
}
