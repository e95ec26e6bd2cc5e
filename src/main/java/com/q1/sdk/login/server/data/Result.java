/*
 * Plain holder for a result code and message. An unset code reads as 0 and an unset message as
 * null, and toString prints both.
 */
package com.q1.sdk.login.server.data;

/**
 * 登陆返回结果统一
 */
public class Result {

  protected String mMessage;
  protected int mResult;

  public String getMessage() {
    return mMessage;
  }

  public int getResult() {
    return mResult;
  }

  public void setMessage(String mMessage) {
    this.mMessage = mMessage;
  }

  public void setResult(int mResult) {
    this.mResult = mResult;
  }

  @Override
  public String toString() {
    return "{" +
        "mResultCode=" + mResult +
        ", mMessage='" + mMessage + '\'' +
        '}';
  }
}
