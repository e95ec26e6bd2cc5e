package com.q1.sdk.crash_server;

import com.q1.sdk.common.sdk.CommPlatformManager;

/**
 * Fallback module used when "/crash/Server" is not registered: it has no platform manager and
 * does nothing.
 */
public class EmptyCrashFunSDK extends CrashFunSDKModule {

    @Override
    public CommPlatformManager createPlatformManager() {
        return null;
    }

    @Override
    public void init() {

    }
}
