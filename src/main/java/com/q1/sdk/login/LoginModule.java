/*
 * Concrete login module, registered as a singleton under "/login/Server", that plugs the shared
 * LoginFunPlatformManager into LoginFun. When a login callback is added, it also builds a
 * PlatformLoginCallbackExecution around the module's loginCallback and gives it to every platform
 * SDK. That callback's isBinding reads and writes go straight to this module's flag.
 */
package com.q1.sdk.login;

import android.app.Application;

import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.LoginPlatformFunIpm;
import com.q1.sdk.module.annotation.InjectModule;

@InjectModule(moduleName = "/login/Server", singleton = true)
public class LoginModule extends LoginFun<LoginPlatformFunIpm, LoginFunPlatformManager> {

    @Override
    public LoginFunPlatformManager createPlatformManager() {
        return LoginFunPlatformManager.getInstance();
    }

    @Override
    public void appInit(CommonConfig commonConfig, Application context) {
        super.appInit(commonConfig, context);
    }

    @Override
    public void addLoginCallback(LoginFunSDK.LoginCallback callback) {
        super.addLoginCallback(callback);
        //Pass the login callback on to every platform
        manager.setLoginCallback(new PlatformLoginCallbackExecution(loginCallback) {
            @Override
            public boolean isBinding() {
                // Through LoginModule.this, the anonymous callback shares the module's own flag,
                // so a bind started by bindingThird is seen here and cleared through
                // updateBinding.
                return LoginModule.this.isBinding;
            }

            @Override
            public void updateBinding(boolean isBinding) {
                LoginModule.this.isBinding = isBinding;
            }
        });
    }
}
