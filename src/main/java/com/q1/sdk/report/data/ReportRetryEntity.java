/*
 * Pairs a ReportRequest with the wall-clock time in milliseconds at which this wrapper was
 * constructed; both stay fixed afterwards.
 */
package com.q1.sdk.report.data;

import com.q1.common.reporter.entity.ReportRequest;

public class ReportRetryEntity {
    private final ReportRequest reportRequest;
    private final long reportTime = System.currentTimeMillis();

    public ReportRetryEntity(ReportRequest reportRequest) {
        this.reportRequest = reportRequest;
    }

    public ReportRequest getReportRequest() {
        return reportRequest;
    }

    public long getReportTime() {
        return reportTime;
    }
}
