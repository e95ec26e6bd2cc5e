/*
 * Thin wrapper over Tencent Bugly's CrashReport. init starts crash reporting once, and until it
 * has run, the reporting and user-data methods do nothing. logE writes to BuglyLog whether or not
 * init has been called.
 */
package com.cocos.game;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

public class BuglyHelper {
    private static final String TAG = "BuglyHelper";

    /**
     * Set only by init, so any init call after the first returns at once without reinitialising.
     */
    private static boolean inited = false;

    public static void init(Context context) {
        if (inited) {
            return;
        }
        CrashReport.initCrashReport(context);
        inited = true;
        Log.d(TAG, "Bugly初始化完毕");
    }

    public static void reportThrowable(Throwable throwable) {
        if (inited) {
            // Without a prior init, the caught throwable is dropped silently, with no log.
            CrashReport.postCatchedException(throwable);
        }
    }

    public static void reportException(Exception exception) {
        if (inited) {
            CrashReport.postCatchedException(exception);
        }
    }

    public static void setDeviceModel(Context context, String model) {
        if (inited) {
            CrashReport.setDeviceModel(context, model);
        }
    }

    public static void setUserId(Context context, String userId) {
        if (inited) {
            CrashReport.setUserId(context, userId);
        }
    }

    public static void putUserData(Context context, String key, String value) {
        if (inited) {
            CrashReport.putUserData(context, key, value);
        }
    }

    public static void logE(String tag, String content) {
        BuglyLog.e(tag, content);
    }
}
