package com.q1.sdk.customer.platform.aihelper;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.q1.common.util.ResUtils;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.config.FunctionConfig;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.CommonError;
import com.q1.sdk.common.error.CommonErrorMessage;
import com.q1.sdk.common.sdk.AppLifecycleHelper;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.customer.CustomerPlatform;
import com.q1.sdk.customer.server.data.PushPlatform;
import com.q1.sdk.customer.server.data.v2.UserConfig;
import com.q1.sdk.customer.server.ipm.AihelpCallback;
import com.q1.sdk.customer.server.ipm.ext.AihelperExtV2;

import java.util.Locale;

import net.aihelp.config.ApiConfig;
import net.aihelp.config.enums.PublishCountryOrRegion;
import net.aihelp.init.AIHelpSupport;
import net.aihelp.ui.listener.OnMessageCountArrivedCallback;
import net.aihelp.ui.listener.OnNetworkCheckResultCallback;
import net.aihelp.utils.LocaleUtil;

/**
 * Adapter from CustomerPlatform and AihelperExtV2 onto the static AIHelpSupport calls. Most
 * methods do nothing until appInit has run.
 */
public class AihelperSDK implements CustomerPlatform, AihelperExtV2 {
    private static final String TAG = AihelperSDK.class.getSimpleName();
    private AihelpCallback callback;
    /**
     * Static, so every instance shares it. It is set at the end of appInit, before AIHelp reports
     * whether init succeeded.
     */
    private static boolean mInit = false;
    private String lastLan;

    @Override
    @SuppressLint("RestrictedApi")
    public void appInit(CommonConfig commonConfig, Application application) {
        // The callback comes from the customer function config. Without that config, the field
        // keeps whatever was set earlier, or null.
        FunctionConfig functionConfig = CommonConfig.getFunctionConfigs().get(FunctionConstants.CUSTOMER.getFunctionCode());
        if (null != functionConfig) {
            AihelpCallback callback = (AihelpCallback) functionConfig.getFunData();
            setAihelpCallback(callback);
        }
        CommonConfig.isDebug();
        // 打开debug信息
        AIHelpSupport.enableLogging(true);
        // Each of the three keys must be non-empty. Otherwise init stops with CommonError
        // INIT_ERROR and mInit stays false.
        String aiHelpAppKey = ResUtils.getStringValue(application, "Q1_BC_AIHELP_APP_KEY");
        if (TextUtils.isEmpty(aiHelpAppKey))
            throw new CommonError(TAG + "未配置AppKey", CommonErrorMessage.INIT_ERROR);
        String aiHelpAppDomain = ResUtils.getStringValue(application, "Q1_BC_AIHELP_APP_DOMAIN");
        if (TextUtils.isEmpty(aiHelpAppDomain))
            throw new CommonError(TAG + "未配置AppDomain", CommonErrorMessage.INIT_ERROR);
        String aiHelpAppId = ResUtils.getStringValue(application, "Q1_BC_AIHELP_APP_APPID");
        if (TextUtils.isEmpty(aiHelpAppId))
            throw new CommonError(TAG + "未配置AppId", CommonErrorMessage.INIT_ERROR);

        // 获取AIHelp 国内属性的开关状态
        String aiHelpAppArea = ResUtils.getStringValue(application, "Q1_BC_AIHELP_APP_USER_MAINLAND");
        // parseInt throws NumberFormatException for a missing or non-numeric value. That ends
        // appInit before AIHelpSupport.init is called.
        Integer intCountryOrRegion = Integer.parseInt(aiHelpAppArea);

        // A value that fromValue does not recognise gives null, and then no additional region is
        // set.
        PublishCountryOrRegion publishCountryOrRegion = PublishCountryOrRegion.fromValue(intCountryOrRegion);
        if (null != publishCountryOrRegion) {
            AIHelpSupport.additionalSupportFor(publishCountryOrRegion);
        }

        // The language comes from the device locale at startup. updateLanguage can change it
        // later.
        AIHelpSupport.init(application, aiHelpAppKey, aiHelpAppDomain, aiHelpAppId, LocaleUtil.getFormatLanguage(Locale.getDefault().toString()));
        // The lambda reads the callback field only when it fires, so a callback set after appInit
        // still gets the result. Polling starts whether success is true or false.
        AIHelpSupport.setOnAIHelpInitializedCallback((success, message) -> {
            if (callback != null) {
                callback.onAIHelpInitialized(success, message);
            }
            Log.d(TAG, "startUnreadMessageCountPolling");
            // 注册未读消息回调
            AIHelpSupport.startUnreadMessageCountPolling(new OnMessageCountArrivedCallback() {
                @Override
                public void onMessageCountArrived(int messageCount) {
                    Log.d(TAG, "onMessageCountArrived:" + messageCount);
                    if (callback != null) {
                        callback.onMessageCountArrived(messageCount);
                    }
                }
            });
        });
        // This marks that init was requested, not that it succeeded.
        mInit = true;
        LogUtils.d(TAG + "AIHelpSupport 集成成功：");
    }

