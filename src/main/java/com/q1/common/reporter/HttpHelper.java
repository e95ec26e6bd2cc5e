/*
 * Sends one report synchronously as a form POST and turns every outcome into a ReportEntity
 * without throwing. HTTP errors, transport errors and unreadable replies all become
 * CODE_NETWORK_ERROR, which ReportRetry keeps for another attempt. The call blocks on execute, so
 * it must not run on Android's main thread.
 */
package com.q1.common.reporter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.q1.common.reporter.entity.ReportEntity;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 冰川上报的同步请求：参数以表单 POST，返回 {"code":..,"message":..}
 */
public class HttpHelper {

    /**
     * 网络失败（无返回或返回无法解析）的错误码，会加入重试
     */
    private static final int CODE_NETWORK_ERROR = -10000;

    /**
     * A single client shared by all reports, so its connections are reused from one report to the
     * next.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static ReportEntity reportSync(String url, Map<String, Object> params) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        // try-with-resources closes the response on every path, including the early return for a
        // failed status.
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return new ReportEntity(CODE_NETWORK_ERROR, "http " + response.code());
            }
            JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // A reply without a code counts as a network error; {"message":"ok"} gives code -10000
            // and message ok.
            int code = json.has("code") ? json.get("code").getAsInt() : CODE_NETWORK_ERROR;
            // A missing message or a JSON null message becomes an empty string rather than null.
            String message = json.has("message") && !json.get("message").isJsonNull() ? json.get("message").getAsString() : "";
            return new ReportEntity(code, message);
        } catch (IOException | RuntimeException e) {
            return new ReportEntity(CODE_NETWORK_ERROR, e.toString());
        }
    }
}
