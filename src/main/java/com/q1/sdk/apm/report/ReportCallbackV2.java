/*
 * Implemented by the host; invoked on whichever thread reported the event.
 */
package com.q1.sdk.apm.report;

import com.q1.sdk.apm.bean.ReportBean;

/**
 * APM 事件交给宿主上报
 */
public interface ReportCallbackV2 {
    void apmReportEventV2(ReportBean bean);
}
