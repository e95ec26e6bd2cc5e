/*
 * Captures uncaught exceptions and main-thread stalls, turns each into a CrashInfo or BlockInfo
 * for the registered ExceptionListener, and reports it as a JSON event through ReportDataManager.
 * init stores version, deviceId and userId as base data merged into every later event, then, if
 * monitoring is asked for, installs CrashHandler ahead of the existing default handler and starts
 * the BlockWatcher daemon thread. ReportDataManager drops events while no callback is registered,
 * so registerReportCallbackV2 should run before init. Listener, flag and base data are static,
 * shared by every caller in the process.
 */
package com.q1.sdk.apm.core;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.q1.sdk.apm.bean.BlockInfo;
import com.q1.sdk.apm.bean.CrashInfo;
import com.q1.sdk.apm.log.LogUtils;
import com.q1.sdk.apm.network.check.NetWorkStateCheckUtil;
import com.q1.sdk.apm.report.ReportCallbackV2;
import com.q1.sdk.apm.report.ReportDataManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * APM 入口：捕获未处理的异常（崩溃）和主线程卡顿，交给 {@link ExceptionListener}，并作为事件经
 * {@link ReportCallbackV2} 上报
 */
public class Q1ApmSDK {

    private static final String TAG = "Q1APM";

    public static final String EVENT_CRASH = "apm_crash";
    public static final String EVENT_BLOCK = "apm_block";

    /**
     * 主线程超过此时长没有处理到投递的消息，即记为一次卡顿
     */
    static final long BLOCK_THRESHOLD_MS = 3000L;

    /**
     * Volatile because the crash thread and the watcher thread read it; both copy it to a local
     * first, so a concurrent change cannot null it between the check and the call.
     */
    private static volatile ExceptionListener exceptionListener;
    /**
     * Guarded by the class lock in init and never reset, so a second init with monitor true
     * installs nothing new.
     */
    private static boolean monitoring;

    /**
     * Replaces any earlier callback; events reported while none is set are dropped, not queued.
     */
    public static void registerReportCallbackV2(ReportCallbackV2 callback) {
        ReportDataManager.getInstance().setReportCallback(callback);
    }

    /**
     * A later call replaces the listener; null stops listener calls while events are still
     * reported.
     */
    public static void registerExceptionListener(ExceptionListener listener) {
        exceptionListener = listener;
    }

