/*
 * Each constant casts the positional arguments to its dialog's constructor types and returns a new
 * window on every call, so nothing is reused between shows.
 */
package com.q1.sdk.window.ui.manager;

import com.q1.sdk.window.server.interf.PrivacyPolicyCallback;
import com.q1.sdk.window.ui.NetworkTipDialog;
import com.q1.sdk.window.ui.PrivacyConfirmationDialog;
import com.q1.sdk.window.ui.PrivacyPolicyDialog;
import com.q1.sdk.window.widgets.dialog.LoadingDialog;

/**
 * The windows shown through UIManager. Each one builds its dialog from the arguments given to
 * show, in the order of the dialog's constructor.
 */
public enum CommonUIWindow implements UIWindow {
    PrivacyPolicyDialog {
        @Override
        public BaseUIFun instance(Object... params) {
            // Needs at least two arguments, params[0] a PrivacyPolicyCallback and params[1] an
            // Integer; fewer arguments throw ArrayIndexOutOfBoundsException, and a wrong type
            // throws ClassCastException.
            return new PrivacyPolicyDialog((PrivacyPolicyCallback) params[0], (Integer) params[1]);
        }
    },
    PrivacyConfirmationDialog {
        @Override
        public BaseUIFun instance(Object... params) {
            // Reads only params[0]; any further arguments are ignored.
            return new PrivacyConfirmationDialog((PrivacyPolicyCallback) params[0]);
        }
    },
    NetworkTipDialog {
        @Override
        public BaseUIFun instance(Object... params) {
            // Builds its dialog without arguments; any params given are ignored.
            return new NetworkTipDialog();
        }
    },
    LoadingDialog {
        @Override
        public BaseUIFun instance(Object... params) {
            return new LoadingDialog();
        }
    }
}
