/*
 * Deprecated facade for ad tracking. Each trackXxx method turns the caller's entity AdParams into
 * the server-side AdParams with getEventParams and passes it to the ad module that FunHandler
 * resolves, or to the empty fallback when no ad module is registered. The BaseParams track
 * overloads skip conversion and go straight to SDKAdApi, and the super-property methods forward
 * their arguments unchanged. It keeps a single lazily created instance and does no initialization,
 * so calls need no prior setup.
 */
package com.q1.sdk.business;

import android.app.Application;

import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.common.constants.PlatformConstants;

import java.util.Map;

/**
 * 广告相关操作
 *
 * @Deprecated
 */
@Deprecated
public class Advertiser {
    /**
     * Holds the shared instance; it is protected, like the constructor, so a subclass can see it,
     * and getInstance creates a plain Advertiser only while it is still null.
     */
    protected static Advertiser sAdvertiser;
    private boolean isInt = false;


    /**
     * Protected rather than private, so a subclass can create instances besides the one
     * getInstance builds.
     */
    protected Advertiser() {

    }

    /**
     * Double-checked creation under the class lock, so concurrent first callers end up with one
     * instance.
     */
    public static Advertiser getInstance() {
        if (sAdvertiser == null) {
            synchronized (Advertiser.class) {
                if (sAdvertiser == null) {
                    sAdvertiser = new Advertiser();
                }
            }
        }
        // After the first call this returns the same object without taking the lock.
        return sAdvertiser;
    }

    /**
     * 初始化接口，不做任何处理
     */
    public void init(Application context, boolean isDebug) {
    }

    /**
     * Passed straight through to the ad module for the given platform type, and FunHandler repeats
     * the module lookup on every call.
     */
    public void registerSuperProperties(PlatformConstants sdkType, Map<String, String> propertiesMap) {
        FunHandler.getInstance().getAdSdk().registerSuperProperties(sdkType, propertiesMap);
    }

    public void clearSuperProperties(PlatformConstants sdkType) {
        FunHandler.getInstance().getAdSdk().clearSuperProperties(sdkType);
    }


    /**
     * 数据跟踪接口
     */
    public void track(BaseParams baseParams) {
        // Unlike the trackXxx methods, this takes the server-side BaseParams directly and needs no
        // conversion.
        SDKAdApi.getInstance().track(baseParams);
    }

    /**
     * 批量跟踪设置
     */
    public void track(BaseParams... baseParams) {
        // Tracks each element in order; an empty array does nothing.
        if (baseParams.length > 0) {
            for (BaseParams params : baseParams) {
                track(params);
            }
        }
    }

    /**
     * 安装app调用
     */
    public void trackInstallApp(com.q1.sdk.business.abroad.ad.entity.AdParams params) {
        // Every event method below has this shape: convert, then call the method of the same name
        // on the ad module. A null params fails inside getEventParams before the module is
        // reached.
        AdParams params1 = getEventParams(params);
        FunHandler.getInstance().getAdSdk().trackInstallApp(params1);
    }

    /**
     * 触发事件跟踪
     */
    public void trackEvent(com.q1.sdk.business.abroad.ad.entity.AdParams params) {
        AdParams params1 = getEventParams(params);
        FunHandler.getInstance().getAdSdk().trackEvent(params1);
    }

    /**
     * 激活app
     */
    public void trackActivatedApp() {
        // This is the only event method without params, so no conversion is done.
        FunHandler.getInstance().getAdSdk().trackActivatedApp();
    }

    /**
     * 注册
     */
    public void trackCompleteRegistration(com.q1.sdk.business.abroad.ad.entity.AdParams params) {
        AdParams params1 = getEventParams(params);
        FunHandler.getInstance().getAdSdk().trackCompleteRegistration(params1);
    }

