/*
 * Sends HTTP requests: GET goes through a shared OkHttpExecute, while upload builds a multipart
 * OkHttp request itself and runs it with RequestCall. Results and progress reach the caller only
 * through the callback. When the upload file check fails, CallbackHelper delivers failure and then
 * finish, and no request is made.
 */
package com.q1.common.util;

import com.q1.common.net.httpconnection.IExecute;
import com.q1.common.net.httpconnection.callback.UploadCallback;
import com.q1.common.net.httpconnection.helper.CallbackHelper;
import com.q1.common.net.okhttp.OkHttpExecute;
import com.q1.common.net.okhttp.request.OkRequestTag;
import com.q1.common.net.okhttp.request.RequestCall;
import com.q1.common.net.callback.ResponseCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Http请求工具：返回按回调的泛型参数解析
 */
public class HttpUtils {

    private static final IExecute EXECUTE = new OkHttpExecute();

    public static <T> void get(String url, Map<String, Object> params, Map<String, String> headers, ResponseCallback<T> callback) {
        // Copies the String headers into a new Map<String, Object> to pass to execute.
        EXECUTE.execute("get", url, params, new HashMap<String, Object>(headers), callback);
    }

    /**
     * 以 multipart 表单上传文件（字段名 file），params 作为表单字段，上传进度经 ProgressInterceptor 回调；
     * 文件不可读时不发请求，直接回调失败
     */
    public static <T> void upload(String url, String path, Map<String, Object> headers, Map<String, Object> params, final UploadCallback<T> callback) {
        File file = new File(path);
        // Checked before anything is built; on failure the callback gets code -10000 with a
        // FileNotFoundException naming the path, then finish.
        if (!file.isFile() || !file.canRead()) {
            CallbackHelper.dispatchFailure(callback, -10000, new FileNotFoundException(path));
            CallbackHelper.dispatchFinish(callback);
            return;
        }
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Values are turned to text with String.valueOf, so a null value is sent as "null".
            bodyBuilder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // The file part comes after the form fields, sent as octet-stream under field name file
        // with the file's own name.
        bodyBuilder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.get("application/octet-stream"), file));

        Request.Builder requestBuilder = new Request.Builder().url(url).post(bodyBuilder.build());
        for (Map.Entry<String, Object> entry : headers.entrySet()) {
            // header() replaces an earlier value for the same name instead of adding a second one.
            requestBuilder.header(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // The tag carries the progress listener to the request. Percent is computed by multiplying
        // before dividing, e.g. 512 of 2048 bytes gives 512*100/2048 = 25 instead of truncating to
        // 0.
        OkRequestTag tag = new OkRequestTag((bytesWritten, contentLength) ->
                CallbackHelper.dispatchProgress(callback, (int) (bytesWritten * 100 / contentLength)), null);
        new RequestCall(requestBuilder.tag(tag).build()).execute(callback);
    }
}
