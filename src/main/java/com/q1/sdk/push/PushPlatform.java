/*
 * Combines PlatformSDK and DynamicApi, and adds getPlatform, which returns the PlatformConstants
 * value the platform belongs to.
 */
package com.q1.sdk.push;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.PlatformSDK;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;

/**
 * 推送平台：由 {@link PushPlatformManager} 按平台构建
 */
public interface PushPlatform extends PlatformSDK, DynamicApi {
    PlatformConstants getPlatform();
}
