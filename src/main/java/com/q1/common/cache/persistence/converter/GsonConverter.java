/*
 * Converter backed by one Gson instance used for both directions; Gson instances are thread-safe,
 * so concurrent cache calls can share it.
 */
package com.q1.common.cache.persistence.converter;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 以 Gson 序列化与反序列化，空串解析为 null
 */
public class GsonConverter extends AbstractConverter {

    private final Gson gson = new Gson();

    @Override
    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    @Override
    public String toJson(Object data) {
        return gson.toJson(data);
    }
}
