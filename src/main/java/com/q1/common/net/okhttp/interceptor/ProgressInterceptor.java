/*
 * Adds progress reporting to calls whose request tag is an OkRequestTag. An upload listener wraps
 * the request body in UploadRequestBody, and a download listener wraps the response body in
 * DownloadResponseBody. Each progress step is logged and forwarded as bytes written and content
 * length.
 */
package com.q1.common.net.okhttp.interceptor;

import androidx.annotation.NonNull;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import com.q1.common.net.okhttp.body.DownloadResponseBody;
import com.q1.common.net.okhttp.body.UploadRequestBody;
import com.q1.common.net.okhttp.request.OkRequestTag;
import com.q1.common.util.CommLogUtils;

import java.io.IOException;

/**
 * 进度监听拦截器
 */
public class ProgressInterceptor implements Interceptor {
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Object tag = request.tag();
        if (tag instanceof OkRequestTag) {
            OkRequestTag requestTag = (OkRequestTag) tag;
            // The wrapped body keeps the original method; with no upload listener the request
            // proceeds unchanged.
            Response response = chain.proceed(requestTag.getUpLoadListener() != null ? chain.request().newBuilder().method(request.method(), new UploadRequestBody(request.body(), (bytesWritten, contentLength) -> {
                CommLogUtils.i(ProgressInterceptor.class.getSimpleName() + " UploadRequestBody  bytesWritten:" + bytesWritten + "  contentLength:" + contentLength);
                requestTag.getUpLoadListener().onProgress(bytesWritten, contentLength);
            })).build() : request);
            // With no download listener the response is returned exactly as received.
            return requestTag.getDownloadListener() != null ? response.newBuilder().body(new DownloadResponseBody(response.body(), (bytesWritten, contentLength) -> {
                CommLogUtils.i(ProgressInterceptor.class.getSimpleName() + " DownloadeResponseBody  bytesWritten:" + bytesWritten + "  contentLength:" + contentLength);
                requestTag.getDownloadListener().onProgress(bytesWritten, contentLength);
            })).build() : response;
        }
        // Requests without an OkRequestTag pass through with no wrapping.
        return chain.proceed(request);
    }
}
