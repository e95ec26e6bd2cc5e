/*
 * Error dialog with a retry button that is locked for a few seconds by a countdown shown in its
 * label. Construction reports a show event with the error code and message, fills the hint text
 * and starts the timer. Clicking dismisses the dialog, reports a click event with the same values
 * and then calls the listener's doRetry.
 */
package com.q1.sdk.window.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.report.ParamsHelper;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.window.R;
import com.q1.sdk.window.server.callback.RetryListener;

public class RetryDialog extends Dialog {

    private RetryListener retryListener;
    private final Button retryButton;
    private final String retryText;
    private TimeCount time;

    public RetryDialog(@NonNull final Context context, final int errorCode, final String message, final RetryListener retryListener) {
        super(context);
        SDKReporterUtils.track(FunctionConstants.WINDOW, PlatformConstants.BC, "pay_state_show_dialog",
                ParamsHelper.createParams(new String[]{"statusCode", "statusMessage"},
                        new Object[]{errorCode, message}));
        setContentView(R.layout.q1_sdk_google_pay_tip);
        this.retryListener = retryListener;

        TextView hint = (TextView) findViewById(R.id.tv_hint);

        hint.setText(message);

        retryButton = findViewById(R.id.btn_confirm);
        // retryText is kept so each tick and the finish can rebuild the label from the plain word.
        retryText = (String) context.getText(com.q1.sdk.common.R.string.str_retry);
        retryButton.setText(retryText + "(3s)");
        // The timer runs 4000 ms in total with 1000 ms ticks. onTick divides the remaining time by
        // 1000 with truncation, so 2998 ms shows "(2s)". The hard-coded "(3s)" above covers the
        // label before the first tick.
        time = new TimeCount(4000, 1000);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before doRetry means the retry runs with this dialog already closed;
                // the listener used is the constructor argument captured by the closure.
                dismiss();
                SDKReporterUtils.track(FunctionConstants.WINDOW, PlatformConstants.BC, "pay_state_click_dialog",
                        ParamsHelper.createParams(new String[]{"statusCode", "statusMessage"},
                                new Object[]{errorCode, message}));
                retryListener.doRetry();
            }
        });
        time.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            retryButton.setEnabled(true);
            retryButton.setText(retryText);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Disabling on every tick keeps the button locked until onFinish re-enables it.
            retryButton.setEnabled(false);
            retryButton.setText(retryText + "(" + millisUntilFinished / 1000 + "s)");
        }
    }
}
