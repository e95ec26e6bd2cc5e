/*
 * Exposes login, binding, logout and account queries as static methods for the game to call. Every
 * method forwards its arguments unchanged to SDKLoginApi.getInstance() and returns that call's
 * result, if there is one. The class has no fields, so any user or session state reflected in the
 * results is held outside it. No method checks its arguments or the channel, so choosing a
 * platform or login type rests entirely on the values passed in.
 */
package com.q1.sdk.business.open;

import com.q1.sdk.business.SDKLoginApi;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.user.UserInfo;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.data.LoginParams;

/**
 * Holds no fields; each one-line method looks up SDKLoginApi at call time, so there is nothing
 * here to initialise or reset.
 */
public class SDKOpenLoginApi {

    /**
     * 亚马逊登录
     */
    public static void amazonLogin() { SDKLoginApi.getInstance().amazonLogin(); }

    /**
     * 自动登录
     */
    public static void autoLogin() { SDKLoginApi.getInstance().autoLogin(); }

    /**
     * AW登录
     */
    public static void awLogin() { SDKLoginApi.getInstance().awLogin(); }

    /**
     * 根据参数信息绑定第三方平台账户
     *
     * @param params 绑定参数
     */
    public static void bcBinding(LoginParams params) { SDKLoginApi.getInstance().bcBinding(params); }

    /**
     * Binds without arguments, so SDKLoginApi alone decides what is bound, unlike bindingThird and
     * bcBinding, which receive it through their parameters.
     */
    public static void binding() { SDKLoginApi.getInstance().binding(); }

    /**
     * 绑定第三方平台账户
     *
     * @param platformType 平台类型
     */
    public static void bindingThird(PlatformConstants platformType) { SDKLoginApi.getInstance().bindingThird(platformType); }

    /**
     * 清除对应平台的缓存
     *
     * @param platformType 平台类型
     */
    public static void clearCache(PlatformConstants platformType) { SDKLoginApi.getInstance().clearCache(platformType); }

    /**
     * Takes no platform, unlike clearCache(PlatformConstants); SDKLoginApi fixes which caches are
     * cleared.
     */
    public static void clearGoogleAndFbCache() { SDKLoginApi.getInstance().clearGoogleAndFbCache(); }

    /**
     * 获取当前登录用户
     */
    public static UserInfo currentUser() { return SDKLoginApi.getInstance().currentUser(); }

    /**
     * 使用Facebook作为第三方请求登录
     * 发起登录请求
     */
    public static void facebookLogin() { SDKLoginApi.getInstance().facebookLogin(); }

    /**
     * 获取最后一次登录的平台
     *
     * @return 平台类型
     */
    public static int getLatestLoginPlatform() { return SDKLoginApi.getInstance().getLatestLoginPlatform(); }

    /**
     * 获取第三方用户信息
     */
    public static String getThirdUserInfo() { return SDKLoginApi.getInstance().getThirdUserInfo(); }

    /**
     * 获取当前用户id
     */
    public static String getUserId() { return SDKLoginApi.getInstance().getUserId(); }

    /**
     * 获取当前用户uuid
     */
    public static String getUuid() { return SDKLoginApi.getInstance().getUuid(); }

    /**
     * 使用Google作为第三方请求登录
     * 发起登录请求
     */
    public static void googleLogin() { SDKLoginApi.getInstance().googleLogin(); }

    /**
     * 游客登录
     */
    public static void guestLogin() { SDKLoginApi.getInstance().guestLogin(); }

    /**
     * Parameterless login forwarded to SDKLoginApi.hwLogin; it does not go through
     * login(PlatformConstants).
     */
    public static void hwLogin() { SDKLoginApi.getInstance().hwLogin(); }

    /**
     * 根据不同的平台，发起对应的登录请求
     *
     * @param platformType 平台类型
     */
    public static void login(PlatformConstants platformType) { SDKLoginApi.getInstance().login(platformType); }

