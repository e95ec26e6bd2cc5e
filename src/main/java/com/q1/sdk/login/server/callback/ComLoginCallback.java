/*
 * Callback adapter that moves success and error delivery onto the main thread, shows a toast for
 * each, then forwards to an optional wrapped callback. Logout is forwarded directly on the
 * caller's thread. A null wrapped callback is allowed: the toast still appears, but nothing is
 * forwarded.
 */
package com.q1.sdk.login.server.callback;

import android.os.Handler;
import android.os.Looper;

import com.q1.sdk.common.utils.ToastUtils;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.BindingError;
import com.q1.sdk.login.server.error.LoginError;

public class ComLoginCallback implements LoginFunSDK.LoginCallback {

  /**
   * Bound to the main looper, so toasts and receiver calls run on the UI thread whichever thread
   * reported the outcome.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());
  private LoginFunSDK.LoginCallback loginCallback;

  public ComLoginCallback(LoginFunSDK.LoginCallback loginCallback) {
    this.loginCallback = loginCallback;
  }

  @Override
  public void onError(LoginError e) {
    handler.post(
            () -> {
              // The code goes in brackets before the tip; for example, code 1001 with tip "fail"
              // shows "[1001]fail".
              ToastUtils.showTips("[" + e.getErrorCode() + "]" + e.getTipMessage());
              LoginResult result = new LoginResult(e.getConstants());
              result.setResult(e.getErrorCode());
              result.setLoginType(e.getConstants().getPlatformCode());
              result.setMessage(e.getErrorMessage());
              if (e instanceof BindingError) {
                if(loginCallback == null) return;
                loginCallback.onError(e);
              } else {
                if(loginCallback == null) return;
                loginCallback.onError(e);
              }
            }
    );
  }

  @Override
  public void onLogout() {
    if (loginCallback != null) {
      loginCallback.onLogout();
    }
  }

  @Override
  public void onSuccess(LoginResult result) {
    handler.post(
            () -> {
              ToastUtils.showTips(result.getMessage());
              if (result.isBinding()) {
                if(loginCallback == null) return;
                loginCallback.onSuccess(result);
              } else {
                if(loginCallback == null) return;
                loginCallback.onSuccess(result);
              }
            }
    );
  }
}
