/*
 * Exposes customer service functions as static methods. They set user info, platform, push token,
 * language, logging and a network-check host, and open the help pages. Each one forwards its
 * arguments unchanged to the same-named method of com.q1.sdk.business.open.SDKOpenCustomerApi and
 * returns its result where there is one. The class holds no state, so any rule about which setters
 * must run before a page is shown lives in the delegate. Several entry points are deprecated but
 * still forward, so their delegate methods must keep existing.
 */
package com.q1.sdk.open;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.customer.server.data.PushPlatform;
import com.q1.sdk.customer.server.data.v1.PageParam;
import com.q1.sdk.customer.server.data.v1.UserConfig;
import com.q1.sdk.customer.server.ipm.AihelpCallback;

/**
 * Name : SDKOpenCustomerApi
 * Introduction : 客服api
 */
public class SDKOpenCustomerApi {

    /**
     * 更新用户信息
     *
     * @param userConfig 用户信息
     */
    @Deprecated
    public static void updateUserInfo(UserConfig userConfig) {
        // Takes the v1 UserConfig, which is the imported one.
        com.q1.sdk.business.open.SDKOpenCustomerApi.updateUserInfo(userConfig);
    }

    /**
     * 更新用户信息
     *
     * @param userConfig 用户信息
     */
    public static void updateUserInfo(com.q1.sdk.customer.server.data.v2.UserConfig userConfig) {
        // The v2 type is written fully qualified because the simple name UserConfig already refers
        // to the imported v1 class.
        com.q1.sdk.business.open.SDKOpenCustomerApi.updateUserInfo(userConfig);
    }

    /**
     * Uses the same PlatformConstants type that SDKOpenAdApi uses for super properties.
     */
    public static void setPlatform(PlatformConstants platform) {
        com.q1.sdk.business.open.SDKOpenCustomerApi.setPlatform(platform);
    }

    /**
     * fcm token
     *
     * @param fcmToken       fcm token
     * @param platformConfig token来源平台渠道（is sdk）
     */
    public static void setPushTokenAndPlatform(String fcmToken, PushPlatform platformConfig) {
        // Token and platform are forwarded together in one call.
        com.q1.sdk.business.open.SDKOpenCustomerApi.setPushTokenAndPlatform(fcmToken, platformConfig);
    }

    /**
     * 上报用户所在区域
     *
     * @param lang 国家哪个地域
     */
    public static void updateLanguage(String lang) {
        com.q1.sdk.business.open.SDKOpenCustomerApi.updateLanguage(lang);
    }

    /**
     * sdk log to show
     */
    public static void enableLogging(boolean isLog) {
        // The flag is forwarded directly.
        com.q1.sdk.business.open.SDKOpenCustomerApi.enableLogging(isLog);
    }

    /**
     * online debug when error need in there
     */
    public static void setUploadLogPath(String path) {
        com.q1.sdk.business.open.SDKOpenCustomerApi.setUploadLogPath(path);
    }

    /*
     * talk01 ：  打开机器人聊天页面
     */
    @Deprecated
    public static void showConversation(PageParam pageParam) {
        // This and the next two deprecated methods each take a v1 PageParam and forward it
        // unchanged.
        com.q1.sdk.business.open.SDKOpenCustomerApi.showConversation(pageParam);
    }

    /*
     *  faq01 : 打开 FAQSections 机器人界面 By Default
     */
    @Deprecated
    public static void showAllFAQSections(PageParam pageParam) {
        com.q1.sdk.business.open.SDKOpenCustomerApi.showAllFAQSections(pageParam);
    }

    /*
     * operation01  玩家在RPA聊天中点击立即参与按钮进行使用 strActivityId(由运营给E出活动id)
     */
    @Deprecated
    public static void showOperation(PageParam pageParam) {
        com.q1.sdk.business.open.SDKOpenCustomerApi.showOperation(pageParam);
    }

    @Deprecated
    public static void setOnOperationUnreadChangedCallback() {
        // Takes no callback argument, so the caller supplies nothing to register here.
        com.q1.sdk.business.open.SDKOpenCustomerApi.setOnOperationUnreadChangedCallback();
    }

    /*
     *@param
     * funcId vip_type是需要跳转的页面(vip_center是vip中心，vip_order是vip价格页面，as_plan是自动充值的界面，boost_service是付费)
     * order_id_key为具体的orderId的key
     * order_id_value 为orderId的key
     */
    public static void showRPA(String funcId) {
        // The one-argument form passes only funcId; the overload below adds an extras string that
        // is forwarded as given, without parsing here.
        com.q1.sdk.business.open.SDKOpenCustomerApi.showRPA(funcId);
    }

    /*
     *@param   {"funcType":"order","order_id":"1325"}
     * funcType为需要跳转到的页面，cartpage-为购物车，home-为主页，category-为分类，product-为商品，order-为订单详情
     * extras为扩展字段，需要传json字符串 如果是order cartpage product等情况，需要把真实的id传进去，格式自己定义
     */
    public static void showRPA(String funcId, String extras) {
        com.q1.sdk.business.open.SDKOpenCustomerApi.showRPA(funcId, extras);
    }

    public static void setNetworkCheckHostAddress(String host) {
        com.q1.sdk.business.open.SDKOpenCustomerApi.setNetworkCheckHostAddress(host);
    }

    /**
     * Takes no arguments; any polling happens in the delegate.
     */
    public static void setOnUnreadMessageCountPolling() {
        com.q1.sdk.business.open.SDKOpenCustomerApi.setOnUnreadMessageCountPolling();
    }

    @Deprecated
    public static void setAihelpCallback(AihelpCallback callback) {
        // Registration is delegated; no reference to the callback is kept here.
        com.q1.sdk.business.open.SDKOpenCustomerApi.setAihelpCallback(callback);
    }

    public static String getSDKVersion() {
        // Returns the delegate's version string unchanged.
        return com.q1.sdk.business.open.SDKOpenCustomerApi.getSDKVersion();
    }
}
