package com.q1.sdk.expand.server;

import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.CommonFunSDK;
import com.q1.sdk.common.sdk.FunSDK;

/**
 * Base for expand modules; their platforms are reached through fundPlatformExt.
 */
public abstract class ExpandFunSDKModule<S extends FunSDK, M extends CommPlatformManager<S>>
        extends CommonFunSDK<S, M> {
}