    /**
     * 老平台的渠道登录
     *
     * @param loginType 登录类型
     */
    @Deprecated
    public static void loginWithOldPlatform(int loginType) { SDKLoginApi.getInstance().loginWithOldPlatform(loginType); }

    /**
     * 根据不同的平台，发起对应的注销请求
     *
     * @param platformType 平台类型
     */
    public static void logout(PlatformConstants platformType) { SDKLoginApi.getInstance().logout(platformType); }

    /**
     * 根据不同的平台，发起对应的注销请求
     *
     * @param platformType 平台类型
     * @param hasV1Session v1Session标记
     */
    public static void logout(PlatformConstants platformType, boolean hasV1Session) { SDKLoginApi.getInstance().logout(platformType, hasV1Session); }

    /**
     * 注销账号
     */
    public static void logoutAccountAction() { SDKLoginApi.getInstance().logoutAccountAction(); }

    /**
     * 注销所有渠道
     */
    public static void logoutAll() { SDKLoginApi.getInstance().logoutAll(); }

    /**
     * 老平台的渠道绑定
     *
     * @param type 绑定类型
     */
    @Deprecated
    public static void oldPlatformBinding(int type) { SDKLoginApi.getInstance().oldPlatformBinding(type); }

    /**
     * 查询AW账号信息
     */
    public static String queryAwAccountInfo() { return SDKLoginApi.getInstance().queryAwAccountInfo(); }

    /**
     * 刷新session
     *
     * @param loginCallback 回调接口
     */
    public static void refreshSession(LoginFunSDK.LoginCallback loginCallback) { SDKLoginApi.getInstance().refreshSession(loginCallback); }

    /**
     * shenhun登录
     */
    public static void shenhunLogin() { SDKLoginApi.getInstance().shenhunLogin(); }

    /**
     * 联运-三谷登录
     */
    public static void snLogin() { SDKLoginApi.getInstance().snLogin(); }

    /**
     * 联运-三谷登录
     *
     * @param type 登录类型
     */
    public static void snLogin(int type) { SDKLoginApi.getInstance().snLogin(type); }

    /**
     * 三谷解绑帐户
     *
     * @param bindType 绑定类型
     */
    public static void snUnbinding(String bindType) { SDKLoginApi.getInstance().snUnbinding(bindType); }

    /**
     * 切换帐户
     */
    public static void switchAccount() { SDKLoginApi.getInstance().switchAccount(); }

    /**
     * 三谷客服中心
     */
    public static void threegunContactPage() { SDKLoginApi.getInstance().threegunContactPage(); }

    /**
     * 三谷个人中心
     */
    public static void threegunUserCenter() { SDKLoginApi.getInstance().threegunUserCenter(); }

    /**
     * TW辅助账号绑定
     */
    public static void twBinding(PlatformConstants platformType) { SDKLoginApi.getInstance().twBinding(platformType); }

    /**
     * Parameterless login forwarded to SDKLoginApi.twLogin; compare twBinding, which takes the
     * platform to bind as an argument.
     */
    public static void twLogin() { SDKLoginApi.getInstance().twLogin(); }

    /**
     * Forwards to SDKLoginApi.twitterLogin with no platform argument; login(PlatformConstants) is
     * the generic route chosen by value.
     */
    public static void twitterLogin() { SDKLoginApi.getInstance().twitterLogin(); }

    /**
     * The platform argument passes straight through, so a null platform reaches SDKLoginApi as
     * null.
     */
    public static void unBinding(PlatformConstants platformType) { SDKLoginApi.getInstance().unBinding(platformType); }

    /**
     * 联运方式退出
     */
    public static void unitedLogOut() { SDKLoginApi.getInstance().unitedLogOut(); }

    /**
     * Returns the boolean from SDKLoginApi.visitor() unchanged; nothing is cached here, so each
     * call asks again.
     */
    public static boolean visitor() { return SDKLoginApi.getInstance().visitor(); }

}
