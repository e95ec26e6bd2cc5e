/*
 * Routes game-facing SDK calls to one of three channel implementations picked from the channel
 * code in CommonConfig. Each method reads that code again on every call, so a changed setting
 * applies to the next call. The AW and AW_V3 codes share a branch, as do TW and TW_V2, while TW3
 * has its own. A code matching none of these makes the void methods do nothing and the String
 * methods return an empty string.
 */
package com.q1.sdk.business.open;

import com.q1.sdk.business.SDKUnitedAWApi;
import com.q1.sdk.business.SDKUnitedTW3Api;
import com.q1.sdk.business.SDKUnitedTWApi;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.ChannelType;
import com.q1.sdk.united.server.callback.ReviewListener;

import java.util.HashMap;
import java.util.Map;

public class SDKOpenUnitedApi {

    /**
     * Only the AW and AW_V3 channel codes lead to a call here; any other code returns without
     * effect.
     */
    public static void enterGameMain() {
        int channelCode = CommonConfig.getChannelType();
        if (channelCode == ChannelType.CHANNEL_AW.getChanelCode() || channelCode == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            //AW版本进入游戏首页
            SDKUnitedAWApi.getInstance().enterGameMain();
        }else if (channelCode == ChannelType.CHANNEL_TW.getChanelCode() || channelCode == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
            //target->TW  进入游戏首页
        }else if (channelCode == ChannelType.CHANNEL_TW3.getChanelCode()) {
            //targetV3->TW 进入游戏首页
        }
    }

    /**
     * The AW branch calls openAccountManage and the TW branch calls showUserCenter, so the same
     * request reaches differently named entry points per channel.
     */
    public static void openAccountManage() {
        int channelCode = CommonConfig.getChannelType();
        if (channelCode == ChannelType.CHANNEL_AW.getChanelCode() || channelCode == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            //AW版本用户中心
            SDKUnitedAWApi.getInstance().openAccountManage();
        }else if (channelCode == ChannelType.CHANNEL_TW.getChanelCode() || channelCode == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
            //target->TW 用户中心
            SDKUnitedTWApi.getInstance().showUserCenter();
        }else if (channelCode == ChannelType.CHANNEL_TW3.getChanelCode()) {
            //targetV3->TW 用户中心
        }
    }

    /**
     * Forwards to showCustomerService on the TW or TW3 singleton according to the current channel
     * code.
     */
    public static void showCustomerService() {
        int channelCode = CommonConfig.getChannelType();
        if (channelCode == ChannelType.CHANNEL_AW.getChanelCode() || channelCode == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            //AW版本客服
        }else if (channelCode == ChannelType.CHANNEL_TW.getChanelCode() || channelCode == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
            //target->TW
            SDKUnitedTWApi.getInstance().showCustomerService();
        }else if (channelCode == ChannelType.CHANNEL_TW3.getChanelCode()) {
            //targetV3->TW 客服
            SDKUnitedTW3Api.getInstance().showCustomerService();
        }
    }

    /**
     * Only the AW branch forwards the data map; the TW and TW3 branches pass just eventName, so
     * any attributes in data are not sent on those channels.
     */
    public static void sdkReport(String eventName, Map<String, Object> data) {
        int channelCode = CommonConfig.getChannelType();
        if (channelCode == ChannelType.CHANNEL_AW.getChanelCode() || channelCode == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            //AW版本SDK平台业务埋点
            SDKUnitedAWApi.getInstance().platformEventReport(eventName, data);
        }else if (channelCode == ChannelType.CHANNEL_TW.getChanelCode() || channelCode == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
            //TW SDK 内部业务埋点
            SDKUnitedTWApi.getInstance().eventTrack(eventName);
        }else if (channelCode == ChannelType.CHANNEL_TW3.getChanelCode()) {
            //TW V3 SDK 内部业务埋点
            SDKUnitedTW3Api.getInstance().reportHhsdkEvent(eventName);
        }
    }

    /**
     * On AW this goes to the same platformEventReport method that sdkReport uses, so both kinds of
     * report take one path there. On TW and TW3 the event name and map go to setLogEvent or
     * reportFirebaseEvent.
     */
    public static void firebaseReport(String eventName, HashMap<String, Object> data) {
        int channelCode = CommonConfig.getChannelType();
        if (channelCode == ChannelType.CHANNEL_AW.getChanelCode() || channelCode == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            //AW版本FireBase业务埋点
            SDKUnitedAWApi.getInstance().platformEventReport(eventName, data);
        }else if (channelCode == ChannelType.CHANNEL_TW.getChanelCode() || channelCode == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
            //TW firebase业务埋点
            SDKUnitedTWApi.getInstance().setLogEvent(eventName, data);
        }else if (channelCode == ChannelType.CHANNEL_TW3.getChanelCode()) {
            //TW V3 firebase业务埋点
            SDKUnitedTW3Api.getInstance().reportFirebaseEvent(eventName, data);
        }
    }