    /**
     * @param version  版本，随每条事件上报
     * @param monitor  是否监控崩溃和卡顿
     * @param deviceId 设备 id，随每条事件上报
     * @param userId   用户 id，随每条事件上报
     */
    public static void init(Application application, String version, boolean monitor, String deviceId,
                            String userId, APMCallback callback) {
        // Each value is skipped when null, which leaves any earlier value in place; the base map
        // is a ConcurrentHashMap, which rejects null values.
        if (version != null) {
            ReportDataManager.getInstance().putBaseData("version", version);
        }
        if (deviceId != null) {
            ReportDataManager.getInstance().putBaseData("deviceId", deviceId);
        }
        if (userId != null) {
            ReportDataManager.getInstance().putBaseData("userId", userId);
        }
        // The crash handler and the watchdog are installed once per process, however often init runs.
        synchronized (Q1ApmSDK.class) {
            if (monitor && !monitoring) {
                monitoring = true;
                // The current default handler is captured before replacing it, so it still runs
                // after each crash is recorded.
                Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Thread.getDefaultUncaughtExceptionHandler()));
                new BlockWatcher().start();
            }
        }
        LogUtils.i(TAG, "init finish, monitor: " + monitor);
        // Runs on the caller's thread before init returns, since nothing in init is asynchronous.
        if (callback != null) {
            callback.onInitFinish();
        }
    }

    public static void checkNetWorkByUrl(String url) {
        NetWorkStateCheckUtil.check(url);
    }

    /**
     * Runs on the crashing thread inside CrashHandler, before the previous handler takes over; the
     * listener is called first, then the event is reported.
     */
    static void onCrash(Thread thread, Throwable throwable) {
        CrashInfo crashInfo = new CrashInfo(thread.getName(), throwable.getClass().getName(),
                throwable.getMessage(), stackTraceOf(throwable), System.currentTimeMillis());
        ExceptionListener listener = exceptionListener;
        if (listener != null) {
            listener.onCrash(crashInfo);
        }
        Map<String, Object> values = new HashMap<>();
        values.put("threadName", crashInfo.threadName);
        values.put("exception", crashInfo.exception);
        // String.valueOf keeps the key present, as "null" when the throwable had no message.
        values.put("message", String.valueOf(crashInfo.message));
        values.put("stackTrace", crashInfo.stackTrace);
        values.put("crashTime", crashInfo.time);
        ReportDataManager.getInstance().report(EVENT_CRASH, values);
    }

    /**
     * Each frame becomes a printStackTrace-style line, "\tat " plus the frame plus a newline.
     */
    static void onBlock(long blockTime, StackTraceElement[] stack) {
        StringBuilder builder = new StringBuilder();
        for (StackTraceElement element : stack) {
            builder.append("\tat ").append(element).append('\n');
        }
        BlockInfo blockInfo = new BlockInfo(blockTime, builder.toString(), System.currentTimeMillis());
        ExceptionListener listener = exceptionListener;
        if (listener != null) {
            listener.onBlock(blockInfo);
        }
        Map<String, Object> values = new HashMap<>();
        // blockTime is the detection delay, e.g. a marker posted at uptime 10000 and found
        // unhandled at 13005 gives 3005.
        values.put("blockTime", blockInfo.blockTime);
        values.put("stackTrace", blockInfo.stackTrace);
        ReportDataManager.getInstance().report(EVENT_BLOCK, values);
    }

    private static String stackTraceOf(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /**
     * Records the crash, then hands the exception on to the handler that was installed before, so
     * the process still ends as it would without APM.
     */
    static final class CrashHandler implements Thread.UncaughtExceptionHandler {

        /**
         * May be null when no default handler existed; then nothing runs after recording.
         */
        private final Thread.UncaughtExceptionHandler previous;

        CrashHandler(Thread.UncaughtExceptionHandler previous) {
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            // The finally block passes the crash on even if onCrash or the listener throws.
            try {
                onCrash(thread, throwable);
            } finally {
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        }
    }

    /**
     * Posts a marker to the main looper and checks after the threshold whether it ran. A block is
     * reported once, with the main thread's stack at that moment; the next check starts when the
     * main thread has come free.
     */
    static final class BlockWatcher extends Thread {

        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        BlockWatcher() {
            super("q1-apm-block");
            // Daemon, so this thread never keeps the process alive.
            setDaemon(true);
        }

        @Override
        public void run() {
            try {
                while (true) {
                    // A fresh flag each round, so a marker from an earlier round that runs late
                    // cannot mark this one as handled.
                    AtomicBoolean handled = new AtomicBoolean();
                    long posted = SystemClock.uptimeMillis();
                    mainHandler.post(() -> handled.set(true));
                    Thread.sleep(BLOCK_THRESHOLD_MS);
                    // The marker ran within BLOCK_THRESHOLD_MS, so the main thread is responsive;
                    // the next round starts at once.
                    if (handled.get()) {
                        continue;
                    }
                    // The stack is taken at detection, which can be later than where the stall
                    // began.
                    onBlock(SystemClock.uptimeMillis() - posted, Looper.getMainLooper().getThread().getStackTrace());
                    // blockTime holds only the first detection delay, not the stall's full length:
                    // a 10 s stall yields one report of about 3000.
                    while (!handled.get()) {
                        Thread.sleep(BLOCK_THRESHOLD_MS);
                    }
                }
            } catch (InterruptedException e) {
                LogUtils.w(TAG, "block watcher stopped");
            }
        }
    }
}
