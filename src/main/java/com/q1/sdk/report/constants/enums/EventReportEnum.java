/*
 * ReportManager starts the q1SdkAuth flow at init; all three names also appear in BcSdkActionList.
 */
package com.q1.sdk.report.constants.enums;

/**
 * 事件流，名称即上报的事件名
 */
public enum EventReportEnum {
    q1SdkAuth,
    q1SdkLogin_test,
    q1SdkBind_test
}
