/*
 * Abstract reporting callback whose error, logout and success overrides forward straight to the
 * wrapped callback and skip the parent's reports. onLoginCancel, logout(constants) and onStart are
 * inherited, so they still report.
 */
package com.q1.sdk.login.server;

import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.LoginError;

public abstract class LoginInterceptCallback extends LoginReportCallback {

  private final LoginFunSDK.LoginCallback loginCallback;

  public LoginInterceptCallback(LoginFunSDK.LoginCallback loginCallback) {
    super(loginCallback);
    this.loginCallback = loginCallback;
  }

  /**
   * 子类执行拦截回调的逻辑
   */
  public abstract void intercept();

  @Override
  public void onError(LoginError e) {
    loginCallback.onError(e);
  }

  @Override
  public void onLogout() {
    loginCallback.onLogout();
  }

  @Override
  public void onSuccess(LoginResult result) {
    loginCallback.onSuccess(result);
  }
}
