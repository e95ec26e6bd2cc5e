/*
 * Public login facade: each method looks up the singleton of the same-named class in
 * com.q1.sdk.business and forwards its arguments unchanged, returning that call's result where
 * there is one. The class keeps no fields of its own besides the holder instance. Login state such
 * as the current user, uuid and last platform therefore lives behind the business layer, and any
 * required call order is enforced there, not here. The business singleton is fetched again on
 * every call rather than cached in a field.
 */
package com.q1.sdk;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.user.UserInfo;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.data.LoginParams;
import com.q1.sdk.united.server.callback.FirebaseTokenListener;
import com.q1.sdk.united.server.callback.ReviewListener;
import com.q1.sdk.united.server.callback.SaveCharactorListener;

/**
 * 登录模块对外接口 SDKLoginApi.getInstance().xxx()
 */
public class SDKLoginApi {

    /**
     * Private, so getInstance is the only way to reach the object.
     */
    private SDKLoginApi() {
    }

    /**
     * Returns LOGIN_API; the JVM initializes LoginApiHandle, and so builds the instance, only on
     * the first call here.
     */
    public static SDKLoginApi getInstance() {
        return LoginApiHandle.LOGIN_API;
    }

    /**
     * Nested holder for the lazy singleton: loading SDKLoginApi alone does not create LOGIN_API.
     */
    private static final class LoginApiHandle {
        private static final SDKLoginApi LOGIN_API = new SDKLoginApi();
    }

    /**
     * Facebook 登录
     */
    public void facebookLogin() {
        com.q1.sdk.business.SDKLoginApi.getInstance().facebookLogin();
    }

    /**
     * Google 登录
     */
    public void googleLogin() {
        com.q1.sdk.business.SDKLoginApi.getInstance().googleLogin();
    }

    /**
     * 游客登录
     */
    public void guestLogin() {
        com.q1.sdk.business.SDKLoginApi.getInstance().guestLogin();
    }

    /**
     * 神魂登录
     */
    public void shenhunLogin() {
        com.q1.sdk.business.SDKLoginApi.getInstance().shenhunLogin();
    }

    /**
     * 亚马逊登录
     */
    public void amazonLogin() {
        com.q1.sdk.business.SDKLoginApi.getInstance().amazonLogin();
    }

    /**
     * 华为登录
     */
    public void hwLogin() {
        com.q1.sdk.business.SDKLoginApi.getInstance().hwLogin();
    }

    /**
     * 三国系列-登录
     */
    public void snLogin() {
        com.q1.sdk.business.SDKLoginApi.getInstance().snLogin();
    }

    /**
     * Overload of snLogin that hands the account id through as is; no range check is made here, so
     * 0 or a negative id reaches the business layer unchanged.
     */
    public void snLogin(int accountId) {
        com.q1.sdk.business.SDKLoginApi.getInstance().snLogin(accountId);
    }

    /**
     * Clears cached state for Google and Facebook in one call, unlike clearCache below, which
     * takes the platform as an argument.
     */
    public void clearGoogleAndFbCache() {
        com.q1.sdk.business.SDKLoginApi.getInstance().clearGoogleAndFbCache();
    }

    // 获取当前用户唯一ID
    public String getUuid() {
        // Returns the business layer's value directly; this facade adds no null or empty-string
        // handling.
        return com.q1.sdk.business.SDKLoginApi.getInstance().getUuid();
    }

    // 获取上一次登录的账号
    public int getLatestLoginPlatform() {
        // Returns the business layer's int code directly, without mapping it to PlatformConstants.
        return com.q1.sdk.business.SDKLoginApi.getInstance().getLatestLoginPlatform();
    }

    /**
     * Android 统一版本登录
     */
    public void awLogin() {
        com.q1.sdk.business.SDKLoginApi.getInstance().awLogin();
    }

    /**
     * Android 统一版本进入游戏初始化接口
     */
    public void awReviewInit() {
        com.q1.sdk.business.SDKLoginApi.getInstance().awReviewInit();
    }

    /**
     * Android 统一版本审核机审核状态初始状态查询接口
     */
    public void awReviewStart() {
        com.q1.sdk.business.SDKLoginApi.getInstance().awReviewStart();
    }

