/*
 * An abstract base for SDK dialogs that attaches to the main activity and holds the DialogParam
 * delivered through syncData. Its close and back methods go through ViewManagerImpl, and every
 * dismiss triggers the subclass's saveData.
 */
package com.q1.sdk.window.widgets.dialog;

import android.app.Dialog;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.window.server.DialogApi;
import com.q1.sdk.window.server.data.DialogParam;
import com.q1.sdk.window.widgets.ViewManagerImpl;

public abstract class BaseDialog extends Dialog implements DialogApi {

    protected DialogParam dialogParam;

    public BaseDialog() {
        // The main activity is read when the dialog is constructed, so it must exist at that
        // point.
        super(Q1ContextWrapper.getMainActivity());
    }

    @Override
    public void syncData(DialogParam dialogParam) {
        this.dialogParam = dialogParam;
    }

    protected void close() {
        ViewManagerImpl.getInstance().close();
    }

    protected void back() {
        ViewManagerImpl.getInstance().back();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // saveData runs after the window is gone, on every dismiss path, including close and back.
        saveData();
    }
}
