/*
 * Turns results from a platform SDK into server requests and report-callback events. onSucceed
 * sends LOGOUT results to logout and every other result to login. Guest results go to the guest
 * request, ordinary third-party results to a third-party login, and results during a bind to
 * either a bind request or an immediate local bind success. onFailed turns errors raised during a
 * bind into BindingError with bind-specific types, then sends cancels to onLoginCancel and all
 * other errors to onError. The binding flag lives outside this class and is reached through the
 * two abstract methods.
 */
package com.q1.sdk.login;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.user.UserInfo;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.utils.TextManager;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.login.http.RequestHelper;
import com.q1.sdk.login.server.LoginReportCallback;
import com.q1.sdk.login.server.callback.PlatformLoginCallback;
import com.q1.sdk.login.server.data.LoginParams;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.BindingError;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.login.server.error.LoginErrorType;
import com.q1.sdk.report.ParamsHelper;
import com.q1.sdk.report.SDKReporterUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PlatformLoginCallbackExecution implements PlatformLoginCallback {

    private final static String TAG = PlatformLoginCallbackExecution.class.getSimpleName();
    private final LoginReportCallback loginCallback;

    public PlatformLoginCallbackExecution(LoginReportCallback callback) {
        this.loginCallback = callback;
    }

    /**
     * 判断是否正在绑定;
     *
     * @return true 做绑定操作; false 做登录操作
     */
    public abstract boolean isBinding();

    /**
     * This is called with false whenever a bind ends, whether by bind request, local success or
     * failure, so later results are treated as logins.
     */
    public abstract void updateBinding(boolean binding);

    @Override
    public void onSucceed(LoginParams params) {
        LogUtils.w(TAG + "第三方登录成功，onSucceed(), 第三方平台: " + params.getConstants().getOldPlatformTag());

        // Only LOGOUT is special-cased; every other result type is handled as a login.
        switch (params.getLoginResultType()) {
            case LOGOUT: //退出
                logout(params);
                break;
            default:
                // 登录
                login(params);
                break;
        }
    }

    @Override
    public void onFailed(LoginError error) {
        // The track call runs before any bind conversion, so the event uses the platform of the
        // original error.
        SDKReporterUtils.track(FunctionConstants.LOGIN, error.getConstants(),"q1_login_fail",ParamsHelper.getPropertiesMap("login failed", -1));
        LogUtils.w(TAG + "登录失败，onFailed(), errorMsg: " + error.getErrorMessage() + ", errorCode: " + error.getErrorCode());
        // The flag is cleared first, so one failed bind does not make the next platform result a
        // bind as well.
        if (isBinding()) {
            updateBinding(false);
            BindingError errorBinding = new BindingError(error);
            // 绑定的取消需要设置为绑定取消
            if (LoginErrorType.isCancel(errorBinding.getLoginErrorType())) {
                errorBinding.setLoginErrorType(LoginErrorType.getBindCancel(errorBinding.getLoginErrorType()));
            }
            // 绑定的失败需要设置为绑定的失败
            if (LoginErrorType.isFail(errorBinding.getLoginErrorType())) {
                errorBinding.setLoginErrorType(LoginErrorType.getBindFail(errorBinding.getLoginErrorType()));
            }
            error = errorBinding;
        }

        // 登录取消需要特殊处理
        if (LoginErrorType.isCancel(error.getLoginErrorType())) {
            loginCallback.onLoginCancel(error);
        } else {
            loginCallback.onError(error);
        }
    }

    /**
     * 退出
     */
    private void logout(LoginParams result) {
        loginCallback.logout(result.getConstants());
    }

    private void login(LoginParams params) {
        // Guest results skip the binding check entirely, so a guest result goes to guestLogin even
        // while the flag is set, and the flag is left unchanged.
        if (params.getConstants() == PlatformConstants.Guest) {
            // 游客登陆
            RequestHelper.guestLogin(loginCallback);
        } else {
            if (isBinding()) {
                // When isNotBcBinding is true, no server bind request is sent; a success result is
                // built locally from the stored session and user info.
                boolean notBinding = params.isNotBcBinding();

                // 设置绑定完（成功|失败则修改为否）
                updateBinding(false);

                if (notBinding) {
                    // 直接返回绑定成功
                    String bindSuccess = TextManager.getTextByResId(com.q1.sdk.common.R.string.bind_success);
                    LoginResult result = new LoginResult(params.getConstants());
                    result.setSession(UserSpUtils.getSession());
                    result.setLoginType(params.getConstants().getPlatformCode());
                    UserInfo userInfo = UserSpUtils.getUserInfo();
                    try {
                        // The stored openInfo is parsed as a JSON object and its "usertypelist"
                        // key is set to the params' open info; for example, {"a":1} becomes
                        // {"a":1,"usertypelist":…}. If parsing fails, the stack trace is printed
                        // and the old openInfo is kept, but success is still reported.
                        JSONObject info = new JSONObject(userInfo.getOpenInfo());
                        info.put("usertypelist", params.getOpenInfo());
                        userInfo.setOpenInfo(info.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    result.setUserInfo(userInfo);
                    result.setMessage(bindSuccess);
                    result.setBinding(true);
                    // The locally built result uses "0" as its result string and is flagged as a
                    // binding before being delivered through onSuccess.
                    result.setResult("0");
                    loginCallback.onSuccess(result);
                } else {
                    RequestHelper.binding(params.getOpenAppId(), params.getToken(), params.getUserId()
                            , params.getExt(), params.getConstants(), loginCallback);
                }

            } else {
                // 未绑定，正常登陆
                // 渠道登陆埋点
                SDKReporterUtils.track(FunctionConstants.LOGIN, params.getConstants(),"q1_login_suc",ParamsHelper.createParams("platform",params.getConstants().getOldPlatformTag()));
                // Unlike the bind request, the third-party login request also sends the platform's
                // open info.
                RequestHelper.thirdLogin(params.getOpenAppId(), params.getToken(), params.getConstants(), params.getUserId()
                        , params.getExt(), params.getOpenInfo(), loginCallback);
            }
        }
    }
}
