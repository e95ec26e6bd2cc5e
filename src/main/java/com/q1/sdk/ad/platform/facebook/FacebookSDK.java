/*
 * Forwards the app's ad-tracking calls to the Facebook App Events logger, with one method per
 * tracked action. appInit must run first, because it creates the shared AppEventsLogger that every
 * track method writes to and records whether the Facebook SDK was already initialized. The two
 * generic trackEvent overloads and trackPayment read that recorded flag and drop the event when it
 * was false, while the other track methods log without checking it. Named actions either fill a
 * Bundle under fixed fb_* keys from AdParams fields or forward to the generic trackEvent, and
 * app-level lifecycle callbacks are handed to AppLifecycleHelper.
 */
package com.q1.sdk.ad.platform.facebook;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.q1.sdk.ad.server.AdPlatformFunIpm;
import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.AppLifecycleHelper;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.common.utils.log.LogUtils;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;
import java.util.Set;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import com.facebook.appevents.AppEventsLogger;

public class FacebookSDK implements AdPlatformFunIpm {

    private static final String TAG = FacebookSDK.class.getSimpleName() + "_TAG";
    /**
     * Created in appInit and dereferenced by every tracking method, so no track call may run
     * before appInit.
     */
    private AppEventsLogger mLogger;
    /**
     * Snapshot of FacebookSdk.isInitialized() taken once in appInit and not refreshed, so a later
     * initialization of the Facebook SDK does not re-enable the guarded methods.
     */
    private boolean mInit;
    private Set<String> mKeys;

    @Override
    public void init() {

    }

