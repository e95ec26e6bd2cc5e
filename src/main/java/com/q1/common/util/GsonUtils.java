/*
 * Wraps two shared Gson instances for JSON conversion: one omits null fields, the other writes
 * them. Parsing always goes through the default instance, which logs and returns null on a
 * JsonParseException.
 */
package com.q1.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * @Description Gson 序列化工具，解析失败返回 null
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * Separate instance because serializeNulls changes every call's output; e.g. a null name field
     * is written as "name":null here but dropped by GSON.
     */
    private static final Gson GSON_CONTAIN_NULL = new GsonBuilder().serializeNulls().create();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * 值为 null 的字段也会输出
     */
    public static String toJsonContainNull(Object object) {
        return GSON_CONTAIN_NULL.toJson(object);
    }

    public static <T> T toBean(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            CommLogUtils.e("GsonUtils toBean error: " + e.getMessage());
            return null;
        }
    }

    /**
     * The Type overload lets generic targets, such as a list of beans, be parsed with their
     * element type.
     */
    public static <T> T toBean(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            CommLogUtils.e("GsonUtils toBean error: " + e.getMessage());
            return null;
        }
    }
}
