/*
 * Combines the tracking API with platform, module and dynamic-loading contracts for a single ad
 * platform.
 */
package com.q1.sdk.ad.server;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.FunModule;
import com.q1.sdk.common.sdk.PlatformSDK;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;

/**
 * 广告平台（Adjust、Facebook、Firebase ...）由 AdPlatformManager 按名称构建
 */
public interface AdPlatformFunIpm extends AdApi, PlatformSDK, FunModule, DynamicApi {

    /**
     * Identifies which platform this implementation serves.
     */
    PlatformConstants getPlatform();
}
