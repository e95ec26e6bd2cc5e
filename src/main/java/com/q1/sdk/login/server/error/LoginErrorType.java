/*
 * Maps login and account-binding outcomes to a LoginCode plus a localized MultiLanguage message,
 * so callers can report one value that carries both. Each constant's text is looked up through
 * TextManager when the enum class is first initialized, not at each use. Static helpers convert
 * between related constants. Server result code strings resolve to the twelve Q1SER constants
 * through LoginCode names, with LOGIN_ERROR or BIND_ERROR as fallbacks. Five platforms' login fail
 * and cancel constants convert to their bind counterparts, and isCancel and isFail test for
 * exactly those same inputs.
 */
package com.q1.sdk.login.server.error;

import com.q1.sdk.common.R;
import com.q1.sdk.common.data.MultiLanguage;
import com.q1.sdk.common.error.LoginCode;
import com.q1.sdk.common.utils.TextManager;
import com.q1.sdk.common.utils.log.LogUtils;

/**
 * Several constants share one LoginCode, so the code alone cannot tell them apart. For example,
 * TW3_LOGIN_FAIL and TW_LOGIN_FAIL are both built on CODE_TW_LOGIN_FAIL, and GOOGLE_BIND_FAIL is
 * built on CODE_GOOGLE_LOGIN_FAIL. In these cases only the message differs.
 */
public enum LoginErrorType {

