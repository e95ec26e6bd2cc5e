/*
 * Defines string constants: a few key names followed by event values grouped by name prefix,
 * covering privacy, startup, channel and service init, configuration, activity lifecycle, payment,
 * login, binding, updates and HTTP errors. Each value is a fixed literal, and several differ from
 * what their constant names suggest. Code should therefore use the constants rather than retyping
 * the strings.
 */
package com.q1.sdk.report.constants;

public class ActionConstants {

    /**
     * 关键字段
     */
    public static final String EVENT_TYPE = "eventType";
    /**
     * TYPE_NAME's value starts with a capital T, unlike the other keys, and string matching is
     * case-sensitive.
     */
    public static final String ACTION_DATA = "actionData";
    public static final String TYPE_NAME = "TypeName";

    /**
     * PRIVACY_AGREE and PRIVACY_NOT_AGREE are distinct strings, and PRIVACY_AGREE_CALL_BACK
     * further down is a third, separate value.
     */
    public static final String CALL_SHOW_PRIVACY = "callShowPrivacy";
    public static final String SHOW_FIRST_PRIVACY_UI = "showFirstPrivacyUI";
    public static final String PRIVACY_AGREE = "privacyAgree";
    public static final String PRIVACY_NOT_AGREE = "privacyNotAgree";
    public static final String OPEN_SDK = "openSDK";
    public static final String Q1_SDK_INIT = "q1SdkInit";

    public static final String USER_ACTION = "userAction";
    public static final String OPEN_SDK_ERROR = "openSdkError";
    public static final String MODULE_INIT_ERROR = "moduleInitError";
    public static final String ONLINE_TIME = "onlineTime";

    /**
     * Apart from TypeName, SDK_DATA_LOG is the only value in this class that starts with an
     * upper-case letter.
     */
    public static final String SDK_DATA_LOG = "SdkDataLog";
    public static final String REPORT_ERROR = "reportError";
    public static final String GOOGLE_LAUNCH = "googleLaunch";
    public static final String GOOGLE_SUBS = "googleSubs";
    public static final String GOOGLE_DISPATCH = "googleDispatch";
    public static final String GOOGLE_PURCHASED = "googlePurchased";
    /**
     * GOOGLE_PENDING's value puts the Google part last, "payPendingGoogle", and is distinct from
     * PAY_PENDING's "payPending".
     */
    public static final String GOOGLE_PENDING = "payPendingGoogle";


    public static final String SELECT_SERVER = "selectServer";
    /**
     * The channel and service groups each have three values, ending in Suc, Without and Fail.
     */
    public static final String INIT_CHANNEL_SUC = "initChannelSuc";
    public static final String INIT_CHANNEL_WITHOUT = "initChannelWithout";
    public static final String INIT_CHANNEL_FAIL = "initChannelFail";

    public static final String INIT_SERVICE_SUC = "initServiceSuc";
    public static final String INIT_SERVICE_WITHOUT = "initServiceWithout";
    public static final String INIT_SERVICE_FAIL = "initServiceFail";

    public static final String AD_CHECK = "adCheck";

    public static final String GET_CONFIG_SUC = "getConfigSuc";
    public static final String GET_CONFIG_FAIL = "getConfigFail";
    /**
     * These four values are the bare callback names, distinct from the lifecycle-prefixed values
     * further down, so the two sets can be told apart.
     */
    public static final String CREATE = "onCreate";
    public static final String START = "onStart";
    public static final String RESUME = "onResume";
    public static final String PAUSE = "onPause";
    public static final String restart = "restart";
    public static final String showRestartDialog = "showRestartDialog";

    public static final String PAY_BEGIN = "payBegin";
    public static final String PAY_END = "payEnd";
    public static final String PAY_CANCEL = "payCancel";

    public static final String REGISTER_SUC = "registerSuc";

    /**
     * The role values are short words such as "create", "logout", "login" and "upgrade". The
     * SDK-level counterparts carry an sdk prefix, so ROLE_LOGOUT and SDK_LOGOUT never share a
     * value.
     */
    public static final String CREATE_ROLE = "create";
    public static final String ROLE_LOGOUT = "logout";