    @Override
    public void enableLogging(boolean b) {
        Log.d(TAG, "AIHelpSupport enableLogging");
        if (!mInit) {
            Log.d(TAG, "AIHelpSupport 未集成enableLogging");
            return;
        }
        AIHelpSupport.enableLogging(b);
    }

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.Aihelper;
    }

    @Override
    public String getSDKVersion() {
        if (!mInit) {
            Log.d(TAG, "AIHelpSupport 未集成getSDKVersion");
            // Returns an empty string, not null, before appInit.
            return "";
        }
        return AIHelpSupport.getSDKVersion();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onAppAttachBaseContext(Application application) {
        AppLifecycleHelper.attachBaseContext(this, application);
    }

    @Override
    public void onAppConfigurationChanged(Application application, Configuration configuration) {
        AppLifecycleHelper.onConfigurationChanged(this, application, configuration);
    }

    @Override
    public void onAppCreate(Application application) {
        AppLifecycleHelper.onCreate(this, application);
    }

    @Override
    public void onCreate(Bundle bundle) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onTerminate(Application application) {
        AppLifecycleHelper.onTerminate(this, application);
    }

    @Override
    public void onWindowFocusChanged(boolean b) {

    }

    @Override
    public void requestApi(ExpandData expandData, ExpandCallback expandCallback) {

    }

    @Override
    public void setAihelpCallback(AihelpCallback aihelpCallback) {
        this.callback = aihelpCallback;
    }

    @Override
    public void setNetworkCheckHostAddress(String hostAddress) {
        Log.d(TAG, "AIHelpSupport setNetworkCheckHostAddress");
        if (!mInit) {
            Log.d(TAG, "AIHelpSupport 未初始化setNetworkCheckHostAddress");
            return;
        }
        // The result is forwarded only if a callback is set at the moment it arrives.
        AIHelpSupport.setNetworkCheckHostAddress(hostAddress, new OnNetworkCheckResultCallback() {
            @Override
            public void onNetworkCheckResult(String result) {
                if (callback != null) {
                    callback.onNetworkCheckResult(result);
                }
            }
        });
    }

    @Override
    public void setOnUnreadMessageCountPolling() {

    }

    @Override
    public void setPushTokenAndPlatform(String token, PushPlatform platform) {
        Log.d(TAG, "AIHelpSupport setPushTokenAndPlatform");
        // There is no mInit check here, so this reaches AIHelpSupport even before appInit.
        AIHelpSupport.setPushTokenAndPlatform(token, DataUtils.native2AihelpPush(platform));
    }

    @Override
    public void setUploadLogPath(String path) {
        Log.d(TAG, "AIHelpSupport setUploadLogPath");
        if (!mInit) {
            Log.d(TAG, "AIHelpSupport 未集成setUploadLogPath");
            return;
        }
        AIHelpSupport.setUploadLogPath(path);
    }

    @Override
    public void showRPA(String entranceId) {
        Log.d(TAG, "AIHelpSupport showRPA  1");
        // Also not gated on mInit.
        AIHelpSupport.show(entranceId);
    }

    @Override
    public void showRPA(String entranceId, String welcomeMessage) {
        Log.d(TAG, "AIHelpSupport showRPA 2 "
                + " entranceId:" + entranceId
                + " welcomeMessage: " + welcomeMessage);

        ApiConfig apiConfig = new ApiConfig.Builder()
                .setEntranceId(entranceId)
                .setWelcomeMessage(welcomeMessage)
                .build();
        AIHelpSupport.show(apiConfig);
    }

    @Override
    public void updateLanguage(String lan) {
        Log.d(TAG, "AIHelpSupport updateLanguage");
        if (!mInit) {
            Log.d(TAG, "AIHelpSupport 未集成updateLanguage");
            return;
        }
        // Skips the SDK call when lan equals the last value sent. lastLan is updated only after
        // the mInit check passes, so calls made before init are not remembered. A null lan always
        // goes through and resets lastLan to null.
        if (lastLan != null && lastLan.equals(lan)) {
            LogUtils.d("相同语音不需要重复设置");
            return;
        }
        lastLan = lan;
        AIHelpSupport.updateSDKLanguage(lan);
    }

    @Override
    public void updateUserInfo(UserConfig userConfig) {
        // With a null userConfig the log shows nothing after the label. A null userId appends the
        // text "null".
        String userInfo = "";
        if (null != userConfig)
            userInfo += userConfig.getUserId();
        Log.d(TAG, "AIHelpSupport updateUserInfo" + userInfo);
        if (!mInit) {
            Log.d(TAG, "AIHelpSupport 未集成updateUserInfo");
            return;
        }
        // userConfig may still be null here and is passed to DataUtils as it is.
        AIHelpSupport.updateUserInfo(DataUtils.native2Aihelp(userConfig));
    }


}
