/*
 * Turns a method string plus URL, parameters and headers into an OkHttp call through OkHttpUtils,
 * then runs it asynchronously. It reports through CallbackHelper in a fixed order: start once
 * before enqueueing, then either success or failure, then finish. Successful bodies are converted
 * by the parser held by HttpHelper, which receives the same callback so it can work out the target
 * type.
 */
package com.q1.common.net.okhttp;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.q1.common.error.ErrorMessage;
import com.q1.common.error.Q1BaseError;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import com.q1.common.net.HttpHelper;
import com.q1.common.net.callback.ResponseCallback;
import com.q1.common.net.httpconnection.IExecute;
import com.q1.common.net.httpconnection.helper.CallbackHelper;
import com.q1.common.util.OkHttpUtils;

import java.io.IOException;
import java.util.Map;

/**
 * okhttp3 执行器，用于发起各种请求并处理返回
 */
@Deprecated
public class OkHttpExecute implements IExecute {

    /**
     * 根据参数 获取到Call对象
     *
     * @param method
     * @param url
     * @param params
     * @param headers
     * @return com.q1.common.lib.okhttp3.Call
     */
    private Call getRequest(String method, String url, Map<String, Object> params, Map<String, Object> headers) {
        // Matching is exact and case-sensitive against get, post, postJson, patch and patchJson;
        // any other value, including null, yields null.
        if ("get".equals(method)) {
            return OkHttpUtils.get().url(url).params(params).headers(headers).build().call();
        }

        if ("post".equals(method)) {
            return OkHttpUtils.post().url(url).params(params).headers(headers).build().call();
        }

        if ("postJson".equals(method)) {
            return OkHttpUtils.postJson().url(url).params(params).headers(headers).build().call();

        }

        if ("patch".equals(method)) {
            return OkHttpUtils.patch().url(url).params(params).headers(headers).build().call();
        }

        if ("patchJson".equals(method)) {
            return OkHttpUtils.patchJson().url(url).params(params).headers(headers).build().call();
        }
        return null;
    }

    /**
     * @param method   请求方法
     * @param url      请求地址
     * @param params   参数列表
     * @param headers  头部字段
     * @param callback 回调
     */
    @Override
    public <T> void execute(String method, String url, Map<String, Object> params, Map<String, Object> headers, ResponseCallback<T> callback) {
        Call call = getRequest(method, url, params, headers);

        // This is thrown synchronously before dispatchStart, so an unknown method never reaches
        // the callback at all.
        if(call == null){
            throw new Q1BaseError("call cannot be found, please check method string is null.",ErrorMessage.NET_ERROR);
        }

        //回调开始
        CallbackHelper.dispatchStart(callback);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //回调失败
                if (e != null) {
                    // The code -10000 marks a transport failure rather than an HTTP status, and an
                    // exception with an empty message is swapped for a generic one so the callback
                    // always sees some text.
                    CallbackHelper.dispatchFailure(callback, -10000, TextUtils.isEmpty(e.getMessage()) ? new Exception("request onFailure") : e);
                }
                //回调结束
                CallbackHelper.dispatchFinish(callback);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

                // Only exactly 200 counts as success; any other code, including other 2xx codes,
                // goes to failure with the code and the body text as the exception message.
                if (response.code() == 200) {
                    String responseContent = response.body().string();// 返回值，response的body内容
                    T t = HttpHelper.getInstance().getParser().parse(responseContent, callback);

                    CallbackHelper.dispatchSuccess(callback, t);
                } else {
                    // This stays empty when there is no body, so the failure exception then
                    // carries an empty message.
                    String content = "";
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        content = responseBody.string();
                    }
                    CallbackHelper.dispatchFailure(callback, response.code(), new Exception(content));
                }
                //回调结束
                CallbackHelper.dispatchFinish(callback);
            }
        });
    }
}
