/*
 * Each getLoginSdk call looks the module up again, and a missing module is replaced on that call
 * rather than cached.
 */
package com.q1.sdk.window.widgets;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.error.CommonError;
import com.q1.sdk.login.server.EmptyLoginFunSDK;
import com.q1.sdk.login.server.LoginFunSDKModule;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.report.ReportApi;

/**
 * The window module's lookup of the modules its dialogs call, done as business.FunHandler does it:
 * a missing module is reported and replaced by its empty implementation.
 */
public class WindowFunHandler {

    private WindowFunHandler() {

    }

    public static WindowFunHandler getInstance() {
        return WindowFunHandlerHolder.HANDLER;
    }

    private static final class WindowFunHandlerHolder {
        private static final WindowFunHandler HANDLER = new WindowFunHandler();
    }

    public LoginFunSDKModule getLoginSdk() {
        // Throws ClassCastException if something other than a LoginFunSDKModule is registered
        // under this path.
        LoginFunSDKModule sdk = (LoginFunSDKModule) QModuleApi.getModule("/login/Server");
        // When the module is absent, ReportApi.moduleReport and CommonError.initError run on every
        // call and a new EmptyLoginFunSDK is returned each time, so the result is never null.
        if (sdk == null) {
            ReportApi.moduleReport(FunctionConstants.LOGIN);
            CommonError.initError(FunctionConstants.LOGIN);
            sdk = new EmptyLoginFunSDK();
        }
        return sdk;
    }
}