    /**
     * 查询 AWService 账号信息
     */
    public String queryAwAccountInfo() {
        return com.q1.sdk.business.SDKLoginApi.getInstance().queryAwAccountInfo();
    }


    /**
     * Takes no platform, so which account is restored is decided entirely by the business layer.
     */
    public void autoLogin() {
        com.q1.sdk.business.SDKLoginApi.getInstance().autoLogin();
    }

    //统一登录
    public void login(PlatformConstants platformConstants) {
        // The PlatformConstants value is forwarded without a null check; the same holds for the
        // other platform-taking methods in this class.
        com.q1.sdk.business.SDKLoginApi.getInstance().login(platformConstants);
    }

    //统一登出
    public void logout(PlatformConstants platformConstants) {
        com.q1.sdk.business.SDKLoginApi.getInstance().logout(platformConstants);
    }

    /**
     * Overload that also forwards finishActivity; the one-argument logout above leaves that choice
     * to the business layer's own overload.
     */
    public void logout(PlatformConstants platformConstants, boolean finishActivity) {
        com.q1.sdk.business.SDKLoginApi.getInstance().logout(platformConstants, finishActivity);
    }

    /**
     * Unlike logout(PlatformConstants), this takes no platform and forwards to the business
     * logoutAll.
     */
    public void logoutAll() {
        com.q1.sdk.business.SDKLoginApi.getInstance().logoutAll();
    }

    /**
     * Boolean comes straight from the business layer; nothing is computed here.
     */
    public boolean visitor() {
        return com.q1.sdk.business.SDKLoginApi.getInstance().visitor();
    }

    /**
     * The same LoginParams object is passed on, so changes made to it by the business layer are
     * visible to the caller.
     */
    public void bcBinding(LoginParams loginParams) {
        com.q1.sdk.business.SDKLoginApi.getInstance().bcBinding(loginParams);
    }

    public void twLogin() {
        com.q1.sdk.business.SDKLoginApi.getInstance().twLogin();
    }

    /**
     * 绑定当前用户所对应账号平台
     */
    public void binding() {
        com.q1.sdk.business.SDKLoginApi.getInstance().binding();
    }


    /**
     * Deprecated entry that takes a raw int platform instead of PlatformConstants.
     */
    @Deprecated
    public void loginWithOldPlatform(int loginPlatform) {
        com.q1.sdk.business.SDKLoginApi.getInstance().loginWithOldPlatform(loginPlatform);
    }

    /**
     * Deprecated binding counterpart of loginWithOldPlatform, also keyed by a raw int.
     */
    @Deprecated
    public void oldPlatformBinding(int bindingPlatform) {
        com.q1.sdk.business.SDKLoginApi.getInstance().oldPlatformBinding(bindingPlatform);
    }

    public void twBinding(PlatformConstants platformConstants) {
        com.q1.sdk.business.SDKLoginApi.getInstance().twBinding(platformConstants);
    }

    public void twitterLogin() {
        com.q1.sdk.business.SDKLoginApi.getInstance().twitterLogin();
    }

    /**
     * @param platformConstants 切换绑定到传值所对应的平台
     */
    public void bindingThird(PlatformConstants platformConstants) {
        // Forwards the target platform for the switch; no check is made here that a user is logged
        // in.
        com.q1.sdk.business.SDKLoginApi.getInstance().bindingThird(platformConstants);
    }

    public void unBinding(PlatformConstants loginPlatform) {
        com.q1.sdk.business.SDKLoginApi.getInstance().unBinding(loginPlatform);
    }


    public void threegunUserCenter() {
        com.q1.sdk.business.SDKLoginApi.getInstance().threegunUserCenter();
    }

    public void threegunContactPage() {
        com.q1.sdk.business.SDKLoginApi.getInstance().threegunContactPage();
    }

    /**
     * account_type is a free-form string here, unlike unBinding, which takes a PlatformConstants
     * value.
     */
    public void snUnbinding(String account_type) {
        com.q1.sdk.business.SDKLoginApi.getInstance().snUnbinding(account_type);
    }

    public void clearCache(PlatformConstants platformConstants) {
        com.q1.sdk.business.SDKLoginApi.getInstance().clearCache(platformConstants);
    }

