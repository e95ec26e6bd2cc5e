/*
 * Extends the raw PushFunSDKModule type. createPlatformManager returns null, and init does
 * nothing.
 */
package com.q1.sdk.push.server;

import com.q1.sdk.common.sdk.CommPlatformManager;

/**
 * Fallback module with no platform manager, so it finds no platform.
 */
public class EmptyPushFunSDK extends PushFunSDKModule {

    @Override
    public CommPlatformManager createPlatformManager() {
        return null;
    }

    @Override
    public void init() {

    }
}
