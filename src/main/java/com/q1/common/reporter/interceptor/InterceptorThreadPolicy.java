/*
 * Chooses the thread type for interceptors and always returns IO, whatever interceptor is passed.
 */
package com.q1.common.reporter.interceptor;

import com.q1.common.thread.wheel.ThreadPoolType;

/**
 * 拦截器的线程：拦截链读存储、取设备信息并同步发出网络请求，都不在主线程，放在 IO 线程
 */
public class InterceptorThreadPolicy {

    public static ThreadPoolType threadFor(ReportInterceptor interceptor) {
        return ThreadPoolType.IO;
    }
}