    /**
     * 添加支付方式
     */
    public void trackAddPaymentInfo(com.q1.sdk.business.abroad.ad.entity.AdParams params) {
        AdParams params1 = getEventParams(params);
        FunHandler.getInstance().getAdSdk().trackAddPaymentInfo(params1);
    }


    /**
     * 内购行为
     */
    public void trackPayment(com.q1.sdk.business.abroad.ad.entity.AdParams params) {
        AdParams params1 = getEventParams(params);
        FunHandler.getInstance().getAdSdk().trackPayment(params1);
    }

    /**
     * 订阅
     */
    public void trackSubscribe(com.q1.sdk.business.abroad.ad.entity.AdParams params) {
        AdParams params1 = getEventParams(params);
        FunHandler.getInstance().getAdSdk().trackSubscribe(params1);
    }

    /**
     * 加入购物车
     */
    public void trackAdd2Card(com.q1.sdk.business.abroad.ad.entity.AdParams params) {
        AdParams params1 = getEventParams(params);
        FunHandler.getInstance().getAdSdk().trackAdd2Card(params1);
    }

    /**
     * 停留
     */
    public void trackViewContent(com.q1.sdk.business.abroad.ad.entity.AdParams params) {
        AdParams params1 = getEventParams(params);
        FunHandler.getInstance().getAdSdk().trackViewContent(params1);
    }

    /**
     * 查询
     */
    public void trackSearch(com.q1.sdk.business.abroad.ad.entity.AdParams params) {
        AdParams params1 = getEventParams(params);
        FunHandler.getInstance().getAdSdk().trackSearch(params1);
    }

    /**
     * 添加到心愿单
     */
    public void trackAdd2WishList(com.q1.sdk.business.abroad.ad.entity.AdParams params) {
        AdParams params1 = getEventParams(params);
        FunHandler.getInstance().getAdSdk().trackAdd2WishList(params1);
    }


    /**
     * 启动优惠
     */
    public void trackStartTrial(com.q1.sdk.business.abroad.ad.entity.AdParams params) {

        // Like every converter call, this builds a new AdParams for each event, so nothing is
        // reused between calls.
        AdParams params1 = getEventParams(params);
        FunHandler.getInstance().getAdSdk().trackStartTrial(params1);
    }

    /**
     * 评分
     */
    public void trackRate(com.q1.sdk.business.abroad.ad.entity.AdParams params) {

        AdParams params1 = getEventParams(params);
        FunHandler.getInstance().getAdSdk().trackRate(params1);
    }

    /**
     * 自定义产品的内容
     */
    public void trackCustomizeProduct(com.q1.sdk.business.abroad.ad.entity.AdParams params) {

        AdParams params1 = getEventParams(params);
        FunHandler.getInstance().getAdSdk().trackCustomizeProduct(params1);
    }

    /**
     * 捐赠
     */
    public void trackDonate(com.q1.sdk.business.abroad.ad.entity.AdParams params) {

        AdParams params1 = getEventParams(params);
        FunHandler.getInstance().getAdSdk().trackDonate(params1);
    }

    /**
     * 查询地址
     */
    public void trackFindLocation(com.q1.sdk.business.abroad.ad.entity.AdParams params) {

        AdParams params1 = getEventParams(params);
        FunHandler.getInstance().getAdSdk().trackFindLocation(params1);
    }

    /**
     * 请求购买
     */
    public void trackInitiateCheckout(com.q1.sdk.business.abroad.ad.entity.AdParams params) {

        AdParams params1 = getEventParams(params);
        FunHandler.getInstance().getAdSdk().trackInitiateCheckout(params1);
    }

    /**
     * 安排日程表
     */
    public void trackSchedule(com.q1.sdk.business.abroad.ad.entity.AdParams params) {
        AdParams params1 = getEventParams(params);
        FunHandler.getInstance().getAdSdk().trackSchedule(params1);
    }

