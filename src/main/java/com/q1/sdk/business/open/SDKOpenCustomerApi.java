/*
 * Exposes the customer-service features as static methods, so callers never hold an instance. Most
 * methods pass their arguments unchanged to SDKCustomerApi.getInstance(). Both showRPA overloads
 * and the v2 updateUserInfo work differently: they first read the channel code from CommonConfig
 * on every call. They then route to SDKUnitedAWApi for the AW codes or to SDKCustomerApi for the
 * default code, so routing follows whatever channel CommonConfig reports at call time. The class
 * keeps no state of its own.
 */
package com.q1.sdk.business.open;

import com.q1.sdk.business.SDKCustomerApi;
import com.q1.sdk.business.SDKUnitedAWApi;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.ChannelType;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.customer.server.data.PushPlatform;
import com.q1.sdk.customer.server.data.v1.PageParam;
import com.q1.sdk.customer.server.data.v1.UserConfig;
import com.q1.sdk.customer.server.ipm.AihelpCallback;

/**
 * Static facade with no fields; every method resolves its target through getInstance() at call
 * time instead of caching it.
 */
public class SDKOpenCustomerApi {

    /**
     * 开启AI的日志模式
     *
     * @param enable 是否开启AI日志
     */
    public static void enableLogging(boolean enable) {
        // The flag is forwarded as-is, so the effect of turning logging on or off depends entirely
        // on SDKCustomerApi.
        SDKCustomerApi.getInstance().enableLogging(enable);
    }

    public static String getSDKVersion() {
        // Returns the version string from SDKCustomerApi without any transformation.
        return SDKCustomerApi.getInstance().getSDKVersion();
    }

    @Deprecated
    public static void setAihelpCallback(AihelpCallback callback) {
        SDKCustomerApi.getInstance().setAihelpCallback(callback);
    }

    /**
     * 设置网络活跃检测服务地址
     *
     * @param address (检测服务)
     */
    public static void setNetworkCheckHostAddress(String address) {
        SDKCustomerApi.getInstance().setNetworkCheckHostAddress(address);
    }


    @Deprecated
    public static void setOnOperationUnreadChangedCallback() {
        SDKCustomerApi.getInstance().setOnOperationUnreadChangedCallback();
    }

    public static void setOnUnreadMessageCountPolling() {
        // Takes no arguments, so any polling settings must come from SDKCustomerApi itself.
        SDKCustomerApi.getInstance().setOnUnreadMessageCountPolling();
    }

    public static void setPlatform(PlatformConstants platform) {
        SDKCustomerApi.getInstance().setPlatform(platform);
    }

    public static void setPushTokenAndPlatform(String token, PushPlatform platform) {
        // Token and platform travel together in a single call, so both must be known when it is
        // made.
        SDKCustomerApi.getInstance().setPushTokenAndPlatform(token,platform);
    }

    public static void setUploadLogPath(String imgPath) {
        // imgPath is forwarded unchanged as the upload log path; no validation happens here.
        SDKCustomerApi.getInstance().setUploadLogPath(imgPath);
    }

    @Deprecated
    public static void showAllFAQSections(PageParam config) {
        SDKCustomerApi.getInstance().showAllFAQSections(config);
    }

    @Deprecated
    public static void showConversation(PageParam config) {
        SDKCustomerApi.getInstance().showConversation(config);
    }

    @Deprecated
    public static void showOperation(PageParam config) {
        SDKCustomerApi.getInstance().showOperation(config);
    }

    public static void showRPA(String phone) {
        // The channel code is read fresh on each call, and each branch compares it with the int
        // code of a ChannelType constant.
        int channelCode = CommonConfig.getChannelType();
        // aw渠道
        if (channelCode == ChannelType.CHANNEL_AW.getChanelCode() || channelCode == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            // AW channels (CHANNEL_AW and CHANNEL_AW_V3) open the SDKUnitedAWApi AI helper with
            // the same phone value.
            SDKUnitedAWApi.getInstance().showAIHelper(phone);
        }
        // tw渠道
        else if (channelCode == ChannelType.CHANNEL_TW.getChanelCode() || channelCode == ChannelType.CHANNEL_TW_V2.getChanelCode() || channelCode == ChannelType.CHANNEL_TW3.getChanelCode()) {
        }
        // 默认渠道
        else if (channelCode == ChannelType.CHANNEL_DEFAULT.getChanelCode()) {
            // Only the default channel code reaches SDKCustomerApi.showRPA; a code that matches
            // none of the listed channels results in no call at all.
            SDKCustomerApi.getInstance().showRPA(phone);
        }
    }

    public static void showRPA(String phone, String channel) {
        // Same routing as the one-argument showRPA; the channel argument plays no part in choosing
        // the branch.
        int channelCode = CommonConfig.getChannelType();
        // aw渠道
        if (channelCode == ChannelType.CHANNEL_AW.getChanelCode() || channelCode == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            // The AW branch uses only phone, and channel is not passed to SDKUnitedAWApi.
            SDKUnitedAWApi.getInstance().showAIHelper(phone);
        }
        // tw渠道
        else if (channelCode == ChannelType.CHANNEL_TW.getChanelCode() || channelCode == ChannelType.CHANNEL_TW_V2.getChanelCode() || channelCode == ChannelType.CHANNEL_TW3.getChanelCode()) {
        }
        // 默认渠道
        else if (channelCode == ChannelType.CHANNEL_DEFAULT.getChanelCode()) {
            // The default channel forwards both phone and channel to SDKCustomerApi.
            SDKCustomerApi.getInstance().showRPA(phone, channel);
        }
    }

    public static void updateLanguage(String lang) {
        SDKCustomerApi.getInstance().updateLanguage(lang);
    }

    @Deprecated
    public static void updateUserInfo(UserConfig userConfig) {
        // Takes the v1 UserConfig and always goes to SDKCustomerApi with no channel check, unlike
        // the v2 overload below.
        SDKCustomerApi.getInstance().updateUserInfo(userConfig);
    }

    public static void updateUserInfo(com.q1.sdk.customer.server.data.v2.UserConfig userConfig) {
        // Uses the same channel test as showRPA: AW codes convert the config for SDKUnitedAWApi,
        // the default code forwards it unchanged, and other codes do nothing.
        int channelCode = CommonConfig.getChannelType();
        // aw渠道
        if (channelCode == ChannelType.CHANNEL_AW.getChanelCode() || channelCode == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            // Copies fields into the AW model: tags to userTag, user name to nickName, user id to
            // roleId, server id to serverId, and the formatted custom data to customJson. A null
            // userConfig throws NullPointerException at the first getter.
            com.q1.sdk.united.server.data.UserConfig config = new com.q1.sdk.united.server.data.UserConfig();
            config.userTag = userConfig.getUserTags();
            config.nickName = userConfig.getUserName();
            config.roleId = userConfig.getUserId();
            config.serverId = userConfig.getServerId();
            config.customJson = userConfig.getFormatCustomData();
            SDKUnitedAWApi.getInstance().updateAiHelperUserInfo(config);
        }
        // 默认渠道
        else if (channelCode == ChannelType.CHANNEL_DEFAULT.getChanelCode()) {
            // The default channel takes the v2 object directly, so no field mapping is needed.
            SDKCustomerApi.getInstance().updateUserInfo(userConfig);
        }
    }

}