    // 服务器提示
    Q1SER_100101301(LoginCode.CODE_100101301, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100101301)),
    /**
     * The twelve Q1SER constants are the only ones getServerLoginErrorType can return. A server
     * code added to this group also needs a case in that method's switch; otherwise lookups for it
     * fall back to LOGIN_ERROR or BIND_ERROR.
     */
    Q1SER_100101305(LoginCode.CODE_100101305, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100101305)),
    Q1SER_100201302(LoginCode.CODE_100201302, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201302)),
    Q1SER_100201304(LoginCode.CODE_100201304, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201304)),
    Q1SER_100101306(LoginCode.CODE_100101306, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100101306)),
    Q1SER_100101307(LoginCode.CODE_100101307, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100101307)),
    Q1SER_100201303(LoginCode.CODE_100201303, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201303)),
    Q1SER_100101308(LoginCode.CODE_100101308, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100101308)),
    Q1SER_100101309(LoginCode.CODE_100101309, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100101309)),
    Q1SER_100101310(LoginCode.CODE_100101310, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100101310)),
    Q1SER_100301403(LoginCode.CODE_100301403, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100301403)),
    Q1SER_100301406(LoginCode.CODE_100301406, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100301406)),

    // 登录
    LOGIN_SUCCESS(LoginCode.CODE_LOGIN_SUCCESS, TextManager.getTextToMultiLanguage(R.string.login_success)),
    /**
     * LOGIN_ERROR and BIND_ERROR are the fallbacks that getLoginErrorType and getBindErrorType
     * return when a code string matches no Q1SER constant.
     */
    LOGIN_ERROR(LoginCode.CODE_LOGIN_ERROR, TextManager.getTextToMultiLanguage(R.string.login_error)),
    BIND_SUCCESS(LoginCode.CODE_BIND_SUCCESS, TextManager.getTextToMultiLanguage(R.string.bind_success)),
    BIND_ERROR(LoginCode.CODE_BIND_ERROR, TextManager.getTextToMultiLanguage(R.string.bind_error)),
    //配置验证打印
    Q1_INIT_CONFIG_ERROR(LoginCode.CODE_Q1_INIT_CONFIG_ERROR, TextManager.getTextToMultiLanguage(R.string.login_q1_init_config_error)),
    Q1_MODULE_IMPORT_ERROR(LoginCode.CODE_Q1_MODULE_IMPORT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_q1_module_import_error)),
    Q1_APPKEY_CONFIG_EMPTY(LoginCode.CODE_Q1_APPKEY_CONFIG_EMPTY, TextManager.getTextToMultiLanguage(R.string.login_q1_appkey_config_empty)),
    //参数验证打印
    Q1_FUNC_PARAMETER_EMPTY(LoginCode.CODE_Q1_FUNC_PARAMETER_EMPTY, TextManager.getTextToMultiLanguage(R.string.login_q1_func_parameter_empty)),
    Q1_FUNC_PARAMETER_ERROR(LoginCode.CODE_Q1_FUNC_PARAMETER_ERROR, TextManager.getTextToMultiLanguage(R.string.login_q1_func_parameter_error)),
    Q1_BIND_SESSION_EMPTY(LoginCode.CODE_Q1_BIND_SESSION_EMPTY, TextManager.getTextToMultiLanguage(R.string.login_q1_bind_session_empty)),
    Q1_LASTLOGIN_SESSION_EMPTY(LoginCode.CODE_Q1_LASTLOGIN_SESSION_EMPTY, TextManager.getTextToMultiLanguage(R.string.login_q1_lastlogin_session_empty)),
    Q1_NETWORK_ERROR(LoginCode.CODE_Q1_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_q1_network_error)),

    // 谷歌相关提示
    GOOGLE_INIT_ERROR(LoginCode.CODE_GOOGLE_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_google_init_error)),
    GOOGLE_LOGIN_FAIL(LoginCode.CODE_GOOGLE_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_google_login_fail)),
    GOOGLE_LOGIN_CANCEL(LoginCode.CODE_GOOGLE_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_google_login_cancel)),
    GOOGLE_NETWORK_ERROR(LoginCode.CODE_GOOGLE_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_google_network_error)),
    // FACEBOOK相关提示
    FACEBOOK_INIT_ERROR(LoginCode.CODE_FACEBOOK_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_facebook_init_error)),
    FACEBOOK_LOGIN_FAIL(LoginCode.CODE_FACEBOOK_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_facebook_login_fail)),
    FACEBOOK_LOGIN_CANCEL(LoginCode.CODE_FACEBOOK_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_facebook_login_cancel)),
    FACEBOOK_NETWORK_ERROR(LoginCode.CODE_FACEBOOK_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_facebook_network_error)),
    // TWITTER相关提示
    TWITTER_INIT_ERROR(LoginCode.CODE_TWITTER_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_twitter_init_error)),
    TWITTER_LOGIN_FAIL(LoginCode.CODE_TWITTER_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_twitter_login_fail)),
    TWITTER_LOGIN_CANCEL(LoginCode.CODE_TWITTER_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_twitter_login_cancel)),
    TWITTER_NETWORK_ERROR(LoginCode.CODE_TWITTER_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_twitter_network_error)),

    // AMAZON相关提示
    AMAZON_INIT_ERROR(LoginCode.CODE_AMAZON_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_amazon_init_error)),
    AMAZON_LOGIN_FAIL(LoginCode.CODE_AMAZON_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_amazon_login_fail)),
    AMAZON_LOGIN_CANCEL(LoginCode.CODE_AMAZON_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_amazon_login_cancel)),
    AMAZON_NETWORK_ERROR(LoginCode.CODE_AMAZON_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_amazon_network_error)),
    // HUAWEI相关提示
    HUAWEI_INIT_ERROR(LoginCode.CODE_HUAWEI_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_huawei_init_error)),
    HUAWEI_APP_NOT_EXIST(LoginCode.CODE_HUAWEI_APP_NOT_EXIST, TextManager.getTextToMultiLanguage(R.string.login_huawei_app_not_exist)),
    HUAWEI_SIGN_ERROR(LoginCode.CODE_HUAWEI_SIGN_ERROR, TextManager.getTextToMultiLanguage(R.string.login_huawei_sign_error)),
    HUAWEI_PERMISSION_NOT_EXIST(LoginCode.CODE_HUAWEI_PERMISSION_NOT_EXIST, TextManager.getTextToMultiLanguage(R.string.login_huawei_permission_not_exist)),
    HUAWEI_PERMISSION_UNACCEPT(LoginCode.CODE_HUAWEI_PERMISSION_UNACCEPT, TextManager.getTextToMultiLanguage(R.string.login_huawei_permission_unaccept)),
    HUAWEI_PERMISSION_EXPIRED(LoginCode.CODE_HUAWEI_PERMISSION_EXPIRED, TextManager.getTextToMultiLanguage(R.string.login_huawei_permission_expired)),
    HUAWEI_LOGIN_FAIL(LoginCode.CODE_HUAWEI_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_huawei_login_fail)),
    HUAWEI_LOGIN_CANCEL(LoginCode.CODE_HUAWEI_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_huawei_login_cancel)),
    HUAWEI_HMS_CORE_ERROR(LoginCode.CODE_HUAWEI_HMS_CORE_ERROR, TextManager.getTextToMultiLanguage(R.string.login_huawei_hms_core_error)),
    HUAWEI_NETWORK_ERROR(LoginCode.CODE_HUAWEI_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_huawei_network_error)),

    // AW登录
    AW_INIT_ERROR(LoginCode.CODE_AW_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_aw_init_error)),
    AW_LOGIN_FAIL(LoginCode.CODE_AW_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_aw_login_fail)),
    AW_LOGIN_CANCEL(LoginCode.CODE_AW_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_aw_login_cancel)),
    AW_NETWORK_ERROR(LoginCode.CODE_AW_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_aw_network_error)),

    // TW登录
    TW_INIT_ERROR(LoginCode.CODE_TW_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_tw_init_error)),
    TW_LOGIN_FAIL(LoginCode.CODE_TW_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_tw_login_fail)),
    TW_LOGIN_CANCEL(LoginCode.CODE_TW_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_tw_login_cancel)),
    TW_NETWORK_ERROR(LoginCode.CODE_TW_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_tw_network_error)),
    // TW3登录，沿用TW的错误码
    TW3_INIT_ERROR(LoginCode.CODE_TW_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_tw3_init_error)),
    /**
     * Because the TW codes are reused, a caller comparing getCode() results cannot distinguish a
     * TW3 outcome from the matching TW one; only the message text differs.
     */
    TW3_LOGIN_FAIL(LoginCode.CODE_TW_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_tw3_login_fail)),
    TW3_LOGIN_CANCEL(LoginCode.CODE_TW_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_tw3_login_cancel)),
    TW3_NETWORK_ERROR(LoginCode.CODE_TW_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_tw3_network_error)),

    // 3Gun登录
    THREEGUN_INIT_ERROR(LoginCode.CODE_THREEGUN_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_threegun_init_error)),
    THREEGUN_LOGIN_FAIL(LoginCode.CODE_THREEGUN_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_threegun_login_fail)),
    THREEGUN_LOGIN_CANCEL(LoginCode.CODE_THREEGUN_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_threegun_login_cancel)),
    THREEGUN_NETWORK_ERROR(LoginCode.CODE_THREEGUN_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_threegun_network_error)),
    // 越南登录
    YUENAN_INIT_ERROR(LoginCode.CODE_YUENAN_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_yuenan_init_error)),
    YUENAN_LOGIN_FAIL(LoginCode.CODE_YUENAN_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_yuenan_login_fail)),
    YUENAN_LOGIN_CANCEL(LoginCode.CODE_YUENAN_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_yuenan_login_cancel)),
    YUENAN_NETWORK_ERROR(LoginCode.CODE_YUENAN_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_yuenan_network_error)),

    // SH相关提示
    SH_INIT_ERROR(LoginCode.CODE_SH_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_sh_init_error)),
    SH_LOGIN_FAIL(LoginCode.CODE_SH_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_sh_login_fail)),
    SH_LOGIN_CANCEL(LoginCode.CODE_SH_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_sh_login_cancel)),
    SH_NETWORK_ERROR(LoginCode.CODE_SH_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_sh_network_error)),

    // SN相关提示
    SN_INIT_ERROR(LoginCode.CODE_SN_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_sn_init_error)),
    SN_LOGIN_CANCEL(LoginCode.CODE_SN_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_sn_login_cancel)),
    SN_LOGIN_FAIL(LoginCode.CODE_SN_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_sn_login_fail)),
    SN_NETWORK_ERROR(LoginCode.CODE_SN_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_sn_network_error)),

    // 绑定账号相关
    GOOGLE_BIND_FAIL(LoginCode.CODE_GOOGLE_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_google_bind_fail)),
    /**
     * The bind constants reuse each platform's login codes and differ only in message. getBindFail
     * and getBindCancel reach them from the matching LOGIN_FAIL or LOGIN_CANCEL constant.
     */
    GOOGLE_BIND_CANCEL(LoginCode.CODE_GOOGLE_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_google_bind_cancel)),
    FACEBOOK_BIND_FAIL(LoginCode.CODE_FACEBOOK_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_facebook_bind_fail)),
    FACEBOOK_BIND_CANCEL(LoginCode.CODE_FACEBOOK_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_facebook_bind_cancel)),
    TWITTER_BIND_FAIL(LoginCode.CODE_TWITTER_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_twitter_bind_fail)),
    TWITTER_BIND_CANCEL(LoginCode.CODE_TWITTER_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_twitter_bind_cancel)),
    AMAZON_BIND_FAIL(LoginCode.CODE_AMAZON_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_amazon_bind_fail)),
    AMAZON_BIND_CANCEL(LoginCode.CODE_AMAZON_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_amazon_bind_cancel)),
    HUAWEI_BIND_FAIL(LoginCode.CODE_HUAWEI_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_huawei_bind_fail)),
    HUAWEI_BIND_CANCEL(LoginCode.CODE_HUAWEI_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_huawei_bind_cancel));

    /**
     * The single source for both code forms: getCode and getBindCode each read from this
     * LoginCode, so constants sharing it report identical codes.
     */
    private LoginCode loginCode;
    /**
     * Created by TextManager while this constant was constructed; getMultiLanguage hands back this
     * same instance on every call.
     */
    private MultiLanguage multiLanguage;


    /**
     * Enum constructors run once per constant during class initialization. Any exception thrown by
     * TextManager in the constant list would therefore fail initialization of the whole enum, not
     * just one constant.
     */
    LoginErrorType(LoginCode loginCode, MultiLanguage multiLanguage) {
        this.loginCode = loginCode;
        this.multiLanguage = multiLanguage;
    }

    /**
     * Returns the message object built at class initialization rather than looking the text up
     * again.
     */
    public MultiLanguage getMultiLanguage() {
        return multiLanguage;
    }

    /**
     * Delegates to the shared LoginCode. Because codes are shared, two equal results here do not
     * imply the same constant.
     */
    public String getCode() {
        return loginCode.getCode();
    }

    /**
     * Returns the bind form defined by the shared LoginCode. A login constant and its bind
     * counterpart, such as HUAWEI_LOGIN_FAIL and HUAWEI_BIND_FAIL, return the same value here.
     */
    public String getBindCode() {
        return loginCode.getBindCode();
    }

    /**
     * 方法描述 将登录取消类型转换为对应的绑定取消类型
     *
     * @return LoginErrorType
     */
    public static LoginErrorType getBindCancel(LoginErrorType type) {

        // Only the Google, Facebook, Twitter, Amazon and Huawei cancel constants have bind
        // counterparts. A null type throws NullPointerException at this switch, as with each
        // switch-based helper in this enum.
        switch (type) {
            case GOOGLE_LOGIN_CANCEL:
                return GOOGLE_BIND_CANCEL;
            case FACEBOOK_LOGIN_CANCEL:
                return FACEBOOK_BIND_CANCEL;
            case TWITTER_LOGIN_CANCEL:
                return TWITTER_BIND_CANCEL;
            case AMAZON_LOGIN_CANCEL:
                return AMAZON_BIND_CANCEL;
            case HUAWEI_LOGIN_CANCEL:
                return HUAWEI_BIND_CANCEL;
            default:
                // Unmapped inputs, such as SH_LOGIN_CANCEL or an already converted
                // GOOGLE_BIND_CANCEL, are logged at error level and returned unchanged, so the
                // caller still gets a usable value.
                LogUtils.e("LoginErrorType setBindCancel, 请补充对应的错误类型");
                return type;
        }
    }

    /**
     * Resolves a server result code for the binding flow. For example, "100201302" yields
     * Q1SER_100201302. A string with no matching LoginCode constant, or one that is not among the
     * twelve server codes, yields BIND_ERROR, so the result is never null.
     */
    public static LoginErrorType getBindErrorType(String code) {

        LoginErrorType serverLoginErrorType = getServerLoginErrorType(code);

        if (getServerLoginErrorType(code) != null) {
            return serverLoginErrorType;
        }

        return BIND_ERROR;
    }

    /**
     * 方法描述 是否是取消类型
     *
     * @return boolean
     */
    public static boolean isCancel(LoginErrorType type) {

        // Returns true only for those five platforms' LOGIN_CANCEL constants, which are exactly
        // the inputs getBindCancel converts. Bind cancels and other platforms' cancels, such as
        // SN_LOGIN_CANCEL or TW3_LOGIN_CANCEL, give false.
        switch (type) {
            case GOOGLE_LOGIN_CANCEL:
            case FACEBOOK_LOGIN_CANCEL:
            case TWITTER_LOGIN_CANCEL:
            case AMAZON_LOGIN_CANCEL:
            case HUAWEI_LOGIN_CANCEL:
                return true;
            default:
                return false;
        }
    }

    /**
     * Mirrors getBindCancel for failures. The same five platforms map LOGIN_FAIL to BIND_FAIL,
     * which keeps the platform's login code but uses the bind message.
     */
    public static LoginErrorType getBindFail(LoginErrorType type) {
        switch (type) {
            case GOOGLE_LOGIN_FAIL:
                return GOOGLE_BIND_FAIL;
            case FACEBOOK_LOGIN_FAIL:
                return FACEBOOK_BIND_FAIL;
            case TWITTER_LOGIN_FAIL:
                return TWITTER_BIND_FAIL;
            case AMAZON_LOGIN_FAIL:
                return AMAZON_BIND_FAIL;
            case HUAWEI_LOGIN_FAIL:
                return HUAWEI_BIND_FAIL;
            default:
                // Any other input, for example HUAWEI_NETWORK_ERROR or AW_LOGIN_FAIL, is logged at
                // error level and returned as given.
                LogUtils.e("LoginErrorType setBindFail, 请补充对应的错误类型");
                return type;
        }
    }

    /**
     * 方法描述 是否是失败类型
     *
     * @return boolean
     */
    public static boolean isFail(LoginErrorType type) {

        // True exactly for the inputs getBindFail converts, so a caller can test first and avoid
        // triggering the error log on unmapped types.
        switch (type) {
            case GOOGLE_LOGIN_FAIL:
            case FACEBOOK_LOGIN_FAIL:
            case TWITTER_LOGIN_FAIL:
            case AMAZON_LOGIN_FAIL:
            case HUAWEI_LOGIN_FAIL:
                return true;
            default:
                return false;
        }
    }

    /**
     * Performs the same lookup as getBindErrorType but falls back to LOGIN_ERROR. For example,
     * "100101305" yields Q1SER_100101305, and any unknown or non-server code yields LOGIN_ERROR,
     * so the result is never null.
     */
    public static LoginErrorType getLoginErrorType(String code) {

        LoginErrorType serverLoginErrorType = getServerLoginErrorType(code);

        if (getServerLoginErrorType(code) != null) {
            return serverLoginErrorType;
        }

        return LOGIN_ERROR;
    }

    /**
     * Returns null instead of a fallback constant. The two wrapper methods rely on that null to
     * choose LOGIN_ERROR or BIND_ERROR.
     */
    public static LoginErrorType getServerLoginErrorType(String code) {

        LoginCode loginCode;

        try {
            // The raw code is prefixed with "CODE_" and matched exactly against LoginCode constant
            // names. For example, "100101301" becomes CODE_100101301, while the same digits with
            // surrounding spaces match nothing.
            loginCode = LoginCode.valueOf("CODE_" + code);
        } catch (Exception e) {
            // Enum valueOf throws IllegalArgumentException when no constant has the given name.
            // Catching it turns an unknown code into a logged warning and a null result instead of
            // an exception for the caller.
            LogUtils.w(code + "未定义枚举");
            return null;
        }

        // A name can exist in LoginCode without being a server code. For example, "LOGIN_SUCCESS"
        // parses to CODE_LOGIN_SUCCESS but reaches the default branch and yields null.
        switch (loginCode) {
            case CODE_100101301:
                return Q1SER_100101301;
            case CODE_100101305:
                return Q1SER_100101305;
            case CODE_100201302:
                return Q1SER_100201302;
            case CODE_100201304:
                return Q1SER_100201304;
            case CODE_100101306:
                return Q1SER_100101306;
            case CODE_100101307:
                return Q1SER_100101307;
            case CODE_100201303:
                return Q1SER_100201303;
            case CODE_100101308:
                return Q1SER_100101308;
            case CODE_100101309:
                return Q1SER_100101309;
            case CODE_100101310:
                return Q1SER_100101310;
            case CODE_100301403:
                return Q1SER_100301403;
            case CODE_100301406:
                return Q1SER_100301406;
            default:
                return null;
        }
    }

}
