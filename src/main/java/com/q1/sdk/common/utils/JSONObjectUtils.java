package com.q1.sdk.common.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONObject 的创建和写入，解析或写入失败时不抛出
 */
public class JSONObjectUtils {

    public static JSONObject getJSONObject() {
        return new JSONObject();
    }

    /**
     * 不是合法的 JSON 对象文本时返回 null
     */
    public static JSONObject getJSONObject(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static void put(JSONObject jsonObject, String key, Object value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 转为可放入 JSON 的值，见 {@link JSONObject#wrap(Object)}；无法转换时返回 null
     */
    public static Object wrap(Object o) {
        return JSONObject.wrap(o);
    }
}
