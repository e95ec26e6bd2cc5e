/*
 * Recursively converts org.json trees into plain Java collections. jsonToMap walks an object's
 * keys, jsonToList walks an array's indices, and toValue routes each value back to one of them.
 */
package com.q1.sdk.report.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 转换
 */
public class JsonUtils {

    /**
     * JSONObject 转为 Map，嵌套的对象转为 Map，数组转为 List，JSON null 转为 null
     */
    public static Map<String, Object> jsonToMap(JSONObject jsonObject) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(jsonObject.get(key)));
        }
        return map;
    }

    private static List<Object> jsonToList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(toValue(array.get(i)));
        }
        return list;
    }

    /**
     * Recursion has no depth limit. Strings, numbers and booleans are returned unchanged. For
     * example, {"a":[1,{"b":null}]} becomes {a=[1, {b=null}]}.
     */
    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return jsonToMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return jsonToList((JSONArray) value);
        }
        // JSONObject.NULL is a single sentinel object, so an identity comparison is enough to
        // detect it; it maps to a real null.
        if (value == JSONObject.NULL) {
            return null;
        }
        return value;
    }
}
