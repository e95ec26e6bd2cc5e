/*
 * Exposes the SDK's advertising and attribution entry points as a public facade that keeps no
 * state of its own. Every method passes its arguments unchanged to the matching method of
 * com.q1.sdk.business.SDKAdApi and returns whatever that method returns. The two Google ad ID
 * setup methods are static and call static business methods, so they need no instance. All other
 * methods are instance methods that fetch the business singleton on each call. A few facade names
 * differ from their targets, so a rename on the business side has to be checked against each
 * caller here. This class checks neither arguments nor call order itself.
 */
package com.q1.sdk;

import android.content.Context;

import com.q1.sdk.ad.server.callback.LoadMobAdCallback;
import com.q1.sdk.ad.server.callback.MobAdCallback;
import com.q1.sdk.ad.server.callback.OnAdidReadListener;
import com.q1.sdk.ad.server.callback.OnAttributionChangedListener;
import com.q1.sdk.ad.server.callback.OnGoogleAdIdReadListener;
import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.ad.server.data.AdjustAttribution;
import com.q1.sdk.ad.server.data.AdjustConfigData;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.common.constants.PlatformConstants;

import java.util.Map;

/**
 * SDKAdApi类，转发到 {@link com.q1.sdk.business.SDKAdApi}
 */
public class SDKAdApi {

    /**
     * Private so that outside code cannot create a second facade; getInstance is the only way to
     * obtain one.
     */
    private SDKAdApi(){

    }

    /**
     * Returns the same instance on every call, with no locking in this method.
     */
    public static SDKAdApi getInstance() {
        return SDKAdApiHandle.SDK_AD_API;
    }
    /**
     * Holder class: the JVM initialises it, and so creates SDK_AD_API, only on the first
     * getInstance call. Class initialisation runs once even when threads race, which gives a lazy
     * single instance without synchronized.
     */
    private static final class SDKAdApiHandle {
        private static final SDKAdApi SDK_AD_API = new SDKAdApi();
    }

    /**
     * 初始化google AID
     * @param context context
     */
    public static void initGoogleAdId(Context context) {
        // Static pass-through that can be called before any facade instance exists; the context is
        // forwarded as given.
        com.q1.sdk.business.SDKAdApi.initGoogleAdId(context);
    }

    /**
     * 检查google AID
     * @param context context
     */
    public static void checkGoogleAdId(Context context){
        // Takes the same static path as initGoogleAdId, but forwards to the business check method
        // instead.
        com.q1.sdk.business.SDKAdApi.checkGoogleAdId(context);
    }

    /**
     * 发送DMA到firebase
     * @param umpDma 用户隐私调用dma方法返回数据
     */
    public void sendDmaToFirebaseSdk(UmpDma umpDma){
        // Each instance method looks up the business singleton again instead of caching it in a
        // field, so this class holds no reference of its own.
        com.q1.sdk.business.SDKAdApi.getInstance().sendDmaToFirebaseSdk(umpDma);
    }

    /**
     * 重启adj SDK
     * @param adjustConfigData adjust配置数据
     */
    public void restartAdjust(AdjustConfigData adjustConfigData){
        com.q1.sdk.business.SDKAdApi.getInstance().restartAdjust(adjustConfigData);
    }

    /**
     * 发送adjust的DMA到Adj SDK
     * @param umpDma 用户隐私调用dma方法返回数据
     */
    public void sendDmaToAdjustSdk(UmpDma umpDma){
        com.q1.sdk.business.SDKAdApi.getInstance().sendDmaToAdjustSdk(umpDma);
    }

    /**
     * 不读取OAID
     */
    public void doNotReadOaid() {
        com.q1.sdk.business.SDKAdApi.getInstance().doNotReadOaid();
    }

    /**
     * adid
     * @param listener callback
     */
    public void getAdjustAdid(OnAdidReadListener listener) {
        // The names differ here: getAdjustAdid forwards to getAdid on the business side.
        com.q1.sdk.business.SDKAdApi.getInstance().getAdid(listener);
    }

