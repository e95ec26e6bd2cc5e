/*
 * Turns cached values into text and back; MMKVImpl relies on toJson, fromJson and converterName,
 * and stores the name with each entry.
 */
package com.q1.common.cache.persistence.converter;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

/**
 * 缓存数据序列化与反序列化
 */
public interface Converter {

    String converterName();

    <T> T read(InputStream source, Type type);

    void writer(OutputStream sink, Object data);

    <T> T fromJson(String json, Type type);

    String toJson(Object data);
}
