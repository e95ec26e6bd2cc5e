/*
 * Collects the unified-package extras: customer-service and account pages, account deletion, event
 * reporting to the SDK log, Firebase and AppsFlyer, and the compliance hooks. Every method
 * forwards to the same-named method of com.q1.sdk.business.open.SDKOpenUnitedApi with its
 * arguments unchanged, and no state is kept here. The timing described for enterGameMain,
 * reviewInit and reviewStart rests on the caller, since nothing in this class checks it.
 */
package com.q1.sdk.open;

import com.q1.sdk.united.server.callback.ReviewListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 统一合包
 */
public class SDKOpenUnitedApi {

    /**
     * 显示客服界面
     */
    public static void showCustomerService(){
        com.q1.sdk.business.open.SDKOpenUnitedApi.showCustomerService();
    }

    /**
     * 打开账号管理页面
     */
    public static void openAccountManage(){
        com.q1.sdk.business.open.SDKOpenUnitedApi.openAccountManage();
    }

    /**
     * 账号删除
     */
    public static void accountDelete(){
        com.q1.sdk.business.open.SDKOpenUnitedApi.accountDelete();
    }

    /**
     * SDK日志接口
     */
    public static void sdkReport(String eventName, Map<String, Object> eventAttr) {
        // sdkReport accepts any Map, while the Firebase and AppsFlyer variants below require a
        // HashMap. A caller holding another Map type must copy it into a HashMap before using
        // those.
        com.q1.sdk.business.open.SDKOpenUnitedApi.sdkReport(eventName,eventAttr);
    }

    /**
     * firebase 事件上报
     */
    public static void firebaseReport(String eventName, HashMap<String, Object> eventAttr){
        com.q1.sdk.business.open.SDKOpenUnitedApi.firebaseReport(eventName, eventAttr);
    }

    /**
     * appsflyer 事件上报
     */
    public static void appsflyerReport(String eventName, HashMap<String, Object> eventAttr){
        com.q1.sdk.business.open.SDKOpenUnitedApi.appsflyerReport(eventName, eventAttr);
    }

    /**
     *   合规接口 大厅主界面调用，每个账号每天最多第一次进入大厅主界面时触发
     */
    public static void enterGameMain(){
        com.q1.sdk.business.open.SDKOpenUnitedApi.enterGameMain();
    }

    /**
     *   合规接口 初始化，游客登录时，立刻调用
     */
    public static void reviewInit() {
        com.q1.sdk.business.open.SDKOpenUnitedApi.reviewInit();
    }
    /**
     *   合规接口 数据采集接口，游戏授权登录时，立刻调用
     */
    public static void reviewStart() {
        com.q1.sdk.business.open.SDKOpenUnitedApi.reviewStart();
    }

    /**
     *   合规接口 获取账号OpenId、账号OpenToken、登录渠道、登录账号对应UUID等信息
     */
    public static String queryAccountInfo() {
        // Account details come back as one String whose format is set by the business layer.
        return com.q1.sdk.business.open.SDKOpenUnitedApi.queryAccountInfo();
    }

    /**
     *   获取第三方用户信息
     */
    public static String getThirdUserInfo() {
        // Same signature as getThirdUserInfo in SDKOpenLoginApi, but this one forwards to the
        // united business class rather than the login one.
        return com.q1.sdk.business.open.SDKOpenUnitedApi.getThirdUserInfo();
    }

    /**
     *   合规接口 设置审核监听
     */
    public static void setReviewListener(ReviewListener reviewListener) {
        // The listener is handed over as is; this class keeps no reference to it.
        com.q1.sdk.business.open.SDKOpenUnitedApi.setReviewListener(reviewListener);
    }

}
