/*
 * Each dispatch method wraps one ResponseCallback or UploadCallback call in a Runnable and hands
 * it to the scheduler's MAIN pool, so request code on worker threads never calls callbacks
 * directly.
 */
package com.q1.common.net.httpconnection.helper;

import com.q1.common.net.callback.ResponseCallback;
import com.q1.common.net.httpconnection.callback.UploadCallback;
import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;

/**
 * 回调分发，所有回调都在主线程执行
 */
public class CallbackHelper {

    private static void runOnMain(Runnable runnable) {
        // The MAIN pool is fetched on every dispatch, so the scheduler singleton must be ready
        // before any request reports back.
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.MAIN).run(runnable);
    }

    public static <T> void dispatchStart(final ResponseCallback<T> callback) {
        runOnMain(callback::onStart);
    }

    public static <T> void dispatchSuccess(final ResponseCallback<T> callback, final T data) {
        // The data reference is captured when dispatch is called, and the callback receives that
        // reference when it runs later.
        runOnMain(() -> callback.onSuccess(data));
    }

    public static <T> void dispatchFailure(final ResponseCallback<T> callback, final int code, final Throwable throwable) {
        runOnMain(() -> callback.onFailure(code, throwable));
    }

    public static <T> void dispatchProgress(final UploadCallback<T> callback, final int progress) {
        runOnMain(() -> callback.onProgressUpload(progress));
    }

    public static <T> void dispatchFinish(final ResponseCallback<T> callback) {
        runOnMain(callback::onFinish);
    }
}
