/*
 * One share platform. It identifies itself through getPlatform and receives the result callback
 * through setShareCallback, on top of the platform SDK, dynamic API and share contracts it
 * extends.
 */
package com.q1.sdk.share.server;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.PlatformSDK;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.share.server.callback.ShareCallback;

/**
 * 分享平台：由 SharePlatformManager 按平台构建
 */
public interface SharePlatformFunIpm extends PlatformSDK, DynamicApi, ShareApi {
    PlatformConstants getPlatform();

    void setShareCallback(ShareCallback shareCallback);
}
