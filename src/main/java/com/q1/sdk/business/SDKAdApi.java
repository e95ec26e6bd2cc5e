/*
 * Singleton gateway from game code to the ad, attribution and analytics SDKs held by the ad
 * module. General tracking, super-property and event calls go straight to the object from
 * FunHandler.getInstance().getAdSdk(). Platform-specific calls first ask that object for the
 * extension registered under a PlatformConstants value (Adjust, GOOGLE, Firebase or Tiktok). When
 * none is found they return quietly or with a default (-1 or null); otherwise they cast it to the
 * matching extension interface and delegate. Two static helpers keep the advertising id in
 * AppParameter: checkGoogleAdId fills it only when empty, and initGoogleAdId replaces it with a
 * new non-empty id and schedules ReportApi.adCheck two seconds later.
 */
package com.q1.sdk.business;

import android.content.Context;
import android.text.TextUtils;

import com.q1.sdk.ad.server.AdApi;
import com.q1.sdk.ad.server.callback.LoadMobAdCallback;
import com.q1.sdk.ad.server.callback.MobAdCallback;
import com.q1.sdk.ad.server.callback.OnAdidReadListener;
import com.q1.sdk.ad.server.callback.OnAttributionChangedListener;
import com.q1.sdk.ad.server.callback.OnGoogleAdIdReadListener;
import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.ad.server.data.AdjustAttribution;
import com.q1.sdk.ad.server.data.AdjustConfigData;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.ad.server.ext.AdjustExt;
import com.q1.sdk.ad.server.ext.FirebaseExt;
import com.q1.sdk.ad.server.ext.GoogleExt;
import com.q1.sdk.ad.server.ext.TTExt;
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.common.utils.GoogleAdIdUtils;
import com.q1.sdk.report.ReportApi;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description Adjust、FireBase、TikTok 接入
 */
public class SDKAdApi implements AdApi, GoogleExt, AdjustExt, FirebaseExt, TTExt {


    /**
     * Private so that the only instance is the one built in SDKAdApiHandle and returned by
     * getInstance.
     */
    private SDKAdApi() {

    }

    /**
     * 设置/获取广告平台 Gaid
     *
     * @param context
     */
    public static void checkGoogleAdId(Context context) {
        // Reads the advertising id only when none is stored, so an existing id is never refreshed
        // here; the callback saves the value it receives without checking it.
        if (TextUtils.isEmpty(AppParameter.getGoogleId())) {
            GoogleAdIdUtils.getGoogleAdId(context, new GoogleAdIdUtils.GoogleAdIdCallback() {
                @Override
                public void onGoogleAdIdRead(String adId) {
                    AppParameter.saveGoogleId(adId);
                }
            });
        }
    }

    /**
     * Lazy holder: SDKAdApiHandle is initialized, and the instance created, on the first call
     * here, and the JVM initializes a class once, so concurrent first callers get the same object.
     */
    public static SDKAdApi getInstance() {
        return SDKAdApiHandle.SDK_AD_API;
    }

