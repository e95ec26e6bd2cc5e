/*
 * Decorator over a LoginCallback that sends a report for each login outcome and forwards the
 * outcome to the wrapped callback. onStart, onSuccess, onError and onLoginCancel choose between
 * login and bind reports; logout(constants) reports and then forwards. The wrapped callback is the
 * single downstream receiver, and every path dereferences it, so it must be non-null.
 */
package com.q1.sdk.login.server;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.user.UserInfo;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.BindingError;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.report.SDKReporterUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报Callback
 */
public class LoginReportCallback implements LoginFunSDK.LoginCallback {

  protected final LoginFunSDK.LoginCallback loginCallback;

  public LoginReportCallback(LoginFunSDK.LoginCallback loginCallback) {
    this.loginCallback = loginCallback;
  }

  public LoginFunSDK.LoginCallback getLoginCallback() {
    return loginCallback;
  }

  public void logout(PlatformConstants constants) {
    SDKReporterUtils.logout(constants.getPlatformTag());
    onLogout();
  }

  @Override
  public void onError(LoginError e) {

    // Forwards before reporting, so the receiver sees the error even if reporting throws. A
    // BindingError goes to the bind-failure report; any other error goes to the login-failure
    // report.
    loginCallback.onError(e);

    if (e instanceof BindingError) {
      // bind_fail
      SDKReporterUtils.bindFail(e.getConstants().getPlatformTag(),
              e.getErrorCode(),
              e.getZhTipMessage(), e.getDevCode(), e.getErrorMessage());
    } else {
      SDKReporterUtils.loginFail(e.getConstants().getPlatformTag(),
              e.getErrorCode(),
              e.getZhTipMessage(), e.getDevCode(), e.getErrorMessage());
    }
  }

  /**
   * 登录取消
   */
  public void onLoginCancel(LoginError e) {
    // Unlike onError, this reports first and forwards second, and a cancel reaches the receiver as
    // an ordinary onError.
    if (e instanceof BindingError) {
      SDKReporterUtils.bindCancel(e.getConstants().getPlatformTag(),
              e.getErrorCode(),
              e.getZhTipMessage(), e.getDevCode(), e.getErrorMessage());
    } else {
      SDKReporterUtils.loginCancel(e.getConstants().getPlatformTag(),
              e.getErrorCode(),
              e.getZhTipMessage(), e.getDevCode(), e.getErrorMessage());
    }
    loginCallback.onError(e);
  }

  @Override
  public void onLogout() {
    loginCallback.onLogout();
  }

  public void onStart(PlatformConstants constants) {
    SDKReporterUtils.loginBegin(constants.getPlatformTag());
  }

  @Override
  public void onSuccess(LoginResult result) {
    // A result without user info is filled from the locally stored user before any report reads
    // the user id.
    UserInfo userInfo = result.getUserInfo();
    if (userInfo == null) {
      userInfo = UserSpUtils.getUserInfo();
      result.setUserInfo(userInfo);
    }
    // A binding result reports only bind success. A login result reports login, login success,
    // registration when isNewUser is 1, and the tracked login event.
    if (result.isBinding()) {
      SDKReporterUtils
              .bindSuc(result.getConstants().getPlatformTag(), userInfo.getUserId());
    } else {
      SDKReporterUtils.login(userInfo.getUserId());
      SDKReporterUtils
              .loginSuc(result.getConstants().getPlatformTag(), result.getUserInfo().getUserId());
      if (result.getUserInfo().getIsNewUser() == 1) {
        SDKReporterUtils.registerSuc(result.getConstants().getPlatformTag(), userInfo.getUserId());
      }
      thinkingLogin(result.getConstants());
    }

    loginCallback.onSuccess(result);
  }

  /**
   * Tracks a login event whose only property, loginType, is the platform code.
   */
  public void thinkingLogin(PlatformConstants constants) {
    Map<String, Object> map = new HashMap<>();
    map.put("loginType", constants.getPlatformCode());
    SDKReporterUtils.track(FunctionConstants.LOGIN, constants, "login", map);
  }
}
