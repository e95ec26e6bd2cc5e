/*
 * Exposes the ad and attribution features as static methods. Each method forwards its arguments
 * unchanged to the same-named static method of com.q1.sdk.business.open.SDKOpenAdApi and returns
 * that method's result where it has one. The class holds no fields and does no checks, so null
 * handling, threading and any call order come from the delegate. The calls cover event tracking,
 * Adjust identifiers and attribution, AdMob load/show/revenue, consent (DMA) forwarding,
 * per-platform super properties and TikTok identity.
 */
package com.q1.sdk.open;

import com.q1.sdk.ad.server.callback.LoadMobAdCallback;
import com.q1.sdk.ad.server.callback.MobAdCallback;
import com.q1.sdk.ad.server.callback.OnAdidReadListener;
import com.q1.sdk.ad.server.callback.OnAttributionChangedListener;
import com.q1.sdk.ad.server.callback.OnGoogleAdIdReadListener;
import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.ad.server.data.AdjustAttribution;
import com.q1.sdk.ad.server.data.AdjustConfigData;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.common.constants.PlatformConstants;

import java.util.Map;

/**
 * Name : SDKOpenAdApi
 * Introduction : 埋点等广告方法
 */
public class SDKOpenAdApi {

    /**
     * A call with exactly one argument binds to this fixed-arity overload rather than the varargs
     * one below, because Java tries non-varargs candidates first during overload resolution.
     */
    public static void track(BaseParams params) {
        com.q1.sdk.business.open.SDKOpenAdApi.track(params);
    }

    /**
     * Calling with no arguments gives an empty array; an array passed by the caller is handed to
     * the delegate's varargs overload as the same array object.
     */
    public static void track(BaseParams... params) {
        com.q1.sdk.business.open.SDKOpenAdApi.track(params);
    }

    public static void adjustDoNotReadOaid() {
        com.q1.sdk.business.open.SDKOpenAdApi.adjustDoNotReadOaid();
    }

    public static void setAdjustPushToken(String token) {
        com.q1.sdk.business.open.SDKOpenAdApi.setAdjustPushToken(token);
    }

    /**
     * Synchronous form that returns whatever the delegate returns at call time; the overload below
     * takes a listener instead of returning a value.
     */
    public static AdjustAttribution getAdjustAttribution() {
        return com.q1.sdk.business.open.SDKOpenAdApi.getAdjustAttribution();
    }

    /**
     * Despite the get prefix nothing is returned here; the result reaches the caller only through
     * the listener, and when it fires is up to the delegate.
     */
    public static void getAdjustAttribution(OnAttributionChangedListener event) {
        com.q1.sdk.business.open.SDKOpenAdApi.getAdjustAttribution(event);
    }

    /**
     * Like the Google ad id read below, the value arrives only through the listener, not as a
     * return value.
     */
    public static void getAdjustAdid(OnAdidReadListener event) {
        com.q1.sdk.business.open.SDKOpenAdApi.getAdjustAdid(event);
    }

    public static void getAdjustGoogleAdId(OnGoogleAdIdReadListener event) {
        com.q1.sdk.business.open.SDKOpenAdApi.getAdjustGoogleAdId(event);
    }

    /**
     * Passes a whole new AdjustConfigData to the delegate's restart.
     */
    public static void restartAdjust(AdjustConfigData adjustConfigData) {
        com.q1.sdk.business.open.SDKOpenAdApi.restartAdjust(adjustConfigData);
    }

    /**
     * The single-id and array overloads share one LoadMobAdCallback type, and each forwards to the
     * matching delegate overload.
     */
    public static void loadAdmob(String adUnitId, LoadMobAdCallback callback) {
        com.q1.sdk.business.open.SDKOpenAdApi.loadAdmob(adUnitId, callback);
    }

    public static void loadAdmob(String[] adUnitIds, LoadMobAdCallback callback) {
        com.q1.sdk.business.open.SDKOpenAdApi.loadAdmob(adUnitIds, callback);
    }

    /**
     * Returns the delegate's int unchanged; its meaning is defined there. The final modifiers only
     * stop reassignment inside this method and change nothing for callers.
     */
    public static int showAdmob(final String adUnitId, final String scene, final MobAdCallback listener) {
        return com.q1.sdk.business.open.SDKOpenAdApi.showAdmob(adUnitId, scene, listener);
    }

