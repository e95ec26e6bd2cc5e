/*
 * Registers the push platforms with the common platform manager through one lazily built instance
 * that supplies the PUSH function, a class-name template, Firebase as the only platform and a
 * report callback for initialisation.
 */
package com.q1.sdk.push;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.report.ReportInitCallback;

public class PushPlatformManager extends CommPlatformManager<PushPlatform> {
    /**
     * This template has two placeholders, and the Firebase entry,
     * com.q1.sdk.push.platform.firebase.FirebaseSDK, fits its shape.
     */
    private static final String PATH = "com.q1.sdk.push.platform.%s.%sSDK";

    /**
     * The JVM builds the instance, once and thread-safely, when getInstance first touches this
     * holder.
     */
    private static final class PushPlatformManagerHandle {
        private static final PushPlatformManager PUSH_PLATFORM_MANAGER = new PushPlatformManager();
    }

    public static PushPlatformManager getInstance() {
        return PushPlatformManagerHandle.PUSH_PLATFORM_MANAGER;
    }

    @Override
    protected FunctionConstants getFunctionConstants() {
        return FunctionConstants.PUSH;
    }

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public PlatformConstants[] getPlatforms() {
        return new PlatformConstants[]{
                PlatformConstants.Firebase
        };
    }

    @Override
    protected InitCallback initCallback() {
        return new ReportInitCallback();
    }
}
