/*
 * Shares its layout with the visitor hint dialog and sets the title, hint and button text in code.
 * Its only data is dialogParam, which is filled before the dialog shows, and the confirm button
 * hands four of its values on.
 */
package com.q1.sdk.window.widgets.dialog;

import android.view.View;

import com.q1.sdk.window.R;
import com.q1.sdk.window.widgets.ViewManagerImpl;

/**
 * First step of the force binding: tells the player the account must be linked. Confirming opens
 * the code confirmation with the same binding data.
 */
public class ForceBindingHintDialog extends TitleBaseDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.q1_sdk_dialog_hint;
    }

    @Override
    protected void init() {
        // Back is hidden and close is shown, so the player can only dismiss or confirm.
        shouldShowBack(false);
        shouldShowClose(true);
        title(com.q1.sdk.common.R.string.str_reminder);
        setText(R.id.tv_hint, getContext().getText(com.q1.sdk.common.R.string.hint_force_binding));
        setText(R.id.btn_confirm, getContext().getText(com.q1.sdk.common.R.string.str_confirm));
        setOnClickListener(R.id.btn_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the four values under ForceBindingConfirmDialog's ParamTag keys and passes
                // them on unchanged; this dialog does not close itself first.
                ViewManagerImpl.getInstance().showForceBindingConfirm(
                        dialogParam.getData(ForceBindingConfirmDialog.ParamTag.APP_ID),
                        dialogParam.getData(ForceBindingConfirmDialog.ParamTag.TOKEN),
                        dialogParam.getData(ForceBindingConfirmDialog.ParamTag.USER_TYPE),
                        dialogParam.getData(ForceBindingConfirmDialog.ParamTag.USER_ID));
            }
        });
    }

    /**
     * Nothing is typed here, so there is nothing to keep.
     */
    @Override
    public void saveData() {

    }
}
