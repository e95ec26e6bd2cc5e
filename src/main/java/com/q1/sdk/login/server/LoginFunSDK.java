package com.q1.sdk.login.server;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.login.server.data.LoginParams;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.LoginError;

/**
 * 登录功能：登录、绑定、解绑、注销，结果经 {@link LoginCallback} 返回
 */
public interface LoginFunSDK extends LoginApi {

    void logout(PlatformConstants platform);

    void unBinding(PlatformConstants platform);

    void bcBinding(LoginParams params);

    void loginCancel(LoginError error);

    /**
     * 登录结果回调
     */
    interface LoginCallback {
        void onSuccess(LoginResult result);

        void onError(LoginError error);

        void onLogout();
    }
}
