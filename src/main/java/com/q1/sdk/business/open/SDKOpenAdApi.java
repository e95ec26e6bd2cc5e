/*
 * Exposes the ad, attribution and event-tracking features as static methods, each of which fetches
 * the SDKAdApi singleton on every call and forwards its arguments unchanged. The class holds no
 * state and adds no checks or defaults, so nulls, empty arrays and threading rules are whatever
 * SDKAdApi applies. Return values, such as the showAdmob result and the synchronous attribution,
 * come straight from SDKAdApi. Several public names differ from the delegate's names, so a search
 * for a feature should cover both.
 */
package com.q1.sdk.business.open;

import com.q1.sdk.ad.server.callback.LoadMobAdCallback;
import com.q1.sdk.ad.server.callback.MobAdCallback;
import com.q1.sdk.ad.server.callback.OnAdidReadListener;
import com.q1.sdk.ad.server.callback.OnAttributionChangedListener;
import com.q1.sdk.ad.server.callback.OnGoogleAdIdReadListener;
import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.ad.server.data.AdjustAttribution;
import com.q1.sdk.ad.server.data.AdjustConfigData;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.business.SDKAdApi;
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.common.constants.PlatformConstants;

import java.util.Map;

public class SDKOpenAdApi {

    /**
     * Forwards to setPushToken; the Adjust prefix exists only in this public name.
     */
    public static void setAdjustPushToken(String pushToken) {
        SDKAdApi.getInstance().setPushToken(pushToken);
    }

    /**
     * The result arrives through the listener rather than a return value, as with the Google ad id
     * below.
     */
    public static void getAdjustAdid(OnAdidReadListener listener) {
        SDKAdApi.getInstance().getAdid(listener);
    }

    public static void getAdjustGoogleAdId(OnGoogleAdIdReadListener listener) {
        SDKAdApi.getInstance().getGoogleAdId(listener);
    }

    /**
     * The six values are passed positionally in the same order; no conversion or validation of
     * revenue or level happens here.
     */
    public static void trackAdmobRevenue(double revenue, String adUnitID, String adNetwork, String revenuePrecision,
                                         String adsFlag, int level) {

        SDKAdApi.getInstance().trackAdmobRevenue(revenue, adUnitID, adNetwork, revenuePrecision, adsFlag, level);
    }

    /**
     * Current event entry point; the deprecated AdParams overload below forwards to SDKAdApi's
     * matching overload, chosen at compile time by argument type.
     */
    public static void trackEvent(BaseParams baseParams) {
        SDKAdApi.getInstance().trackEvent(baseParams);
    }

    /**
     * 过期广告用户打点
     */
    @Deprecated
    public static void trackEvent(AdParams adParams) {
        SDKAdApi.getInstance().trackEvent(adParams);

    }

    /**
     * The single-id and array forms map to separate SDKAdApi overloads; this layer never wraps one
     * id into an array.
     */
    public static void loadAdmob(String adUnitID, LoadMobAdCallback loadMobAdCallback) {
        SDKAdApi.getInstance().loadAdmob(adUnitID, loadMobAdCallback);
    }

    public static void loadAdmob(String[] adUnitIDs, LoadMobAdCallback loadMobAdCallback) {
        SDKAdApi.getInstance().loadAdmob(adUnitIDs, loadMobAdCallback);
    }

    /**
     * Returns SDKAdApi's int status unchanged; its meaning is defined there.
     */
    public static int showAdmob(String adUnitID, String sceneID, MobAdCallback mobAdCallback) {
        return SDKAdApi.getInstance().showAdmob(adUnitID, sceneID, mobAdCallback);
    }

    /**
     * Each of the following trackX methods forwards its AdParams to the delegate method of the
     * same name, one event type per method.
     */
    public static void trackViewContent(AdParams adParams) {
        SDKAdApi.getInstance().trackViewContent(adParams);
    }

    public static void trackSearch(AdParams adParams) {
        SDKAdApi.getInstance().trackSearch(adParams);
    }

    public static void trackRate(AdParams adParams) {
        SDKAdApi.getInstance().trackRate(adParams);
    }

    public static void trackStartTrial(AdParams adParams) {
        SDKAdApi.getInstance().trackStartTrial(adParams);
    }

    public static void trackAdd2Card(AdParams adParams) {
        SDKAdApi.getInstance().trackAdd2Card(adParams);
    }

    public static void trackAdd2WishList(AdParams adParams) {
        SDKAdApi.getInstance().trackAdd2WishList(adParams);
    }

    public static void trackInitiateCheckout(AdParams adParams) {
        SDKAdApi.getInstance().trackInitiateCheckout(adParams);
    }

    public static void trackAddPaymentInfo(AdParams adParams) {
        SDKAdApi.getInstance().trackAddPaymentInfo(adParams);
    }

    /**
     * 过期广告用户打点
     */
    @Deprecated
    public static void trackPayment(AdParams adParams) {
        SDKAdApi.getInstance().trackPayment(adParams);
    }

