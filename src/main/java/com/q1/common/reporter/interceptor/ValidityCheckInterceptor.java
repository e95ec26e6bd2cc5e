/*
 * Guards the chain before reporting. A missing request or an empty target set throws, a null
 * action ends the chain with a code -1 response, and any other request is passed on through
 * chain.proceed.
 */
package com.q1.common.reporter.interceptor;

import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.thread.wheel.ThreadPoolType;


import java.util.HashSet;

/**
 * 校验参数合法性拦截器
 */
public class ValidityCheckInterceptor implements ReportInterceptor {

    @Override
    public ThreadPoolType getThread() {
        return InterceptorThreadPolicy.threadFor(this);
    }

    @Override
    public ReportResponse intercept(Chain chain) throws RuntimeException {
        ReportRequest request = chain.request();
        // Checked first, because every later step reads from the request.
        if (request == null) {
            throw new RuntimeException("上报失败,request is null.");
        }
        HashSet<ReportTarget> reportTargets = request.getReportTargets();
        if (reportTargets == null || reportTargets.size() <= 0) {
            throw new RuntimeException("上报失败,reportTargets is null.");
        }
        // Only null is rejected here; an empty action string passes.
        if (request.getAction() == null) {
            return new ReportResponse.ReportResponseBuilder().code(-1).msg("上报失败，action is null").build();
        }
        return chain.proceed(chain.request());
    }

    @Override
    public ReportTarget.Platform targetPlatform() {
        return ReportTarget.Platform.ALL;
    }
}
