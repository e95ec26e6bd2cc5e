/*
 * Declares the tracking calls shared by the ad module and each ad platform, so one caller can
 * drive any of them. Most events take an AdParams; a generic event may pass BaseParams instead.
 * Super properties are set or cleared per platform, named by PlatformConstants.
 */
package com.q1.sdk.ad.server;

import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.common.constants.PlatformConstants;

import java.util.Map;

/**
 * 广告埋点接口：广告模块与各广告平台共同实现
 */
public interface AdApi {

    /**
     * Registers key-value parameters scoped to the given platform.
     */
    void registerSuperProperties(PlatformConstants platform, Map<String, String> params);

    /**
     * Clears the super properties of the given platform only.
     */
    void clearSuperProperties(PlatformConstants platform);

    void trackEvent(BaseParams baseParams);

    void trackEvent(AdParams adParams);

    /**
     * The only event call with no parameters.
     */
    void trackActivatedApp();

    void trackInstallApp(AdParams adParams);

    void trackAdImpression(AdParams adParams);

    void trackAdClick(AdParams adParams);

    void trackCompleteRegistration(AdParams adParams);

    void trackContact(AdParams adParams);

    void trackCustomizeProduct(AdParams adParams);

    void trackDonate(AdParams adParams);

    void trackFindLocation(AdParams adParams);

    void trackSchedule(AdParams adParams);

    void trackStartTrial(AdParams adParams);

    void trackSubmitApplication(AdParams adParams);

    void trackSubscribe(AdParams adParams);

    void trackAchieveLevel(AdParams adParams);

    void trackUnlockAchievement(AdParams adParams);

    void trackViewContent(AdParams adParams);

    void trackSearch(AdParams adParams);

    void trackAddPaymentInfo(AdParams adParams);

    void trackAdd2Card(AdParams adParams);

    void trackAdd2WishList(AdParams adParams);

    void trackPayment(AdParams adParams);

    void trackInitiateCheckout(AdParams adParams);

    void trackSpendCredits(AdParams adParams);

    void trackCompleteTutorial(AdParams adParams);

    void trackRate(AdParams adParams);
}