    @Override
    public void appInit(CommonConfig config, Application app) {
        // 检查是否已初始化
        mInit = FacebookSdk.isInitialized();
        // The logger is created whether or not the SDK reported itself initialized; only the
        // guarded methods consult mInit.
        mLogger = AppEventsLogger.newLogger(app);
        // In debug builds the Facebook SDK's debug mode is switched on and APP_EVENTS is added to
        // its logging behaviors, so the SDK's own logs include the app events sent from here.
        if (CommonConfig.isDebug()) {
            FacebookSdk.setIsDebugEnabled(true);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }
    }

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.Facebook;
    }

    @Override
    public void registerSuperProperties(PlatformConstants platform, Map<String, String> properMap) {

    }

    @Override
    public void clearSuperProperties(PlatformConstants platform) {

    }

    @Override
    public void trackInstallApp(AdParams params) {
        // Goes through the generic trackEvent, so the install is dropped unless mInit is true and
        // the caller has set a non-empty params.eventName.
        trackEvent(params);
    }

    @Override
    public void trackAchieveLevel(AdParams params) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_level", params.level);
        mLogger.logEvent("fb_mobile_level_achieved", bundle);
    }

    @Override
    public void trackActivatedApp() {
        mLogger.logEvent("fb_mobile_activate_app");
    }

    @Override
    public void trackAdClick(AdParams params) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_type", params.adType);
        mLogger.logEvent("AdClick", bundle);
    }

    @Override
    public void trackAdImpression(AdParams params) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_type", params.adType);
        mLogger.logEvent("AdImpression", bundle);
    }

    @Override
    public void trackAdd2Card(AdParams params) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content", params.contentData);
        bundle.putString("fb_content_id", params.contentId);
        bundle.putString("fb_content_type", params.contentType);
        bundle.putString("fb_currency", params.payCurrency);
        // params.payRevenue is the event's value to sum, while the currency travels only as a
        // bundle string.
        mLogger.logEvent("fb_mobile_add_to_cart", params.payRevenue, bundle);
    }

    @Override
    public void trackAdd2WishList(AdParams params) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content", params.contentData);
        bundle.putString("fb_content_id", params.contentId);
        bundle.putString("fb_content_type", params.contentType);
        bundle.putString("fb_currency", params.payCurrency);
        mLogger.logEvent("fb_mobile_add_to_wishlist", params.price, bundle);
    }

    @Override
    public void trackAddPaymentInfo(AdParams params) {
        Bundle bundle = new Bundle();
        // The boolean is sent as an int under fb_success, 1 for true and 0 for false.
        bundle.putInt("fb_success", params.success ? 1 : 0);
        mLogger.logEvent("fb_mobile_add_payment_info", params.value, bundle);
    }

    @Override
    public void trackCompleteRegistration(AdParams params) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_registration_method", params.registrationMethod);
        mLogger.logEvent("fb_mobile_complete_registration", bundle);
    }

    @Override
    public void trackCompleteTutorial(AdParams params) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content", params.contentData);
        bundle.putString("fb_content_id", params.contentId);
        bundle.putInt("fb_success", params.success ? 1 : 0);
        mLogger.logEvent("fb_mobile_tutorial_completion", bundle);
    }

    @Override
    public void trackContact(AdParams params) {
        mLogger.logEvent("Contact");
    }

    @Override
    public void trackCustomizeProduct(AdParams params) {
        mLogger.logEvent("CustomizeProduct");
    }

    @Override
    public void trackDonate(AdParams params) {
        mLogger.logEvent("Donate");
    }

    @Override
    public void trackEvent(AdParams params) {
        // Both a false mInit and a null or empty eventName end the call without logging anything.
        if (!mInit) return;
        String eventName = params.eventName;
        if (TextUtils.isEmpty(eventName)) return;
        Bundle bundle = new Bundle();
        Map<String, String> fbParams = params.params;
        // Each entry of params.params is copied as a string; a null or empty map leaves the bundle
        // empty.
        if (fbParams != null && fbParams.size() > 0) {
            for (Map.Entry<String, String> entry : fbParams.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        double totalValue = params.totalValue;
        // A positive totalValue selects the value-to-sum overload, e.g. 4.99 becomes
        // logEvent(name, 4.99, bundle); zero or a negative amount logs the event with no value at
        // all.
        if (totalValue > 0) {
            mLogger.logEvent(eventName, totalValue, bundle);
        } else {
            mLogger.logEvent(eventName, bundle);
        }
    }

    @Override
    public void trackEvent(BaseParams baseParams) {
        if (!mInit) return;
        // The cast assumes the caller passed a FacebookParams; any other BaseParams subtype throws
        // ClassCastException here.
        BaseParams.FacebookParams params = (BaseParams.FacebookParams) baseParams;
        String eventName = params.eventName;
        if (TextUtils.isEmpty(eventName)) return;
        Bundle bundle = new Bundle();
        Map<String, Object> fbParams = params.params;
        if (fbParams != null && fbParams.size() > 0) {
            for (Map.Entry<String, Object> entry : fbParams.entrySet()) {
                // Integer and Boolean values keep their type. Everything else is stored as its
                // string form, while a null value is stored as null.
                if (entry.getValue() instanceof Integer) {
                    bundle.putInt(entry.getKey(), (Integer) entry.getValue());
                } else if (entry.getValue() instanceof Boolean) {
                    bundle.putBoolean(entry.getKey(), (Boolean) entry.getValue());
                } else {
                    // For example a Long 5L is stored as the string "5", and a Double 2.5 as
                    // "2.5".
                    bundle.putString(entry.getKey(), entry.getValue() == null ? null : entry.getValue().toString());
                }
            }
            LogUtils.d(TAG, "FacebookEvent: " + eventName + " set params:" + params.params.toString());
        }
        // The currency goes into the bundle whenever it is non-empty, even when payRevenue is zero
        // and no value is logged.
        if (!TextUtils.isEmpty(params.payCurrency)) {
            LogUtils.d(TAG, "FacebookEvent: " + eventName + " set payCurrency:" + params.payCurrency);
            bundle.putString("fb_currency", params.payCurrency);
        }
        // Only a positive payRevenue is attached as the value to sum, e.g. 0.99 gives
        // logEvent(name, 0.99, bundle); otherwise the plain overload is used with the same bundle.
        if (params.payRevenue > 0) {
            LogUtils.d(TAG, "FacebookEvent: " + eventName + " set payRevenue:" + params.payRevenue);
            mLogger.logEvent(eventName, params.payRevenue, bundle);
            LogUtils.d(TAG, "FacebookEvent: " + eventName + " track");
        } else {
            mLogger.logEvent(eventName, bundle);
            LogUtils.d(TAG, "FacebookEvent: " + eventName + " track");
        }
    }

    @Override
    public void trackFindLocation(AdParams params) {
        mLogger.logEvent("FindLocation");
    }

    @Override
    public void trackInitiateCheckout(AdParams params) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content", params.contentData);
        bundle.putString("fb_content_id", params.contentId);
        bundle.putString("fb_content_type", params.contentType);
        bundle.putInt("fb_num_items", params.numItems);
        bundle.putInt("fb_payment_info_available", params.paymentInfoAvailable ? 1 : 0);
        bundle.putString("fb_currency", params.payCurrency);
        mLogger.logEvent("fb_mobile_initiated_checkout", params.totalPrice, bundle);
    }

    @Override
    public void trackPayment(AdParams params) {
        // Unlike most named actions in this class, a purchase is dropped when mInit is false.
        if (!mInit) return;
        String currencyStr = params.payCurrency;
        Bundle bundle = new Bundle();
        // The order id is sent under the content-id key.
        bundle.putString("fb_content_id", params.orderId);
        // Currency.getInstance throws when payCurrency is null or not an ISO 4217 code, so the
        // caller must supply a code such as "USD"; BigDecimal.valueOf uses the double's shortest
        // decimal string, so 0.99 arrives as exactly 0.99.
        mLogger.logPurchase(BigDecimal.valueOf(params.payRevenue), Currency.getInstance(currencyStr), bundle);
    }

    @Override
    public void trackRate(AdParams params) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_type", params.contentType);
        bundle.putString("fb_content", params.contentData);
        bundle.putString("fb_content_id", params.contentId);
        bundle.putInt("fb_max_rating_value", params.maxRatingValue);
        // ratingGiven is the logged value and maxRatingValue the scale it was given on.
        mLogger.logEvent("fb_mobile_rate", params.ratingGiven, bundle);
    }

    @Override
    public void trackSchedule(AdParams params) {
        mLogger.logEvent("Schedule");
    }

    @Override
    public void trackSearch(AdParams params) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_type", params.contentType);
        bundle.putString("fb_content", params.contentData);
        bundle.putString("fb_content_id", params.contentId);
        bundle.putString("fb_search_string", params.searchString);
        bundle.putInt("fb_success", params.success ? 1 : 0);
        mLogger.logEvent("fb_mobile_search", bundle);
    }

    @Override
    public void trackSpendCredits(AdParams params) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content", params.contentData);
        bundle.putString("fb_content_id", params.contentId);
        bundle.putString("fb_content_type", params.contentType);
        // totalValue is passed as the value to sum even when it is zero, unlike the generic
        // trackEvent.
        mLogger.logEvent("fb_mobile_spent_credits", params.totalValue, bundle);
    }

    @Override
    public void trackStartTrial(AdParams params) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_order_id", params.orderId);
        bundle.putString("fb_currency", params.payCurrency);
        mLogger.logEvent("StartTrial", params.price, bundle);
    }

    @Override
    public void trackSubmitApplication(AdParams params) {
        mLogger.logEvent("SubmitApplication");
    }

    @Override
    public void trackSubscribe(AdParams params) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_order_id", params.orderId);
        bundle.putString("fb_currency", params.payCurrency);
        mLogger.logEvent("Subscribe", params.price, bundle);
    }

    @Override
    public void trackUnlockAchievement(AdParams params) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_description", params.description);
        mLogger.logEvent("fb_mobile_achievement_unlocked", bundle);
    }

    @Override
    public void trackViewContent(AdParams params) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_type", params.contentType);
        bundle.putString("fb_content", params.contentData);
        bundle.putString("fb_content_id", params.contentId);
        bundle.putString("fb_currency", params.payCurrency);
        mLogger.logEvent("fb_mobile_content_view", params.price, bundle);
    }

    @Override
    public void requestApi(ExpandData data, ExpandCallback callback) {

    }

    @Override
    public <I extends DynamicApi> I fundPlatformExt(PlatformConstants constants) {
        // No Facebook-specific extension API is offered; callers get null for any platform.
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
}
