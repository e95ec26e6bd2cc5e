/*
 * Static entry point that starts a report builder with the action already set.
 */
package com.q1.common.reporter;

import com.q1.common.reporter.entity.ReportRequest;

/**
 * 上报入口：ReportApi.action("xxx").params(...).target(...).track()
 */
public class ReportApi {

    public static ReportRequest.Builder action(String action) {
        return new ReportRequest.Builder().action(action);
    }
}
