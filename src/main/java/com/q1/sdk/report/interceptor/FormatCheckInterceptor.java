/*
 * Validates event and property names before a report moves on along the chain. An invalid action
 * ends the request with a code -1 response. Invalid property keys are removed from the request's
 * params and ext maps, and the event continues. In both cases a separate reportError event
 * describing the problem is tracked to two targets, and reportError events themselves bypass all
 * checks.
 */
package com.q1.sdk.report.interceptor;

import android.text.TextUtils;

import com.q1.common.reporter.ReportApi;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.reporter.interceptor.ReportInterceptor;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.sdk.common.utils.log.LogUtils;

import com.q1.common.reporter.interceptor.InterceptorThreadPolicy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * 事件名称、属性名称要求：
 * 只能以字母开头；
 * 可包含数字，字母和下划线“_”；
 * 长度最大为50个字符。
 * 事件名称不符合时上报失败，属性名称不符合时移除该属性。
 */
public class FormatCheckInterceptor implements ReportInterceptor {
    public static final String Q1SDK_FORMATCHECK = "Q1SDK_FORMATCHECK";

    /**
     * checkName
     *
     * @param name ：^[a-zA-Z][a-zA-Z0-9_]{0,49}$，"_androidid" 例外
     */
    private boolean checkName(String name) {
        // _androidid begins with an underscore, so the pattern would reject it; it is let through
        // by its exact name. A null name passes TextUtils.equals but makes matcher throw.
        if (TextUtils.equals(name, "_androidid")) {
            return true;
        }
        // One leading letter, then up to 49 letters, digits or underscores. For example, a1_b
        // passes, while 1ab, a-b and any name of 51 characters fail.
        String reg = "^[a-zA-Z][a-zA-Z0-9_]{0,49}$";
        return Pattern.compile(reg).matcher(name).matches();
    }

    /**
     * Returns true when the action is invalid, and in that case logs and tracks a reportError. The
     * message ends with the request's target list as text.
     */
    private boolean checkAction(String action, String target) {
        boolean flag = false;
        boolean checkResult = checkName(action);
        if (!checkResult) {
            flag = true;
            String msg = String.format("事件[%s]命名规范错误%s", action, target);
            LogUtils.w(Q1SDK_FORMATCHECK, msg);
            ReportApi.action("reportError").target(ReportTarget.BC_USER).target(ReportTarget.THINKING_SDK).ext("msg", msg).track();
        }
        return flag;
    }

    private void checkParams(String action, String target, HashMap<String, Object> params, HashMap<String, Object> exts) {
        Set<String> checkError = new HashSet<String>();
        // The keys are copied first so entries can be removed during iteration without a
        // ConcurrentModificationException. The removal changes the request's own maps.
        List<String> keys = new ArrayList(params.keySet());
        for (String key : keys) {
            if (!checkName(key)) {
                checkError.add(key);
                params.remove(key);
            }
        }
        keys = new ArrayList(exts.keySet());
        for (String key : keys) {
            if (!checkName(key)) {
                checkError.add(key);
                exts.remove(key);
            }
        }
        // Bad keys from both maps go into a single reportError message, with duplicates merged by
        // the set.
        if (checkError.size() > 0) {
            String msg = String.format("事件[%s]中的的属性%s命名规范错误%s", action, checkError, target);
            LogUtils.w(Q1SDK_FORMATCHECK, msg);
            ReportApi.action("reportError").target(ReportTarget.BC_USER).target(ReportTarget.THINKING_SDK).ext("msg", msg).track();
        }
    }

    @Override
    public ThreadPoolType getThread() {
        return InterceptorThreadPolicy.threadFor(this);
    }

    @Override
    public ReportResponse intercept(ReportInterceptor.Chain chain) throws RuntimeException {
        ReportRequest reportRequest = chain.request();
        String action = reportRequest.getAction();
        String target = reportRequest.getReportTargets().toString();
        /**
         * 容错处理：如果是"reportError"，不校验
         */
        if (TextUtils.equals("reportError", action)) {
            return chain.proceed(reportRequest);
        }

        boolean actionResult = checkAction(action, target);
        if (actionResult) {
            return new ReportResponse.ReportResponseBuilder()
                    .request(reportRequest)
                    .msg(String.format("事件[%s]命名规范错误%s", action, target))
                    .code(-1)
                    .build();
        }

        checkParams(action, target, reportRequest.getParamsMaps(), reportRequest.getReportExtMaps());

        return chain.proceed(reportRequest);
    }

    @Override
    public ReportTarget.Platform targetPlatform() {
        return ReportTarget.Platform.ALL;
    }
}
