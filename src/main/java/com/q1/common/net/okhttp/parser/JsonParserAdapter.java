/*
 * Turns response text into an instance of the class given at construction, using a Gson created
 * for this adapter.
 */
package com.q1.common.net.okhttp.parser;

import com.google.gson.Gson;

/**
 * 把返回内容按Json解析成指定类型
 */
public class JsonParserAdapter<T> {

    private final Gson gson = new Gson();

    private final Class<T> clazz;

    public JsonParserAdapter(Class<T> clazz) {
        this.clazz = clazz;
    }

    public T parse(String content) {
        // Malformed JSON raises Gson's runtime exception, which RequestCall turns into a failure
        // callback.
        return gson.fromJson(content, clazz);
    }
}
