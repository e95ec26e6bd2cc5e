/*
 * Routes ad-attribution and analytics calls to the platform SDKs held by AdPlatformManager. Calls
 * aimed at one platform go to the single SDK the manager finds for it, chosen either by a
 * PlatformConstants value or by the BaseParams subclass passed in. When no SDK is found, those
 * calls are logged and dropped. The remaining track methods take AdParams and fan out to every SDK
 * that manager.getAllPlatform() returns, in that order. These loops have no check or catch, so an
 * exception from one SDK stops the call before it reaches the SDKs after it.
 */
package com.q1.sdk.ad;

import com.q1.common.util.CommLogUtils;
import com.q1.sdk.ad.server.AdApi;
import com.q1.sdk.ad.server.AdFunSDKModule;
import com.q1.sdk.ad.server.AdPlatformFunIpm;
import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.module.annotation.InjectModule;

import java.util.Map;

@InjectModule(moduleName = "/ad/Server", singleton = true)
public class AdModule extends AdFunSDKModule<AdPlatformFunIpm, AdPlatformManager> {
    /**
     * Resolves to "AdModule_TAG", the simple class name plus the suffix, and tags every log line
     * written by this class.
     */
    private static final String TAG = AdModule.class.getSimpleName() + "_TAG";

    @Override
    public AdPlatformManager createPlatformManager() {
        return AdPlatformManager.getInstance();
    }

    /**
     * Left empty: this class keeps no fields of its own that need setting up.
     */
    @Override
    public void init() {

    }

    /**
     * Maps the runtime subclass of the params to a platform constant and asks the manager for that
     * SDK. Five subclasses are recognised. PlatformConstants.GOOGLE, which the manager lists, has
     * no branch here, so it is never reached from this method. Any other input, including null
     * because instanceof is false for null, is logged and rejected with IllegalArgumentException.
     */
    private AdPlatformFunIpm findPlatformSDK(BaseParams baseParams) {
        if (baseParams instanceof BaseParams.AdjustParams) {
            AdPlatformFunIpm funSDK = manager.findSDK(PlatformConstants.Adjust);
            if (funSDK != null) {
                return funSDK;
            }
        } else if (baseParams instanceof BaseParams.FacebookParams) {
            AdPlatformFunIpm funSDK = manager.findSDK(PlatformConstants.Facebook);
            if (funSDK != null) {
                return funSDK;
            }
        } else if (baseParams instanceof BaseParams.FirebaseParams) {
            AdPlatformFunIpm funSDK = manager.findSDK(PlatformConstants.Firebase);
            if (funSDK != null) {
                return funSDK;
            }
        } else if (baseParams instanceof BaseParams.AppsflyerParams) {
            AdPlatformFunIpm funSDK = manager.findSDK(PlatformConstants.Appsflyer);
            if (funSDK != null) {
                return funSDK;
            }
        }else if (baseParams instanceof BaseParams.TTParams) {
            AdPlatformFunIpm funSDK = manager.findSDK(PlatformConstants.Tiktok);
            if (funSDK != null) {
                return funSDK;
            }
        } else {
            // Reached only for unrecognised params. A recognised type whose SDK is missing never
            // gets here and does not throw.
            CommLogUtils.e(TAG, "没有找到对应的 ad 平台");
            throw new IllegalArgumentException("Illegal params.");
        }
        // Reached only when a recognised branch found no SDK. For example, AdjustParams with no
        // Adjust SDK loaded ends here, and the caller logs it.
        return null;
    }

    @Override
    public void registerSuperProperties(PlatformConstants platform, Map<String, String> params) {
        // Looks the SDK up directly by the given constant rather than by params type, so this path
        // can also reach platforms that findPlatformSDK has no branch for. The same constant is
        // then passed on to the SDK as an argument.
        final AdApi adApi = manager.findSDK(platform);
        if (adApi != null) {
            adApi.registerSuperProperties(platform, params);
        } else {
            // An absent SDK is logged together with the platform name and otherwise ignored; no
            // exception is thrown.
            LogUtils.e(TAG, "模块未集成：" + platform);
        }
    }

    @Override
    public void clearSuperProperties(PlatformConstants platform) {
        // Uses the same lookup and fallback as registerSuperProperties: an unknown or absent
        // platform is only logged.
        final AdApi adApi = manager.findSDK(platform);
        if (adApi != null) {
            adApi.clearSuperProperties(platform);
        } else {
            LogUtils.e(TAG, "模块未集成：" + platform);
        }
    }

    @Override
    public void trackEvent(BaseParams baseParams) {
        // Sends the event to exactly one SDK, chosen by the params subclass. A known type with no
        // SDK is logged below and dropped. An unknown type throws from findPlatformSDK before this
        // method's own null check runs.
        final AdApi adApi = findPlatformSDK(baseParams);
        if (adApi != null) {
            adApi.trackEvent(baseParams);
        } else {
            CommLogUtils.e(TAG, "没有找到对应的 ad 平台");
        }
    }

    @Override
    public void trackActivatedApp() {
        // Broadcast pattern shared by every method below: each SDK from getAllPlatform() gets the
        // same call, in list order. With no SDKs the loop does nothing and nothing is logged.
        for (final AdPlatformFunIpm platform : manager.getAllPlatform()) {
            platform.trackActivatedApp();
        }
    }

