package com.q1.sdk.customer.server;

import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.CommonFunSDK;
import com.q1.sdk.common.sdk.FunSDK;

/**
 * Base for customer-service modules.
 */
public abstract class CustomerSDKFunModule<S extends FunSDK, M extends CommPlatformManager<S>>
        extends CommonFunSDK<S, M>
        implements CustomerFunSDK {
}
