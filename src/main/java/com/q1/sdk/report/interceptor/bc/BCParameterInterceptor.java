/*
 * Blocks BC reports that are not also sent to the THINKING_SDK target, and otherwise hands the
 * request on unchanged. intercept scans the target list once and sets two independent flags before
 * deciding. The interceptor is registered for the BC platform and takes its thread pool from
 * InterceptorThreadPolicy.
 */
package com.q1.sdk.report.interceptor.bc;

import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.reporter.interceptor.ReportInterceptor;
import com.q1.common.thread.wheel.ThreadPoolType;

import com.q1.common.reporter.interceptor.InterceptorThreadPolicy;

/**
 * <p>
 * 脚本参数拦截器
 *
 */
public class BCParameterInterceptor implements ReportInterceptor {

    @Override
    public ReportResponse intercept(ReportInterceptor.Chain chain) throws RuntimeException {
        ReportRequest request = chain.request();
        boolean isBcReport = false;
        boolean isSdkReport = false;
        for(ReportTarget target : request.getReportTargets()){
            if(target == ReportTarget.THINKING_SDK){
                isSdkReport = true;
            }
            if(target == ReportTarget.BC_START || target == ReportTarget.BC_USER){
                isBcReport = true;
            }
        }
        // For targets {BC_USER} this throws with the action in the message, while {BC_START,
        // THINKING_SDK}, {THINKING_SDK} or an empty list all proceed.
        if(isBcReport && !isSdkReport) {
            throw new RuntimeException("上报BC必须上报SDK数数，事件："+request.getAction());
        }
        return chain.proceed(request);
    }
    @Override
    public ReportTarget.Platform targetPlatform() {
        return ReportTarget.Platform.BC;
    }

    @Override
    public ThreadPoolType getThread() {
        return InterceptorThreadPolicy.threadFor(this);
    }
}
