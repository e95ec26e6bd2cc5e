/*
 * Records SDK startup timestamps in static fields and reports elapsed milliseconds as "q1SdkInit"
 * timing events through SDKReporterUtils.initExpandTime, each tagged with a stage name. The start
 * setters only store a value, while the end setters compute a duration and report it. So each
 * start must be set before its matching end, and the application start time anchors the total and
 * onResume figures.
 */
package com.q1.sdk.report;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;

public class SDKInitTimeManager {
    private static long applicationStartTime;
    private static long applicationEndTime;
    private static long activityStartTime;
    private static long activityEndTime;
    private static long onResumeStartTime;

    public static void setApplicationStartTime(long time) {
        SDKInitTimeManager.applicationStartTime = time;
    }

    public static void setApplicationEndTime(long time) {
        SDKInitTimeManager.applicationEndTime = time;
        // The duration is a millisecond difference: a start of 1000 and an end of 1350 reports
        // "350". If setApplicationStartTime was never called, the start is 0 and the raw end time
        // is reported.
        long during = time - applicationStartTime;
        SDKReporterUtils.initExpandTime(
                "q1SdkInit",
                PlatformConstants.Default.getPlatformTag(),
                FunctionConstants.SDK.getFunctionTag(),
                String.valueOf(during),
                "application"
        );
    }

    public static void setActivityStartTime(long time) {
        SDKInitTimeManager.activityStartTime = time;
    }

    public static void setActivityEndTime(long time) {
        SDKInitTimeManager.activityEndTime = time;
        long activityDuring = time - activityStartTime;
        // This is measured from application start rather than activity start, so the "init_finish"
        // figure spans the whole startup.
        long initDuring = time - applicationStartTime;
        SDKReporterUtils.initExpandTime(
                "q1SdkInit",
                PlatformConstants.Default.getPlatformTag(),
                FunctionConstants.SDK.getFunctionTag(),
                String.valueOf(activityDuring),
                "activity"
        );
        SDKReporterUtils.initExpandTime(
                "q1SdkInit",
                PlatformConstants.Default.getPlatformTag(),
                FunctionConstants.SDK.getFunctionTag(),
                String.valueOf(initDuring),
                "init_finish"
        );

    }

    public static void setOnResumeStartTime(long startTime) {
        // Only the first call that leaves a positive stored value gets reported; every later call
        // returns here.
        if (SDKInitTimeManager.onResumeStartTime > 0) return;
        SDKInitTimeManager.onResumeStartTime = startTime;
        // The reported duration uses the current clock reading, not the value passed in, measured
        // against application start.
        startTime = System.currentTimeMillis();
        long during = startTime - applicationStartTime;
        SDKReporterUtils.initExpandTime(
                "q1SdkInit",
                PlatformConstants.Default.getPlatformTag(),
                FunctionConstants.SDK.getFunctionTag(),
                String.valueOf(during),
                "application_onResume"
        );
    }
}
