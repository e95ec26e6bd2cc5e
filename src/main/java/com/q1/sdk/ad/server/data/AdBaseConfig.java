package com.q1.sdk.ad.server.data;

/**
 * 各广告平台配置的基类，按平台放在 {@link AdFunConfig} 中
 */
public abstract class AdBaseConfig {
}
