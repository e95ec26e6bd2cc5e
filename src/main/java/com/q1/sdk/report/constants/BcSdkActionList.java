/*
 * Fixed set of action names that the SDK reports to BC by itself; contains does an exact lookup
 * against it.
 */
package com.q1.sdk.report.constants;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * SDK 自身上报到冰川的事件。不在其中的事件视为游戏上报，带 fromGame=1
 */
public class BcSdkActionList {

    /**
     * Membership is exact, case-sensitive string equality, so "onresume" is not found while
     * "onResume" is. The set mixes camelCase and snake_case names. A new SDK action left out of
     * this list is treated as a game event. Repeated names would simply collapse in the HashSet.
     */
    private static final Set<String> SDK_ACTIONS = new HashSet<>(Arrays.asList(
            // 启动与生命周期
            "onCreate", "onStart", "onPause", "onResume", "openSDK", "openSdkError", "adCheck",
            "onAppAttachBaseContext", "onAppComponentOnCreate", "onAppCreate", "onAppInstall",
            "onAppTerminate", "onConfigurationChanged", "onlineState", "sdkInitEnd",
            "lifecycleOnCreate", "lifecycleNewIntent", "lifecycleOnStart", "lifecycleWindowFocus",
            "lifecycleOnResume", "lifecycleOnPause", "lifecycleStop", "lifecycleDestroy",
            "lifecycleRestart", "lifecycleActivityResult", "onlineTime",
            // 配置
            "getConfigSuc", "getConfigFail",
            // 登录与绑定
            "loginBegin", "loginSuc", "loginCancel", "loginFail", "loginRefreshSuc", "loginRefreshFail",
            "registerSuc", "sdkLogin", "sdkLoginError", "sdkLogout", "sdkConPush",
            "bindBegin", "bindSuc", "bindCancel", "bindFail",
            // 支付
            "payOrder", "payOrderSuc", "payOrderFail", "payCheck", "payPending", "payPendingGoogle",
            "googleDispatch", "googleLaunch", "googleSubs", "googlePurchased",
            // 平台调用
            "platformCall", "platformSuc", "platformFail", "platformCancel",
            // 隐私与界面
            "showFirstPrivacyUI", "privacyAgree", "privacyNotAgree", "privacyAgreeCallBack", "callShowPrivacy",
            "show_first_pri_ui", "pri_click_agreement_refuse", "show_confirmrefuse_agreement_ui",
            "confirmrefuse_click_cancel_agreement", "showNetErrorDialog", "pingSuccess", "pingQ1Fail",
            // 埋点
            "userAction", "reportError", "q1SdkAuth", "q1SdkLogin_test", "q1SdkBind_test"
    ));

    /**
     * Also returns false for null, since a HashSet lookup of null finds nothing when null was
     * never added.
     */
    public static boolean contains(String action) {
        return SDK_ACTIONS.contains(action);
    }
}
