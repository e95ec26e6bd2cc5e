/*
 * Dialog base that, after every show() call, notifies the layout-change listener registered in the
 * ViewLayoutManager singleton, if one is set.
 */
package com.q1.sdk.window.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.q1.sdk.window.ui.ViewLayoutManager;

public abstract class BaseLayoutDialog extends Dialog {

    public BaseLayoutDialog(@NonNull Context context) {
        super(context);
    }

    public BaseLayoutDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseLayoutDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void show() {
        super.show();
        // The listener runs after the window is shown, and on every call even if the dialog was
        // already showing. With no listener registered, nothing extra happens.
        IViewLayoutChangeListener listener = ViewLayoutManager.getInstance().getViewLayoutChangeListener();
        if (listener != null) {
            listener.onDialogShow();
        }
    }
}
