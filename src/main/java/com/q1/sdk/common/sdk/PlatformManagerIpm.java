/*
 * Manager that initialises its platforms with the config and app, then returns the SDK for a given
 * platform.
 */
package com.q1.sdk.common.sdk;

import android.app.Application;

import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;

/**
 * 平台管理器：初始化各平台，并按平台查找
 */
public interface PlatformManagerIpm<SDK extends FunSDK> {
    void initPlatform(CommonConfig config, Application app);

    SDK findSDK(PlatformConstants platform);
}
