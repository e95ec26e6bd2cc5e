/*
 * Exposes the SDK's login, logout, binding, account-query and account-page entry points to the
 * game as static methods. Each one passes its arguments unchanged to the same-named static method
 * in com.q1.sdk.business.open.SDKOpenLoginApi and returns that method's result as is. The class
 * keeps no fields and does no checks, so null arguments, call order and any cached login state are
 * left entirely to the business-layer class. Overloads here differ only in which arguments they
 * forward, so picking one here picks the overload of the same shape there.
 */
package com.q1.sdk.open;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.user.UserInfo;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.data.LoginParams;

/**
 * Q1SDK 登录相关对外接口
 */

public class SDKOpenLoginApi {

    /**
     * 登录，主要是第三方登录
     *
     * <p>调用前请参照接入文档完成相关参数配置。
     * 登录方式请根据游戏需要替换
     */
    public static void login(PlatformConstants platformConstants) {
        // Channel selection happens entirely in the forwarded call; a null platformConstants is
        // not rejected here and reaches the business layer as given.
        com.q1.sdk.business.open.SDKOpenLoginApi.login(platformConstants);
    }

    /**
     * 当前是否为游客
     */
    public static boolean visitor() {
        // The boolean comes straight from the business layer, so it reflects whatever login state
        // that class holds at the moment of the call.
        return com.q1.sdk.business.open.SDKOpenLoginApi.visitor();
    }

    /**
     * 调用登出,这个方法的讲会清楚所有的登录信息
     *
     * <p>调用前请参照接入文档完成相关参数配置。
     * logout也会清楚登录状态缓存
     */
    public static void logoutAll() {
        // Unlike logout below, no channel is passed, so the business layer alone decides which
        // login records are cleared.
        com.q1.sdk.business.open.SDKOpenLoginApi.logoutAll();
    }

    /**
     * 调用登出,这个方法的讲会清除游客登录信息信息
     *
     * <p>调用前请参照接入文档完成相关参数配置。
     * logout也会清除登录状态缓存
     */
    public static void logoutAccountAction() {
        com.q1.sdk.business.open.SDKOpenLoginApi.logoutAccountAction();
    }

    /**
     * 调用登出，如果有绑定账号，请使用当前账号类型
     *
     * @param platformConstants  登录渠道，参考 PlatformConstants，如果是游客或者运营渠道
     *                           直接传 PlatformConstants.SignInType_NORMAL
     *                           <p>调用前请参照接入文档完成相关参数配置。
     *                           logout也会清除登录状态缓存
     */
    public static void logout(PlatformConstants platformConstants) {
        // This overload forwards only the channel, while the two-argument overload below also
        // passes the flag for dropping every third-party user cache.
        com.q1.sdk.business.open.SDKOpenLoginApi.logout(platformConstants);
    }

    /**
     * 调用登出，如果有绑定账号，请使用当前账号类型
     *
     * @param platformConstants  登录渠道，参考 PlatformConstants
     * @param deleteAllTPUserCache 是否清除所有第三方缓存
     *                           <p>调用前请参照接入文档完成相关参数配置。
     */
    public static void logout(PlatformConstants platformConstants, boolean deleteAllTPUserCache) {
        com.q1.sdk.business.open.SDKOpenLoginApi.logout(platformConstants, deleteAllTPUserCache);
    }

    /**
     * 调用facebook登录
     */
    public static void facebookLogin() {
        // Each named-channel login from here down to twLogin takes no arguments, so the channel is
        // fixed by which method is called. The login method above instead takes it as a
        // PlatformConstants value.
        com.q1.sdk.business.open.SDKOpenLoginApi.facebookLogin();
    }

    /**
     * 调用google登录
     */
    public static void googleLogin() {
        com.q1.sdk.business.open.SDKOpenLoginApi.googleLogin();
    }

    /**
     * 调用amazon登录
     */
    public static void amazonLogin() {
        com.q1.sdk.business.open.SDKOpenLoginApi.amazonLogin();
    }

