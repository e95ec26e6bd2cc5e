/*
 * Sends the whole parameter map as one JSON object body serialized with Gson, using the HTTP
 * method given at construction.
 */
package com.q1.common.net.okhttp.builder;

import com.google.gson.Gson;
import com.q1.common.net.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Json请求（POST、PATCH），参数用Gson转成Json作为请求体
 */
public class PostJsonBuilder extends OkHttpRequestBuilder<PostJsonBuilder> {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final String method;

    /**
     * The default Gson can be replaced through setGson before build, for example to change field
     * naming or date formats.
     */
    private Gson gson = new Gson();

    public PostJsonBuilder(String method) {
        this.method = method;
    }

    public PostJsonBuilder setGson(Gson gson) {
        this.gson = gson;
        return this;
    }

    @Override
    public RequestCall build() {
        // The map is serialized at build time, so parameters added later are not part of this
        // call; for example a=1 and b="x" give the body {"a":1,"b":"x"}.
        RequestBody body = RequestBody.create(JSON, gson.toJson(params));
        return new RequestCall(newRequestBuilder().url(url).method(method, body).build());
    }
}