    /**
     * Passes eventName and data to onTrackEvent on TW and TW_V2, or to reportAppsfEvent on TW3.
     */
    public static void appsflyerReport(String eventName, HashMap<String, Object> data) {
        int channelCode = CommonConfig.getChannelType();
        if (channelCode == ChannelType.CHANNEL_AW.getChanelCode() || channelCode == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            //AW版本 暂无
        }else if (channelCode == ChannelType.CHANNEL_TW.getChanelCode() || channelCode == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
            //TW AF业务埋点
            SDKUnitedTWApi.getInstance().onTrackEvent(eventName, data);
        }else if (channelCode == ChannelType.CHANNEL_TW3.getChanelCode()) {
            //TW V3 AF业务埋点
            SDKUnitedTW3Api.getInstance().reportAppsfEvent(eventName, data);
        }
    }

    /**
     * Returns whatever the selected channel returns, unchanged.
     */
    public static String getThirdUserInfo() {
        int channelCode = CommonConfig.getChannelType();
        if (channelCode == ChannelType.CHANNEL_AW.getChanelCode() || channelCode == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            //AW获取三方平台信息
            return SDKUnitedAWApi.getInstance().getThirdUserInfo();
        }else if (channelCode == ChannelType.CHANNEL_TW.getChanelCode() || channelCode == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
            //TW 获取三方平台信息
            return SDKUnitedTWApi.getInstance().getThirdUserInfo();
        }else if (channelCode == ChannelType.CHANNEL_TW3.getChanelCode()) {
            //TW V3获取三方平台信息
            return SDKUnitedTW3Api.getInstance().getThirdUserInfo();
        }
        // Reached only when the channel code matches none of the branches, so callers get an empty
        // string instead of null.
        return "";
    }

    /**
     * Uses accountDelete on AW and deleteAccount on TW, which are two names for the same request.
     */
    public static void accountDelete() {
        int channelCode = CommonConfig.getChannelType();
        if (channelCode == ChannelType.CHANNEL_AW.getChanelCode() || channelCode == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            //AW删除账号
            SDKUnitedAWApi.getInstance().accountDelete();
        }else if (channelCode == ChannelType.CHANNEL_TW.getChanelCode() || channelCode == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
            //TW删除账号
            SDKUnitedTWApi.getInstance().deleteAccount();
        }else if (channelCode == ChannelType.CHANNEL_TW3.getChanelCode()) {
            //TW V3删除账号
        }
    }

    /**
     * Same dispatch as getThirdUserInfo: the selected channel's result is passed through.
     */
    public static String queryAccountInfo() {
        int channelCode = CommonConfig.getChannelType();
        if (channelCode == ChannelType.CHANNEL_AW.getChanelCode() || channelCode == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            //AW查询账号信息
            return SDKUnitedAWApi.getInstance().queryAccountInfo();
        }else if (channelCode == ChannelType.CHANNEL_TW.getChanelCode() || channelCode == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
            //TW查询账号信息
            return SDKUnitedTWApi.getInstance().queryAccountInfo();
        }else if (channelCode == ChannelType.CHANNEL_TW3.getChanelCode()) {
            //TW V3查询账号信息
            return SDKUnitedTW3Api.getInstance().queryAccountInfo();
        }
        // Fallback for a channel code outside all branches; callers cannot tell it apart from a
        // channel that itself returns an empty string.
        return "";
    }

    /**
     * Only AW and AW_V3 reach a call.
     */
    public static void reviewInit() {
        int channelCode = CommonConfig.getChannelType();
        if (channelCode == ChannelType.CHANNEL_AW.getChanelCode() || channelCode == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            //AW评价初始化
            SDKUnitedAWApi.getInstance().reviewInit();
        }else if (channelCode == ChannelType.CHANNEL_TW.getChanelCode() || channelCode == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
            //暂无
        }else if (channelCode == ChannelType.CHANNEL_TW3.getChanelCode()) {
            //暂无
        }
    }

    /**
     * Starts a review through the AW singleton; on other channels the call has no effect.
     */
    public static void reviewStart() {
        int channelCode = CommonConfig.getChannelType();
        if (channelCode == ChannelType.CHANNEL_AW.getChanelCode() || channelCode == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            //AW评价
            SDKUnitedAWApi.getInstance().reviewStart();
        }else if (channelCode == ChannelType.CHANNEL_TW.getChanelCode() || channelCode == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
            //暂无
        }else if (channelCode == ChannelType.CHANNEL_TW3.getChanelCode()) {
            //暂无
        }
    }

    /**
     * Registers the listener only with the AW implementation, so on other channels the listener is
     * never stored here.
     */
    public static void setReviewListener(ReviewListener reviewListener) {
        int channelCode = CommonConfig.getChannelType();
        if (channelCode == ChannelType.CHANNEL_AW.getChanelCode() || channelCode == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            //AW评价结果回调
            SDKUnitedAWApi.getInstance().setReviewListener(reviewListener);
        }else if (channelCode == ChannelType.CHANNEL_TW.getChanelCode() || channelCode == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
            //暂无
        }else if (channelCode == ChannelType.CHANNEL_TW3.getChanelCode()) {
            //暂无
        }
    }

}