    /**
     * The parameter order here differs from the delegate's: this method takes revenue, ad unit id,
     * ad type, network name, currency code, accuracy. The call passes them on as revenue, currency
     * code, network name, ad type, ad unit id, accuracy. Keep this mapping in step if either
     * signature changes.
     */
    public static void trackAdmobRevenue(double revenue, String adunitId, String adType, String networkName, String currencyCode, int accuracy) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackAdmobRevenue(revenue, currencyCode, networkName, adType, adunitId, accuracy);
    }

    /**
     * Sends the UmpDma to Adjust only; sendDmaToFirebaseSdk below sends it to Firebase only.
     * Consent that should reach both needs both calls.
     */
    public static void sendDmaToAdjustSdk(UmpDma umpDma) {
        com.q1.sdk.business.open.SDKOpenAdApi.sendDmaToAdjustSdk(umpDma);
    }

    public static void sendDmaToFirebaseSdk(UmpDma umpDma) {
        com.q1.sdk.business.open.SDKOpenAdApi.sendDmaToFirebaseSdk(umpDma);
    }

    /**
     * The single-type and array overloads pass the same customParam map for every platform given.
     */
    public static void registerSuperProperties(PlatformConstants type, Map<String, String> customParam) {
        com.q1.sdk.business.open.SDKOpenAdApi.registerSuperProperties(type, customParam);
    }

    public static void registerSuperProperties(PlatformConstants[] types, Map<String, String> customParam) {
        com.q1.sdk.business.open.SDKOpenAdApi.registerSuperProperties(types, customParam);
    }

    /**
     * Clearing takes only the platform type or types; no map is involved.
     */
    public static void clearSuperProperties(PlatformConstants type) {
        com.q1.sdk.business.open.SDKOpenAdApi.clearSuperProperties(type);
    }

    public static void clearSuperProperties(PlatformConstants[] types) {
        com.q1.sdk.business.open.SDKOpenAdApi.clearSuperProperties(types);
    }

    public static void tiktokLogout() {
        com.q1.sdk.business.open.SDKOpenAdApi.tiktokLogout();
    }

    /**
     * The four strings are passed in the same order they are received.
     */
    public static void tiktokIdentify(String externalId, String externalUserName, String phoneNumber, String email) {
        com.q1.sdk.business.open.SDKOpenAdApi.tiktokIdentify(externalId, externalUserName, phoneNumber, email);
    }

    /**
     * This and each trackX method after it forwards one AdParams to the delegate method of the
     * same name. Which method is called decides which delegate entry point handles the params.
     */
    public static void trackAchieveLevel(AdParams adParams) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackAchieveLevel(adParams);
    }

    /**
     * This tracker takes no parameters, unlike the others in the group.
     */
    public static void trackActivatedApp() {
        com.q1.sdk.business.open.SDKOpenAdApi.trackActivatedApp();
    }

    public static void trackAdClick(AdParams adParams) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackAdClick(adParams);
    }

    public static void trackAdImpression(AdParams adParams) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackAdImpression(adParams);
    }

    public static void trackAdd2Card(AdParams adParams) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackAdd2Card(adParams);
    }

    public static void trackAdd2WishList(AdParams adParams) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackAdd2WishList(adParams);
    }

    public static void trackAddPaymentInfo(AdParams adParams) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackAddPaymentInfo(adParams);
    }

    public static void trackCompleteRegistration(AdParams adParams) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackCompleteRegistration(adParams);
    }

    public static void trackCompleteTutorial(AdParams adParams) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackCompleteTutorial(adParams);
    }

    public static void trackContact(AdParams adParams) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackContact(adParams);
    }

    public static void trackCustomizeProduct(AdParams adParams) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackCustomizeProduct(adParams);
    }

    public static void trackDonate(AdParams adParams) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackDonate(adParams);
    }

    /**
     * Which trackEvent overload a call binds to depends on the argument's static type; an argument
     * declared as AdParams reaches this deprecated one.
     */
    @Deprecated
    public static void trackEvent(AdParams adParams) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackEvent(adParams);
    }

    /**
     * Arguments declared as BaseParams, or as any BaseParams subtype other than AdParams, bind
     * here.
     */
    public static void trackEvent(BaseParams adParams) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackEvent(adParams);
    }


    public static void trackFindLocation(AdParams adParams) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackFindLocation(adParams);
    }

    public static void trackInitiateCheckout(AdParams adParams) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackInitiateCheckout(adParams);
    }

    public static void trackInstallApp(AdParams adParams) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackInstallApp(adParams);
    }

    public static void trackStartTrial(AdParams adParams) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackStartTrial(adParams);
    }

    /**
     * Deprecated like the AdParams trackEvent above, but still forwarded unchanged.
     */
    @Deprecated
    public static void trackPayment(AdParams adParams) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackPayment(adParams);
    }

    public static void trackRate(AdParams adParams) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackRate(adParams);
    }

    public static void trackSchedule(AdParams adParams) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackSchedule(adParams);
    }

    public static void trackSearch(AdParams adParams) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackSearch(adParams);
    }

    public static void trackSpendCredits(AdParams adParams) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackSpendCredits(adParams);
    }

    public static void trackSubmitApplication(AdParams adParams) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackSubmitApplication(adParams);
    }

    public static void trackSubscribe(AdParams adParams) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackSubscribe(adParams);
    }

    public static void trackUnlockAchievement(AdParams adParams) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackUnlockAchievement(adParams);
    }

    /**
     * Last of the AdParams trackers; new event methods follow the same one-line forwarding
     * pattern.
     */
    public static void trackViewContent(AdParams adParams) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackViewContent(adParams);
    }

}
