package com.q1.sdk.common.sdk;

/**
 * 由平台管理器构建的平台
 */
public interface PlatformSDK extends FunSDK {
}
