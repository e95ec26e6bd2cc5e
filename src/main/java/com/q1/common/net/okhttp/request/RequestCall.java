/*
 * Runs a built OkHttp request asynchronously on the client from OkHttpUtils and reports to a
 * ResponseCallback through CallbackHelper in a fixed order: start, then exactly one success or
 * failure, then finish. A successful response is parsed with the adapter set on this call, or with
 * the parser from HttpHelper when no adapter is set.
 */
package com.q1.common.net.okhttp.request;

import androidx.annotation.NonNull;

import com.q1.common.net.HttpHelper;
import com.q1.common.net.callback.ResponseCallback;
import com.q1.common.net.httpconnection.helper.CallbackHelper;
import com.q1.common.net.okhttp.parser.JsonParserAdapter;
import com.q1.common.util.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 构建好的请求：用共享的客户端执行，按解析器解析返回，经CallbackHelper回调
 */
public class RequestCall {

    private final Request request;

    /**
     * Optional; set it before execute, because parse reads it only when the response arrives.
     */
    private JsonParserAdapter<?> adapter;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall setAdapter(JsonParserAdapter<?> adapter) {
        this.adapter = adapter;
        return this;
    }

    public Call call() {
        // Each call creates a new OkHttp Call, so the same RequestCall can be executed more than
        // once.
        return OkHttpUtils.getClient().newCall(request);
    }

    /**
     * 有adapter时按adapter解析，否则按HttpHelper的解析器（回调的泛型参数）解析
     */
    @SuppressWarnings("unchecked")
    private <T> T parse(String content, ResponseCallback<T> callback) {
        // The cast is unchecked, so the adapter's class must match the callback's T; otherwise the
        // mismatch only shows up later, where the value is used.
        return adapter != null ? (T) adapter.parse(content) : HttpHelper.getInstance().getParser().parse(content, callback);
    }

    public <T> void execute(final ResponseCallback<T> callback) {
        // Dispatched on the caller's thread before the request is queued; every later dispatch is
        // made from inside OkHttp's callback.
        CallbackHelper.dispatchStart(callback);
        call().enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Transport failures have no HTTP status, so a fixed code is used; the same code
                // is used below when the body cannot be read.
                CallbackHelper.dispatchFailure(callback, -10000, e);
                CallbackHelper.dispatchFinish(callback);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String content = "";
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    try {
                        // Reads the whole body as text; when there is no body, content stays an
                        // empty string.
                        content = responseBody.string();
                    } catch (IOException e) {
                        CallbackHelper.dispatchFailure(callback, -10000, e);
                        CallbackHelper.dispatchFinish(callback);
                        return;
                    }
                }
                // Only 2xx statuses count as success; a parse error still becomes a failure that
                // carries the HTTP status, so a 200 with a body that is not JSON gives failure
                // code 200.
                if (response.isSuccessful()) {
                    try {
                        CallbackHelper.dispatchSuccess(callback, parse(content, callback));
                    } catch (RuntimeException e) {
                        // 返回内容无法解析
                        CallbackHelper.dispatchFailure(callback, response.code(), e);
                    }
                } else {
                    // For a non-2xx status the body text becomes the exception message, so a 404
                    // with body "not found" gives failure code 404 and message "not found".
                    CallbackHelper.dispatchFailure(callback, response.code(), new Exception(content));
                }
                CallbackHelper.dispatchFinish(callback);
            }
        });
    }
}
