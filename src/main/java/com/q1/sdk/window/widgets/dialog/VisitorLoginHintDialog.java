/*
 * Uses the same hint layout as the force binding hint but shows the guest message, and its button
 * closes the windows instead of opening another dialog.
 */
package com.q1.sdk.window.widgets.dialog;

import android.view.View;

import com.q1.sdk.window.R;

/**
 * Tells a guest player that the account is not linked yet. Confirming closes the windows.
 */
public class VisitorLoginHintDialog extends TitleBaseDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.q1_sdk_dialog_hint;
    }

    @Override
    protected void init() {
        // Only close is offered in the title bar, and the button closes as well.
        shouldShowBack(false);
        shouldShowClose(true);
        title(com.q1.sdk.common.R.string.str_reminder);
        setText(R.id.tv_hint, getContext().getText(com.q1.sdk.common.R.string.hint_visitor_login));
        setText(R.id.btn_confirm, getContext().getText(com.q1.sdk.common.R.string.str_confirm));
        setOnClickListener(R.id.btn_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    /**
     * Holds no input, so there is nothing to save.
     */
    @Override
    public void saveData() {

    }
}
