/*
 * Wraps another PayCallback. Each result is shown as a toast, logged and then forwarded, and all
 * of this is posted to the main thread so callers may report from any thread. The wrapped callback
 * may be null; then only the toast and the log happen.
 */
package com.q1.sdk.pay.server.callback;

import android.os.Handler;
import android.os.Looper;

import com.q1.sdk.common.utils.ToastUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.pay.server.PayFunSDK;
import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.error.PayError;

public class ComPayCallback implements PayFunSDK.PayCallback {

    /**
     * Bound to the main looper, so the toasts and the forwarded calls run on the UI thread
     * whichever thread reported the result.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private PayFunSDK.PayCallback payCallback;

    public ComPayCallback(PayFunSDK.PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void onError(final PayError e) {
        handler.post(() -> {
            // The toast shows the error code in brackets followed by the tip message, for example
            // "[1005]" and then the tip.
            ToastUtils.showTips("[" + e.getErrorCode() + "]" + e.getTipMessage());
            LogUtils.i("PayCallback onError:" + e.getErrorMessage());
            if (payCallback != null) {
                payCallback.onError(e);
            }
        });
    }

    @Override
    public void onSuccess(final PayResult result) {
        handler.post(() -> {
            ToastUtils.showTips(result.getMessage());
            LogUtils.i("PayCallback onSuccess:" + result);
            if (payCallback != null) {
                payCallback.onSuccess(result);
            }
        });
    }

}
