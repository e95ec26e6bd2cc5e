/*
 * Sends the stored parameters as a URL-encoded form body, using the HTTP method given at
 * construction, such as POST or PATCH.
 */
package com.q1.common.net.okhttp.builder;

import com.q1.common.net.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;

/**
 * 表单请求（POST、PATCH），参数放在表单体中
 */
public class PostBuilder extends OkHttpRequestBuilder<PostBuilder> {

    private final String method;

    public PostBuilder(String method) {
        this.method = method;
    }

    @Override
    public RequestCall build() {
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            bodyBuilder.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // The method name goes unchanged to OkHttp's Request.Builder.method, which throws for a
        // method that does not permit a request body.
        return new RequestCall(newRequestBuilder().url(url).method(method, bodyBuilder.build()).build());
    }
}
