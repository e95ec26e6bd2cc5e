/*
 * Public facade for the Shenhun series unified version: each method fetches the
 * com.q1.sdk.business SDKUnitedTWApi singleton and forwards its arguments unchanged, returning its
 * result where there is one. It groups sharing, account switching and deletion, user and
 * customer-service screens, several event-reporting forms, binding, login and permission relay.
 * The class keeps no state besides the lazily built holder instance.
 */
package com.q1.sdk;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.report.data.EventParams;

import java.util.HashMap;

/**
 * 神魂系列SDK统一版本对外提供接口
 * SDKUnitedTWApi.getInstance().xxx()
 */
public class SDKUnitedTWApi {

    /**
     * Returns the holder instance; SDKUnitedApiHandle here is a different nested class from the
     * same-named one in the other united facades.
     */
    public static SDKUnitedTWApi getInstance() {
        return SDKUnitedApiHandle.SDK_UNITED_API;
    }

    private static final class SDKUnitedApiHandle {
        private static final SDKUnitedTWApi SDK_UNITED_API = new SDKUnitedTWApi();
    }

    /**
     * 神魂分享
     */
    public void shareLink(String shareTitle, String shareDesc, String shareUrl) {
        // All three strings are forwarded in the order title, description, url, with no
        // validation.
        com.q1.sdk.business.SDKUnitedTWApi.getInstance().shareLink(shareTitle, shareDesc, shareUrl);
    }

    /**
     * 切换账号
     */
    public void switchAccount() {
        com.q1.sdk.business.SDKUnitedTWApi.getInstance().switchAccount();
    }



    /**
     * 切换游客账号
     */
    public void switchTouristsAccount(){
        // Guest-account counterpart of switchAccount; both just forward.
        com.q1.sdk.business.SDKUnitedTWApi.getInstance().switchTouristsAccount();
    }

    /**
     * 账号中心
     */
    public void showUserCenter() {
        com.q1.sdk.business.SDKUnitedTWApi.getInstance().showUserCenter();
    }

    /**
     * 删除账号
     */
    public void deleteAccount(){
        com.q1.sdk.business.SDKUnitedTWApi.getInstance().deleteAccount();
    }

    /**
     * 客户中心
     */
    public void showCustomerService() {
        com.q1.sdk.business.SDKUnitedTWApi.getInstance().showCustomerService();
    }

    /**
     * 自定义事件上报
     *
     * @param eventParams 事件参数
     */
    public void trackEvent(EventParams eventParams) {
        // Takes an EventParams object, whereas onTrackEvent below takes a name plus map and
        // eventTrack only a name.
        com.q1.sdk.business.SDKUnitedTWApi.getInstance().trackEvent(eventParams);
    }


    /**
     * @param eventName
     * @param params 事件参数
     */
    public void onTrackEvent(String eventName, HashMap<String, Object> params) {
        // params is forwarded as the caller's own HashMap reference.
        com.q1.sdk.business.SDKUnitedTWApi.getInstance().onTrackEvent(eventName, params);
    }


    /**
     * @param eventName
     */
    public void eventTrack(String eventName) {
        com.q1.sdk.business.SDKUnitedTWApi.getInstance().eventTrack(eventName);
    }


    /**
     * 自定义HH事件上报
     *
     * @param event 事件名
     * @param params    事件参数 key-value
     */
    public void setLogEvent(String event, HashMap<String, Object> params) {
        // Name-plus-map form like onTrackEvent, but forwarded to the business setLogEvent.
        com.q1.sdk.business.SDKUnitedTWApi.getInstance().setLogEvent(event, params);
    }


    /**
     * 用户事件上报
     *
     * @param eventParams 事件参数
     */
    public void trackUserEvent(EventParams eventParams) {
        com.q1.sdk.business.SDKUnitedTWApi.getInstance().trackUserEvent(eventParams);
    }

    /**
     * 查询账号信息
     */
    public String queryAccountInfo() {
        return com.q1.sdk.business.SDKUnitedTWApi.getInstance().queryAccountInfo();
    }


    /**
     * 统一版本账号绑定
     */
    public void twBinding(PlatformConstants platformConstants) {
        // Platform value is forwarded without a null check, as in twLogin below.
        com.q1.sdk.business.SDKUnitedTWApi.getInstance().twBinding(platformConstants);
    }

    /**
     * 统一版本登录
     */
    public void twLogin(PlatformConstants platformConstants) {
        com.q1.sdk.business.SDKUnitedTWApi.getInstance().twLogin(platformConstants);
    }
    //获取三方账号信息
    public String getThirdUserInfo() {
        // Returns the business layer's string directly.
        return com.q1.sdk.business.SDKUnitedTWApi.getInstance().getThirdUserInfo();
    }

    /**
     * 授权回调 onRequestPermissionsResult
     */
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions,
                                           int[] grantResults) {
        // Permission result arguments are relayed in their original order.
        com.q1.sdk.business.SDKUnitedTWApi.getInstance().onRequestPermissionsResult(permsRequestCode,permissions,grantResults);
    }

}
