/*
 * Adapts the Facebook SDK login to the shared LoginPlatformFun contract, sending every outcome to
 * platformLoginCallback. appInit stores the application context and runs init. init reads the app
 * id, client token and login protocol scheme from string resources. If all three are present, it
 * creates a CallbackManager and registers this object with LoginManager, so results from the login
 * screen reach onSuccess, onCancel or onError once the host forwards onActivityResult. If any is
 * missing, mInit stays false: login then fails at once, and logout and onActivityResult do
 * nothing. Both success paths start a background Graph request that stores the email and pass a
 * LoginParams with token, user id and app id.
 */
package com.q1.sdk.login.platform.facebook;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.ResUtils;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.login.LoginPlatformFun;
import com.q1.sdk.login.server.data.LoginParams;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.login.server.error.LoginErrorType;
import com.q1.sdk.report.ParamsHelper;
import com.q1.sdk.report.SDKReporterUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class FacebookSDK extends LoginPlatformFun implements FacebookCallback<LoginResult> {
    /**
     * Created only by init when all configuration is present; it stays null otherwise, which
     * onActivityResult checks.
     */
    private CallbackManager mCallbackManager;
    private Context mContext;
    /**
     * Set true at the start of init and reset to false if any required value is empty; login,
     * logout and onActivityResult all test it first.
     */
    private boolean mInit;

    /**
     * Failure path used by the init check in login, onCancel and onError; with no callback
     * registered the error is dropped without a report.
     */
    private void dispatchLogin(LoginError error) {
        if (platformLoginCallback == null) {
            return;
        }
        platformLoginCallback.onFailed(error);
    }

    /**
     * Tries Q1_BC_FACEBOOK_APP_ID first and falls back to facebook_app_id. Any Exception or Error
     * during lookup leaves an empty string, which init treats as missing configuration. The same
     * value is later sent as openAppId.
     */
    private String facebookAppId() {
        String id = "";
        try {
            id = ResUtils.getStringValue(mContext, "Q1_BC_FACEBOOK_APP_ID");
            if (TextUtils.isEmpty(id)) {
                id = ResUtils.getStringValue(mContext, "facebook_app_id");
            }
        } catch (Exception ignore) {
        } catch (Error ignore) {
        }
        return id;
    }

    /**
     * A lookup that throws leaves an empty string, and an empty token makes init fail.
     */
    private String facebookClientToken() {
        String id = "";
        try {
            id = ResUtils.getStringValue(mContext, "Q1_BC_FACEBOOK_CLIENT_TOKEN");
            if (TextUtils.isEmpty(id)) {
                id = ResUtils.getStringValue(mContext, "Q1_BC_FACEBOOK_CLIENT_TOKEN");
            }
        } catch (Exception ignore) {
        } catch (Error ignore) {
        }
        return id;
    }

    /**
     * Same pattern as the client token; an empty result also makes init fail.
     */
    private String facebookLoginProtocolSchmem() {
        String id = "";
        try {
            id = ResUtils.getStringValue(mContext, "Q1_BC_FACEBOOK_LOGIN_PROTOCOL_SCHMEM");
            if (TextUtils.isEmpty(id)) {
                id = ResUtils.getStringValue(mContext, "Q1_BC_FACEBOOK_LOGIN_PROTOCOL_SCHMEM");
            }
        } catch (Exception ignore) {
        } catch (Error ignore) {
        }
        return id;
    }

    /**
     * Returns true when the resource value is exactly "1" or when the MetaUtils flag is set; a
     * value such as "true" in the resource alone does not count. It reads through Q1ContextWrapper
     * rather than mContext.
     */
    private boolean getFbFriend() {
        String stringValue = ResUtils.getStringValue(Q1ContextWrapper.getContext(), "Q1_BC_FACEBOOK_FRIEND");
        boolean fbFriend = TextUtils.equals(stringValue, "1") || MetaUtils.getFB_FRIEND();
        return fbFriend;
    }

    /**
     * mContext must already be set, because all three lookups read it.
     */
    private void init() {
        mInit = true;

        String appId = facebookAppId();
        String cT = facebookClientToken();
        String loginProtocolSchemaMem = facebookLoginProtocolSchmem();
        // All three values are required; returning here happens before the CallbackManager exists,
        // so mCallbackManager stays null.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(cT) || TextUtils.isEmpty(loginProtocolSchemaMem)) {
            mInit = false;
            SDKReporterUtils.track(FunctionConstants.LOGIN, PlatformConstants.Facebook, "fb_login_init_fail",
                    ParamsHelper.createParams("msg", "Cannot config facebook id in AndroidManifest.xml or string.xml"));
            LogUtils.e(TAG, "Facebook Login 初始化失败");
            return;
        }
        mCallbackManager = CallbackManager.Factory.create();
        // Registering before any login is needed so that LoginManager results are routed to this
        // object's callback methods.
        LoginManager.getInstance().registerCallback(mCallbackManager, this);
        SDKReporterUtils.track(FunctionConstants.LOGIN, PlatformConstants.Facebook, "fb_login_init_suc");
        LogUtils.i(TAG, "Facebook Login 初始化成功");
    }

    /**
     * Runs a Graph "me" request for the id, name and email fields asynchronously. Login success is
     * reported without waiting for it, so the stored email may arrive after the caller has moved
     * on.
     */
    private void requestEmail(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                try {
                    // If the user did not grant email or the response object lacks it, this
                    // throws; the exception is logged and nothing is saved.
                    String email = object.getString("email");
                    UserSpUtils.saveEmail(email);
                } catch (Exception e) {
                    LogUtils.d(TAG, "Facebook cannot get email");
                }
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("fields", "id,name,email");
        request.setParameters(bundle);
        request.executeAsync();
    }

    @Override
    public void appInit(CommonConfig commonConfig, Application application) {
        super.appInit(commonConfig, application);
        // Stored before init because the resource lookups depend on it.
        mContext = application;
        init();
    }

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.Facebook;
    }

    @Override
    public void login() {
        // Without configuration the caller gets code "1000" with FACEBOOK_INIT_ERROR and no login
        // screen is shown.
        if (!mInit) {
            LoginError loginError = new LoginError(PlatformConstants.Facebook, "1000",
                    "Facebook平台初始化失败，请检查SDK集成是否正确。注意Facebook登录必须配置Q1_BC_FACEBOOK_APP_ID等",
                    LoginErrorType.FACEBOOK_INIT_ERROR);
            dispatchLogin(loginError);
            return;
        }

        Activity topActivity = Q1ContextWrapper.getTopActivity();
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A cached, unexpired token skips the login UI entirely, so the call and the success are
        // reported back to back.
        if (null != accessToken && !accessToken.isExpired()) {
            SDKReporterUtils.platformCall(getPlatform().getPlatformTag(), FunctionConstants.LOGIN);
            SDKReporterUtils.platformSuc(getPlatform().getPlatformTag(), FunctionConstants.LOGIN);

            requestEmail(accessToken);

            LoginParams params = new LoginParams.LoginParamsBuilder()
                    .token(accessToken.getToken())
                    .userId(accessToken.getUserId())
                    .openAppId(facebookAppId())
                    .constants(PlatformConstants.Facebook)
                    .build();
            // This path calls platformLoginCallback directly, so a callback must be set before
            // login is invoked.
            platformLoginCallback.onSucceed(params);
        } else {
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size and the
            // add below would throw on it.
            List<String> permissions = new ArrayList<>(Arrays.asList("email", "public_profile"));
            if (getFbFriend()) {
                permissions.add("user_friends");
            }

            SDKReporterUtils.track(FunctionConstants.LOGIN, PlatformConstants.Facebook, "fb_launch_login");
            SDKReporterUtils.platformCall(getPlatform().getPlatformTag(), FunctionConstants.LOGIN);
            // The result arrives later: the host's onActivityResult feeds mCallbackManager, which
            // calls onSuccess, onCancel or onError.
            LoginManager.getInstance().logIn(topActivity, permissions);
        }
    }

    @Override
    public void logout() {
        if (!mInit) {
            return;
        }
        // Clearing WebView cookies and the current token means the next login takes the else
        // branch and shows the login screen again.
        CookieManager.getInstance().removeAllCookie();
        AccessToken.setCurrentAccessToken(null);
        LoginManager.getInstance().logOut();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (!mInit) {
            return;
        }
        if (null == mCallbackManager) {
            return;
        }
        // Facebook results reach the registered callback only if the host activity forwards its
        // activity results here.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void requestApi(ExpandData expandData, ExpandCallback expandCallback) {

    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onCancel() {
        LogUtils.d(TAG, "Facebook login onCancel");
        // Cancellation carries an empty error code, is reported as a platform cancel rather than a
        // failure, and is then dispatched.
        LoginError loginError = new LoginError(PlatformConstants.Facebook, "", "facebook login cancel",
                LoginErrorType.FACEBOOK_LOGIN_CANCEL);
        SDKReporterUtils.platformCancel(getPlatform().getPlatformTag(), FunctionConstants.LOGIN, loginError.getErrorCode(),
                loginError.getZhTipMessage(), loginError.getDevCode(), loginError.getErrorMessage());
        dispatchLogin(loginError);
    }

    @Override
    public void onError(FacebookException error) {
        LogUtils.d(TAG, "Facebook login error, " + error);
        // The exception message becomes the error message; the error code is empty here as well.
        LoginError loginError = new LoginError(PlatformConstants.Facebook, "", error.getMessage(),
                LoginErrorType.FACEBOOK_LOGIN_FAIL);
        SDKReporterUtils.platformFail(getPlatform().getPlatformTag(), FunctionConstants.LOGIN, loginError.getErrorCode(),
                loginError.getZhTipMessage(), loginError.getDevCode(), loginError.getErrorMessage());
        dispatchLogin(loginError);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        LogUtils.d(TAG, "Facebook login success");
        // A missing callback, result or token ends the flow without dispatching any failure, so
        // the caller hears nothing in those cases.
        if (platformLoginCallback == null) {
            return;
        }
        if (null == loginResult) {
            return;
        }
        AccessToken accessToken = loginResult.getAccessToken();
        if (null == accessToken) {
            return;
        }
        requestEmail(accessToken);

        // Only success is reported here, because login already reported the call before launching
        // the screen.
        SDKReporterUtils.platformSuc(getPlatform().getPlatformTag(), FunctionConstants.LOGIN);
        LoginParams params = new LoginParams.LoginParamsBuilder()
                .token(accessToken.getToken())
                .userId(accessToken.getUserId())
                .openAppId(facebookAppId())
                .constants(PlatformConstants.Facebook)
                .build();
        platformLoginCallback.onSucceed(params);
    }
}