    /**
     * 提交申请
     */
    public void trackSubmitApplication(com.q1.sdk.business.abroad.ad.entity.AdParams params) {
        AdParams params1 = getEventParams(params);
        FunHandler.getInstance().getAdSdk().trackSubmitApplication(params1);
    }

    /**
     * 联系，创建联系人
     */
    public void trackContact(com.q1.sdk.business.abroad.ad.entity.AdParams params) {
        AdParams params1 = getEventParams(params);
        FunHandler.getInstance().getAdSdk().trackContact(params1);
    }

    /**
     * 完成教程
     */
    public void trackCompleteTutorial(com.q1.sdk.business.abroad.ad.entity.AdParams params) {
        AdParams params1 = getEventParams(params);
        FunHandler.getInstance().getAdSdk().trackCompleteTutorial(params1);
    }

    /**
     * 解锁成就
     */
    public void trackUnlockAchievement(com.q1.sdk.business.abroad.ad.entity.AdParams params) {
        AdParams params1 = getEventParams(params);
        FunHandler.getInstance().getAdSdk().trackUnlockAchievement(params1);
    }

    /**
     * 消耗积分
     */
    public void trackSpendCredits(com.q1.sdk.business.abroad.ad.entity.AdParams params) {
        AdParams params1 = getEventParams(params);
        FunHandler.getInstance().getAdSdk().trackSpendCredits(params1);
    }

    /**
     * 达到等级
     */
    public void trackAchieveLevel(com.q1.sdk.business.abroad.ad.entity.AdParams params) {
        AdParams params1 = getEventParams(params);
        FunHandler.getInstance().getAdSdk().trackAchieveLevel(params1);
    }

    /**
     * 广告 曝光
     */
    public void trackAdImpression(com.q1.sdk.business.abroad.ad.entity.AdParams params) {
        AdParams params1 = getEventParams(params);
        FunHandler.getInstance().getAdSdk().trackAdImpression(params1);
    }

    /**
     * 广告 点击
     */
    public void trackAdClick(com.q1.sdk.business.abroad.ad.entity.AdParams params) {
        AdParams params1 = getEventParams(params);
        // FunHandler reports a missing ad module on each lookup, so every tracking call made
        // without that module is reported again.
        FunHandler.getInstance().getAdSdk().trackAdClick(params1);
    }


    // get real AdParams
    private static AdParams getEventParams(com.q1.sdk.business.abroad.ad.entity.AdParams param) {
        // Builds a fresh server-side AdParams and copies these 24 fields one by one. The source
        // must not be null, because its fields are read directly. Plain assignment copies
        // references, so any field holding an object, such as params or contentData, points to the
        // same object as in the caller's instance and is not cloned.
        AdParams params = new AdParams();

        // eventToken, payRevenue, payCurrency and orderId come first; these are the same fields
        // the Adjust variant of BaseParams carries.
        params.eventToken = param.eventToken;
        params.payRevenue = param.payRevenue;
        params.payCurrency = param.payCurrency;
        params.orderId = param.orderId;
        params.eventName = param.eventName;
        params.params = param.params;
        params.registrationMethod = param.registrationMethod;
        params.contentData = param.contentData;
        params.contentId = param.contentId;
        params.contentType = param.contentType;
        params.description = param.description;
        params.success = param.success;
        params.adType = param.adType;
        // value, numItems, totalPrice, ratingGiven and the like are copied as they are, with no
        // range or null checks, so whatever the caller set reaches the ad module unchanged.
        params.value = param.value;
        params.paymentInfoAvailable = param.paymentInfoAvailable;
        params.numItems = param.numItems;
        params.totalPrice = param.totalPrice;
        params.maxRatingValue = param.maxRatingValue;
        params.ratingGiven = param.ratingGiven;
        params.searchString = param.searchString;
        params.totalValue = param.totalValue;
        params.price = param.price;
        params.level = param.level;
        // Any field of the server-side AdParams not assigned here keeps its default value.
        params.callbackId = param.callbackId;

        return params;
    }
}
