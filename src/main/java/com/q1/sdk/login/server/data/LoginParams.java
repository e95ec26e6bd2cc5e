/*
 * Login parameters that only LoginParamsBuilder can create, since the constructor is private.
 * Getters for the string fields turn null or empty into an empty string, except getOpenInfo, which
 * returns the raw value and may return null. openInfo is also the one field that can change after
 * building, through its public field and setter.
 */
package com.q1.sdk.login.server.data;

import android.text.TextUtils;

import com.q1.sdk.common.constants.PlatformConstants;

/**
 * 登录参数信息
 */
public class LoginParams {

  private PlatformConstants constants;
  /**
   * Defaults to LOGIN here and in the builder, so params built without loginResultType stay LOGIN.
   */
  private LoginResultType loginResultType = LoginResultType.LOGIN;

  private String authorizationCode;

  public String openInfo;

  private String token;

  private String userId;

  private String openAppId;

  private String ext;

  /**
   * 是否不绑定当前的登录的平台
   */
  private boolean notBcBinding;

  private LoginParams() {
  }

  public String getAuthorizationCode() {
    // For example, a null code and "" both come back as "", so callers need no null check; the
    // same holds for ext, openAppId, token and userId.
    return TextUtils.isEmpty(authorizationCode) ? "" : authorizationCode;
  }

  public PlatformConstants getConstants() {
    return constants;
  }

  public String getExt() {
    return TextUtils.isEmpty(ext) ? "" : ext;
  }

  public LoginResultType getLoginResultType() {
    return loginResultType;
  }

  public String getOpenAppId() {
    return TextUtils.isEmpty(openAppId) ? "" : openAppId;
  }

  public String getOpenInfo() {
    return openInfo;
  }

  public String getToken() {
    return TextUtils.isEmpty(token) ? "" : token;
  }

  public String getUserId() {
    return TextUtils.isEmpty(userId) ? "" : userId;
  }

  public boolean isNotBcBinding() {
    return notBcBinding;
  }

  public void setOpenInfo(String openInfo) {
    this.openInfo = openInfo;
  }

  /**
   * Holds the same fields with the same defaults. Its setters return the builder for chaining and
   * may be called in any order before build.
   */
  public static final class LoginParamsBuilder {

    private String authorizationCode;
    private PlatformConstants constants;
    private LoginResultType loginResultType = LoginResultType.LOGIN;
    private String openInfo;
    private String ext;
    private String token;
    private String userId;
    private String openAppId;
    private boolean notBcBinding;

    public LoginParamsBuilder() {
    }

    public LoginParamsBuilder authorizationCode(String authorizationCode) {
      this.authorizationCode = authorizationCode;
      return this;
    }

    public LoginParams build() {
      // Copies every field into a new object, so one builder can produce several independent
      // params and later builder changes leave earlier results untouched. constants has no default
      // and stays null if never set.
      LoginParams params = new LoginParams();
      params.setOpenInfo(openInfo);
      params.token = token;
      params.userId = userId;
      params.openAppId = openAppId;
      params.ext = ext;
      params.authorizationCode = authorizationCode;
      params.constants = constants;
      params.notBcBinding = notBcBinding;
      params.loginResultType = loginResultType;
      return params;
    }

    public LoginParamsBuilder constants(PlatformConstants constants) {
      this.constants = constants;
      return this;
    }

    public LoginParamsBuilder ext(String ext) {
      this.ext = ext;
      return this;
    }

    /**
     * 登录结果类型
     */
    public LoginParamsBuilder loginResultType(LoginResultType loginResultType) {
      this.loginResultType = loginResultType;
      return this;
    }

    /**
     * 是否不绑定当前的登录的平台
     */
    public LoginParamsBuilder notBcBinding(boolean notBcBinding) {
      this.notBcBinding = notBcBinding;
      return this;
    }

    public LoginParamsBuilder openAppId(String openAppId) {
      this.openAppId = openAppId;
      return this;
    }

    public LoginParamsBuilder openInfo(String openInfo) {
      this.openInfo = openInfo;
      return this;
    }

    public LoginParamsBuilder token(String token) {
      this.token = token;
      return this;
    }

    public LoginParamsBuilder userId(String userId) {
      this.userId = userId;
      return this;
    }
  }
}
