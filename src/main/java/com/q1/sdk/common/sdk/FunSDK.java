/*
 * A module or platform that is initialised with the config and Application, and then receives
 * lifecycle callbacks.
 */
package com.q1.sdk.common.sdk;

import android.app.Application;

import com.q1.sdk.common.config.CommonConfig;

/**
 * 功能模块或平台：随应用初始化，并接收生命周期回调
 */
public interface FunSDK extends LifecycleInterface {
    void appInit(CommonConfig config, Application app);
}
