/*
 * A process-wide two-level cache. config installs one instance built from an LRU memory layer and
 * a Persistence store, and getCache hands it out. Reads try memory first and copy a persistence
 * hit into memory. Writes go to memory, persistence or both, while remove and clear act on both
 * levels.
 */
package com.q1.common.cache;

import com.q1.common.cache.domain.Record;
import com.q1.common.cache.domain.Source;
import com.q1.common.cache.memory.impl.LRUMemoryImpl;
import com.q1.common.cache.persistence.Persistence;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

/**
 * 两级缓存：先读内存，内存没有再读持久化存储，读到后放回内存
 */
public class CacheApi {

    private static volatile CacheApi cache;

    private final LRUMemoryImpl memory;

    private final Persistence persistence;

    private CacheApi(Builder builder) {
        this.memory = builder.memory;
        this.persistence = builder.persistence;
    }

    /**
     * Each call replaces the shared instance. getCache returns null until the first call, and both
     * builder fields must be set because no method checks them for null.
     */
    public static void config(Builder builder) {
        cache = new CacheApi(builder);
    }

    public static CacheApi getCache() {
        return cache;
    }

    /**
     * 过期的记录在两级中都读不到
     */
    public <T> Record<T> get(String key, Type type) {
        Record<T> record = (Record<T>) memory.get(key);
        if (record != null) {
            return record;
        }
        // A record loaded here keeps its PERSISTENCE source and its expiry, so the memory copy
        // lapses at the same moment as the stored one.
        record = persistence.retrieve(key, type);
        if (record != null) {
            memory.put(key, record);
        }
        return record;
    }

    public Set<String> getAllKeys() {
        // The union can include keys whose records have expired, since neither layer filters by
        // expiry when listing keys.
        Set<String> keys = new HashSet<>(memory.keySet());
        keys.addAll(persistence.keySet());
        return keys;
    }

    public void clear() {
        memory.clear();
        persistence.evictAll();
    }

    public void remove(String key) {
        memory.remove(key);
        persistence.evict(key);
    }

    /**
     * 只存内存
     */
    public <T> void saveMemory(String key, T data) {
        // Expiry -1 means the memory copy never expires; only LRU eviction, remove or clear drops
        // it.
        memory.put(key, new Record<T>(Source.MEMORY, key, data, System.currentTimeMillis(), -1L));
    }

    /**
     * 存内存与持久化存储
     */
    public <T> void saveDisk(String key, T data) {
        saveMemory(key, data);
        persistence.save(key, data);
    }

    /**
     * 只存持久化存储，内存中的旧记录移除，下次读取时从持久化存储载入
     */
    public <T> void savePersistence(String key, T data) {
        memory.remove(key);
        persistence.save(key, data);
    }

    public static class Builder {
        private LRUMemoryImpl memory;
        private Persistence persistence;

        public Builder memory(LRUMemoryImpl memory) {
            this.memory = memory;
            return this;
        }

        public Builder persistence(Persistence persistence) {
            this.persistence = persistence;
            return this;
        }
    }
}