    public static void trackCompleteRegistration(AdParams adParams) {
        SDKAdApi.getInstance().trackCompleteRegistration(adParams);
    }

    public static void trackCompleteTutorial(AdParams adParams) {
        SDKAdApi.getInstance().trackCompleteTutorial(adParams);
    }

    public static void trackSubmitApplication(AdParams adParams) {
        SDKAdApi.getInstance().trackSubmitApplication(adParams);
    }

    public static void trackContact(AdParams adParams) {
        SDKAdApi.getInstance().trackContact(adParams);
    }

    public static void trackSubscribe(AdParams adParams) {
        SDKAdApi.getInstance().trackSubscribe(adParams);
    }

    /**
     * With one argument Java picks this non-varargs overload; the varargs form below receives an
     * empty array when called with no arguments.
     */
    public static void track(BaseParams baseParams) {
        SDKAdApi.getInstance().track(baseParams);
    }

    public static void track(BaseParams... baseParams) {
        SDKAdApi.getInstance().track(baseParams);
    }


    public static void trackUnlockAchievement(AdParams adParams) {
        SDKAdApi.getInstance().trackUnlockAchievement(adParams);
    }

    /**
     * Maps to doNotReadOaid, one of the renamed delegates.
     */
    public static void adjustDoNotReadOaid() {
        SDKAdApi.getInstance().doNotReadOaid();
    }

    public static void trackInstallApp(AdParams adParams) {
        SDKAdApi.getInstance().trackInstallApp(adParams);
    }

    /**
     * Takes no parameters, unlike the app-install tracking call above.
     */
    public static void trackActivatedApp() {
        SDKAdApi.getInstance().trackActivatedApp();
    }

    public static void trackSchedule(AdParams adParams) {
        SDKAdApi.getInstance().trackSchedule(adParams);
    }

    public static void trackDonate(AdParams adParams) {
        SDKAdApi.getInstance().trackDonate(adParams);
    }

    public static void trackCustomizeProduct(AdParams adParams) {
        SDKAdApi.getInstance().trackCustomizeProduct(adParams);
    }

    public static void trackFindLocation(AdParams adParams) {
        SDKAdApi.getInstance().trackFindLocation(adParams);
    }

    public static void trackAchieveLevel(AdParams adParams) {
        SDKAdApi.getInstance().trackAchieveLevel(adParams);
    }

    public static void trackSpendCredits(AdParams adParams) {
        SDKAdApi.getInstance().trackSpendCredits(adParams);
    }

    public static void trackAdClick(AdParams adParams) {
        SDKAdApi.getInstance().trackAdClick(adParams);
    }

    public static void trackAdImpression(AdParams adParams) {
        SDKAdApi.getInstance().trackAdImpression(adParams);
    }

    /**
     * Maps to identify; the four identifiers are passed positionally, so swapping phoneNumber and
     * email is not caught here.
     */
    public static void tiktokIdentify(String uniqueId, String phoneNumber, String email, String externalID) {
        SDKAdApi.getInstance().identify(uniqueId, phoneNumber, email, externalID);
    }

    /**
     * Maps to logout on the same delegate that received identify.
     */
    public static void tiktokLogout() {
        SDKAdApi.getInstance().logout();
    }

    /**
     * The same UmpDma object goes to either destination, each through its own delegate method.
     */
    public static void sendDmaToAdjustSdk(UmpDma umpDma) {
        SDKAdApi.getInstance().sendDmaToAdjustSdk(umpDma);
    }

    public static void sendDmaToFirebaseSdk(UmpDma umpDma) {
        SDKAdApi.getInstance().sendDmaToFirebaseSdk(umpDma);
    }

    /**
     * Passes a new configuration for SDKAdApi to restart with; no validation is done here.
     */
    public static void restartAdjust(AdjustConfigData adjustConfigData) {
        SDKAdApi.getInstance().restartAdjust(adjustConfigData);
    }

    /**
     * Synchronous form returning the delegate's current value; the listener overload below
     * delivers it by callback instead.
     */
    public static AdjustAttribution getAdjustAttribution() {
        return SDKAdApi.getInstance().getAttribution();
    }

    public static void getAdjustAttribution(OnAttributionChangedListener listener) {
        SDKAdApi.getInstance().getAttribution(listener);
    }

    /**
     * The single and array overloads of both super-property methods forward to the matching
     * SDKAdApi overloads; the Map is handed over as the same object, not copied here.
     */
    public static void clearSuperProperties(PlatformConstants platformConstants) {
        SDKAdApi.getInstance().clearSuperProperties(platformConstants);
    }

    public static void clearSuperProperties(PlatformConstants[] platformConstants) {
        SDKAdApi.getInstance().clearSuperProperties(platformConstants);

    }

    public static void registerSuperProperties(PlatformConstants platformConstants, Map<String, String> properties) {
        SDKAdApi.getInstance().registerSuperProperties(platformConstants, properties);
    }

    public static void registerSuperProperties(PlatformConstants[] platformConstants, Map<String, String> properties) {
        SDKAdApi.getInstance().registerSuperProperties(platformConstants, properties);

    }
}
