/*
 * Envelope that MMKVImpl stores for each key: the value already serialized to a string, the write
 * time in epoch milliseconds, the validity period and the converter's name, all serialized
 * together by the converter.
 */
package com.q1.common.cache.domain;

/**
 * 持久化存储的包装：序列化后的数据、写入时间、有效期与转换器名称
 */
public class CacheHolder {

    private String data;
    private long timestamp;
    private long expireTime;
    private String converterName;

    public CacheHolder(String data, long timestamp, long expireTime, String converterName) {
        this.data = data;
        this.timestamp = timestamp;
        this.expireTime = expireTime;
        this.converterName = converterName;
    }

    public String getData() {
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
