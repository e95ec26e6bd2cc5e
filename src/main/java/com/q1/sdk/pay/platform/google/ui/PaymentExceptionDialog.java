/*
 * Shows a payment-error dialog and keeps its retry button locked behind a short countdown, then
 * tells a PayRetryListener what the user chose. init wires the views, sets the labels and starts a
 * TimeCount. Each tick keeps the retry button disabled and shows the seconds left. onFinish
 * enables the button, restores the plain label and shows the close control again. Tapping retry
 * dismisses the dialog and calls onRetry, while closing or canceling calls onRefuse.
 */
package com.q1.sdk.pay.platform.google.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.q1.sdk.common.view.BaseDialog;
import com.q1.sdk.common.view.TitleView;
import com.q1.sdk.pay.platform.google.R;
import com.q1.sdk.pay.platform.google.retry.PayRetryListener;

public class PaymentExceptionDialog extends BaseDialog {
    private TitleView titleTv;
    private TextView  hintTv;
    /**
     * Disabled by each countdown tick and enabled only in TimeCount.onFinish.
     */
    private Button    retryButton;
    /**
     * Localised retry label, kept so the countdown can add the "(Ns)" suffix and later show the
     * label without it.
     */
    private String    retrytext;
    private Context   context;
    private String    hint;
    private PayRetryListener listener;

    /**
     * Countdown that gates the retry button and the close control; created and started at the end
     * of init.
     */
    private TimeCount time;
    
    public PaymentExceptionDialog(@NonNull Context context, String hint, PayRetryListener listener) {
        super();
        this.context = context;
        this.hint = hint;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q1_sdk_dialog_hint;
    }

    @Override
    protected void init() {
        titleTv = findViewById( R.id.title_view);
        hintTv = findViewById(R.id.tv_hint);
        retryButton = findViewById(R.id.btn_confirm);
        retrytext = getContext().getString(com.q1.sdk.common.R.string.pay_retry);
        // The button starts with the unclickable background and gets the blue one only in
        // TimeCount.onFinish.
        retryButton.setBackgroundResource(com.q1.sdk.common.R.drawable.q1_sdk_drawable_btn_unclickable);

        hintTv.setText(hint);
        titleTv.showBack(false);
        titleTv.setTitle(getContext().getString(com.q1.sdk.common.R.string.pay_exception));
        // Hidden here so the user cannot close the dialog until the countdown ends; onFinish shows
        // it again.
        titleTv.showClose(false);
        titleTv.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onRefuse();
            }
        });

        // Canceling the dialog, rather than using one of its controls, also reports a refusal to
        // the listener.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onRefuse();
            }
        });

        // Starting label, shown until the first tick replaces it.
        retryButton.setText(retrytext + "(3s)");
        // 4000 ms in total with a 1000 ms interval; onTick integer-divides the remaining
        // milliseconds, so 2999 ms left shows "2s".
        time = new TimeCount(4 * 1000, 1000);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 支付重试
                dismiss();
                listener.onRetry();
            }
        });
        time.start();
    }
    
    
    /**
     * Inner class rather than static, so its callbacks can reach the dialog's button and title
     * view.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
        	titleTv.showClose(true);
            retryButton.setEnabled(true);

            retryButton.setText(retrytext);
            retryButton.setBackgroundResource(com.q1.sdk.common.R.drawable.q1_sdk_drawable_btn_blue);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled again on every tick, so the button cannot be used while any time remains.
            retryButton.setEnabled(false);
            retryButton.setText(retrytext + "(" + millisUntilFinished / 1000 + "s)");
        }
    }

}