    public void unitedLogOut() {
        com.q1.sdk.business.SDKLoginApi.getInstance().unitedLogOut();
    }

    public void switchAccount() {
        com.q1.sdk.business.SDKLoginApi.getInstance().switchAccount();
    }

    public void logoutAccountAction() {
        com.q1.sdk.business.SDKLoginApi.getInstance().logoutAccountAction();
    }

    /**
     * Returns the business layer's UserInfo object itself, so callers see whatever it returns,
     * including null if it returns null.
     */
    public UserInfo currentUser() {
        return com.q1.sdk.business.SDKLoginApi.getInstance().currentUser();
    }

    public String getUserId() {
        return com.q1.sdk.business.SDKLoginApi.getInstance().getUserId();
    }

    /**
     * The callback is handed on as is; when it fires and on which thread is decided by the
     * business layer.
     */
    public void refreshSession(LoginFunSDK.LoginCallback loginCallback) {
        com.q1.sdk.business.SDKLoginApi.getInstance().refreshSession(loginCallback);
    }

    //获取三方账号信息
    public String getThirdUserInfo() {
        return com.q1.sdk.business.SDKLoginApi.getInstance().getThirdUserInfo();
    }
    
    public void setAwReviewListener(ReviewListener reviewListener) {
        com.q1.sdk.business.SDKLoginApi.getInstance().setAwReviewListener(reviewListener);
    }
    /**
     * All three purchase values are forwarded in the order received; none is checked for null or
     * empty here.
     */
    public void ynPaymentNative(String productId, String purchaseToken, String skuDetail) {
        com.q1.sdk.business.SDKLoginApi.getInstance().ynPaymentNative(productId, purchaseToken, skuDetail);
    }
    public void ynTrackLevelAchieved(String levelId) {
        com.q1.sdk.business.SDKLoginApi.getInstance().ynTrackLevelAchieved(levelId);
    }

    /**
     * This and the following yn tracking methods take no arguments and only forward the event
     * trigger.
     */
    public void ynTrackStartExtractData() {
        com.q1.sdk.business.SDKLoginApi.getInstance().ynTrackStartExtractData();
    }

    public void ynTrackExtractCDNFinished() {
        com.q1.sdk.business.SDKLoginApi.getInstance().ynTrackExtractCDNFinished();
    }

    public void ynTrackDownloadResourceFinished() {
        com.q1.sdk.business.SDKLoginApi.getInstance().ynTrackDownloadResourceFinished();
    }

    public void ynTrackFinishExtractData() {
        com.q1.sdk.business.SDKLoginApi.getInstance().ynTrackFinishExtractData();
    }

    public void ynTrackDownloadResourceStarted() {
        com.q1.sdk.business.SDKLoginApi.getInstance().ynTrackDownloadResourceStarted();
    }

    /**
     * @param locale String
     */
    public void ynSetLocale(String locale) {
        // The locale string is passed through unparsed.
        com.q1.sdk.business.SDKLoginApi.getInstance().ynSetLocale(locale);
    }
    public void ynDashboardNew(){
        com.q1.sdk.business.SDKLoginApi.getInstance().ynDashboardNew();
    }
    /**
     * groupId is forwarded as an int without validation.
     */
    public void ynTrackClickBtnEnterGame(int groupId){
        com.q1.sdk.business.SDKLoginApi.getInstance().ynTrackClickBtnEnterGame(groupId);
    }
    public void ynTrackVipAchieved(String vip){
        com.q1.sdk.business.SDKLoginApi.getInstance().ynTrackVipAchieved(vip);
    }
    /**
     * serverId comes before characterId here; the business layer takes characterId first.
     */
    public void ynSaveCharactor(String serverId, String characterId, SaveCharactorListener saveCharactorListener){
        // Worked example: ynSaveCharactor("s1", "c9", l) calls the business method as
        // ynSaveCharactor("c9", "s1", l).
        com.q1.sdk.business.SDKLoginApi.getInstance().ynSaveCharactor(characterId,serverId,saveCharactorListener);
    }
    public void ynGetToken(FirebaseTokenListener firebaseTokenListener){
        // The token is not returned; it arrives later through the listener.
        com.q1.sdk.business.SDKLoginApi.getInstance().ynGetToken(firebaseTokenListener);
    }
}
