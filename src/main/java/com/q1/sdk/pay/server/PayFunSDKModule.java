/*
 * Abstract base for pay SDK modules that keeps the one PayCallback set through addPayCallback, so
 * subclasses can report results; a later call replaces the earlier callback.
 */
package com.q1.sdk.pay.server;

import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.CommonFunSDK;
import com.q1.sdk.common.sdk.FunSDK;

public abstract class PayFunSDKModule<S extends FunSDK, M extends CommPlatformManager<S>>
        extends CommonFunSDK<S, M>
        implements PayFunSDK {
	
	protected PayCallback payCallback;

    @Override
    public void addPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

}
