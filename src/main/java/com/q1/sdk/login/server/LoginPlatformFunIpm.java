package com.q1.sdk.login.server;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.PlatformSDK;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.login.server.callback.PlatformLoginCallback;

/**
 * 登录平台（游客、Google、Facebook ...），由登录平台管理器构建
 */
public interface LoginPlatformFunIpm extends PlatformSDK, DynamicApi {

    PlatformConstants getPlatform();

    void login();

    void logout();

    void initListener(PlatformLoginCallback callback);
}