    public static final String LOCAL_ACTION = "localAtion";

    public static final String PAY_ERROR = "payError";
    public static final String PAY_ORDER = "payOrder";
    public static final String PAY_ORDER_SUC = "payOrderSuc";
    public static final String PAY_ORDER_FAIL = "payOrderFail";
    public static final String PAY_PENDING = "payPending";
    /**
     * USER_LOGIN and ROLE_LOGIN are separate values, "userLogin" and "login", and so are their
     * error variants.
     */
    public static final String USER_LOGIN = "userLogin";
    public static final String USER_LOGIN_ERROR = "userLoginError";
    public static final String ROLE_LOGIN = "login";
    public static final String ROLE_LOGIN_ERROR = "loginError";

    public static final String PAY_CHECK = "payCheck";
    public static final String PAY_CHECK_ERROR = "payCheckError";
    public static final String PAY_CHECK_OK = "payCheckOk";

    /**
     * The binding and login groups follow the same four-value pattern: Begin, Cancel, Suc and
     * Fail.
     */
    public static final String BIND_BEGIN = "bindBegin";
    public static final String BIND_CANCEL = "bindCancel";
    public static final String BIND_SUC = "bindSuc";
    public static final String BIND_FAIL = "bindFail";

    public static final String LOGIN_BEGIN = "loginBegin";
    public static final String LOGIN_CANCEL = "loginCancel";
    public static final String LOGIN_SUC = "loginSuc";
    public static final String LOGIN_FAIL = "loginFail";

    /**
     * Refresh results have their own values rather than reusing LOGIN_SUC or LOGIN_FAIL.
     */
    public static final String LOGIN_REFRESH_SUC = "loginRefreshSuc";
    public static final String LOGIN_REFRESH_FAIL = "loginRefreshFail";
    public static final String SDK_LOGIN = "sdkLogin";
    public static final String SDK_LOGIN_ERROR = "sdkLoginError";
    public static final String LEVEL_UP = "upgrade";
    public static final String SDK_LOGOUT = "sdkLogout";

    public static final String UPDATE_BEGIN = "updateBegin";
    public static final String UPDATE_END = "updateEnd";
    public static final String UPDATE_ERROR = "updateError";
    public static final String SDK_CON_PUSH = "sdkConPush";

    public static final String PLATFORM_CALL = "platformCall";
    public static final String PLATFORM_SUC = "platformSuc";
    public static final String PLATFORM_FAIL = "platformFail";
    public static final String PLATFORM_CANCEL = "platformCancel";

    public static final String LIFECYCLE_ON_CREATE = "lifecycleOnCreate";
    public static final String LIFECYCLE_ON_START = "lifecycleOnStart";
    public static final String LIFECYCLE_ON_RESUME = "lifecycleOnResume";
    public static final String LIFECYCLE_ON_PAUSE = "lifecycleOnPause";
    /**
     * From here on the values drop the "On" found in the constant names, so LIFECYCLE_ON_STOP is
     * "lifecycleStop". The first four keep it, as in "lifecycleOnCreate".
     */
    public static final String LIFECYCLE_ON_STOP = "lifecycleStop";
    public static final String LIFECYCLE_ON_DESTROY = "lifecycleDestroy";
    public static final String LIFECYCLE_ON_RESTART = "lifecycleRestart";
    public static final String LIFECYCLE_ON_NEW_INTENT = "lifecycleNewIntent";
    public static final String LIFECYCLE_ON_ACTIVITY_RESULT = "lifecycleActivityResult";
    public static final String LIFECYCLE_ON_WINDOW_FOCUS = "lifecycleWindowFocus";

    public static final String PRIVACY_AGREE_CALL_BACK = "privacyAgreeCallBack";

    public static final String HTTP_ERROR = "httpError";
    /**
     * Unlike HTTP_ERROR, these three values carry no http prefix: "errorCode", "errorMsg" and
     * "urlStr".
     */
    public static final String HTTP_ERROR_CODE = "errorCode";
    public static final String HTTP_ERROR_MSG = "errorMsg";
    public static final String HTTP_ERROR_URL_STR = "urlStr";

    public static final String REQUEST_INFO = "requestInfo";
}
