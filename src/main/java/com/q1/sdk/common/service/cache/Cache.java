package com.q1.sdk.common.service.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

/**
 * 一个简单的基于键值对的缓存 实类必须是线程安全的。
 *
 * @param <K> The type of key.
 * @param <V> The type of value.
 *
 */
public interface Cache<K, V> {
    int getMaxSize();
    int size();

    /**
     * 返回与指定key有关的值
     * or异常原因返回null。
     */
    @Nullable
    V get(K key);

    /**
     * 设置指定键的值。
     * 如果由于任何一个原因不能存储值，则返回null。
     */
    @Nullable
    V put(K key, V value);

    /**
     * 删除键的值，如果有的话。
     */
    @Nullable
    V remove(K key);

    void clear(); //清除掉所有的缓存数据

    boolean containsKey(K key);

    Set<K> keySet();

    /**
     * Builds the cache for the given CacheType; the result must not be null.
     */
    interface Factory {
        @NonNull
        Cache build(CacheType cacheType);
    }
}
