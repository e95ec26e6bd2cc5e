/*
 * Base for login function modules that holds one reporting callback for the login flow.
 */
package com.q1.sdk.login.server;

import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.CommonFunSDK;
import com.q1.sdk.common.sdk.FunSDK;

public abstract class LoginFunSDKModule<S extends FunSDK, M extends CommPlatformManager<S>>
    extends
    CommonFunSDK<S, M> implements LoginFunSDK {

  /**
   * Null until addLoginCallback runs; each call replaces it with a new wrapper around the given
   * callback.
   */
  protected LoginReportCallback loginCallback;

  /**
   * 设置回调
   */
  public void addLoginCallback(LoginFunSDK.LoginCallback loginCallback) {
    this.loginCallback = new LoginReportCallback(loginCallback);
  }

}