    /**
     * GoogleAid
     * @param listener callback
     */
    public void getAdjustGoogleAdId(OnGoogleAdIdReadListener listener) {
        // Forwards to getGoogleAdId, which reports the ID through a listener, unlike the static
        // initGoogleAdId.
        com.q1.sdk.business.SDKAdApi.getInstance().getGoogleAdId(listener);
    }

    /**
     * 获取adjust attribution
     * @return attribution
     */
    public AdjustAttribution getAttribution() {
        // getAttribution and the no-argument getAdjustAttribution call the same business method,
        // so both return the same result. The listener overload below uses a different business
        // overload that reports through the callback.
        return com.q1.sdk.business.SDKAdApi.getInstance().getAttribution();
    }

    /**
     * 获取adjust attribution
     * @return attribution
     */
    public AdjustAttribution getAdjustAttribution() {
        return com.q1.sdk.business.SDKAdApi.getInstance().getAttribution();
    }

    /**
     * 向adjust获取adjust_attribution
     * @param listener 监听
     */
    public void getAdjustAttribution(OnAttributionChangedListener listener) {
        com.q1.sdk.business.SDKAdApi.getInstance().getAttribution(listener);
    }

    /**
     * 设置pushToken到adjust记录（离线推送使用）
     * @param pushToken 推送token
     */
    public void setPushToken(String pushToken) {
        com.q1.sdk.business.SDKAdApi.getInstance().setPushToken(pushToken);
    }

    /**
     * 登出adj
     */
    public void logout() {
        com.q1.sdk.business.SDKAdApi.getInstance().logout();
    }

