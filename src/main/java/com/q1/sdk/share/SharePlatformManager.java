/*
 * Lazily created singleton that manages share platforms on top of CommPlatformManager. It supplies
 * the share function constant, the SDK class-name pattern, the supported platforms and a reporting
 * init callback. It can also hand one ShareCallback to every platform it currently holds.
 */
package com.q1.sdk.share;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.report.ReportInitCallback;
import com.q1.sdk.share.server.SharePlatformFunIpm;
import com.q1.sdk.share.server.callback.ShareCallback;

public class SharePlatformManager extends CommPlatformManager<SharePlatformFunIpm> {
    /**
     * The two %s placeholders are filled to give the fully qualified class name of a platform SDK.
     */
    private static final String PATH = "com.q1.sdk.share.platform.%s.%sSDK";

    private SharePlatformManager() {
    }

    /**
     * Holder idiom: the JVM builds the instance once, on the first getInstance call, and class
     * initialization rules make this thread-safe.
     */
    private static final class SharePlatformManagerHandler {
        private final static SharePlatformManager SHARE_PLATFORM_MANAGER = new SharePlatformManager();
    }

    public static SharePlatformManager getInstance() {
        return SharePlatformManagerHandler.SHARE_PLATFORM_MANAGER;
    }

    @Override
    protected FunctionConstants getFunctionConstants() {
        return FunctionConstants.SHARE;
    }

    @Override
    public String getPath() {
        return PATH;
    }


    @Override
    public PlatformConstants[] getPlatforms() {
        return new PlatformConstants[]{PlatformConstants.Facebook};
    }

    @Override
    protected InitCallback initCallback() {
        return new ReportInitCallback();
    }

    /**
     * Package-private, so only classes in this package, such as ShareModule, can call it.
     */
    void setShareListener(ShareCallback shareCallback) {
        for (SharePlatformFunIpm sdk : getAllPlatform()) {
            sdk.setShareCallback(shareCallback);
        }
    }
}
