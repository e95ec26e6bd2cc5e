/*
 * Resolves each functional module (ad, share, push, crash, pay, login and the rest) from
 * QModuleApi by its route path. When a module is not registered, it returns an Empty
 * implementation of the same interface, so callers such as Advertiser can call methods without
 * null checks. Nothing is cached: every getter call repeats the lookup, and for each missing
 * module except crash it reports the module through ReportApi and raises CommonError.initError
 * again. The single instance comes from a holder class.
 */
package com.q1.sdk.business;

import com.q1.sdk.ad.server.AdFunSDKModule;
import com.q1.sdk.ad.server.EmptyAdFunSDK;
import com.q1.sdk.cmp.server.CmpFunSDKModule;
import com.q1.sdk.cmp.server.EmptyCmpFunSDK;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.error.CommonError;
import com.q1.sdk.crash_server.CrashFunSDKModule;
import com.q1.sdk.crash_server.EmptyCrashFunSDK;
import com.q1.sdk.customer.server.CustomerSDKFunModule;
import com.q1.sdk.customer.server.EmptyCustomerSDK;
import com.q1.sdk.expand.server.EmptyExpandFunSDK;
import com.q1.sdk.expand.server.ExpandFunSDKModule;
import com.q1.sdk.login.server.EmptyLoginFunSDK;
import com.q1.sdk.login.server.LoginFunSDKModule;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.module.api.connector.QModule;
import com.q1.sdk.pay.server.EmptyPayFunSDK;
import com.q1.sdk.pay.server.PayFunSDKModule;
import com.q1.sdk.push.server.EmptyPushFunSDK;
import com.q1.sdk.push.server.PushFunSDKModule;
import com.q1.sdk.report.ReportApi;
import com.q1.sdk.share.server.EmptyShareFunSDK;
import com.q1.sdk.share.server.ShareFunSDKModule;
import com.q1.sdk.united.server.EmptyUnitedFunSDK;
import com.q1.sdk.united.server.UnitedSDKModule;
import com.q1.sdk.window.server.EmptyWindowFunSDK;
import com.q1.sdk.window.server.WindowFunSDKModule;

/**
 * 功能组件接口汇总，解决所有的空指针问题
 * 功能组件使用使用这里，避免空指针情况
 */
class FunHandler {
    /**
     * Private, so the holder is the only source of instances.
     */
    private FunHandler() {

    }

    /**
     * The holder's field is created when MyHandler is first initialized, which the JVM does once,
     * on this first call.
     */
    static FunHandler getInstance() {
        return MyHandler.HANDLER;
    }

    AdFunSDKModule getAdSdk() {
        // Casting null is allowed, so a missing module reaches the null check instead of failing
        // here; a registered module of another type would throw ClassCastException at the cast.
        AdFunSDKModule sdk = (AdFunSDKModule) QModuleApi.getModule("/ad/Server");
        if (sdk == null) {
            ReportApi.moduleReport(FunctionConstants.AD);
            CommonError.initError(FunctionConstants.AD);
            // A new empty object is built on each call for as long as the module is missing.
            sdk = new EmptyAdFunSDK();
        }
        return sdk;
    }

    ShareFunSDKModule getShareSdk() {
        ShareFunSDKModule sdk = (ShareFunSDKModule) QModuleApi.getModule("/share/Server");
        if (sdk == null) {
            ReportApi.moduleReport(FunctionConstants.SHARE);
            CommonError.initError(FunctionConstants.SHARE);
            sdk = new EmptyShareFunSDK();
        }
        return sdk;
    }

    PushFunSDKModule getPushSdk() {
        // This getter, like the customer and expand ones, tests the raw QModule first and casts
        // only when it is present; the result is the same as the cast-then-check form.
        QModule module = QModuleApi.getModule("/push/Server");
        if (module == null) {
            ReportApi.moduleReport(FunctionConstants.PUSH);
            CommonError.initError(FunctionConstants.PUSH);
            return new EmptyPushFunSDK();
        }
        return (PushFunSDKModule) module;
    }

    CrashFunSDKModule getCrashSdk() {
        CrashFunSDKModule sdk = (CrashFunSDKModule) QModuleApi.getModule("/crash/Server");
        // Crash is the only module whose absence is neither reported nor flagged as an init error;
        // it just falls back to the empty one.
        if (sdk == null) {
            sdk = new EmptyCrashFunSDK();
        }
        return sdk;
    }


    PayFunSDKModule getPaySdk() {
        PayFunSDKModule sdk = (PayFunSDKModule) QModuleApi.getModule("/pay/Server");
        // Same pattern as getAdSdk: report under the PAY constant, flag the error, return the
        // empty version.
        if (sdk == null) {
            ReportApi.moduleReport(FunctionConstants.PAY);
            CommonError.initError(FunctionConstants.PAY);
            sdk = new EmptyPayFunSDK();
        }
        return sdk;
    }

    LoginFunSDKModule getLoginSdk() {
        LoginFunSDKModule sdk = (LoginFunSDKModule) QModuleApi.getModule("/login/Server");
        if (sdk == null) {
            ReportApi.moduleReport(FunctionConstants.LOGIN);
            CommonError.initError(FunctionConstants.LOGIN);
            sdk = new EmptyLoginFunSDK();
        }
        return sdk;
    }

    UnitedSDKModule getUnitedSdk() {
        UnitedSDKModule sdk = (UnitedSDKModule) QModuleApi.getModule("/united/Server");
        if (sdk == null) {
            ReportApi.moduleReport(FunctionConstants.UNITED);
            CommonError.initError(FunctionConstants.UNITED);
            sdk = new EmptyUnitedFunSDK();
        }
        return sdk;
    }

    WindowFunSDKModule getWindowSdk() {
        WindowFunSDKModule sdk = (WindowFunSDKModule) QModuleApi.getModule("/window/Server");
        if (sdk == null) {
            ReportApi.moduleReport(FunctionConstants.WINDOW);
            CommonError.initError(FunctionConstants.WINDOW);
            sdk = new EmptyWindowFunSDK();
        }
        return sdk;
    }

    CmpFunSDKModule getCmpSdk() {
        CmpFunSDKModule sdk = (CmpFunSDKModule) QModuleApi.getModule("/cmp/Server");
        if (sdk == null) {
            ReportApi.moduleReport(FunctionConstants.CMP);
            CommonError.initError(FunctionConstants.CMP);
            sdk = new EmptyCmpFunSDK();
        }
        return sdk;
    }

    CustomerSDKFunModule getCustomerSdk() {
        QModule module = QModuleApi.getModule("/customer/Server");
        if (module == null) {
            ReportApi.moduleReport(FunctionConstants.CUSTOMER);
            CommonError.initError(FunctionConstants.CUSTOMER);
            return new EmptyCustomerSDK();
        }
        return (CustomerSDKFunModule) module;
    }


    ExpandFunSDKModule getExpandSdk() {
        QModule module = QModuleApi.getModule("/expand/Server");
        if (module == null) {
            ReportApi.moduleReport(FunctionConstants.EXPAND);
            CommonError.initError(FunctionConstants.EXPAND);
            return new EmptyExpandFunSDK();
        }
        return (ExpandFunSDKModule) module;
    }

    /**
     * Holder class: its lazy initialization yields one FunHandler without explicit locking.
     */
    private static final class MyHandler {
        private static final FunHandler HANDLER = new FunHandler();
    }
}
