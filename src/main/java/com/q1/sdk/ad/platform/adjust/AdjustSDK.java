/*
 * Connects the host SDK's ad-platform interface to the Adjust attribution SDK. appInit reads the
 * Adjust settings from the shared function config and from resource strings. initAdjust then
 * builds an AdjustConfig, wires Adjust's callbacks to the stored listeners and calls
 * Adjust.onCreate, and restartAdjust repeats that build with new settings. Event methods turn host
 * parameter objects into AdjustEvent or AdjustAdRevenue and send them, but those that check mInit
 * drop every event until initialization has succeeded. The activity onResume and onPause calls
 * must be forwarded for Adjust to track sessions, and consent data arriving on the LiveData bus is
 * passed on as third-party sharing options.
 */
package com.q1.sdk.ad.platform.adjust;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.adjust.sdk.OnDeeplinkResponseListener;
import com.adjust.sdk.OnDeviceIdsRead;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;
import com.adjust.sdk.oaid.AdjustOaid;
import com.q1.common.Q1ContextWrapper;
import com.q1.common.androidx.lifecycle.Observer;
import com.q1.common.util.GsonUtils;
import com.q1.common.util.ResUtils;
import com.q1.sdk.ad.server.AdPlatformFunIpm;
import com.q1.sdk.ad.server.callback.AdjustListener;
import com.q1.sdk.ad.server.callback.OnAdidReadListener;
import com.q1.sdk.ad.server.callback.OnAttributionChangedListener;
import com.q1.sdk.ad.server.callback.OnGoogleAdIdReadListener;
import com.q1.sdk.ad.server.data.AdConfig;
import com.q1.sdk.ad.server.data.AdFunConfig;
import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.ad.server.data.AdjustConfigData;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.ad.server.ext.AdjustExt;
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.config.FunctionConfig;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.CommonError;
import com.q1.sdk.common.error.CommonErrorMessage;
import com.q1.sdk.common.livedata.BusForeverConstant;
import com.q1.sdk.common.livedata.LiveDataBus;
import com.q1.sdk.common.sdk.AppLifecycleHelper;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.log.LogUtils;

import java.util.Map;
import java.util.Set;

/**
 * One instance serves both interfaces: the platform functions (init, lifecycle, tracking) and the
 * Adjust-only extension (restart, listeners, ids, ad revenue). All state sits in instance fields,
 * so callers must keep using the same object that received appInit.
 */
public class AdjustSDK implements AdPlatformFunIpm , AdjustExt {

    private static final String TAG = AdjustSDK.class.getSimpleName() +  "_TAG";

    /**
     * Receives every Adjust callback. It is replaced by the listener inside the config data
     * whenever initAdjust runs with non-null data, and it is left as it was when the data is null.
     */
    private AdjustListener listener;
    /**
     * Set by addListener and given only attribution changes. The callbacks read this field when
     * they fire, so a listener added after initialization still receives later changes.
     */
    private OnAttributionChangedListener changedListener;

    /**
     * Application context stored by appInit just before initAdjust runs. The app-token and OAID
     * lookups and getGoogleAdId read it, so they see null until appInit has run.
     */
    private Context mContext;


    /**
     * Keys of the last non-empty map given to registerSuperProperties, and clearSuperProperties
     * removes exactly these from Adjust's session callback parameters. It holds the map's key-set
     * view, not a copy, so later changes to that map show up here.
     */
    private Set<String> mKeys;

    /**
     * True only after initAdjust found an app token. The tracking methods that check it return
     * silently while it is false.
     */
    private boolean mInit;

    /**
     * Value of the Q1_BC_ADJUST_WAIT_CMP resource that turns on forwarding of consent results to
     * Adjust.
     */
    public static final String Q1_BC_ADJUST_WAIT_CMP_ONE = "1";

