/*
 * Countdown that passes ticks and the finish on to subclasses only while the given dialog is
 * showing. With a null dialog, both callbacks do nothing.
 */
package com.q1.sdk.window.widgets;

import android.os.CountDownTimer;

import com.q1.sdk.window.widgets.dialog.TitleBaseDialog;

public abstract class MyCountDownTimer extends CountDownTimer{
    private final TitleBaseDialog mDialog;

    public MyCountDownTimer(long millisInFuture, long countDownInterval, TitleBaseDialog dialog) {
        super(millisInFuture, countDownInterval);
        mDialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mDialog == null) {
            return;
        }
        if (mDialog.isShowing() ) {
            // Remaining milliseconds become whole seconds as text, truncated, so 4999 ms shows
            // "4".
            tick(millisUntilFinished / 1000 + "");
        }


    }

    @Override
    public void onFinish() {
        if (mDialog == null) {

            return;
        }
        if (mDialog.isShowing() ) {
            finish();
        }

    }


    protected abstract void tick(String text);

    protected abstract void finish();
}
