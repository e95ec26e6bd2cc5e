/*
 * Shows short toasts from any thread when CommonConfig allows it. Every call reuses one lazily
 * created Toast, bound to the main activity, and posts the setText and show steps to the MAIN
 * pool.
 */
package com.q1.sdk.common.utils;

import android.widget.Toast;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.sdk.common.config.CommonConfig;

/**
 * @Description ToastUtils
 */
public class ToastUtils {
    private static Toast sToast;

    /**
     * Reusing one Toast means a new message replaces the text of the one on screen instead of
     * queuing another toast. It is created on the first show, which needs the main activity to be
     * set by then.
     */
    private static Toast getToast() {
        if (sToast == null) {
            sToast = Toast.makeText(Q1ContextWrapper.getMainActivity(), "", Toast.LENGTH_SHORT);
        }

        return sToast;
    }

    public static void showTips(final int hintId) {
        // When the config disables toasts, nothing is posted.
        if (!CommonConfig.getCommonConfig().isNeedShowToast()){
            return;
        }
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.MAIN).run(new Runnable() {
            @Override
            public void run() {
                Toast toast = getToast();
                toast.setText(hintId);
                toast.show();
            }
        });
    }

    public static void showTips(final String msg) {
        if (!CommonConfig.getCommonConfig().isNeedShowToast()){
            return;
        }
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.MAIN).run(new Runnable() {
            @Override
            public void run() {
                Toast toast = getToast();
                toast.setText(msg);
                toast.show();
            }
        });
    }
}