    /**
     * Value of the Q1_BC_ADJUST_UUID_CALLBACK resource that adds the SDK uuid as a session
     * callback parameter.
     */
    public static final String Q1_BC_ADJUST_UUID_CALLBACK_ONE = "1";


    /**
     * Left empty, because Adjust is set up in appInit, which has the Application it needs.
     */
    @Override
    public void init() {

    }

    @Override
    public void appInit(CommonConfig config, Application application) {
        // The observer is registered before Adjust is created. observeForever ties it to no
        // lifecycle, so it stays active until removed, and each consent value posted afterwards
        // goes to sendDmaToAdjustSdk. Only the exact string "1" enables this.
        if(TextUtils.equals(ResUtils.getStringValue(application,"Q1_BC_ADJUST_WAIT_CMP"), Q1_BC_ADJUST_WAIT_CMP_ONE)){
            LogUtils.d(TAG , "设置监听等待ump结果");
            LiveDataBus.get().with(BusForeverConstant.CMP.DATA , UmpDma.class).observeForever(new Observer<UmpDma>() {
                @Override
                public void onChanged(UmpDma umpDma) {
                    sendDmaToAdjustSdk(umpDma);
                }
            });
        }

        // Looks up the ad function's config. When there is none or it is not an AdFunConfig,
        // configData stays null and initAdjust uses only defaults and resource strings.
        SparseArray<FunctionConfig> map = CommonConfig.getFunctionConfigs();
        FunctionConfig f1 = map.get(FunctionConstants.AD.getFunctionCode());
        AdjustConfigData configData = null;
        if(f1 != null && f1.getFunData() instanceof  AdFunConfig){
            AdFunConfig adFunConfig = (AdFunConfig)f1.getFunData();
            configData = (AdjustConfigData)adFunConfig.getConfig(PlatformConstants.Adjust);
        }

        // This must be set before initAdjust, because the token and OAID lookups read resources
        // through mContext.
        this.mContext = application;
        initAdjust(configData , application);
    }


