/*
 * Holds process-wide report state in static fields. calibrateTime is volatile, so a write on one
 * thread is seen by readers on other threads.
 */
package com.q1.sdk.report.data;

/**
 * 上报的运行时状态
 */
public class ReportData {

    /**
     * 是否已用服务器时间校准
     */
    private static volatile boolean calibrateTime = false;

    public static boolean isCalibrateTime() {
        return calibrateTime;
    }

    public static void setCalibrateTime(boolean calibrateTime) {
        ReportData.calibrateTime = calibrateTime;
    }
}