    /**
     * 调用shenhun登录
     */
    public static void shenhunLogin() {
        com.q1.sdk.business.open.SDKOpenLoginApi.shenhunLogin();
    }

    /**
     * 调用huawei登录
     */
    public static void hwLogin() {
        com.q1.sdk.business.open.SDKOpenLoginApi.hwLogin();
    }

    /**
     * 调用aw登录
     */
    public static void awLogin() {
        com.q1.sdk.business.open.SDKOpenLoginApi.awLogin();
    }

    /**
     * 调用tw登录
     */
    public static void twLogin() {
        com.q1.sdk.business.open.SDKOpenLoginApi.twLogin();
    }

    /**
     * 调用游客登录
     */
    public static void guestLogin() {
        // Guest login also takes no arguments; whether the session then counts as a visitor is
        // reported by visitor() above.
        com.q1.sdk.business.open.SDKOpenLoginApi.guestLogin();
    }

    /**
     * 调用自动登录
     */
    public static void autoLogin() {
        // No credentials or channel are passed, so what auto login restores depends only on state
        // held by the business layer.
        com.q1.sdk.business.open.SDKOpenLoginApi.autoLogin();
    }

    /**
     * 调用google注销
     * 用于调用SDK注销时，第三方渠道未注销的情况
     */
    public static void clearGoogleAndFbCache() {
        com.q1.sdk.business.open.SDKOpenLoginApi.clearGoogleAndFbCache();
    }

    /**
     * 获取当前用户ID
     */
    public static String getUserId(){
        // The value is returned without conversion; what comes back before any login is decided by
        // the business layer, not here.
        return com.q1.sdk.business.open.SDKOpenLoginApi.getUserId();
    }

    /**
     * 获取当前用户信息
     */
    public static UserInfo currentUser(){
        // The UserInfo object is handed back exactly as the business layer returns it.
        return com.q1.sdk.business.open.SDKOpenLoginApi.currentUser();
    }

    /**
     * 获取最近登录的平台
     */
    public static int getLatestLoginPlatform(){
        // The platform comes back as a raw int, like the signInType parameters of snLogin(int) and
        // the deprecated methods, rather than as a PlatformConstants value.
        return com.q1.sdk.business.open.SDKOpenLoginApi.getLatestLoginPlatform();
    }

    /**
     * 获取当前用户第三方登录的uuid
     * uuid in fb: FaceBook
     * uuid in gg: Google
     */
    public static String getUuid() {
        return com.q1.sdk.business.open.SDKOpenLoginApi.getUuid();
    }

    /**
     * 获取第三方授权登录的用户信息
     * @return Json
     */
    public static String getThirdUserInfo(){
        // The JSON string is returned unparsed; callers must parse it themselves.
        return com.q1.sdk.business.open.SDKOpenLoginApi.getThirdUserInfo();
    }

    /**
     * 用户切换账号
     */
    public static void switchAccount(){
        com.q1.sdk.business.open.SDKOpenLoginApi.switchAccount();
    }

    /**
     * 统一绑定
     *
     * <p>调用前请参照接入文档完成相关参数配置。
     * 登录方式请根据游戏需要替换
     */
    public static void binding(){
        com.q1.sdk.business.open.SDKOpenLoginApi.binding();
    }


    /**
     * 统一解绑
     * 只能用于非默认登录渠道
     *
     * <p>调用前请参照接入文档完成相关参数配置。
     * @param  type signintype
     * 主要用于新版账号升级的解绑特殊处理，请配合服务器完成解绑
     */
    public static void unBinding(PlatformConstants type){
        // The channel is passed as PlatformConstants here, while snUnbinding below takes a String
        // type, so the two calls are not interchangeable.
        com.q1.sdk.business.open.SDKOpenLoginApi.unBinding(type);
    }

    /**
     * 账号中心绑定FA
     *
     * <p>调用前请参照接入文档完成相关参数配置。
     */
    public static void bcBinding(LoginParams loginParams){
        // The caller's LoginParams object is forwarded as built; none of its fields is read or
        // filled in here.
        com.q1.sdk.business.open.SDKOpenLoginApi.bcBinding(loginParams);
    }

