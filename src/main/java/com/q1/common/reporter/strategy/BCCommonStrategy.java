/*
 * Turns a report request into a signed parameter map and posts it synchronously to the URL that a
 * subclass supplies through getUrl. The request's params are copied, the action and a signature
 * are added, and then the ext map is attached as JSON. requestSync maps the HTTP helper's result
 * to a StrategyResponse and queues failed sends in ReportRetry.
 */
package com.q1.common.reporter.strategy;

import android.text.TextUtils;
import android.util.Log;

import com.q1.common.reporter.HttpHelper;
import com.q1.common.reporter.ReportRetry;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportEntity;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.StrategyResponse;
import com.q1.common.reporter.utils.ReportSignUtils;
import com.q1.common.util.CommLogUtils;
import com.q1.common.util.GsonUtils;

import java.util.HashMap;
import java.util.HashSet;

public abstract class BCCommonStrategy implements ReportStrategy {

    @Override
    public StrategyResponse report(ReportRequest request) {
        if (request == null) {
            new RuntimeException("上报失败, BcReportTrack.class request is null.");
        }

        //基础参数
        HashMap<String, Object> paramsMaps = new HashMap<>();
        // Copied into a new map, so the keys added below never reach the request's own params.
        HashMap<String, Object> params = request.getParamsMaps();
        if (params != null) {
            paramsMaps.putAll(params);
        }

        paramsMaps.put("action", request.getAction());
        // Sign is computed before Sign and ExtInfo are put into the map, so the signature covers
        // only the params and the action.
        paramsMaps.put("Sign", signParams(request.getReportTargets(), paramsMaps));
        paramsMaps.put("ExtInfo", GsonUtils.toJson(request.getReportExtMaps()));

        return requestSync(request, paramsMaps);
    }

    public abstract String getUrl();

    /**
     * 同步请求
     */
    protected StrategyResponse requestSync(ReportRequest request, HashMap<String, Object> paramsMaps) {
        String reportHostUrl = getUrl();
        if (TextUtils.isEmpty(reportHostUrl)) {
            new RuntimeException("上报模块 reportHostUrl 为空, 请在BCCommonStrategy实现类, getUrl 方法传入");
        }
        CommLogUtils.i("BCReportStrategy  url:" + reportHostUrl);

        //执行上报任务
        StrategyResponse.StrategiesResponseBuilder build = new StrategyResponse.StrategiesResponseBuilder();
        ReportEntity report = HttpHelper.reportSync(reportHostUrl, paramsMaps);
        String msg;
        // HttpHelper reports success as 1, which is translated here to 0, the code that
        // StrategiesInterceptor treats as success.
        if (report.getCode() == 1) {
            build.code(0);
            msg = String.format("冰川上报成功, [ %s ]", request.getAction());
        } else {
            int code = report.getCode();
            Log.i("Report", "BCCommonStrategy, requestSync(), code: " + code);
            // 仅在非 -1、-2、-3 的错误码时加入重试
            if (code != -1 && code != -2 &&
                    code != -3) {
                // For example, code 500 is queued for retry while -2 is not; the response code is
                // -1 in both cases.
                ReportRetry.getInstance().addEvent(reportHostUrl, paramsMaps);
            }
            build.code(-1);
            msg = String.format("冰川上报失败, [ %s ]  code [ %s ]  msg [ %s ]", request.getAction(), report.getCode(), report.getMessage());
        }
        build.msg(msg);
        StrategyResponse response = build.build();
        if (response.getCode() != 0) {
            CommLogUtils.e(response.toString());
        }
        return response;
    }

    /**
     * 签名参数
     */
    protected String signParams(HashSet<ReportTarget> targets, HashMap<String, Object> params) {
        // Requests naming BC_START use one signing routine, and all others use signRoleParams.
        if (targets.contains(ReportTarget.BC_START)) {
            return ReportSignUtils.sign(params);
        } else {
            return ReportSignUtils.signRoleParams(params);
        }
    }
}
