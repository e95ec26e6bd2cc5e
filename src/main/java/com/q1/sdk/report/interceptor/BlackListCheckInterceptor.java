/*
 * Report interceptor that stops events whose action appears in a cached block list and passes all
 * others down the chain. The list is read and parsed on every check, so a change to the cached
 * value applies from the next event. An empty action, a missing list or a list that does not parse
 * leaves the event unblocked.
 */
package com.q1.sdk.report.interceptor;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.reporter.interceptor.ReportInterceptor;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.utils.Q1CacheUtils;
import com.q1.sdk.common.utils.log.LogUtils;

import com.q1.common.reporter.interceptor.InterceptorThreadPolicy;

import java.util.List;

public class BlackListCheckInterceptor implements ReportInterceptor {
    public static final String Q1SDK_BLACK = "Q1SDK_BLACK";

    /**
     * Matches the action exactly, case-sensitively, against a JSON array of strings stored under
     * report_black_events. For example, ["login","pay"] blocks login but not Login.
     */
    private boolean actionInBlackList(String action) {
        if (TextUtils.isEmpty(action)) {
            LogUtils.d(Q1SDK_BLACK, "BlackListCheckInterceptor.actionInBlackList, param action is empty");
            return false;
        }
        // 获取黑名单列表
        String reportBlackList = Q1CacheUtils.getSPreferencesData("report_black_events", String.class);
        LogUtils.d(Q1SDK_BLACK, "BlackListCheckInterceptor.actionInBlackList, reportBlackList:" + reportBlackList);

        if (TextUtils.isEmpty(reportBlackList)) {
            LogUtils.d(Q1SDK_BLACK, "BlackListCheckInterceptor.actionInBlackList, reportBlackList is empty");
            return false;
        }

        List<String> blackList = GsonUtils.toBean(reportBlackList, new TypeToken<List<String>>(){}.getType());
        if (blackList == null) {
            return false;
        }
        return blackList.contains(action);
    }

    @Override
    public ThreadPoolType getThread() {
        return InterceptorThreadPolicy.threadFor(this);
    }

    @Override
    public ReportResponse intercept(Chain chain) throws RuntimeException {
        ReportRequest reportRequest = chain.request();
        String action = reportRequest.getAction();

        LogUtils.d(Q1SDK_BLACK, "BlackListCheckInterceptor.intercept, action: " + action);
        // A blocked event gets a code -1 response built here and never reaches proceed, so the
        // rest of the chain is skipped.
        if (actionInBlackList(action)) {
            return new ReportResponse.ReportResponseBuilder()
                    .request(reportRequest)
                    .msg("action in black list")
                    .code(-1)
                    .build();
        }

        return chain.proceed(reportRequest);
    }

    @Override
    public ReportTarget.Platform targetPlatform() {
        // Applied whatever the report target platform is.
        return ReportTarget.Platform.ALL;
    }
}
