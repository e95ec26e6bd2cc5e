/*
 * Contract for the storage level under CacheApi: keyed save with an optional expiry, typed
 * retrieve returning a Record, raw string access, key listing and eviction; MMKVImpl implements it
 * here.
 */
package com.q1.common.cache.persistence;

import com.q1.common.cache.domain.Record;

import java.lang.reflect.Type;
import java.util.Set;

/**
 * 持久化存储
 */
public interface Persistence {

    boolean containsKey(String key);

    void evict(String key);

    void evictAll();

    String getStringData(String key);

    Set<String> keySet();

    <T> Record<T> retrieve(String key, Type type);

    <T> void save(String key, T data);

    /**
     * @param expireTime 有效期（毫秒），负数表示永不过期
     */
    <T> void save(String key, T data, long expireTime);
}
