/*
 * Wraps an access-ordered LinkedHashMap behind synchronized methods, so each operation holds the
 * instance lock and every get counts as a use.
 */
package com.q1.sdk.common.service.cache;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 按条目数计的最近最少使用缓存，超过容量时移除最久未访问的条目
 */
public class LruCache<K, V> implements Cache<K, V> {
    private final int maxSize;
    private final LinkedHashMap<K, V> cache;

    public LruCache(int maxSize) {
        this.maxSize = maxSize;
        // The third argument true orders entries by access, so get moves an entry to the end, and
        // removeEldestEntry runs after each put. Example with maxSize 2: put a, put b, get a, put
        // c evicts b.
        this.cache = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > LruCache.this.maxSize;
            }
        };
    }

    @Override
    public int getMaxSize() {
        return maxSize;
    }

    @Override
    public synchronized int size() {
        return cache.size();
    }

    @Override
    public synchronized V get(K key) {
        return cache.get(key);
    }

    @Override
    public synchronized V put(K key, V value) {
        return cache.put(key, value);
    }

    @Override
    public synchronized V remove(K key) {
        return cache.remove(key);
    }

    @Override
    public synchronized void clear() {
        cache.clear();
    }

    @Override
    public synchronized boolean containsKey(K key) {
        return cache.containsKey(key);
    }

    @Override
    public synchronized Set<K> keySet() {
        // Copies the keys under the lock, so callers can iterate without holding it and do not see
        // later changes.
        return new HashSet<>(cache.keySet());
    }
}
