/*
 * Persists the signed-in user's state in SpUtils preferences under fixed q1_ keys and rebuilds a
 * UserInfo from them. saveUserInfo writes a user's token, refresh token, id, open info, trial
 * flag, login time and platform code. getUserInfo reads them back and decodes claims from the
 * stored access token. cleanUserCache deletes the account keys.
 */
package com.q1.sdk.common.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.q1.common.util.SpUtils;
import com.q1.sdk.common.constants.PlatformConstants;

import java.util.HashMap;
import java.util.Map;

public class UserSpUtils {

    private static final String KEY_REFRESH_TOKEN = "q1_refresh_token";

    private static final String KEY_LOGIN_TIME = "q1_login_time";

    private static final String KEY_ACCESS_TOKEN = "q1_access_token";

    private static final String KEY_OPEN_INFO = "q1_open_info";

    private static final String KEY_USER_ID = "q1_user_id";

    private static final String KEY_USERLIST = "q1_user_type_list";

    @Deprecated
    private static final String KEY_ID_AUTH = "q1_id_auth_status";//缓存实名成功情况

    private static final String KEY_EMAIL = "q1_email";

    private static final String KEY_IS_TRIAL = "q1_trial";

    private static final String KEY_LATEST_LOGIN_PLATFORM = "q1_latest_login_platform";

    /**
     * 已注册使用的平台标识
     */
    private static final String KEY_PLATFORM_CODE = "q1_id_platform_code";

    /**
     * True only with a stored access token and the trial flag set; since the flag defaults to
     * true, a stored token with no saved flag counts as a visitor.
     */
    public static boolean isVisitor() {
        return !TextUtils.isEmpty(getSession()) && isTrial();
    }

    /**
     * The extra field is JSON with one key, email, taken from the value saved by saveEmail.
     */
    public static UserInfo getUserInfo() {
        UserInfo user = new UserInfo(getSession(), getRefreshToken(), getOpenInfo(), getPlatformCode());
        Map<String, String> myExtra = new HashMap<>();
        myExtra.put("email", getEmail());
        String myExtraStr = new Gson().toJson(myExtra);
        user.setExtra(myExtraStr);
        return user;
    }

    /**
     * saveSession already stamps the login time; the later saveLoginTime call overwrites it with a
     * second reading in seconds.
     */
    public static void saveUserInfo(UserInfo info) {
        saveSession(info.getSession());
        saveRefreshToken(info.getRefreshToken());
        saveUserId(info.getUserId());
        saveOpenInfo(info.getOpenInfo());
        saveTrial(TextUtils.equals(info.getIsTry(), UserInfo.IS_TRY));
        saveLoginTime(System.currentTimeMillis() / 1000);
        savePlatformCode(info.getPlatformCode());
    }

    public static void saveSession(String session) {
        SpUtils.putString(KEY_ACCESS_TOKEN, session);
        // Login time is kept in seconds, so each new token also resets it.
        saveLoginTime(System.currentTimeMillis() / 1000);
    }

    public static String getSession() {
        return SpUtils.getString(KEY_ACCESS_TOKEN);
    }

    public static void saveRefreshToken(String refreshToken) {
        SpUtils.putString(KEY_REFRESH_TOKEN, refreshToken);
    }

    public static String getRefreshToken() {
        return SpUtils.getString(KEY_REFRESH_TOKEN);
    }

    public static void saveLoginTime(long loginTime) {
        SpUtils.putLong(KEY_LOGIN_TIME, loginTime);
    }

    public static long getLoginTime() {
        return SpUtils.getLong(KEY_LOGIN_TIME);
    }

    public static void saveUserId(String userId) {
        SpUtils.putString(KEY_USER_ID, userId);
    }

    public static String getUserId() {
        return SpUtils.getString(KEY_USER_ID);
    }

    public static void saveOpenInfo(String openInfo) {
        SpUtils.putString(KEY_OPEN_INFO, openInfo);
    }

    public static String getOpenInfo() {
        return SpUtils.getString(KEY_OPEN_INFO);
    }

    /**
     * Alias of getLoginTime; both return seconds.
     */
    public static long getLastLoginTime() {
        return getLoginTime();
    }

    @Deprecated
    public static void saveIdAuth(int status) {
        SpUtils.putInt(KEY_ID_AUTH, status);
    }

    @Deprecated
    public static int getIdAuth() {
        return SpUtils.getInt(KEY_ID_AUTH, 0);
    }

    public static void saveEmail(String email) {
        SpUtils.putString(KEY_EMAIL, email);
    }

    public static String getEmail() {
        return SpUtils.getString(KEY_EMAIL);
    }

    /**
     * 设置是否试玩
     * 默认是试玩
     */
    public static void saveTrial(boolean isTrial) {
        SpUtils.putBoolean(KEY_IS_TRIAL, isTrial);
    }

    public static boolean isTrial() {
        // Returns true when no flag has been saved.
        return SpUtils.getBoolean(KEY_IS_TRIAL, true);
    }

    public static void saveUserTypeList(String userlist) {
        SpUtils.putString(KEY_USERLIST, userlist);
    }

    public static String getUserTypeList() {
        return SpUtils.getString(KEY_USERLIST);
    }


    public static void saveLatestLoginPlatform(int platformCode) {
        SpUtils.putInt(KEY_LATEST_LOGIN_PLATFORM, platformCode);
    }

    /**
     * Falls back to the Default platform's old platform code when nothing was saved.
     */
    public static int lastLoginPlatform() {
        return SpUtils.getInt(KEY_LATEST_LOGIN_PLATFORM, PlatformConstants.Default.getOldPlatform());
    }

    /**
     * Stores -1 instead of removing the key, so lastLoginPlatform then returns -1 rather than its
     * default.
     */
    public static void removeLatestLoginPlatform() {
        SpUtils.putInt(KEY_LATEST_LOGIN_PLATFORM, -1);
    }

    /**
     * The trial flag, latest login platform and platform code are not removed here, so they remain
     * after this call.
     */
    public static void cleanUserCache() {
        SpUtils.remove(KEY_REFRESH_TOKEN);
        SpUtils.remove(KEY_LOGIN_TIME);
        SpUtils.remove(KEY_ACCESS_TOKEN);
        SpUtils.remove(KEY_OPEN_INFO);
        SpUtils.remove(KEY_USER_ID);
        SpUtils.remove(KEY_USERLIST);
        SpUtils.remove(KEY_ID_AUTH);
        SpUtils.remove(KEY_EMAIL);
    }

    public static void savePlatformCode(int code) {
        SpUtils.putInt(KEY_PLATFORM_CODE, code);
    }

    /**
     * Returns -1 when no platform code has been saved.
     */
    public static int getPlatformCode() {
        return SpUtils.getInt(KEY_PLATFORM_CODE, -1);
    }
}
