/*
 * Bounded in-memory map from key to Record, kept in access order so the least recently read or
 * written entry is dropped first; every method locks on the instance.
 */
package com.q1.common.cache.memory.impl;

import com.q1.common.cache.domain.Record;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 内存缓存，最多保留 maxSize 条记录，超出时移除最久未访问的一条
 */
public class LRUMemoryImpl {

    private final Map<String, Record<?>> records;

    public LRUMemoryImpl(final int maxSize) {
        // Access order makes get move an entry to the end. With maxSize 2, put a, put b, get a,
        // put c evicts b. With maxSize 0 nothing is kept, because each new entry is evicted right
        // after insertion.
        this.records = new LinkedHashMap<String, Record<?>>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, Record<?>> eldest) {
                return size() > maxSize;
            }
        };
    }

    /**
     * 过期的记录在读取时移除并返回 null
     */
    public synchronized Record<?> get(String key) {
        Record<?> record = records.get(key);
        if (record != null && record.isExpired()) {
            records.remove(key);
            return null;
        }
        return record;
    }

    public synchronized void put(String key, Record<?> record) {
        records.put(key, record);
    }

    public synchronized void remove(String key) {
        records.remove(key);
    }

    public synchronized void clear() {
        records.clear();
    }

    public synchronized Set<String> keySet() {
        // Returns a copy so callers can iterate without holding the lock.
        return new HashSet<>(records.keySet());
    }
}
