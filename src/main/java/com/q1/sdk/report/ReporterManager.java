/*
 * Reports one requestInfo event per network request. The OkHttp logger callback copies timing,
 * status and message into a RequestModuleEntity and names the API by matching the URL against
 * Router commands. The entity's JSON is then sent under requestStatus as a REPORT-function,
 * BC-platform event.
 */
package com.q1.sdk.report;

import android.text.TextUtils;

import com.q1.common.net.okhttp.interceptor.LoggerInterceptor;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.report.entity.RequestModuleEntity;
import com.q1.sdk.report.utils.UrlUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求信息上报（requestInfo）
 */
public class ReporterManager {

    /**
     * 接口名：与 url 同路径的 Router.Cmd 名称，没有时为 url 的路径
     */
    public static String getActionForUrl(String url) {
        // Commands are tried in enum declaration order and the first match wins, so if two
        // commands share a path the earlier one names the request. Commands with an empty path are
        // skipped.
        for (Router.Cmd cmd : Router.Cmd.values()) {
            if (!TextUtils.isEmpty(cmd.getPath()) && UrlUtils.isSameApi(url, cmd.getPath())) {
                return cmd.name();
            }
        }
        return UrlUtils.getUrlPath(url);
    }

    /**
     * OkHttp 日志拦截器的回调：每个请求上报一次
     */
    public static void reporterRequestInfo(LoggerInterceptor.NetLogParam netLogParam) {
        RequestModuleEntity requestModuleEntity = new RequestModuleEntity();
        requestModuleEntity.apiName = getActionForUrl(netLogParam.getUrl());
        requestModuleEntity.startTime = netLogParam.getStartTime();
        requestModuleEntity.endTime = netLogParam.getEndTime();
        requestModuleEntity.cost = netLogParam.getTookMs();
        requestModuleEntity.statusCode = netLogParam.getRespCode();
        // An error message, when present, takes precedence over the response message, so a failed
        // request reports its error text instead.
        requestModuleEntity.message = TextUtils.isEmpty(netLogParam.getErrorMsg()) ? netLogParam.getRespMsg() : netLogParam.getErrorMsg();
        reporterRequestInfo(requestModuleEntity);
    }

    public static void reporterRequestInfo(RequestModuleEntity requestModuleEntity) {
        Map<String, Object> properties = new HashMap<>();
        // The whole entity is nested as a single JSON object value instead of being spread into
        // separate properties.
        properties.put("requestStatus", requestModuleEntity.toJSONObject());
        SDKReporterUtils.requestInfo(FunctionConstants.REPORT, PlatformConstants.BC, "requestInfo", properties);
    }
}