    /**
     * Builds and starts Adjust in one pass: token check, optional OAID reading, settings from
     * data, resource-driven extras, callback wiring, then Adjust.onCreate last, so every setting
     * and listener is in place when the SDK starts. When no token is found it throws CommonError
     * with INIT_ERROR and leaves mInit false.
     */
    private void initAdjust(AdjustConfigData data ,Context context) {
        String token = adjustAppToken();
        if (TextUtils.isEmpty(token)) {
            mInit = false;
            LogUtils.d(TAG, "q1sdk Adjust 初始化失败, 未配置 appToken");
            throw new CommonError("Adjust 初始化失败, 未配置 appToken", CommonErrorMessage.INIT_ERROR);
        }

        // Only the exact string "1" enables OAID reading. A missing resource yields an empty
        // string and skips it.
        if(TextUtils.equals(adjustOpenOaid() , "1")) {
            LogUtils.d(TAG , "开启adjust的oiad功能");
            AdjustOaid.readOaid(context);
        }

        // The token is known from here on, so the mInit-guarded tracking methods start passing
        // events to Adjust.
        mInit = true;

        AdConfig adConfig = new AdConfig();
        adConfig.appToken = token;

        // Debug builds report to Adjust's sandbox environment and all others to production, so
        // test traffic stays apart from live data.
        String environment = CommonConfig.isDebug() ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig adjustConfig = null;
        // Optional settings are applied only when config data exists. Each optional string is
        // applied only when non-empty and each number only when set (secret id non-zero, delay
        // above zero), so Adjust's defaults stay otherwise, while the boolean flags and the log
        // level are always written.
        if(data != null){
             adjustConfig = new AdjustConfig(context, adConfig.appToken, environment , data.isAllowSuppressLogLevel());
             LogUtils.v(TAG , "adjust 属性配置 ：" + data.toString());
             listener = data.getListener();

            //sdkPrefix
            if(!TextUtils.isEmpty(data.getSdkPrefix())){
                LogUtils.v(TAG , "adjust 属性配置 setSdkPrefix:" +data.getSdkPrefix());
                adjustConfig.setSdkPrefix(data.getSdkPrefix());
            }

            //userAgent
            if(!TextUtils.isEmpty(data.getUserAgent())){
                LogUtils.v(TAG , "adjust 属性配置 setUserAgent:" +data.getUserAgent());
                adjustConfig.setUserAgent(data.getUserAgent());
            }

            //secretkey
            if(data.getSecretId() != 0L){
                LogUtils.v(TAG , "adjust 属性配置 setAppSecret:" + data.getSecretId());
                adjustConfig.setAppSecret(data.getSecretId(), data.getInfo1(), data.getInfo2(), data.getInfo3(), data.getInfo4());
            }

            // Goes through registerSuperProperties so that the keys are recorded in mKeys and can
            // later be removed by clearSuperProperties.
            if(data.getProperties() != null){
                LogUtils.v(TAG , "adjust 属性配置 addSessionCallbackParameter:" + data.getProperties());
                registerSuperProperties(this.getPlatform() , data.getProperties());
            }

            LogUtils.v(TAG , "adjust 属性配置 setEventBufferingEnabled:" + data.isEventBufferingEnabled());
            adjustConfig.setEventBufferingEnabled(data.isEventBufferingEnabled());

            LogUtils.v(TAG , "adjust 属性配置 setSendInBackground:" + data.isSendInBackground());
            adjustConfig.setSendInBackground(data.isSendInBackground());

            LogUtils.v(TAG , "adjust 属性配置 setLogLevel:" + data.getLogLevel());
            adjustConfig.setLogLevel(DataUtils.logLevelLocal2Adjust(data.getLogLevel()));

            if(!TextUtils.isEmpty(data.getProcessName())){
                LogUtils.v(TAG , "adjust 属性配置 setProcessName:" + data.getProcessName());
                adjustConfig.setProcessName(data.getProcessName());
            }

            if(!TextUtils.isEmpty(data.getDefaultTracker())){
                LogUtils.v(TAG , "adjust 属性配置 setDefaultTracker:" +data.getDefaultTracker());
                adjustConfig.setDefaultTracker(data.getDefaultTracker());
            }

            LogUtils.v(TAG , "adjust 属性配置 setDeviceKnown:" + data.isDeviceKnown());
            adjustConfig.setDeviceKnown(data.isDeviceKnown());

            if(data.getDelayStart() > 0d){
                LogUtils.v(TAG , "adjust 属性配置 setDelayStart:" +data.getDelayStart());
                adjustConfig.setDelayStart(data.getDelayStart());
            }

            if(!TextUtils.isEmpty(data.getExternalDeviceId())){
                LogUtils.v(TAG , "adjust 属性配置 setExternalDeviceId:" +data.getExternalDeviceId());
                adjustConfig.setExternalDeviceId(data.getExternalDeviceId());
            }

            LogUtils.v(TAG , "adjust 属性配置 setPreinstallTrackingEnabled:" + data.isPreinstallTrackingEnabled());
            adjustConfig.setPreinstallTrackingEnabled(data.isPreinstallTrackingEnabled());

            LogUtils.v(TAG , "adjust 属性配置 setNeedsCost:" + data.isNeedsCost());
            adjustConfig.setNeedsCost(data.isNeedsCost());

            if(!TextUtils.isEmpty(data.getUrlStrategy())){
                LogUtils.v(TAG , "adjust 属性配置 setUrlStrategy:" +data.getUrlStrategy());
                adjustConfig.setUrlStrategy(data.getUrlStrategy());
            }

            // The URL strategy mapped from the host's own value is applied after the raw string.
            // When both are set the mapped one wins, and when the mapping gives an empty string
            // the raw one stays in place.
            if(!TextUtils.isEmpty(DataUtils.urlStrategyLocal2Adjust(data.getAdjustUrlStrategy()))){
                LogUtils.v(TAG , "adjust 属性配置 setUrlStrategy:" +DataUtils.urlStrategyLocal2Adjust(data.getAdjustUrlStrategy()));
                adjustConfig.setUrlStrategy(DataUtils.urlStrategyLocal2Adjust(data.getAdjustUrlStrategy()));
            }


        }

        // Without config data, a plain config is used that holds only the token and environment,
        // with log suppression off.
        if(adjustConfig == null){
            adjustConfig =  new AdjustConfig(context, adConfig.appToken, environment , false);
        }

        // 支持Facebook MIR
        String metaAppId = ResUtils.getStringValue(context,"Q1_BC_ADJUST_META_APP_ID");
        // An empty or missing resource leaves the Facebook app id unset.
        if (!TextUtils.isEmpty(metaAppId)) {
            LogUtils.d(TAG, "设置Facebook MIR:" + metaAppId);
            adjustConfig.setFbAppId(metaAppId);
        }

        // 是否开启adjust的uuid默认参数
        String openUuid = ResUtils.getStringValue(context,"Q1_BC_ADJUST_UUID_CALLBACK");
        // This parameter is added straight to Adjust rather than through registerSuperProperties,
        // so it is not in mKeys and clearSuperProperties never removes it.
        if(TextUtils.equals(openUuid, Q1_BC_ADJUST_UUID_CALLBACK_ONE)){
            LogUtils.d(TAG, "将sdk的uuid设置adjust回传:" + AppParameter.uuid());
            Adjust.addSessionCallbackParameter("uuid", AppParameter.uuid());
        }

        // Attribution changes go to both the addListener listener and the config listener, each
        // converted by DataUtils.adjust2Native. The success and failure callbacks below go to the
        // config listener only and are logged whether or not a listener is set.
        adjustConfig.setOnAttributionChangedListener(new com.adjust.sdk.OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution adjustAttribution) {
                if (changedListener != null) {
                    changedListener.onAttributionChanged(DataUtils.adjust2Native(adjustAttribution));
                }
                if(listener != null){
                    listener.onAttributionChanged(DataUtils.adjust2Native(adjustAttribution));
                }
            }
        });

        adjustConfig.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
            @Override
            public void onFinishedEventTrackingSucceeded(AdjustEventSuccess adjustEventSuccess) {
                if(listener != null){
                    listener.onFinishedEventTrackingSucceeded(DataUtils.adjust2Native(adjustEventSuccess));
                }
                LogUtils.i(TAG, "onFinishedEventTrackingSucceeded:" + adjustEventSuccess.eventToken + ":success");
            }
        });

        adjustConfig.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
            @Override
            public void onFinishedEventTrackingFailed(AdjustEventFailure adjustEventFailure) {
                if(listener != null){
                    listener.onFinishedEventTrackingFailed(DataUtils.adjust2Native(adjustEventFailure));
                }
                LogUtils.i(TAG, "onFinishedEventTrackingFailed:" + adjustEventFailure.eventToken + ":fail:" + adjustEventFailure.message);
            }
        });

        adjustConfig.setOnSessionTrackingSucceededListener(new OnSessionTrackingSucceededListener() {
            @Override
            public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess adjustSessionSuccess) {
                if(listener != null){
                    listener.onFinishedSessionTrackingSucceeded(DataUtils.adjust2Native(adjustSessionSuccess));
                }
                LogUtils.i(TAG, "onFinishedSessionTrackingSucceeded:" + adjustSessionSuccess.toString() + ":success:" + adjustSessionSuccess.message);
            }
        });

        adjustConfig.setOnSessionTrackingFailedListener(new OnSessionTrackingFailedListener() {
            @Override
            public void onFinishedSessionTrackingFailed(AdjustSessionFailure adjustSessionFailure) {
                if(listener != null){
                    listener.onFinishedSessionTrackingFailed(DataUtils.adjust2Native(adjustSessionFailure));
                }
                LogUtils.i(TAG, "onFinishedSessionTrackingFailed:" + adjustSessionFailure.toString() + ":fail:" + adjustSessionFailure.message);
            }
        });

        // Returns false when no listener is set. Adjust opens the received deeplink itself only
        // when this returns true.
        adjustConfig.setOnDeeplinkResponseListener(new OnDeeplinkResponseListener() {
            @Override
            public boolean launchReceivedDeeplink(Uri uri) {
                if(listener != null){
                    return listener.launchReceivedDeeplink(uri);
                }
                return false;
            }
        });

        // Runs once per initAdjust call, and restartAdjust reaches it again with a fresh config.
        Adjust.onCreate(adjustConfig);
    }


    /**
     * Any exception or error while reading the resource is swallowed and treated as not set, and
     * an empty string is returned.
     */
    private String adjustOpenOaid() {
        try {
            return ResUtils.getStringValue(mContext,"Q1_BC_ADJUST_OPEN_OAID");
        } catch (Exception | Error e) {
        }
        return "";
    }

    /**
     * Falls back to MetaUtils.adjustAppToken() when the resource is missing, empty or its lookup
     * throws. If both give an empty token, initAdjust throws.
     */
    private String adjustAppToken() {
        String appToken = "";
        try {
            appToken = ResUtils.getStringValue(mContext,"Q1_BC_ADJUST_APP_TOKEN");
        } catch (Exception | Error e) {
        }
        return TextUtils.isEmpty(appToken) ? MetaUtils.adjustAppToken() : appToken;
    }

    /**
     * The four application hooks hand this instance and the Application to AppLifecycleHelper,
     * which does the work.
     */
    @Override
    public void onAppCreate(Application application) {
        AppLifecycleHelper.onCreate(this, application);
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
    public void onTerminate(Application application) {
        AppLifecycleHelper.onTerminate(this, application);
    }

    /**
     * Rebuilds and restarts Adjust with new settings, using the wrapper's context cast to
     * Application, and mContext is not updated. A null argument falls back to default settings but
     * keeps the current listener, and a missing token throws as in appInit.
     */
    @Override
    public void restartAdjust(AdjustConfigData adjustConfigData) {
        initAdjust(adjustConfigData , (Application) Q1ContextWrapper.getContext());
    }


    /**
     * Holds a single listener, and each call replaces the previous one.
     */
    @Override
    public void addListener(OnAttributionChangedListener listener) {
        this.changedListener = listener;
    }

    /**
     * Reads the adid synchronously and passes on whatever Adjust holds at this moment, without
     * waiting. The listener is called on the caller's thread.
     */
    @Override
    public void getAdid(OnAdidReadListener listener) {
        String adid = Adjust.getAdid();
        LogUtils.e(TAG , "Adid:" +adid);
        listener.onAdidRead(adid);
    }

    /**
     * Synchronous like getAdid: the current attribution is converted and handed over at once
     * instead of waiting for a change.
     */
    @Override
    public void getAttribution(OnAttributionChangedListener listener) {
        AdjustAttribution attribution = Adjust.getAttribution();
        listener.onAttributionChanged(DataUtils.adjust2Native(attribution));
    }

    /**
     * Same lookup as the listener variant, but the converted value is returned directly.
     */
    @Override
    public com.q1.sdk.ad.server.data.AdjustAttribution getAttribution() {
        AdjustAttribution attribution = Adjust.getAttribution();
          return  DataUtils.adjust2Native(attribution);
    }



    /**
     * Unlike getAdid this is asynchronous: Adjust reads the id and answers through
     * OnDeviceIdsRead, and the value is forwarded unchanged. It passes mContext, so appInit must
     * have run first.
     */
    @Override
    public void getGoogleAdId(OnGoogleAdIdReadListener listener) {
        Adjust.getGoogleAdId(mContext, new OnDeviceIdsRead() {
            @Override
            public void onGoogleAdIdRead(String googleAdId) {
                LogUtils.e(TAG , "googleAdId:" +googleAdId);
                listener.onGoogleAdIdRead(googleAdId);
            }
        });
    }

    @Override
    public void doNotReadOaid() {
        AdjustOaid.doNotReadOaid();
    }

    /**
     * Uses the wrapper's global context rather than mContext, so it does not rely on appInit
     * having stored one.
     */
    @Override
    public void setPushToken(String token) {
        Adjust.setPushToken(token, Q1ContextWrapper.getContext());
    }


    /**
     * The platform argument is not used. Only the keys from the most recent registration are
     * removed, and mKeys is kept afterwards, so a second call removes the same keys again.
     */
    @Override
    public void clearSuperProperties(PlatformConstants platformConstants) {
        if(mKeys == null){
            return ;
        }
        if(mKeys.size() == 0){
            return ;
        }
        for (String key : mKeys) {
            Adjust.removeSessionCallbackParameter(key);
        }
    }

    /**
     * Null or empty maps are ignored and keep the earlier keys. Otherwise mKeys is replaced by
     * this map's keys, so keys from an earlier call are no longer tracked for clearing, though
     * they stay set in Adjust unless this map overwrites them.
     */
    @Override
    public void registerSuperProperties(PlatformConstants platformConstants, Map<String, String> properties) {
        if(properties == null){
            return ;
        }
        if(properties.size() == 0){
            return ;
        }
        mKeys = properties.keySet();

        for (Map.Entry<String, String> entry : properties.entrySet()) {
            Adjust.addSessionCallbackParameter(entry.getKey(), entry.getValue());
        }
    }

    /**
     * The full event path: besides the token it can carry an order id, revenue, callback and
     * partner parameters, and a callback id. params must be a BaseParams.AdjustParams, as the cast
     * requires.
     */
    @Override
    public void trackEvent(BaseParams params) {
        if (!mInit) {
            return;
        }
        if(params == null){
            return ;
        }
        BaseParams.AdjustParams adjustParams = (BaseParams.AdjustParams)params;
        String eventToken = adjustParams.eventToken;
        if (TextUtils.isEmpty(eventToken)) {
            return;
        }
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        if(!TextUtils.isEmpty(adjustParams.orderId)){
            adjustEvent.setOrderId(adjustParams.orderId);
            LogUtils.d(TAG, "AdjustEvent: " + eventToken + " set orderId:" + adjustParams.orderId);
        }
        // Revenue is attached only when it is positive and has a currency. For example, 0.99 with
        // "USD" is sent, while 0.0 or an empty currency sends the event without revenue.
        if(adjustParams.payRevenue > 0.0d && !TextUtils.isEmpty(adjustParams.payCurrency)){
            adjustEvent.setRevenue(adjustParams.payRevenue , adjustParams.payCurrency);
            LogUtils.d(TAG, "AdjustEvent: " + eventToken + " set payRevenue:" + adjustParams.payRevenue + adjustParams.payCurrency);
        }
        // A null map is skipped. An empty map adds nothing but is still logged.
        if(adjustParams.callBackParams != null){
            for (Map.Entry<String, String> entry : adjustParams.callBackParams.entrySet()) {
                adjustEvent.addCallbackParameter(entry.getKey() , entry.getValue());
            }
            LogUtils.d(TAG, "AdjustEvent: " + eventToken + " set callBackParams:" + adjustParams.callBackParams.toString());
        }
        if(adjustParams.partnerParams != null){
            for (Map.Entry<String, String> entry : adjustParams.partnerParams.entrySet()) {
                adjustEvent.addPartnerParameter(entry.getKey() , entry.getValue());
            }
            LogUtils.d(TAG, "AdjustEvent: " + eventToken + " set partnerParams:" + adjustParams.partnerParams.toString());
        }
        if(!TextUtils.isEmpty(adjustParams.callBackId)){
            adjustEvent.setCallbackId(adjustParams.callBackId);
            LogUtils.d(TAG, "AdjustEvent: " + eventToken + " set callBackId:" + adjustParams.callBackId);
        }

        Adjust.trackEvent(adjustEvent);
        LogUtils.d(TAG, "AdjustEvent: " + eventToken +" track");
    }

    /**
     * Short path for AdParams: only the event token and the callback id reach Adjust. Other fields
     * such as revenue or order id are not passed on here.
     */
    @Override
    public void trackEvent(AdParams params) {
        if (!mInit) {
            return;
        }
        if(params == null){
            return ;
        }

        String eventToken = params.eventToken;
        if (TextUtils.isEmpty(eventToken)) {
            return;
        }



        AdjustEvent adjustEvent = new AdjustEvent(eventToken);

        if(!TextUtils.isEmpty(params.callbackId)) {
            adjustEvent.setCallbackId(params.callbackId);
        }

        Adjust.trackEvent(adjustEvent);
        LogUtils.d(TAG, "AdjustEvent: " + eventToken);
    }

    /**
     * Left empty, so no event is sent for app activation.
     */
    @Override
    public void trackActivatedApp() {

    }

    /**
     * This and each named event method below except trackPayment forwards to trackEvent(AdParams).
     * The event token inside params therefore decides which Adjust event is sent, and only the
     * token and callback id go out.
     */
    @Override
    public void trackCompleteTutorial(AdParams params) {
        //completeTutorial
        trackEvent(params);
    }

    @Override
    public void trackCompleteRegistration(AdParams params) {
        //completeRegistration
        trackEvent(params);
    }

    @Override
    public void trackSubscribe(AdParams params) {
        //subscribe
        trackEvent(params);
    }

    @Override
    public void trackStartTrial(AdParams params) {
        //startTrial
        trackEvent(params);
    }

    @Override
    public void trackAchieveLevel(AdParams params) {
        //achieveLevel
        trackEvent(params);
    }

    @Override
    public void trackUnlockAchievement(AdParams params) {
        //unlockAchievement
        trackEvent(params);
    }

    @Override
    public void trackAdImpression(AdParams params) {
        //adImpression
        trackEvent(params);
    }

    @Override
    public void trackAdClick(AdParams params) {
        //adClick
        trackEvent(params);
    }

    /**
     * Unlike trackEvent(AdParams), this always sets revenue with the given amount and currency and
     * adds the order id when present, but it sends no callback id.
     */
    @Override
    public void trackPayment(AdParams params) {
        if (!mInit) {
            return;
        }
        if (TextUtils.isEmpty(params.eventToken)) {
            return;
        }

        AdjustEvent adjustEvent = new AdjustEvent(params.eventToken);
        adjustEvent.setRevenue(params.payRevenue, params.payCurrency);
        if (!TextUtils.isEmpty(params.orderId)) {
            adjustEvent.setOrderId(params.orderId);
        }
        Adjust.trackEvent(adjustEvent);
    }

    @Override
    public void trackSubmitApplication(AdParams params) {
        //submitApplication
        this.trackEvent(params);
    }

    @Override
    public void trackContact(AdParams params) {
        //contact
        trackEvent(params);
    }

    @Override
    public void trackViewContent(AdParams params) {
        //viewContent
        trackEvent(params);
    }

    @Override
    public void trackAddPaymentInfo(AdParams params) {
        //addPaymentInfo
        trackEvent(params);
    }

    @Override
    public void trackAdd2Card(AdParams params) {
        //add2Card
        trackEvent(params);
    }

    @Override
    public void trackAdd2WishList(AdParams params) {
        //add2WishList
        trackEvent(params);
    }

    @Override
    public void trackInitiateCheckout(AdParams params) {
        //initiateCheckout
        trackEvent(params);
    }

    @Override
    public void trackSchedule(AdParams params) {
        //schedule
        trackEvent(params);
    }

    @Override
    public void trackSearch(AdParams params) {
        //search
        trackEvent(params);
    }

    @Override
    public void trackRate(AdParams params) {
        //rate
        trackEvent(params);
    }

    @Override
    public void trackSpendCredits(AdParams params) {
        //spendCredits
        trackEvent(params);
    }

    @Override
    public void trackDonate(AdParams params) {
        //donate
        trackEvent(params);
    }

    @Override
    public void trackCustomizeProduct(AdParams params) {
        //customizeProduct
        trackEvent(params);
    }

    @Override
    public void trackFindLocation(AdParams params) {
        //findLocation
        trackEvent(params);
    }

    @Override
    public void trackInstallApp(AdParams params) {
        trackEvent(params);
    }

    /**
     * initAdjust passes this value as the platform argument when registering session properties.
     */
    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.Adjust;
    }

    @Override
    public void onNewIntent(Intent intent) {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Adjust counts sessions from these two calls made in each activity's onResume and onPause.
     * The other activity hooks here do nothing.
     */
    @Override
    public void onResume() {
        Adjust.onResume();
    }

    @Override
    public void onPause() {
        Adjust.onPause();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * Creates a sharing record with a null enabled state, so only the three granular google_dma
     * options are sent: eea, ad_personalization and ad_user_data, copied from the consent values.
     * It is called from the bus observer set up in appInit and is not gated by mInit.
     */
    @Override
    public void sendDmaToAdjustSdk(UmpDma umpDma){
        LogUtils.d("UmpManager", "收到消息，将dma数据传给adjust：" + GsonUtils.toJson(umpDma));
        AdjustThirdPartySharing adjustThirdPartySharing = new AdjustThirdPartySharing(null);

        adjustThirdPartySharing.addGranularOption("google_dma","eea", umpDma.getEea());
        adjustThirdPartySharing.addGranularOption("google_dma","ad_personalization", umpDma.getAd_personalization());
        adjustThirdPartySharing.addGranularOption("google_dma","ad_user_data", umpDma.getAd_user_data());
        Adjust.trackThirdPartySharing(adjustThirdPartySharing);
    }


    /**
     * Left empty, so the callback is never invoked.
     */
    @Override
    public void requestApi(ExpandData expandData, ExpandCallback callback) {

    }

    /**
     * This platform offers no extension API, so null is returned for any constant.
     */
    @Override
    public <I extends DynamicApi> I fundPlatformExt(PlatformConstants platformConstants) {
        return null;
    }


    /**
     * The ad unit id becomes the revenue unit and the ad format the placement. Adjust has no field
     * for the precision, so it is only logged. A revenue of 0.0 is still sent, because the check
     * is >= 0. This method does not check mInit.
     */
    @Override
    public void trackAdmobRevenue(double revenue, String currency, String adNetwork, String adFormat, String adUnitId, int precision) {
        LogUtils.e(TAG, "trackAdmobRevenue() called");
        LogUtils.e(TAG, "trackAdmobRevenue() revenue: " + revenue + ", currency: " + currency + ", network: " + adNetwork +
                ", unitId: " + adUnitId + ", placement: " + adFormat + ", precision: " + precision);
        // Marks AdMob as the revenue source of this record.
        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB);
        if(revenue >= 0.0d && !TextUtils.isEmpty(currency)){
            adjustAdRevenue.setRevenue(revenue, currency);
        }
        // Empty strings leave the matching field unset instead of sending blanks.
        if(!TextUtils.isEmpty(adNetwork)){
            adjustAdRevenue.setAdRevenueNetwork(adNetwork);
        }
        if(!TextUtils.isEmpty(adUnitId)){
            adjustAdRevenue.setAdRevenueUnit(adUnitId);
        }
        if(!TextUtils.isEmpty(adFormat)){
            adjustAdRevenue.setAdRevenuePlacement(adFormat);
        }

        Adjust.trackAdRevenue(adjustAdRevenue);
    }
}