    /**
     * 打开个人中心页面
     *
     * <p>根据游戏类型配置主页面进入参考
     * <p>MMO类型游戏配置在游戏主界面
     * <p>MOBA类型游戏配置在游戏大厅界面
     */
    public static void threegunUserCenter(){
        com.q1.sdk.business.open.SDKOpenLoginApi.threegunUserCenter();
    }

    /**
     * 打开客服页面
     *
     * <p>根据游戏类型配置主页面进入参考
     * <p>MMO类型游戏配置在游戏主界面
     * <p>MOBA类型游戏配置在游戏大厅界面
     */
    public static void threegunContactPage(){
        com.q1.sdk.business.open.SDKOpenLoginApi.threegunContactPage();
    }

    /**
     * 统一登出 用于断线、中途关闭等操作,清理缓存
     *<p>返回主界面或者切换角色等，不需要调用此方法
     */
    public static void unitedLogOut() {
        com.q1.sdk.business.open.SDKOpenLoginApi.unitedLogOut();
    }

    /**
     * 打开第三方绑定页面
     *
     * <p>根据游戏类型配置主页面进入参考
     * <p>MMO类型游戏配置在游戏主界面
     * <p>MOBA类型游戏配置在游戏大厅界面
     */
    public static void bindingThird(PlatformConstants signInType){
        com.q1.sdk.business.open.SDKOpenLoginApi.bindingThird(signInType);
    }

    /**
     * tw绑定
     */
    public static void twBinding(PlatformConstants signInType){
        // The signInType argument is passed through unchanged, the same way bindingThird above
        // does it.
        com.q1.sdk.business.open.SDKOpenLoginApi.twBinding(signInType);
    }

    /**
     * 调用sn登录
     */
    public static void snLogin(int signInType){
        // This int overload forwards a channel code, while the no-argument overload below leaves
        // the choice to the business layer.
        com.q1.sdk.business.open.SDKOpenLoginApi.snLogin(signInType);
    }

    /**
     * 调用sn登录
     */
    public static void snLogin(){
        com.q1.sdk.business.open.SDKOpenLoginApi.snLogin();
    }

    /**
     * sn解绑
     */
    public static void snUnbinding(String type){
        com.q1.sdk.business.open.SDKOpenLoginApi.snUnbinding(type);
    }

    /**
     * 调用tiwtter登录
     */
    public static void twitterLogin(){
        com.q1.sdk.business.open.SDKOpenLoginApi.twitterLogin();
    }

    /**
     * 获取AW账号信息
     */
    public static String queryAwAccountInfo(){
        return com.q1.sdk.business.open.SDKOpenLoginApi.queryAwAccountInfo();
    }

    /**
     * 重新获取登录session
     */
    public static void refreshSession(LoginFunSDK.LoginCallback loginCallback){
        // This method returns void and reports nothing itself, so a refreshed session only reaches
        // the caller through loginCallback.
        com.q1.sdk.business.open.SDKOpenLoginApi.refreshSession(loginCallback);
    }

    /**
     * Deprecated int-coded counterpart of login; the newer entry points take a PlatformConstants
     * value instead.
     */
    @Deprecated
    public static void loginWithOldPlatform(int signInType){
        com.q1.sdk.business.open.SDKOpenLoginApi.loginWithOldPlatform(signInType);
    }

    /**
     * Deprecated int-coded counterpart of the binding calls; the int is forwarded without mapping
     * it to a PlatformConstants value.
     */
    @Deprecated
    public static void oldPlatformBinding(int signInType){
        com.q1.sdk.business.open.SDKOpenLoginApi.oldPlatformBinding(signInType);
    }

    /**
    * 第三方缓存清理
    * 主要是当SDK注销时，fb，google，aw等还在缓存时，也需要清理缓存的一个接口。
    */
    public static void clearCache(PlatformConstants platformConstants) {
        // The channel whose cache is cleared is chosen by the PlatformConstants value; nothing
        // here restricts which values are accepted.
        com.q1.sdk.business.open.SDKOpenLoginApi.clearCache(platformConstants);
    }
}
