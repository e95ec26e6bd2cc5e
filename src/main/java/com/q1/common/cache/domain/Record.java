/*
 * Immutable cache entry returned by both cache levels, carrying where it came from and when it
 * stops being valid.
 */
package com.q1.common.cache.domain;

/**
 * 缓存记录：数据、来源、写入时间与有效期（毫秒，负数表示永不过期）
 */
public class Record<T> {

    private final Source source;
    private final T data;
    private final long timestamp;
    private final long expireTime;

    public Record(Source source, String key, T data, long timestamp, long expireTime) {
        this.source = source;
        this.data = data;
        this.timestamp = timestamp;
        this.expireTime = expireTime;
    }

    public Source getSource() {
        return source;
    }

    public T getData() {
        return data;
    }

    /**
     * 与持久化层同一规则：有效期为负永不过期，否则在 timestamp + expireTime 之前有效
     */
    public boolean isExpired() {
        // With timestamp 1000 and expireTime 500, the record counts as expired from time 1500 on;
        // an expireTime of 0 makes it expired at once.
        return expireTime >= 0 && timestamp + expireTime <= System.currentTimeMillis();
    }
}
