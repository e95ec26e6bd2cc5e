/*
 * Holds the one OkHttpClient shared by requests and hands out request builders for GET, POST and
 * PATCH with form or JSON bodies.
 */
package com.q1.common.util;

import com.q1.common.net.okhttp.builder.GetBuilder;
import com.q1.common.net.okhttp.builder.PostBuilder;
import com.q1.common.net.okhttp.builder.PostJsonBuilder;

import okhttp3.OkHttpClient;

/**
 * 共享的OkHttpClient与各类请求的入口
 */
public class OkHttpUtils {

    /**
     * volatile so the double-checked creation below publishes a fully built client to other
     * threads.
     */
    private static volatile OkHttpClient client;

    /**
     * 设置共享的客户端（拦截器、DNS、超时由调用方配置）
     */
    public static void initClient(OkHttpClient okHttpClient) {
        // Not synchronized; a client set here replaces any client getClient created earlier for
        // later callers.
        client = okHttpClient;
    }

    /**
     * 未设置时用默认配置的客户端
     */
    public static OkHttpClient getClient() {
        // The lock is taken only while no client exists; the second check stops two racing threads
        // from each creating one.
        if (client == null) {
            synchronized (OkHttpUtils.class) {
                if (client == null) {
                    client = new OkHttpClient();
                }
            }
        }
        return client;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostBuilder post() {
        return new PostBuilder("POST");
    }

    public static PostJsonBuilder postJson() {
        return new PostJsonBuilder("POST");
    }

    /**
     * PATCH reuses the POST builders with the method name passed in.
     */
    public static PostBuilder patch() {
        return new PostBuilder("PATCH");
    }

    public static PostJsonBuilder patchJson() {
        return new PostJsonBuilder("PATCH");
    }
}
