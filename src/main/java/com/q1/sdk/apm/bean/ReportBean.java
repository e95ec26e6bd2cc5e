/*
 * Unit handed to ReportCallbackV2; extInfo holds the JSONObject string built by
 * ReportDataManager.report.
 */
package com.q1.sdk.apm.bean;

/**
 * 一条 APM 事件：事件名，和 JSON 形式的事件内容（含基础数据）
 */
public class ReportBean {

    public String eventName;
    public String extInfo;

    public ReportBean(String eventName, String extInfo) {
        this.eventName = eventName;
        this.extInfo = extInfo;
    }
}
