/*
 * When the chain throws a socket timeout, resends the same request, giving up after MAX_RETRY
 * retries; any other IOException passes straight through.
 */
package com.q1.common.net.okhttp.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 超时重试拦截器：请求超时后重新发起，最多重试 MAX_RETRY 次
 */
public class RetryTimeOutInterceptor implements Interceptor {

    private static final int MAX_RETRY = 3;

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        int retry = 0;
        while (true) {
            try {
                return chain.proceed(request);
            } catch (SocketTimeoutException e) {
                // Trace: the first three timeouts raise retry to 1, 2 and 3, and the fourth
                // timeout is rethrown, so the request is tried at most four times.
                if (retry >= MAX_RETRY) {
                    throw e;
                }
                retry++;
            }
        }
    }
}
