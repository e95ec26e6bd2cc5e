/*
 * Registered under "/push/Server" as a singleton module. Its platform manager is the shared
 * PushPlatformManager instance, and init does nothing.
 */
package com.q1.sdk.push;

import com.q1.sdk.module.annotation.InjectModule;
import com.q1.sdk.push.server.PushFunSDKModule;

/**
 * 推送模块：各平台由 {@link PushPlatformManager} 管理
 */
@InjectModule(moduleName = "/push/Server", singleton = true)
public class PushModule extends PushFunSDKModule<PushPlatform, PushPlatformManager> {

    @Override
    public void init() {

    }

    @Override
    public PushPlatformManager createPlatformManager() {
        return PushPlatformManager.getInstance();
    }
}
