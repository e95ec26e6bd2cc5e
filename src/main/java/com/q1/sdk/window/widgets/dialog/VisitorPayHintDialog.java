/*
 * Reminder dialog that hides the title's back and close buttons and sets the reminder title;
 * saveData does nothing.
 */
package com.q1.sdk.window.widgets.dialog;

import com.q1.sdk.common.R;

public class VisitorPayHintDialog extends TitleBaseDialog {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void init() {
        shouldShowBack(false);
        shouldShowClose(false);
        title(R.string.str_reminder);
    }

    @Override
    public void saveData() {

    }
}
