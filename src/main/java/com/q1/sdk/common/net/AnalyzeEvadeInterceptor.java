/*
 * OkHttp interceptor that passes the request on unchanged and returns the response as is. An
 * IOException from later in the chain reaches the caller unchanged.
 */
package com.q1.sdk.common.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 规避路由（api_router.json）的拦截器。随包提供 api_router_def.json 时不启用；
 * 这里只把请求原样交给下一环。
 */
public class AnalyzeEvadeInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
