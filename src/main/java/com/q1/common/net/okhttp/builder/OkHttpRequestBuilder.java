/*
 * Holds the URL, parameters and headers that all concrete builders share; each setter returns the
 * concrete type T so calls can be chained, and each subclass turns this state into a RequestCall
 * in build().
 */
package com.q1.common.net.okhttp.builder;

import com.q1.common.net.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 请求构建器的公共部分：地址、参数、头部
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String url;

    /**
     * Insertion ordered, so parameters reach the query or body in the order they were added;
     * putting a key again overwrites its earlier value.
     */
    protected final Map<String, Object> params = new LinkedHashMap<>();

    protected final Map<String, Object> headers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T params(Map<String, Object> params) {
        // A null map is ignored and the builder is returned unchanged.
        if (params != null) {
            this.params.putAll(params);
        }
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T headers(Map<String, Object> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return (T) this;
    }

    protected Request.Builder newRequestBuilder() {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, Object> entry : headers.entrySet()) {
            // header() replaces any earlier value with the same name, and values become text
            // through String.valueOf.
            builder.header(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return builder;
    }

    public abstract RequestCall build();
}
