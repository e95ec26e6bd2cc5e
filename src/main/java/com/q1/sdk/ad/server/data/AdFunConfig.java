/*
 * Holds one config per PlatformConstants key; getConfig returns null for a platform that has no
 * entry, so callers must check before use.
 */
package com.q1.sdk.ad.server.data;

import com.q1.sdk.common.constants.PlatformConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告模块配置（FunctionConstants.AD 的 funData）：每个平台一份配置
 */
public class AdFunConfig {
    private final Map<PlatformConstants, AdBaseConfig> configs = new HashMap<>();

    public AdBaseConfig getConfig(PlatformConstants platform) {
        return configs.get(platform);
    }
}
