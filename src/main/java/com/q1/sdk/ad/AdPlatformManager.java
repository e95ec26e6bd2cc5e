/*
 * Supplies the ad-specific settings that the shared CommPlatformManager base works from: the AD
 * function tag, a class-name pattern, the candidate platforms and an init callback. All of it is
 * reached through one lazily created singleton.
 */
package com.q1.sdk.ad;

import com.q1.sdk.ad.server.AdPlatformFunIpm;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.report.ReportInitCallback;

public class AdPlatformManager extends CommPlatformManager<AdPlatformFunIpm> {
    private static final String PATH = "com.q1.sdk.ad.platform.%s.%sSDK";


    public static AdPlatformManager getInstance() {
        // The holder class is initialised by the JVM only on first access, so the instance is
        // created lazily and exactly once, even across threads.
        return AdPlatformManagerHandler.AD_PLATFORM_MANAGER;
    }

    @Override
    protected FunctionConstants getFunctionConstants() {
        return FunctionConstants.AD;
    }

    @Override
    public String getPath() {
        //eg:com.q1.sdk.ad.platform.adjust.AdjustSDK
        return PATH;
    }

    @Override
    public PlatformConstants[] getPlatforms() {
        // Returns a new six-element array on each call. GOOGLE is listed even though AdModule's
        // params-based routing has no branch for it.
        return new PlatformConstants[]{
                PlatformConstants.Adjust,
                PlatformConstants.Facebook,
                PlatformConstants.Firebase,
                PlatformConstants.GOOGLE,
                PlatformConstants.Appsflyer,
                PlatformConstants.Tiktok
        };
    }

    @Override
    protected InitCallback initCallback() {
        return new ReportInitCallback();
    }

    private static final class AdPlatformManagerHandler {
        private static final AdPlatformManager AD_PLATFORM_MANAGER = new AdPlatformManager();
    }
}
