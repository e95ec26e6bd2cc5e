/*
 * Facade that forwards customer-service calls to a platform extension looked up from FunHandler's
 * customer SDK. Each call looks the extension up with fundPlatformExt, skips the call when the
 * lookup returns null, and casts it to the interface that owns the method. CustomerBaseFun methods
 * look up the platformConstants field, which setPlatform can change. AihelperExtV1 methods always
 * look up AihelperV1, and AihelperExtV2 methods always look up Aihelper. The callback setter
 * stores the callback in CommonConfig instead.
 */
package com.q1.sdk.business;

import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.config.FunctionConfig;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.customer.server.data.PushPlatform;
import com.q1.sdk.customer.server.data.v1.PageParam;
import com.q1.sdk.customer.server.data.v1.UserConfig;
import com.q1.sdk.customer.server.ipm.AihelpCallback;
import com.q1.sdk.customer.server.ipm.CustomerBaseFun;
import com.q1.sdk.customer.server.ipm.ext.AihelperExtV1;
import com.q1.sdk.customer.server.ipm.ext.AihelperExtV2;

/**
 * ## 添加客服
 * ## 提供-客服入口
 * ## 提供-直接接入客服聊天界面
 * **AI客服SDK + Q1SDK -客服模块**
 */
public class SDKCustomerApi implements AihelperExtV1,AihelperExtV2 {

     /**
      * Key for every CustomerBaseFun lookup; starts as Aihelper and changes only through
      * setPlatform.
      */
     private PlatformConstants platformConstants = PlatformConstants.Aihelper;

     private SDKCustomerApi() {
    }

    /**
     * The holder class is initialised on the first call, and JVM class initialisation creates
     * exactly one instance even when threads race.
     */
    public static SDKCustomerApi getInstance() {
        return SDKCustomerApiHandle.SDK_CUSTOMER_API;
    }

    @Override
    public void enableLogging(boolean enable) {
        // The extension is looked up on each call, so a platform switched by setPlatform applies
        // from the next call.
        DynamicApi dynamicApi = FunHandler.getInstance().getCustomerSdk().fundPlatformExt(platformConstants);
        // A null lookup makes the call a silent no-op; a found extension must implement
        // CustomerBaseFun or the cast throws ClassCastException.
        if (null != dynamicApi)
            ((CustomerBaseFun) dynamicApi).enableLogging(enable);
    }

    @Override
    public String getSDKVersion() {
        DynamicApi dynamicApi = FunHandler.getInstance().getCustomerSdk().fundPlatformExt(platformConstants);
        if (null != dynamicApi)
            return ((CustomerBaseFun) dynamicApi).getSDKVersion();
        // An empty string means no extension was found for the current platform key.
        return "";
    }


    /**
     * 回调保存在客服功能配置中
     */
    @Override
    public void setAihelpCallback(AihelpCallback aihelpCallback) {
        // Wraps the callback in an anonymous FunctionConfig whose getFunData hands it back to
        // whoever reads the customer config.
        FunctionConfig config = new FunctionConfig() {
            @Override
            public <T> T getFunData() {
                // Unchecked cast: the caller picks T, so reading the value as anything other than
                // AihelpCallback fails with ClassCastException where it is used.
                return (T) aihelpCallback;
            }
        };
        // Keyed by the customer function code, so a later call puts a new config under the same
        // key; no extension needs to be present.
        CommonConfig.getFunctionConfigs().put(FunctionConstants.CUSTOMER.getFunctionCode(), config);
    }

    /** URL地址解析所得IP，检测网络 */
    @Override
    public void setNetworkCheckHostAddress(String address) {
        DynamicApi dynamicApi = FunHandler.getInstance().getCustomerSdk().fundPlatformExt(platformConstants);
        if (null != dynamicApi)
            ((CustomerBaseFun) dynamicApi).setNetworkCheckHostAddress(address);
    }

    @Override
    public void setOnOperationUnreadChangedCallback() {
        DynamicApi dynamicApi = FunHandler.getInstance().getCustomerSdk().fundPlatformExt(PlatformConstants.AihelperV1);
        if (null != dynamicApi)
            ((AihelperExtV1) dynamicApi).setOnOperationUnreadChangedCallback();
    }

