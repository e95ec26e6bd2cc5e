/*
 * Public facade for the three-kingdoms unified version: each method fetches the
 * com.q1.sdk.business SDKUnitedTW3Api singleton and forwards its arguments unchanged, returning
 * its result where there is one. It covers event reporting to several analytics targets, account
 * queries, customer service, permission results and account switching. No state is kept here.
 */
package com.q1.sdk;

import com.q1.sdk.report.data.EventParams;

import java.util.HashMap;

/**
 * 三国统一版本对外提供接口
 * SDKUnitedTW3Api.getInstance().xxx()
 */
public class SDKUnitedTW3Api {

    /**
     * The holder class is initialized, and SDK_UNITED_API built, on the first call.
     */
    public static SDKUnitedTW3Api getInstance() {
        return SDKUnitedApiHandle.SDK_UNITED_API;
    }


    private static final class SDKUnitedApiHandle {
        private static final SDKUnitedTW3Api SDK_UNITED_API = new SDKUnitedTW3Api();
    }

    /**
     * 自定义事件上报
     *
     * @param eventParams 事件参数
     */
    public void trackEvent(EventParams eventParams) {
        com.q1.sdk.business.SDKUnitedTW3Api.getInstance().trackEvent(eventParams);
    }

    /**
     * 用户事件上报
     *
     * @param eventParams 事件参数
     */
    public void trackUserEvent(EventParams eventParams) {
        // Same EventParams type as trackEvent; which pipeline handles it is decided by the
        // business layer.
        com.q1.sdk.business.SDKUnitedTW3Api.getInstance().trackUserEvent(eventParams);
    }

    /**
     * 查询账号信息
     */
    public String queryAccountInfo() {
        return com.q1.sdk.business.SDKUnitedTW3Api.getInstance().queryAccountInfo();
    }

    /**
     * Firebase埋点
     */
    public void reportFirebaseEvent(final String eventName, final HashMap<String, Object> param) {
        // eventName and param go through unchanged; param is the caller's own HashMap reference.
        com.q1.sdk.business.SDKUnitedTW3Api.getInstance().reportFirebaseEvent(eventName, param);
    }
    /**
     * AppsflyerSDK
     */
    public void reportAppsfEvent(final String eventName, final HashMap<String, Object> param){
        // Same argument shape as reportFirebaseEvent, forwarded to the Appsflyer path.
        com.q1.sdk.business.SDKUnitedTW3Api.getInstance().reportAppsfEvent(eventName, param);
    }

    /**
     * 展示客户中心
     */
    public void showCustomerService() {
        com.q1.sdk.business.SDKUnitedTW3Api.getInstance().showCustomerService();
    }

    /**
     * Hhsdk 事件上报
     */
    public void reportHhsdkEvent(String eventName) {
        // Takes only an event name, with no parameter map.
        com.q1.sdk.business.SDKUnitedTW3Api.getInstance().reportHhsdkEvent(eventName);
    }

    //获取三方账号信息
    public String getThirdUserInfo() {
        return com.q1.sdk.business.SDKUnitedTW3Api.getInstance().getThirdUserInfo();
    }
    /**
     * 授权回调 onRequestPermissionsResult
     */
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions,
                                           int[] grantResults) {
        // The host activity's permission result is relayed here with all three arguments in their
        // original order.
        com.q1.sdk.business.SDKUnitedTW3Api.getInstance().onRequestPermissionsResult(permsRequestCode,permissions,grantResults);
    }


    public void switchAccount(){
        com.q1.sdk.business.SDKUnitedTW3Api.getInstance().switchAccount();
    }

}