    /**
     * Gaid 变化时保存新值，并延时 2 秒上报检查
     *
     * @param context
     */
    public static void initGoogleAdId(Context context) {
        GoogleAdIdUtils.getGoogleAdId(context, new GoogleAdIdUtils.GoogleAdIdCallback() {
            @Override
            public void onGoogleAdIdRead(String adId) {
                // Acts only when the id read is non-empty and differs from the stored one; for
                // example stored "a" and read "b" saves "b" and schedules the check, while reading
                // "a" again or an empty id changes nothing.
                if (!TextUtils.isEmpty(adId) && !TextUtils.equals(adId, AppParameter.getGoogleId())) {
                    AppParameter.saveGoogleId(adId);
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            ReportApi.adCheck();
                        }
                    };
                    // A new Timer is created for each change, and ReportApi.adCheck runs on that
                    // timer's background thread 2000 ms after the save, not on the callback's
                    // thread.
                    Timer timer = new Timer();
                    timer.schedule(task, 2000);
                }
            }
        });
    }

    @Override
    public void trackActivatedApp() {
        // No extension lookup or null check happens here; the call goes straight to whatever
        // getAdSdk returns.
        FunHandler.getInstance().getAdSdk().trackActivatedApp();
    }

    @Override
    public void trackAdmobRevenue(double revenueValue, String currencyCode, String adNetWorkName, String adFormat, String adUnitId, int adRevenuePrecision) {
        // Looks up the Adjust extension; when none is registered the revenue event is dropped
        // without any error or return value.
        DynamicApi dynamicExtApi = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (dynamicExtApi == null) {
            return;
        }
        ((AdjustExt) dynamicExtApi).trackAdmobRevenue(revenueValue, currencyCode, adNetWorkName, adFormat, adUnitId, adRevenuePrecision);
    }

    @Override
    public void trackInstallApp(AdParams adParams) {
        // The trackXxx(AdParams) methods from here on each pass their AdParams unchanged to the ad
        // SDK method of the same name, with no platform lookup in this class.
        FunHandler.getInstance().getAdSdk().trackInstallApp(adParams);
    }

    @Override
    public void trackAchieveLevel(AdParams adParams) {
        FunHandler.getInstance().getAdSdk().trackAchieveLevel(adParams);
    }

    @Override
    public void trackUnlockAchievement(AdParams adParams) {
        FunHandler.getInstance().getAdSdk().trackUnlockAchievement(adParams);
    }

    @Override
    public void trackCompleteRegistration(AdParams adParams) {
        FunHandler.getInstance().getAdSdk().trackCompleteRegistration(adParams);
    }

    @Override
    public void trackStartTrial(AdParams adParams) {
        FunHandler.getInstance().getAdSdk().trackStartTrial(adParams);
    }

    @Override
    public void trackSubscribe(AdParams adParams) {
        FunHandler.getInstance().getAdSdk().trackSubscribe(adParams);
    }

    @Override
    public void trackPayment(AdParams adParams) {
        FunHandler.getInstance().getAdSdk().trackPayment(adParams);
    }

    @Override
    public void trackAddPaymentInfo(AdParams adParams) {
        FunHandler.getInstance().getAdSdk().trackAddPaymentInfo(adParams);
    }

    @Override
    public void trackInitiateCheckout(AdParams adParams) {
        FunHandler.getInstance().getAdSdk().trackInitiateCheckout(adParams);
    }

    @Override
    public void trackAdd2Card(AdParams adParams) {
        FunHandler.getInstance().getAdSdk().trackAdd2Card(adParams);
    }

    @Override
    public void trackAdd2WishList(AdParams adParams) {
        FunHandler.getInstance().getAdSdk().trackAdd2WishList(adParams);
    }

    @Override
    public void trackSpendCredits(AdParams adParams) {
        FunHandler.getInstance().getAdSdk().trackSpendCredits(adParams);
    }

    @Override
    public void trackAdImpression(AdParams adParams) {
        FunHandler.getInstance().getAdSdk().trackAdImpression(adParams);
    }


    @Override
    public void trackAdClick(AdParams adParams) {
        FunHandler.getInstance().getAdSdk().trackAdClick(adParams);
    }

    @Override
    public void trackRate(AdParams adParams) {
        FunHandler.getInstance().getAdSdk().trackRate(adParams);
    }

    @Override
    public void trackCompleteTutorial(AdParams adParams) {
        FunHandler.getInstance().getAdSdk().trackCompleteTutorial(adParams);
    }

    @Override
    public void trackSubmitApplication(AdParams adParams) {
        FunHandler.getInstance().getAdSdk().trackSubmitApplication(adParams);
    }

    @Override
    public void trackViewContent(AdParams adParams) {
        FunHandler.getInstance().getAdSdk().trackViewContent(adParams);
    }

    @Override
    public void trackSearch(AdParams adParams) {
        FunHandler.getInstance().getAdSdk().trackSearch(adParams);
    }

    @Override
    public void trackContact(AdParams adParams) {
        FunHandler.getInstance().getAdSdk().trackContact(adParams);
    }

    @Override
    public void trackCustomizeProduct(AdParams adParams) {
        FunHandler.getInstance().getAdSdk().trackCustomizeProduct(adParams);
    }

    @Override
    public void trackDonate(AdParams adParams) {
        FunHandler.getInstance().getAdSdk().trackDonate(adParams);
    }

    @Override
    public void trackFindLocation(AdParams adParams) {
        FunHandler.getInstance().getAdSdk().trackFindLocation(adParams);
    }

    @Override
    public void trackSchedule(AdParams adParams) {
        FunHandler.getInstance().getAdSdk().trackSchedule(adParams);
    }

    @Override
    public void sendDmaToAdjustSdk(UmpDma umpDma) {
        // Consent data reaches Adjust only when its extension is registered; otherwise it is
        // dropped silently.
        DynamicApi dynamicExtApi = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (dynamicExtApi == null) {
            return;
        }
        ((AdjustExt) dynamicExtApi).sendDmaToAdjustSdk(umpDma);
    }

    @Override
    public void registerSuperProperties(PlatformConstants platform, Map<String, String> params) {
        // Registers the map for one platform; the array overload further down repeats this call
        // for each listed platform.
        FunHandler.getInstance().getAdSdk().registerSuperProperties(platform, params);
    }

    @Override
    public void clearSuperProperties(PlatformConstants platform) {
        FunHandler.getInstance().getAdSdk().clearSuperProperties(platform);
    }

    @Override
    public int showAdmob(String slotId, String key, MobAdCallback listener) {
        // Looks up the Google extension for ad display.
        DynamicApi dynamicExtApi = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.GOOGLE);
        if (dynamicExtApi == null) {
            // -1 signals that no Google extension is registered; otherwise the extension's own int
            // result is returned.
            return -1;
        }
        return ((GoogleExt) dynamicExtApi).showAdmob(slotId, key, listener);
    }

    @Override
    public void loadAdmob(String slotId, LoadMobAdCallback callback) {
        // Without a Google extension the load request is dropped and the callback is never invoked
        // by this method.
        DynamicApi dynamicExtApi = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.GOOGLE);
        if (dynamicExtApi == null) {
            return;
        }
        ((GoogleExt) dynamicExtApi).loadAdmob(slotId, callback);
    }

    @Override
    public void loadAdmob(String[] slotIds, LoadMobAdCallback callback) {
        // Array form of the load above, with the same lookup; the whole array goes to the
        // extension in one call.
        DynamicApi dynamicExtApi = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.GOOGLE);
        if (dynamicExtApi == null) {
            return;
        }
        ((GoogleExt) dynamicExtApi).loadAdmob(slotIds, callback);
    }

    @Override
    public void addListener(OnAttributionChangedListener listener) {
        // When Adjust is absent the listener is not registered anywhere and will never be
        // notified.
        DynamicApi dynamicExtApi = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (dynamicExtApi == null) {
            return;
        }
        ((AdjustExt) dynamicExtApi).addListener(listener);
    }

    @Override
    public void getAdid(OnAdidReadListener listener) {
        DynamicApi dynamicExtApi = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (dynamicExtApi == null) {
            return;
        }
        ((AdjustExt) dynamicExtApi).getAdid(listener);
    }

    @Override
    public void getGoogleAdId(OnGoogleAdIdReadListener listener) {
        // The advertising id is requested from the Adjust extension here, not through
        // GoogleAdIdUtils as in the static helpers; with no Adjust extension the listener is never
        // called.
        DynamicApi dynamicExtApi = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (dynamicExtApi == null) {
            return;
        }
        ((AdjustExt) dynamicExtApi).getGoogleAdId(listener);
    }

    @Override
    public void doNotReadOaid() {
        DynamicApi dynamicExtApi = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (dynamicExtApi == null) {
            return;
        }
        ((AdjustExt) dynamicExtApi).doNotReadOaid();
    }

    @Override
    public void getAttribution(OnAttributionChangedListener listener) {
        DynamicApi dynamicExtApi = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (dynamicExtApi == null) {
            return;
        }
        ((AdjustExt) dynamicExtApi).getAttribution(listener);
    }

    @Override
    public AdjustAttribution getAttribution() {
        // Synchronous form of the attribution query.
        DynamicApi dynamicExtApi = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (dynamicExtApi == null) {
            // Returns null when Adjust is absent, so callers must handle null as well as whatever
            // the extension returns.
            return null;
        }
        return ((AdjustExt) dynamicExtApi).getAttribution();
    }

    @Override
    public void setPushToken(String pushToken) {
        DynamicApi dynamicExtApi = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (dynamicExtApi == null) {
            return;
        }
        ((AdjustExt) dynamicExtApi).setPushToken(pushToken);
    }

    /**
     * The new config is applied only when the Adjust extension exists; otherwise the call has no
     * effect.
     */
    @Override
    public void restartAdjust(AdjustConfigData config) {
        DynamicApi dynamicExtApi = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (dynamicExtApi == null) {
            return;
        }
        ((AdjustExt) dynamicExtApi).restartAdjust(config);
    }

    @Override
    public void sendDmaToFirebaseSdk(UmpDma umpDma) {
        // Same pattern as the Adjust consent call, but aimed at the Firebase extension.
        DynamicApi dynamicExtApi = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Firebase);
        if (dynamicExtApi == null) {
            return;
        }
        ((FirebaseExt) dynamicExtApi).sendDmaToFirebaseSdk(umpDma);
    }

    @Override
    public void identify(String email, String phoneNumber, String firstName, String lastName) {
        // Hands the four identity fields to the TikTok extension as given; none is checked or
        // trimmed here.
        DynamicApi dynamicExtApi = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Tiktok);
        if (dynamicExtApi == null) {
            return;
        }
        ((TTExt) dynamicExtApi).identify(email, phoneNumber, firstName, lastName);
    }

    @Override
    public void logout() {
        // Logs out only on the TikTok extension; other platforms are not touched by this method.
        DynamicApi dynamicExtApi = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Tiktok);
        if (dynamicExtApi == null) {
            return;
        }
        ((TTExt) dynamicExtApi).logout();
    }

    /**
     * 事件埋点API
     *
     * @param params {@link BaseParams}
     */
    public void track(BaseParams params) {
        // Same ad SDK call as trackEvent(BaseParams) below, under a shorter name.
        FunHandler.getInstance().getAdSdk().trackEvent(params);
    }

    /**
     * 多个事件埋点API
     *
     * @param params {@link BaseParams}
     */
    public void track(BaseParams... params) {
        // An empty varargs call does nothing; otherwise each element, null ones included, goes to
        // track(BaseParams) in array order.
        if (params.length > 0) {
            for (BaseParams param : params) {
                track(param);
            }
        }
    }

    @Deprecated
    @Override
    public void trackEvent(AdParams adParams) {
        // Deprecated AdParams form; the BaseParams overload below is the other path into the
        // same-named ad SDK method.
        FunHandler.getInstance().getAdSdk().trackEvent(adParams);
    }

    /**
     * roleId: 角色ID
     * uid: 账号ID
     * level：角色等级
     * eventName：事件名称
     * paramsMap：事件参数Map
     */
    @Override
    public void trackEvent(BaseParams params) {
        FunHandler.getInstance().getAdSdk().trackEvent(params);
    }

    /**
     * Clears each listed platform in array order; an empty array does nothing and a duplicate
     * entry clears that platform twice.
     */
    public void clearSuperProperties(PlatformConstants[] platformList) {
        for (PlatformConstants platform : platformList) {
            FunHandler.getInstance().getAdSdk().clearSuperProperties(platform);
        }
    }

    /**
     * The same properties map object is passed to every platform in the list, one call per entry.
     */
    public void registerSuperProperties(PlatformConstants[] platformList, Map<String, String> properties) {
        for (PlatformConstants platform : platformList) {
            FunHandler.getInstance().getAdSdk().registerSuperProperties(platform, properties);
        }
    }

    private static final class SDKAdApiHandle {
        private static final SDKAdApi SDK_AD_API = new SDKAdApi();
    }

}
