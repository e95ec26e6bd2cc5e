/*
 * Contract for a consent platform. It joins platform initialisation, extension lookup by platform
 * and name-based dynamic calls, and adds the platform identity, a reset and a policy dialog whose
 * outcome goes to a CMPListener.
 */
package com.q1.sdk.cmp.server;

import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.FunModule;
import com.q1.sdk.common.sdk.PlatformSDK;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;

/**
 * 隐私平台（BC、GOOGLE）由 CmpPlatformManager 按名称构建
 */
public interface CmpPlatformFunIpm extends PlatformSDK, FunModule, DynamicApi {

    PlatformConstants getPlatform();

    void reset();

    void showPrivacyPolicy(PrivacyPolicySetting privacyPolicySetting, CMPListener cmpListener);
}
