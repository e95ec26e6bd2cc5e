/*
 * Runs a Callable on one background thread and delivers its result to a callback on the Android
 * main thread through a main-looper Handler. It is reached through a lazily created shared
 * instance.
 */
package com.q1.sdk.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * @Description TaskRunner
 */

public class TaskRunner {
    private static TaskRunner taskRunner = null;
    /**
     * The single-thread executor runs submitted tasks one at a time in the order they were
     * submitted.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static TaskRunner getInstance() {
        // Uses double-checked creation under the class lock, so concurrent first callers build one
        // instance.
        if (taskRunner == null) {
            synchronized (TaskRunner.class) {
                if (taskRunner == null) {
                    taskRunner = new TaskRunner();
                }
            }
        }
        return taskRunner;
    }

    public interface Callback<R> {
        void onComplete(R result);
    }

    public <R> void executeAsync(Callable<R> callable, Callback<R> callback) {
        executor.execute(() -> {
            try {
                // If call() throws, the stack trace is printed and the callback is never invoked.
                // Callers get no failure notice.
                R result = callable.call();
                handler.post(() -> {
                    callback.onComplete(result);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