    /**
     * 未读消息数轮询
     */
    @Override
    public void setOnUnreadMessageCountPolling() {
        DynamicApi dynamicApi = FunHandler.getInstance().getCustomerSdk().fundPlatformExt(platformConstants);
        if (null != dynamicApi)
            ((CustomerBaseFun) dynamicApi).setOnUnreadMessageCountPolling();
    }

    /**
     * Redirects only the CustomerBaseFun methods: after setPlatform(AihelperV1), updateLanguage
     * reaches the V1 extension while showRPA still reaches Aihelper.
     */
    public void setPlatform(PlatformConstants platformConstants) {
        this.platformConstants = platformConstants;
    }


    @Override
    public void setPushTokenAndPlatform(String token, PushPlatform pushPlatform){

        // Looks up Aihelper directly, so setPlatform cannot redirect this AihelperExtV2 call.
        DynamicApi dynamicApi = FunHandler.getInstance().getCustomerSdk().fundPlatformExt(PlatformConstants.Aihelper);
        if (null != dynamicApi)
            ((AihelperExtV2) dynamicApi).setPushTokenAndPlatform(token,pushPlatform);
    }

    @Override
    public void setUploadLogPath(String path) {
        DynamicApi dynamicApi = FunHandler.getInstance().getCustomerSdk().fundPlatformExt(platformConstants);
        if (null != dynamicApi)
            ((CustomerBaseFun) dynamicApi).setUploadLogPath(path);
    }

    @Override
    public void showAllFAQSections(PageParam config) {
        DynamicApi dynamicApi = FunHandler.getInstance().getCustomerSdk().fundPlatformExt(PlatformConstants.AihelperV1);
        if (null != dynamicApi)
            ((AihelperExtV1) dynamicApi).showAllFAQSections(config);
    }


    @Override
    public void showConversation(PageParam config) {
        DynamicApi dynamicApi = FunHandler.getInstance().getCustomerSdk().fundPlatformExt(PlatformConstants.AihelperV1);
        if (null != dynamicApi)
            ((AihelperExtV1) dynamicApi).showConversation(config);
    }

    @Override
    public void showOperation(PageParam config) {
        DynamicApi dynamicApi = FunHandler.getInstance().getCustomerSdk().fundPlatformExt(PlatformConstants.AihelperV1);
        if (null != dynamicApi)
            ((AihelperExtV1) dynamicApi).showOperation(config);
    }

    @Override
    public void showRPA(String dataKey) {
        DynamicApi dynamicApi = FunHandler.getInstance().getCustomerSdk().fundPlatformExt(PlatformConstants.Aihelper);
        if (null != dynamicApi)
            ((AihelperExtV2) dynamicApi).showRPA(dataKey);
    }

    @Override
    public void showRPA(String dataKey, String extData) {
        DynamicApi dynamicApi = FunHandler.getInstance().getCustomerSdk().fundPlatformExt(PlatformConstants.Aihelper);
        if (null != dynamicApi)
            ((AihelperExtV2) dynamicApi).showRPA(dataKey, extData);
    }



    @Override
    public void updateLanguage(String language) {
        DynamicApi dynamicApi = FunHandler.getInstance().getCustomerSdk().fundPlatformExt(platformConstants);
        if (null != dynamicApi)
            ((CustomerBaseFun) dynamicApi).updateLanguage(language);
    }


    /**
     * 用户信息
     */
    @Override
    public void updateUserInfo(UserConfig userConfig) {
        // The argument type picks the extension: the v1 UserConfig goes to AihelperV1, the v2
        // overload below to Aihelper.
        DynamicApi dynamicApi = FunHandler.getInstance().getCustomerSdk().fundPlatformExt(PlatformConstants.AihelperV1);
        if (null != dynamicApi)
            ((AihelperExtV1) dynamicApi).updateUserInfo(userConfig);
    }

    /**
     * 用户信息
     */
    @Override
    public void updateUserInfo(com.q1.sdk.customer.server.data.v2.UserConfig userConfig){
        DynamicApi dynamicApi = FunHandler.getInstance().getCustomerSdk().fundPlatformExt(PlatformConstants.Aihelper);
        if (null != dynamicApi)
            ((AihelperExtV2) dynamicApi).updateUserInfo(userConfig);
    }


    /**
     * SDK_CUSTOMER_API is built only when getInstance first touches this holder.
     */
    private static final class SDKCustomerApiHandle {
        private static final SDKCustomerApi SDK_CUSTOMER_API = new SDKCustomerApi();
    }
}
