/*
 * Sends one EventParams down one of three reporting paths. trackStartEvent and trackUserEvent
 * merge a fixed set of status, message, developer-error, platform and module keys into the event's
 * extras and hand the event to the SDK's ReportApi. trackThinking merges defaults with the event's
 * properties and sends them through the library ReportApi to the THINKING_SDK target. Each method
 * returns at once when the event is null and writes back into the EventParams it was given.
 */
package com.q1.sdk.report.data;

import android.text.TextUtils;

import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.common.sdk.ModuleVerManager;
import com.q1.sdk.common.utils.StringUtil;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.report.ParamsHelper;
import com.q1.sdk.report.ReportApi;

import java.util.HashMap;
import java.util.Map;

/**
 * description: 数数上报统一调用Api
 */
public class ReporterCall {
    private EventParams eventParams;

    /**
     * @param eventParams 上报参数
     */
    public ReporterCall(EventParams eventParams) {
        this.eventParams = eventParams;
    }


    public void trackStartEvent() {
        if (eventParams == null) return;

        try {
            // These keys overwrite same-named keys already in the event's extras, because
            // setExtras merges with putAll; code is the status converted by
            // StringUtil.stringToInt, while error_code keeps the raw string.
            Map<String, Object> extras = new HashMap<>();

            extras.put("code", StringUtil.stringToInt(eventParams.getStatus()));
            extras.put("error_code", eventParams.getStatus());
            extras.put("message", eventParams.getMessage());

            extras.put("develop_code", eventParams.getDevCode());
            extras.put("develop_message", eventParams.getDevMessage());
            extras.put("platform", eventParams.getPlatform());
            extras.put("funModule", eventParams.getFunModule()); // 功能
            eventParams.setExtras(extras);
        } catch (Exception e) {
            LogUtils.d("添加冰川扩展字段失败, msg = " + e.getMessage());
        }

        ReportApi.trackStartEvent(eventParams);
    }


    public void trackThinking() {
        if (eventParams == null) return;
        String action = eventParams.getAction();
        // A null or empty action sends nothing and leaves the properties as they were.
        if (!TextUtils.isEmpty(action)) {
            Map<String, Object> defaultData = ParamsHelper.createParams()
                    .put("code", StringUtil.stringToInt(eventParams.getStatus()))
                    .put("error_code", eventParams.getStatus())
                    .put("message", TextUtils.isEmpty(eventParams.getMessage()) ? "" : eventParams.getMessage())//  注意：这里保证message为字符串
                    .put("develop_code", eventParams.getDevCode()) // 开发错误码，可为空
                    .put("develop_message", eventParams.getDevMessage()) // 开发错误消息，可为空
                    .put("platform", !TextUtils.isEmpty(eventParams.getPlatform()) ? eventParams.getPlatform() : "") // 渠道
                    .put("funModule", eventParams.getFunModule()) // 功能
                    .put("moduleVer", ModuleVerManager.getInstance().findVer(eventParams.getFunModule(), eventParams.getPlatform())) //模块版本
                    .put("thirdVer", ModuleVerManager.getInstance().findThirdVer(eventParams.getFunModule(), eventParams.getPlatform())) // 第三方版本
                    .build();
            // Applied after the defaults, so a caller property with the same key wins: properties
            // {message="x"} makes the sent message "x" whatever the event's own message is.
            defaultData.putAll(eventParams.getProperties());

            eventParams.setProperties(defaultData);

            // Fully qualified because the simple name ReportApi already refers to the imported
            // com.q1.sdk.report.ReportApi.
            com.q1.common.reporter.ReportApi.action(action)
                    .params(eventParams.getProperties())
                    .target(ReportTarget.THINKING_SDK) //指定一个目标的上报端
                    .track();
        }
    }

    public void trackUserEvent() {
        if (eventParams == null) return;

        // Same extras merge as trackStartEvent, with the same override rule and the same handling
        // of failures.
        try {
            Map<String, Object> extras = new HashMap<>();

            extras.put("code", StringUtil.stringToInt(eventParams.getStatus()));
            extras.put("error_code", eventParams.getStatus());
            extras.put("message", eventParams.getMessage());

            extras.put("develop_code", eventParams.getDevCode());
            extras.put("develop_message", eventParams.getDevMessage());
            extras.put("platform", eventParams.getPlatform());
            extras.put("funModule", eventParams.getFunModule()); // 功能
            eventParams.setExtras(extras);
        } catch (Exception e) {
            LogUtils.d("添加冰川扩展字段失败, msg = " + e.getMessage());
        }

        LogUtils.d("Q1SDK-Report上报->冰川用户事件{" + eventParams.getAction() + "}");
        LogUtils.i("Q1SDK-ReportFun: " + eventParams.getFunModule() + ", platform : " + eventParams.getPlatform() + ", status : " + eventParams.getStatus() + ", message : " + eventParams.getMessage() + ", source : " + eventParams.getSource() + "\n");

        LogUtils.d("Q1SDK-Report");
        ReportApi.trackUserEvent(eventParams);
    }


    private static final int stackTraceLength = 7;
    private static final int stackTraceTopOutLength = 3;
}
