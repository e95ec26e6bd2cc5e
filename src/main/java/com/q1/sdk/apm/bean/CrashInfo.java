/*
 * Immutable record of one uncaught exception, built by Q1ApmSDK.onCrash before the event is
 * reported.
 */
package com.q1.sdk.apm.bean;

/**
 * 一次未捕获异常：所在线程、异常和堆栈
 */
public class CrashInfo {

    public final String threadName;
    /**
     * Class name of the throwable, e.g. java.lang.IllegalStateException.
     */
    public final String exception;
    /**
     * May be null; the crash event carries it as the text "null".
     */
    public final String message;
    /**
     * Full printStackTrace output, causes included.
     */
    public final String stackTrace;
    /**
     * Wall-clock ms at the moment of recording.
     */
    public final long time;

    public CrashInfo(String threadName, String exception, String message, String stackTrace, long time) {
        this.threadName = threadName;
        this.exception = exception;
        this.message = message;
        this.stackTrace = stackTrace;
        this.time = time;
    }

    @Override
    public String toString() {
        return "CrashInfo{" +
                "threadName='" + threadName + '\'' +
                ", exception='" + exception + '\'' +
                ", message='" + message + '\'' +
                ", time=" + time +
                ", stackTrace='" + stackTrace + '\'' +
                '}';
    }
}
