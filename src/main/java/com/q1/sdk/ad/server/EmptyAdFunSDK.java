/*
 * Null-object ad module: init and every AdApi call return without effect, so callers can track
 * events unconditionally when no real ad module is present. It extends the raw AdFunSDKModule
 * type, so no SDK or manager type arguments are bound.
 */
package com.q1.sdk.ad.server;

import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;

import java.util.Map;

/**
 * 未接入广告模块时使用：所有埋点都不做处理
 */
public class EmptyAdFunSDK extends AdFunSDKModule {

    /**
     * Returns null, so there is no platform manager to delegate to.
     */
    @Override
    public CommPlatformManager createPlatformManager() {
        return null;
    }

    /**
     * Nothing to set up.
     */
    @Override
    public void init() {

    }

    /**
     * Parameters are ignored and nothing is stored for any platform.
     */
    @Override
    public void registerSuperProperties(PlatformConstants platform, Map<String, String> params) {

    }

    /**
     * Clearing likewise changes nothing.
     */
    @Override
    public void clearSuperProperties(PlatformConstants platform) {

    }

    /**
     * Both trackEvent overloads drop the event whichever parameter type is passed.
     */
    @Override
    public void trackEvent(BaseParams baseParams) {

    }

    @Override
    public void trackEvent(AdParams adParams) {

    }

    /**
     * Activation is not recorded.
     */
    @Override
    public void trackActivatedApp() {

    }

    @Override
    public void trackInstallApp(AdParams adParams) {

    }

    /**
     * Ad impressions and clicks are dropped like all other events.
     */
    @Override
    public void trackAdImpression(AdParams adParams) {

    }

    @Override
    public void trackAdClick(AdParams adParams) {

    }

    @Override
    public void trackCompleteRegistration(AdParams adParams) {

    }

    @Override
    public void trackContact(AdParams adParams) {

    }

    @Override
    public void trackCustomizeProduct(AdParams adParams) {

    }

    @Override
    public void trackDonate(AdParams adParams) {

    }

    @Override
    public void trackFindLocation(AdParams adParams) {

    }

    @Override
    public void trackSchedule(AdParams adParams) {

    }

    @Override
    public void trackStartTrial(AdParams adParams) {

    }

    @Override
    public void trackSubmitApplication(AdParams adParams) {

    }

    @Override
    public void trackSubscribe(AdParams adParams) {

    }

    @Override
    public void trackAchieveLevel(AdParams adParams) {

    }

    @Override
    public void trackUnlockAchievement(AdParams adParams) {

    }

    @Override
    public void trackViewContent(AdParams adParams) {

    }

    @Override
    public void trackSearch(AdParams adParams) {

    }

    @Override
    public void trackAddPaymentInfo(AdParams adParams) {

    }

    @Override
    public void trackAdd2Card(AdParams adParams) {

    }

    @Override
    public void trackAdd2WishList(AdParams adParams) {

    }

    /**
     * Payment events are ignored too, so no purchase data leaves this module.
     */
    @Override
    public void trackPayment(AdParams adParams) {

    }

    @Override
    public void trackInitiateCheckout(AdParams adParams) {

    }

    @Override
    public void trackSpendCredits(AdParams adParams) {

    }

    @Override
    public void trackCompleteTutorial(AdParams adParams) {

    }

    /**
     * Rating events end here, the last of the no-op overrides.
     */
    @Override
    public void trackRate(AdParams adParams) {

    }
}
