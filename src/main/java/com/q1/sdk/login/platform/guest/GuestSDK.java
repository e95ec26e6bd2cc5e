/*
 * Guest login provider. login() reports the call and its success at once, with no remote step,
 * then hands the login flow a LoginParams that carries only the Guest platform. Logout, the
 * extension request and every activity lifecycle hook are empty, so a guest keeps no state here to
 * tear down or restore.
 */
package com.q1.sdk.login.platform.guest;

import android.content.Intent;
import android.os.Bundle;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.login.LoginPlatformFun;
import com.q1.sdk.login.server.data.LoginParams;
import com.q1.sdk.report.SDKReporterUtils;

public class GuestSDK extends LoginPlatformFun {

  @Override
  public PlatformConstants getPlatform() {
    return PlatformConstants.Guest;
  }

  /**
   * Completes synchronously on the caller's thread. Both reports use the same Guest tag and LOGIN
   * function, so a call record is always followed by a success record.
   */
  public void guestLogin(){
    // 统计接口调用
    SDKReporterUtils.platformCall(PlatformConstants.Guest.getPlatformTag(),
            FunctionConstants.LOGIN);
    SDKReporterUtils.platformSuc(PlatformConstants.Guest.getPlatformTag(),
            FunctionConstants.LOGIN);

    // Token, user id and the other strings stay unset, so the params getters return empty strings
    // and the result type stays LOGIN.
    LoginParams params = new LoginParams.LoginParamsBuilder()
            .constants(getPlatform())
            .build();

    platformLoginCallback.onSucceed(params);
  }

  @Override
  public void login() {
    guestLogin();
  }

  @Override
  public void logout() {
    /*游客无注销*/
  }

  @Override
  public void requestApi(ExpandData expandData, ExpandCallback expandCallback) {

  }

  @Override
  public void onCreate(Bundle bundle) {

  }

  @Override
  public void onStart() {

  }

  @Override
  public void onRestart() {

  }

  @Override
  public void onResume() {

  }

  @Override
  public void onStop() {

  }

  @Override
  public void onPause() {

  }

  @Override
  public void onDestroy() {

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

  }

  @Override
  public void onNewIntent(Intent intent) {

  }

  @Override
  public void onWindowFocusChanged(boolean b) {

  }
}
