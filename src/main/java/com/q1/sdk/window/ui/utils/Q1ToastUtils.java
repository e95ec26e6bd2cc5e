/*
 * Shows a message as a short custom toast centered on screen, built from the dialog_hint layout.
 * showTips filters out bad calls first, and showTipsAndReport also sends a trace report after it.
 */
package com.q1.sdk.window.ui.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.exception.Q1ExceptionManager;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.report.usecase.ReportTraceUseCase;
import com.q1.sdk.window.R;

/**
 * 提示弹框工具
 */
public class Q1ToastUtils {

    /**
     * Inflates the hint layout with no parent, puts the text into it, shows the toast and returns
     * it so the caller can cancel it early.
     */
    public static Toast ToastMessage(Activity context, String msg) {
        View layout = context.getLayoutInflater().inflate(
                R.layout.dialog_hint, null);
        TextView tv = (TextView) layout.findViewById(R.id.tv_hint);
        tv.setText(msg);
        //此处使用Toast
        Toast oToast = new Toast(context);
        oToast.setGravity(Gravity.CENTER, 0, 0);
        oToast.setDuration(Toast.LENGTH_SHORT);
        oToast.setView(layout);
        oToast.show();
        return oToast;
    }

    public static void showTips(Activity activity, String msg) {

        // A missing or finishing activity cannot host the toast, so the call is reported to the
        // exception listener, with the main activity for context, and nothing is shown.
        if (activity == null || activity.isFinishing()) {
            Activity curActivity = Q1ContextWrapper.getMainActivity();
            Q1ExceptionManager.getInstance().getExceptionListener()
                    .onSdkInvokeTimeException("showTips activity is finish. activity = " + activity + "; curActivity = " + curActivity + "; msg = " + msg);
            return;
        }
        //空值判断
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        ToastMessage(activity, msg);
    }

    public static void showTipsAndReport(Activity activity, String msg) {
        showTips(activity, msg);
        // report
        ReportTraceUseCase traceTask = CacheFactory.obtainUseCase(ReportTraceUseCase.class);
        // This runs even when showTips returned early, so the message is reported whether or not a
        // toast appeared.
        traceTask.reportLocalAction(msg);
    }
}
