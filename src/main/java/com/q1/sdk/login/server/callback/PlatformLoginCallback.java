package com.q1.sdk.login.server.callback;

import com.q1.sdk.login.server.data.LoginParams;
import com.q1.sdk.login.server.error.LoginError;

/**
 * 平台（游客、Google、Facebook ...）登录结果回调
 */
public interface PlatformLoginCallback {

    void onSucceed(LoginParams params);

    void onFailed(LoginError error);
}
