/*
 * Forwards the app's ad-tracking calls to Firebase Analytics and feeds consent results into it.
 * appInit must run first: it obtains the FirebaseAnalytics instance every method uses, marks the
 * class initialized, and, when the Q1_BC_FIREBASE_WAIT_CMP string resource equals "1", subscribes
 * to CMP results on LiveDataBus so each result is turned into Firebase consent settings. Nearly
 * every named track method forwards to trackEvent(AdParams), which copies string parameters and an
 * optional value, while trackPayment builds a purchase event of its own. Super properties become
 * Firebase default event parameters, and app-level lifecycle callbacks go to AppLifecycleHelper.
 */
package com.q1.sdk.ad.platform.firebase;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.q1.common.androidx.lifecycle.Observer;
import com.q1.common.util.GsonUtils;
import com.q1.common.util.ResUtils;
import com.q1.sdk.ad.server.AdPlatformFunIpm;
import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.ad.server.ext.FirebaseExt;
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.livedata.BusForeverConstant;
import com.q1.sdk.common.livedata.LiveDataBus;
import com.q1.sdk.common.sdk.AppLifecycleHelper;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.common.utils.log.LogUtils;

import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

public class FirebaseSDK implements AdPlatformFunIpm, FirebaseExt {
    public static final String TAG = "FirebaseAdvertiser";
    /**
     * Resource value that turns on the wait for the CMP result in appInit.
     */
    public static final String Q1_BC_FIREBASE_WAIT_CMP_ONE = "1";
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set by appInit and checked by registerSuperProperties, both trackEvent overloads and
     * trackPayment, which do nothing while it is false.
     */
    private boolean mInit;
    private Set<String> mKeys;

    @Override
    public void init() {

    }

