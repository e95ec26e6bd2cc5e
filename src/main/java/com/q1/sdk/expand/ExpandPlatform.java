package com.q1.sdk.expand;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.PlatformSDK;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;

/**
 * 扩展功能平台：由 {@link ExpandPlatformManager} 按平台构建
 */
public interface ExpandPlatform extends PlatformSDK, DynamicApi {
    PlatformConstants getPlatform();
}
