/*
 * Builds a GET call by appending every stored parameter to the URL's query string, keeping any
 * query the URL already has.
 */
package com.q1.common.net.okhttp.builder;

import com.q1.common.net.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;

/**
 * GET 请求，参数拼在地址的查询串上
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Values become text through String.valueOf, so a null value is sent as the word null.
            urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return new RequestCall(newRequestBuilder().url(urlBuilder.build()).get().build());
    }
}
