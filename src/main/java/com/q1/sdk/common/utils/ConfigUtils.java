/*
 * Reads feature flags and URLs stored through SpUtils under fixed keys, each accessor returning
 * the stored value or a per-key default. Most int flags fall back to 0, but the pay-binding and
 * trial-mode flags fall back to 1. The string getters return whatever SpUtils.getString yields for
 * a key that was never written. serviceURL is the one exception: it substitutes a built-in address
 * when the stored value is empty.
 */
package com.q1.sdk.common.utils;

import android.text.TextUtils;

import com.q1.common.util.SpUtils;

public class ConfigUtils {

    private static final String SCROLL_NEWS = "ScrollNews";

    /**
     * 是否登录注册后进行实名认证
     */

    private static final String REAL_NAME_LOGIN = "RealNameAuthentAfterLogin1";
    /**
     * Both real-name keys include the trailing "1" as part of the stored name, so any writer must
     * use exactly these strings for the readers below to see its values.
     */
    private static final String REAL_NAME_REGISTER = "RealNameAuthentAfterRegister1";

    /**
     * 试玩功能模式
     */
    private static final String TRIAL_ENABLED = "TryUserEnable";

    /**
     * 试玩用户注册时提示
     */
    private static final String TRIAL_USER_REG_TIP = "TryUserRegTip";

    /**
     * 试玩用户支付前绑定账号
     */
    private static final String BIND_BEFORE_PAY = "TryUserBindBeforePay";

    /**
     * 试玩用户切换/重新登录提示
     */
    private static final String TRIAL_USER_BIND_TIP = "GJ_TryUserBindTip";

    private static final String PRI_POLICY_URL = "PrivacyPolicyURL";

    private static final String SHOW_USER_PROTOCOL_URL = "ShowUserProtocolURL";
    private static final String USER_PROTOCOL_URL = "UserProtocolURL";

    private static final String SERVICE_URL = "ServiceURL";
    private static final String USER_PROTOCOL_VER = "UserProtocolVer";


    /**
     * Returns 0 when the key has never been written.
     */
    public static int idAuthAfterLogin() {
        return SpUtils.getInt(REAL_NAME_LOGIN, 0);
    }

    public static int idAuthAfterRegister() {
        return SpUtils.getInt(REAL_NAME_REGISTER, 0);
    }

    /**
     * Defaults to 1, unlike the tip flags below, so an absent key reads the same as a stored 1.
     */
    public static int isTryUserBindBeforePay() {
        return SpUtils.getInt(BIND_BEFORE_PAY, 1);
    }

    public static int isTryUserBindTip() {
        return SpUtils.getInt(TRIAL_USER_BIND_TIP, 0);
    }

    public static int isTryUserRegTip() {
        return SpUtils.getInt(TRIAL_USER_REG_TIP, 0);
    }

    public static String scrollNews() {
        return SpUtils.getString(SCROLL_NEWS);
    }

    /**
     * Also defaults to 1 when absent, so a missing key behaves like the stored value 1.
     */
    public static int trialMode() {
        return SpUtils.getInt(TRIAL_ENABLED, 1);
    }

    public static String priPolicyUrl() {
        return SpUtils.getString(PRI_POLICY_URL);
    }

    /**
     * This int flag is stored separately from the URL string read by userProtocolURL, and defaults
     * to 0.
     */
    public static int showUserProtocolURL(){
        return SpUtils.getInt(SHOW_USER_PROTOCOL_URL, 0);
    }

    public static String userProtocolURL() {
        return SpUtils.getString(USER_PROTOCOL_URL);
    }

    /**
     * An empty or missing stored value is replaced by a fixed fallback URL, so this method never
     * returns an empty string.
     */
    public static String serviceURL() {
        String serviceURL = SpUtils.getString(SERVICE_URL);
        if (TextUtils.isEmpty(serviceURL)) {
            return "http://kf.example";
        }
        return serviceURL;
    }

    public static String userProtocolVer(){
        return SpUtils.getString(USER_PROTOCOL_VER);
    }
}
