/*
 * Transparent, cancelable dialog whose only job is to spin a RotateLoading view. init starts the
 * animation and detaching from the window stops it, so the spinner does not keep running after the
 * dialog goes away. Show and dismiss are logged.
 */
package com.q1.sdk.window.widgets.dialog;

import com.q1.common.util.CommLogUtils;
import com.q1.sdk.window.R;
import com.q1.sdk.window.ui.weights.RotateLoading;

public class LoadingDialog extends com.q1.sdk.window.ui.base.BaseDialog {

    private RotateLoading mRotateLoading;

    public LoadingDialog() {
        // A transparent window background leaves only the layout's spinner visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        CommLogUtils.d("dismiss loading...");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_loading;
    }

    @Override
    protected void init() {
        mRotateLoading = findViewById(R.id.view_loading);
        mRotateLoading.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Checked first so stop is only called on a spinner that is still running.
        if (mRotateLoading.isStart()) {
            mRotateLoading.stop();
        }
    }

    @Override
    public void show() {
        super.show();
        CommLogUtils.d("show loading...");
    }

    @Override
    public String getPageId() {
        return null;
    }
}
