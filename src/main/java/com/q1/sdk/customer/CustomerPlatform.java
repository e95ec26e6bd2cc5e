package com.q1.sdk.customer;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.PlatformSDK;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;

/**
 * 客服平台：由 {@link CustomerPlatformManager} 按平台构建
 */
public interface CustomerPlatform extends PlatformSDK, DynamicApi {
    PlatformConstants getPlatform();
}
