/*
 * Sends one report request to every configured strategy whose target the request names, and merges
 * their results into a single response. It never calls chain.proceed, so the chain ends here.
 */
package com.q1.common.reporter.interceptor;

import androidx.annotation.NonNull;

import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.reporter.entity.StrategyResponse;
import com.q1.common.reporter.strategy.ReportStrategy;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.common.util.CommLogUtils;


import java.util.ArrayList;

public class StrategiesInterceptor implements ReportInterceptor {

    @Override
    public ThreadPoolType getThread() {
        return InterceptorThreadPolicy.threadFor(this);
    }

    @Override
    public ReportResponse intercept(Chain chain) throws RuntimeException {
        ReportRequest request = chain.request();
        ArrayList<ReportStrategy> reportStrategies = chain.reportStrategies();
        // The overall code starts at 0 and can only turn to -1, so one failing strategy marks the
        // whole response failed while the others still run; for example, with targets {A},
        // strategies [A, B] and A returning code 2, the result is code -1, A's response is added
        // and B is skipped.
        ReportResponse.ReportResponseBuilder responseBuilder = new ReportResponse.ReportResponseBuilder().code(0);
        responseBuilder.request(request);
        if (reportStrategies != null) {
            //向每个 Strategy 执行上报
            for (ReportStrategy reportStrategy : reportStrategies) {
                //过滤出要上报的 Strategy
                if (isReport(request, reportStrategy)) {
                    StrategyResponse strategyResponse = reportStrategy.report(request);
                    // A null result is logged and dropped without changing the overall code.
                    if (strategyResponse == null) {
                        CommLogUtils.e(reportStrategy.getReportTarget() + "上报失败，action: " + request.getAction());
                        continue;
                    }
                    //判断到有错误则把根状态置为错误
                    if (strategyResponse.getCode() != 0) {
                        responseBuilder.code(-1);
                    }
                    responseBuilder.addResponses(strategyResponse);
                }
            }
        } else {
            responseBuilder.code(-1).msg("reportStrategies is null");
        }
        return responseBuilder.build();
    }

    @Override
    public ReportTarget.Platform targetPlatform() {
        return ReportTarget.Platform.ALL;
    }

    private boolean isReport(@NonNull ReportRequest request, @NonNull ReportStrategy reportStrategy) {
        for (ReportTarget reportTarget : request.getReportTargets()) {
            // Targets are compared by reference identity, and the first match is enough.
            if (reportTarget == reportStrategy.getReportTarget()) {
                return true;
            }
        }
        return false;
    }
}
