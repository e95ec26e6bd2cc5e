package com.q1.sdk.customer.server;

import com.q1.sdk.common.sdk.CommPlatformManager;

/**
 * Fallback module with no platform manager, so it finds no platform.
 */
public class EmptyCustomerSDK extends CustomerSDKFunModule {

    @Override
    public CommPlatformManager createPlatformManager() {
        return null;
    }

    @Override
    public void init() {

    }
}
