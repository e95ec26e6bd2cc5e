package com.q1.sdk.login.server.callback;

import com.q1.sdk.login.server.LoginFunSDK;

/**
 * App层设置的登录回调
 */
public interface SDKLoginCallback extends LoginFunSDK.LoginCallback {
}
