/*
 * Static logging front end that forwards every call to one shared Logger, tagging messages with a
 * fixed tag unless the caller passes its own.
 */
package com.q1.common.util;

import com.q1.common.log.Logger;

/**
 * @Description 公共库日志入口，日志由 {@link Logger} 输出
 */
public class CommLogUtils {

    private static final String TAG = "CommLogUtils";

    /**
     * Starts as a default-built Logger so logging works before init; init replaces it for all
     * later calls.
     */
    private static Logger sLogger = new Logger.Builder().build();

    public static void init(Logger.Builder builder) {
        sLogger = builder.build();
    }

    public static void d(String msg) {
        sLogger.d(TAG, msg);
    }

    public static void i(String msg) {
        sLogger.i(TAG, msg);
    }

    public static void v(String msg) {
        sLogger.v(TAG, msg);
    }

    public static void w(String msg) {
        sLogger.w(TAG, msg);
    }

    public static void e(String msg) {
        sLogger.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        sLogger.e(tag, msg);
    }
}