    @Override
    public void appInit(CommonConfig config, Application app) {
        // mInit becomes true as soon as appInit runs; no check of Firebase's own state is made.
        mInit = true;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(app);
        // The value is looked up by resource name, and any value other than exactly "1", including
        // a missing one, skips the consent subscription.
        String waitCMP = ResUtils.getStringValue(app, "Q1_BC_FIREBASE_WAIT_CMP");
        if (TextUtils.equals(waitCMP, Q1_BC_FIREBASE_WAIT_CMP_ONE)) {
            LogUtils.d(TAG + "设置监听等待ump结果");
            // observeForever keeps the observer registered independent of any lifecycle owner, and
            // nothing in this class removes it, so every later CMP emission reaches
            // sendDmaToFirebaseSdk.
            LiveDataBus.get().with(BusForeverConstant.CMP.DATA, UmpDma.class).observeForever(new Observer<UmpDma>() {
                @Override
                public void onChanged(UmpDma umpDma) {
                    sendDmaToFirebaseSdk(umpDma);
                }
            });
        }
    }

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.Firebase;
    }

    @Override
    public void registerSuperProperties(PlatformConstants platform, Map<String, String> properMap) {
        // Returns without touching existing defaults when not initialized or when the map is null
        // or empty; the platform argument is not used.
        if (!mInit) return;
        if (properMap == null) return;
        if (properMap.size() == 0) return;
        mKeys = properMap.keySet();
        Bundle bundle = new Bundle();
        Set<Map.Entry<String, String>> entrySet = properMap.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        // Each entry becomes a string default parameter that Firebase adds to events logged after
        // this call.
        mFirebaseAnalytics.setDefaultEventParameters(bundle);
    }

    @Override
    public void clearSuperProperties(PlatformConstants platform) {
        // Passing null clears the default parameters; mFirebaseAnalytics is used without an mInit
        // check, so appInit must have run.
        mFirebaseAnalytics.setDefaultEventParameters(null);
    }

    @Override
    public void trackInstallApp(AdParams params) {
        // Named actions forward to trackEvent(AdParams), so each one needs params.eventName set by
        // the caller; the method name does not choose the event name.
        trackEvent(params);
    }

    @Override
    public void trackAchieveLevel(AdParams params) {
        trackEvent(params);
    }

    /**
     * Nothing is logged to Firebase for an app activation.
     */
    @Override
    public void trackActivatedApp() {

    }

    @Override
    public void trackAdClick(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackAdImpression(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackAdd2Card(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackAdd2WishList(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackAddPaymentInfo(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackCompleteRegistration(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackCompleteTutorial(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackContact(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackCustomizeProduct(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackDonate(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackEvent(AdParams params) {
        if (!mInit) return;
        String eventName = params.eventName;
        if (TextUtils.isEmpty(eventName)) return;
        Bundle bundle = new Bundle();
        Map<String, String> fbParams = params.params;
        // Each entry of params.params is copied as a string; a null or empty map adds nothing.
        if (fbParams != null && fbParams.size() > 0) {
            for (Map.Entry<String, String> entry : fbParams.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        double totalValue = params.totalValue;
        // A positive totalValue is added under Param.VALUE as a double, e.g. 12.5 gives
        // value=12.5; no currency is attached on this path.
        if (totalValue > 0) {
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, totalValue);
        }
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }

    @Override
    public void trackEvent(BaseParams baseParams) {
        if (!mInit) return;
        // The cast assumes a FirebaseParams; any other BaseParams subtype throws
        // ClassCastException.
        BaseParams.FirebaseParams params = (BaseParams.FirebaseParams) baseParams;
        String eventName = params.eventName;
        if (TextUtils.isEmpty(eventName)) return;

        Bundle bundle = new Bundle();
        Map<String, Object> fbParams = params.params;
        if (fbParams != null && fbParams.size() > 0) {
            for (Map.Entry<String, Object> entry : fbParams.entrySet()) {
                // Integer, Double, Long and Parcelable[] values keep their type, and a Float is
                // stored as a double. Anything else is stored as its string form, while null is
                // stored as a null string.
                if (entry.getValue() instanceof Integer) {
                    bundle.putInt(entry.getKey(), (int) entry.getValue());
                } else if (entry.getValue() instanceof Double) {
                    bundle.putDouble(entry.getKey(), (double) entry.getValue());
                } else if (entry.getValue() instanceof Long) {
                    bundle.putLong(entry.getKey(), (long) entry.getValue());
                } else if (entry.getValue() instanceof Float) {
                    // Widening is exact for 1.5f, which becomes 1.5, but 0.1f becomes about
                    // 0.10000000149 because it keeps float precision.
                    bundle.putDouble(entry.getKey(), (float) entry.getValue());
                } else if (entry.getValue() instanceof Parcelable[]) {
                    bundle.putParcelableArray(entry.getKey(), (Parcelable[]) entry.getValue());
                } else {
                    bundle.putString(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
                }
            }
            LogUtils.d("FirebaseEvent: " + eventName + " set params:" + params.params.toString());
        }
        // Value and currency are added only together: 9.99 with "USD" adds both, while 9.99 with
        // an empty currency, or 0 with "USD", adds neither and the event is logged without a
        // value.
        if (params.payRevenue > 0 && !TextUtils.isEmpty(params.payCurrency)) {
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, params.payRevenue);
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, params.payCurrency);
            LogUtils.d("FirebaseEvent: " + eventName + " set payRevenue:" + params.payRevenue + params.payCurrency);
        }
        mFirebaseAnalytics.logEvent(eventName, bundle);
        LogUtils.d("FirebaseEvent: " + eventName + " track");
    }

    @Override
    public void trackFindLocation(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackInitiateCheckout(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackPayment(AdParams params) {
        if (!mInit) return;
        // A purchase event is logged from the copied string parameters plus order id, revenue and
        // currency.
        Bundle bundle = new Bundle();
        Map<String, String> fbParams = params.params;

        if (fbParams != null && fbParams.size() > 0) {
            for (Map.Entry<String, String> entry : fbParams.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        // These three keys are written after the copied map, so they overwrite same-named entries
        // from params.params; the value is written even when payRevenue is zero and the currency
        // even when it is null.
        bundle.putString("content", params.orderId);
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, params.payRevenue);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, params.payCurrency);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
    }

    @Override
    public void trackRate(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackSchedule(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackSearch(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackSpendCredits(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackStartTrial(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackSubmitApplication(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackSubscribe(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackUnlockAchievement(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackViewContent(AdParams params) {
        trackEvent(params);
    }


    @Override
    public void requestApi(ExpandData data, ExpandCallback callback) {

    }

    @Override
    public <I extends DynamicApi> I fundPlatformExt(PlatformConstants constants) {
        // No Firebase-specific extension API is offered; callers get null for any platform.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onAppCreate(Application app) {
        // Only the hooks that receive the Application do work, passing this instance to
        // AppLifecycleHelper; the per-activity callbacks are empty.
        AppLifecycleHelper.onCreate(this, app);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onAppConfigurationChanged(Application app, Configuration newConfig) {
        AppLifecycleHelper.onConfigurationChanged(this, app, newConfig);
    }

    @Override
    public void onAppAttachBaseContext(Application app) {
        AppLifecycleHelper.attachBaseContext(this, app);
    }

    @Override
    public void onTerminate(Application app) {
        AppLifecycleHelper.onTerminate(this, app);
    }

    @Override
    public void sendDmaToFirebaseSdk(UmpDma umpDma) {
        LogUtils.d("UmpManager", "收到消息，将dma数据传给firebase：" + GsonUtils.toJson(umpDma));
        // An EnumMap keyed by consent type holds exactly the two ad consent entries set below.
        Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consentSettings = new EnumMap<>(FirebaseAnalytics.ConsentType.class);
        // Only the exact string "1" grants; null, empty or any other value maps to DENIED, and the
        // same rule applies to ad personalization.
        consentSettings.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, TextUtils.equals(umpDma.getAd_user_data(), "1") ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
        consentSettings.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, TextUtils.equals(umpDma.getAd_personalization(), "1") ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
        // Uses mFirebaseAnalytics, so this must not be called before appInit; calls through the
        // observer registered there already come after the instance is set.
        mFirebaseAnalytics.setConsent(consentSettings);
    }
}
