/*
 * Hides the soft keyboard for a dialog's window and sends back-key presses to the UI manager's
 * back stack; hideInputKey is a narrower trigger that delegates to hideInput.
 */
package com.q1.sdk.window.ui.help;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import com.q1.sdk.window.ui.manager.UIManager;

public class KeyboardHelp {
    private final Dialog dialog;

    public KeyboardHelp(@NonNull Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Does nothing when the window has no decor view yet, so focus is cleared only after a hide
     * request.
     */
    public void hideInput(boolean isClearFocus) {
        InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = dialog.getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            if (isClearFocus) {
                view.clearFocus();
            }
        }
    }

    public void hideInputKey() {
        if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            View focus = dialog.getWindow().getDecorView().findFocus();
            if (focus instanceof EditText) {
                EditText editText = (EditText) focus;
                // Only these two exact input-type values, and only under the matched manufacturer,
                // trigger the hide with focus cleared; any other field leaves the keyboard open.
                if (editText.getInputType() == 129 || editText.getInputType() == 144) {
                    hideInput(true);
                }
            }
        }
    }

    /**
     * The listener goes on the dialog argument, not the held one; only action 0 with key code 4 is
     * consumed, every other event returns false so the dialog keeps its default handling.
     */
    public void onClickBackPressed(Dialog dialog) {
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                if (event.getAction() != 0 || keyCode != 4) {
                    return false;
                }
                UIManager.getInstance().back();
                return true;
            }
        });
    }
}