    /**
     * adjust跟踪注册
     *
     * @param params 参数
     */
    public void trackCompleteRegistration(AdParams params) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackCompleteRegistration(params);
    }

    /**
     * adjust跟踪教程完成
     *
     * @param params 参数
     */
    public void trackCompleteTutorial(AdParams params) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackCompleteTutorial(params);
    }

    /**
     * adjust跟踪购买完成
     *
     * @param params 参数
     */
    public void trackPayment(AdParams params) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackPayment(params);
    }

    /**
     * adjust跟踪广告点击
     *
     * @param params 参数
     */
    public void trackAdClick(AdParams params) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackAdClick(params);
    }

    /**
     * adjust跟踪广告展示
     *
     * @param params 参数
     */
    public void trackAdImpression(AdParams params) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackAdImpression(params);
    }

    /**
     * adjust跟踪激活应用
     */
    public void trackActivatedApp() {
        // Takes no parameters, so nothing from the caller reaches this business call.
        com.q1.sdk.business.SDKAdApi.getInstance().trackActivatedApp();
    }

    /**
     * adjust跟踪安装完成
     *
     * @param params 参数
     */
    public void trackInstallApp(AdParams params) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackInstallApp(params);
    }

    /**
     * adjust跟踪事件
     *
     * @param params 参数
     */
    public void trackEvent(BaseParams params) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackEvent(params);
    }

    /**
     * adjust跟踪单个事件
     *
     * @param params 参数
     */
    public void track(BaseParams params) {
        // track(BaseParams) forwards to trackEvent, not to the business track. Java picks this
        // fixed-arity overload over the varargs one below whenever a single BaseParams (or null)
        // is passed, so a one-argument call never reaches the business track method.
        com.q1.sdk.business.SDKAdApi.getInstance().trackEvent(params);
    }

    /**
     * adjust跟踪事件
     *
     * @param baseParams 参数列表
     */
    public void track(BaseParams... baseParams) {
        // Reached with zero arguments, two or more, or an explicit BaseParams array, which is
        // passed through as is. For example, track(a, b) forwards a two-element array.
        com.q1.sdk.business.SDKAdApi.getInstance().track(baseParams);
    }

    /**
     * 跟踪事件
     *
     * @param params 参数
     */
    @Deprecated
    public void trackEvent(AdParams params) {
        // Marked deprecated but still forwards to the business trackEvent, so calls to it keep
        // taking effect while the compiler warns about them.
        com.q1.sdk.business.SDKAdApi.getInstance().trackEvent(params);
    }

    /**
     * Each fixed-name track method from here down forwards one AdParams to the business method of
     * the same name; this class does no event-name mapping.
     */
    public void trackAchieveLevel(AdParams params) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackAchieveLevel(params);
    }

    public void trackAdd2Card(AdParams params) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackAdd2Card(params);
    }

    public void trackAddPaymentInfo(AdParams params) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackAddPaymentInfo(params);
    }

    public void trackAdd2WishList(AdParams params) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackAdd2WishList(params);
    }

    public void trackContact(AdParams params) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackContact(params);
    }

    public void trackCustomizeProduct(AdParams params) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackCustomizeProduct(params);
    }

    public void trackDonate(AdParams params) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackDonate(params);
    }

    public void trackFindLocation(AdParams params) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackFindLocation(params);
    }

    public void trackInitiateCheckout(AdParams params) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackInitiateCheckout(params);
    }

    public void trackRate(AdParams params) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackRate(params);
    }

    public void trackSchedule(AdParams params) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackSchedule(params);
    }

    public void trackSearch(AdParams params) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackSearch(params);
    }

    public void trackSpendCredits(AdParams params) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackSpendCredits(params);
    }

    public void trackStartTrial(AdParams params) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackStartTrial(params);
    }

    public void trackSubmitApplication(AdParams params) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackSubmitApplication(params);
    }

    public void trackSubscribe(AdParams params) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackSubscribe(params);
    }

    public void trackUnlockAchievement(AdParams params) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackUnlockAchievement(params);
    }

    public void trackViewContent(AdParams params) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackViewContent(params);
    }

    /**
     * The single-constant and array overloads of register and clear each forward their argument to
     * the matching business overload; this class makes no copy of the attributes map.
     */
    public void registerSuperProperties(PlatformConstants platformConstants, Map<String,String> attributes) {
        com.q1.sdk.business.SDKAdApi.getInstance().registerSuperProperties(platformConstants,attributes);
    }

    public void registerSuperProperties(PlatformConstants[] platformConstants, Map<String,String> attributes) {
        com.q1.sdk.business.SDKAdApi.getInstance().registerSuperProperties(platformConstants,attributes);
    }

    public void clearSuperProperties(PlatformConstants platformConstants) {
        com.q1.sdk.business.SDKAdApi.getInstance().clearSuperProperties(platformConstants);
    }

    public void clearSuperProperties(PlatformConstants[] platformConstants) {
        com.q1.sdk.business.SDKAdApi.getInstance().clearSuperProperties(platformConstants);
    }

    /**
     * All four identity strings are forwarded by position, so swapping arguments at a call site
     * changes which field the business side receives.
     */
    public void identify(String userId,String userName,String eMail,String phoneNumber) {
        com.q1.sdk.business.SDKAdApi.getInstance().identify(userId,userName,eMail,phoneNumber);
    }

    /**
     * Registers the listener on the business singleton; this class keeps no list of listeners and
     * offers no way to remove one.
     */
    public void addListener(OnAttributionChangedListener onAttributionChangedListener) {
        com.q1.sdk.business.SDKAdApi.getInstance().addListener(onAttributionChangedListener);
    }

    /**
     * The String and String[] overloads of loadAdmob forward to matching business overloads and
     * share one callback type for load results.
     */
    public void loadAdmob(String adId,LoadMobAdCallback loadMobAdCallback) {
        com.q1.sdk.business.SDKAdApi.getInstance().loadAdmob(adId,loadMobAdCallback);
    }

    public void loadAdmob(String[] adId,LoadMobAdCallback loadMobAdCallback) {
        com.q1.sdk.business.SDKAdApi.getInstance().loadAdmob(adId,loadMobAdCallback);
    }

    /**
     * The int result comes straight from the business showAdmob and is not interpreted here.
     */
    public int showAdmob(String adId,String adTag,MobAdCallback mobAdCallback) {
        return com.q1.sdk.business.SDKAdApi.getInstance().showAdmob(adId,adTag,mobAdCallback);
    }

}
