/*
 * Login outcome handed to the app: a result code and message from the base class, plus the
 * platform, user info, login type, session and two binding flags. The platform is fixed at
 * construction; everything else is set afterwards by whoever produces the result. It extends the
 * common Result by its full name, because the simple name would resolve to the Result in this
 * package.
 */
package com.q1.sdk.login.server.data;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.user.UserInfo;

/**
 * App层提供登录成功之后的接口
 */
public class LoginResult extends com.q1.sdk.common.data.Result {

  private boolean canBinding;//是否可绑定
  /**
   * isBinding decides which reports LoginReportCallback sends: bind success when true, login
   * success otherwise. canBinding is separate, and that callback does not read it.
   */
  private boolean isBinding;//当前平台是否已绑定

  private UserInfo mUserInfo;
  private int mLoginType;
  private String session;
  private PlatformConstants constants;

  public LoginResult(PlatformConstants constants) {
    this.constants = constants;
  }

  public PlatformConstants getConstants() {
    return constants;
  }

  public int getLoginType() {
    return mLoginType;
  }

  public String getSession() {
    return session;
  }

  public UserInfo getUserInfo() {
    return mUserInfo;
  }

  public boolean isBinding() {
    return isBinding;
  }

  public boolean isCanBinding() {
    return canBinding;
  }

  public void setBinding(boolean binding) {
    isBinding = binding;
  }

  public void setCanBinding(boolean canBinding) {
    this.canBinding = canBinding;
  }

  public void setLoginType(int mLoginType) {
    this.mLoginType = mLoginType;
  }

  public void setSession(String session) {
    this.session = session;
  }

  public void setUserInfo(UserInfo mUserInfo) {
    this.mUserInfo = mUserInfo;
  }

  /**
   * Shorter form that carries only the code and the message.
   */
  public String toErrorStr() {
    return "LoginResult{" +
            "mResult=" + mResult +
            ", mMessage='" + mMessage + "}";
  }

  @Override
  public String toString() {
    return "LoginResult{" +
            "mResult=" + mResult +
            ", mMessage='" + mMessage + '\'' +
            ", constants=" + constants +
            ", mUserInfo=" + mUserInfo +
            ", mLoginType=" + mLoginType +
            ", canBinding=" + canBinding +
            ", isBinding=" + isBinding +
            ", session='" + session + '\'' +
            '}';
  }
}
