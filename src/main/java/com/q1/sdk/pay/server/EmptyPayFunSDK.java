/*
 * Every method does nothing or returns null. pay drops its params without calling any PayCallback,
 * and platform lookups find nothing.
 */
package com.q1.sdk.pay.server;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.pay.PayPlatformFunIpm;
import com.q1.sdk.pay.server.data.PayParams;

/**
 * Fallback module used when "/pay/Server" is not registered: it has no platform manager and
 * does nothing.
 */
public class EmptyPayFunSDK extends PayFunSDKModule<PayPlatformFunIpm, CommPlatformManager<PayPlatformFunIpm>> {

    /**
     * Returns null, so anything that asks this module for its platform manager gets null.
     */
    @Override
    public CommPlatformManager<PayPlatformFunIpm> createPlatformManager() {
        return null;
    }

    @Override
    public void init() {

    }

    /**
     * Returns null for every platform, so no extension interface is found.
     */
    @Override
    public <I extends DynamicApi> I fundPlatformExt(PlatformConstants platform) {
        return null;
    }

    /**
     * No result ever reaches a callback, so a game waiting on this payment is never told of an
     * outcome.
     */
    @Override
    public void pay(PayParams payParams) {

    }
}
