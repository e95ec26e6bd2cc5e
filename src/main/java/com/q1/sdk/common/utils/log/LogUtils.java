/*
 * Static logging front that forwards each call to one shared ILog, CommLog by default. init
 * replaces that delegate for all later calls. Passing null makes every later log call throw
 * NullPointerException.
 */
package com.q1.sdk.common.utils.log;

/**
 * log utils
 */
public class LogUtils {

    private static ILog sILog = new CommLog();

    public static void d(String msg) {
        sILog.d(msg);
    }

    public static void d(String tag, String msg) {
        sILog.d(tag, msg);
    }

    public static void e(String msg) {
        sILog.e(msg);
    }

    public static void e(String tag, String msg) {
        sILog.e(tag, msg);
    }

    public static void i(String msg) {
        sILog.i(msg);
    }

    public static void i(String tag, String msg) {
        sILog.i(tag, msg);
    }

    public static void init(ILog iLog) {
        sILog = iLog;
    }

    public static void v(String msg) {
        sILog.v(msg);
    }

    public static void v(String tag, String msg) {
        sILog.v(tag, msg);
    }

    public static void w(String msg) {
        sILog.w(msg);
    }

    public static void w(String tag, String msg) {
        sILog.w(tag, msg);
    }
}