    @Override
    public void trackInstallApp(AdParams adParams) {
        // The same AdParams reference goes to each SDK in turn, so if an SDK mutates it, the SDKs
        // later in the list see that change.
        for (final AdPlatformFunIpm platform : manager.getAllPlatform()) {
            platform.trackInstallApp(adParams);
        }
    }

    /**
     * This overload is chosen when the argument's static type is AdParams. It broadcasts to every
     * SDK, whereas trackEvent(BaseParams) targets only one.
     */
    @Override
    public void trackEvent(AdParams adParams) {
        for (final AdPlatformFunIpm platform : manager.getAllPlatform()) {
            platform.trackEvent(adParams);
        }
    }

    @Override
    public void trackAdImpression(AdParams adParams) {
        for (final AdPlatformFunIpm platform : manager.getAllPlatform()) {
            platform.trackAdImpression(adParams);
        }
    }

    @Override
    public void trackAdClick(AdParams adParams) {
        for (final AdPlatformFunIpm platform : manager.getAllPlatform()) {
            platform.trackAdClick(adParams);
        }
    }

    @Override
    public void trackCompleteRegistration(AdParams adParams) {
        for (final AdPlatformFunIpm platform : manager.getAllPlatform()) {
            platform.trackCompleteRegistration(adParams);
        }
    }

    @Override
    public void trackContact(AdParams adParams) {
        for (final AdPlatformFunIpm platform : manager.getAllPlatform()) {
            platform.trackContact(adParams);
        }
    }

    @Override
    public void trackCustomizeProduct(AdParams adParams) {
        for (final AdPlatformFunIpm platform : manager.getAllPlatform()) {
            platform.trackCustomizeProduct(adParams);
        }
    }

    @Override
    public void trackDonate(AdParams adParams) {
        for (final AdPlatformFunIpm platform : manager.getAllPlatform()) {
            platform.trackDonate(adParams);
        }
    }

    @Override
    public void trackFindLocation(AdParams adParams) {
        for (final AdPlatformFunIpm platform : manager.getAllPlatform()) {
            platform.trackFindLocation(adParams);
        }
    }

    @Override
    public void trackSchedule(AdParams adParams) {
        for (final AdPlatformFunIpm platform : manager.getAllPlatform()) {
            platform.trackSchedule(adParams);
        }
    }

    @Override
    public void trackStartTrial(AdParams adParams) {
        for (final AdPlatformFunIpm platform : manager.getAllPlatform()) {
            platform.trackStartTrial(adParams);
        }
    }

    @Override
    public void trackSubmitApplication(AdParams adParams) {
        for (final AdPlatformFunIpm platform : manager.getAllPlatform()) {
            platform.trackSubmitApplication(adParams);
        }
    }

    @Override
    public void trackSubscribe(AdParams adParams) {
        for (final AdPlatformFunIpm platform : manager.getAllPlatform()) {
            platform.trackSubscribe(adParams);
        }
    }

    @Override
    public void trackAchieveLevel(AdParams adParams) {
        for (final AdPlatformFunIpm platform : manager.getAllPlatform()) {
            platform.trackAchieveLevel(adParams);
        }
    }

    @Override
    public void trackUnlockAchievement(AdParams adParams) {
        for (final AdPlatformFunIpm platform : manager.getAllPlatform()) {
            platform.trackUnlockAchievement(adParams);
        }
    }

    @Override
    public void trackViewContent(AdParams adParams) {
        for (final AdPlatformFunIpm platform : manager.getAllPlatform()) {
            platform.trackViewContent(adParams);
        }
    }

    @Override
    public void trackSearch(AdParams adParams) {
        for (final AdPlatformFunIpm platform : manager.getAllPlatform()) {
            platform.trackSearch(adParams);
        }
    }

    @Override
    public void trackAddPaymentInfo(AdParams adParams) {
        for (final AdPlatformFunIpm platform : manager.getAllPlatform()) {
            platform.trackAddPaymentInfo(adParams);
        }
    }

    @Override
    public void trackAdd2Card(AdParams adParams) {
        for (final AdPlatformFunIpm platform : manager.getAllPlatform()) {
            platform.trackAdd2Card(adParams);
        }
    }

    @Override
    public void trackAdd2WishList(AdParams adParams) {
        for (final AdPlatformFunIpm platform : manager.getAllPlatform()) {
            platform.trackAdd2WishList(adParams);
        }
    }

    @Override
    public void trackPayment(AdParams adParams) {
        // As with every broadcast here, an exception thrown by one SDK's trackPayment skips all
        // SDKs after it in the list for this payment.
        for (final AdPlatformFunIpm platform : manager.getAllPlatform()) {
            platform.trackPayment(adParams);
        }
    }

    @Override
    public void trackInitiateCheckout(AdParams adParams) {
        for (final AdPlatformFunIpm platform : manager.getAllPlatform()) {
            platform.trackInitiateCheckout(adParams);
        }
    }

    @Override
    public void trackSpendCredits(AdParams adParams) {
        for (final AdPlatformFunIpm platform : manager.getAllPlatform()) {
            platform.trackSpendCredits(adParams);
        }
    }

    @Override
    public void trackCompleteTutorial(AdParams adParams) {
        for (final AdPlatformFunIpm platform : manager.getAllPlatform()) {
            platform.trackCompleteTutorial(adParams);
        }
    }

    @Override
    public void trackRate(AdParams adParams) {
        // Each event type needs its own loop like this one; no generic dispatch forwards event
        // methods that are not listed.
        for (final AdPlatformFunIpm platform : manager.getAllPlatform()) {
            platform.trackRate(adParams);
        }
    }
}
