/*
 * Contract for one step in ReportCall's chain: each interceptor states its platform and thread
 * type, and in intercept either calls chain.proceed to pass the request on or returns its own
 * response to stop the report.
 */
package com.q1.common.reporter.interceptor;

import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.reporter.strategy.ReportStrategy;
import com.q1.common.thread.wheel.ThreadPoolType;

import java.util.ArrayList;

/**
 * 上报拦截器：处理请求后交给 chain.proceed 继续，或直接返回结果中止上报
 */
public interface ReportInterceptor {

    /**
     * 本拦截器运行的线程
     */
    ThreadPoolType getThread();

    ReportResponse intercept(Chain chain) throws RuntimeException;

    /**
     * 只在请求有该平台的目标时运行，ALL 总是运行
     */
    ReportTarget.Platform targetPlatform();

    interface Chain {

        ReportRequest request();

        /**
         * May be given a different request than chain.request(); later interceptors and platform
         * matching then use the request that was passed.
         */
        ReportResponse proceed(ReportRequest request);

        /**
         * The strategies from the current config, so an interceptor can deliver the report itself.
         */
        ArrayList<ReportStrategy> reportStrategies();
    }
}
