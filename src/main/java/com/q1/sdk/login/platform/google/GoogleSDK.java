/*
 * Signs the user in with Google through the AndroidX Credential Manager and the Sign in with
 * Google option, handing the ID token to the shared login callback. Setup runs in onCreate, not
 * appInit. There init resolves the client id, captures the top activity and builds one reusable
 * GetCredentialRequest and CancellationSignal; if the client id is empty, mInit stays false.
 * login, which requestApi also reaches for the method "login", reports the call and starts
 * getCredentialAsync. Its callback either turns an ID token credential into LoginParams or maps
 * the exception to a cancel or failure through dispatchGoogleLoginError. logout clears the stored
 * credential state asynchronously and only logs the result.
 */
package com.q1.sdk.login.platform.google;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.Credential;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.GetCredentialException;

import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.ResUtils;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.LoginCode;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.login.LoginPlatformFun;
import com.q1.sdk.login.server.data.LoginParams;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.login.server.error.LoginErrorType;
import com.q1.sdk.report.ParamsHelper;
import com.q1.sdk.report.SDKReporterUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class GoogleSDK extends LoginPlatformFun {

    private final String TAG = GoogleSDK.class.getSimpleName() + "_TAG";
    public final static String ONE_TAP_CLIENT_LOGIN = "0";
    public final static String SIGN_IN_CLIENT_LOGIN = "1";

    /**
     * Remains false until init in onCreate finds a client id, so login before onCreate reports an
     * init error.
     */
    private boolean mInit = false;
    /**
     * Captured once in init and reused as the context for every sign-in and for logout.
     */
    private Activity activity;
    /**
     * Created once in init and shared by all sign-in calls; its listener reports a login cancel.
     */
    private CancellationSignal cancellationSignal;
    private GetCredentialRequest credentialRequest;

    /**
     * Only delegates; the Google setup waits for onCreate, where a top activity is available.
     */
    @Override
    public void appInit(CommonConfig commonConfig, Application application) {
        super.appInit(commonConfig, application);
    }

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.GOOGLE;
    }

    @Override
    public void login() {
        LogUtils.d(TAG, "google login");
        if (!mInit) {
            // Missing configuration reports code "1000" with GOOGLE_INIT_ERROR through the normal
            // failure path.
            dispatchGoogleLoginError(LoginErrorType.GOOGLE_INIT_ERROR, "1000",
                    "开发者提示：Google平台初始化失败，请检查SDK集成是否正确。注意Google登录必须配置Q1_BC_GOOGLE_PLAY_CLIENT_ID");
            return;
        }
        SDKReporterUtils.track(FunctionConstants.LOGIN, PlatformConstants.GOOGLE, "gl_launch_login");
        SDKReporterUtils.platformCall(getPlatform().getPlatformTag(), FunctionConstants.LOGIN);
        googleSignIn();
    }


    @Override
    public void logout() {
        if (!mInit) {
            return;
        }
        // Logout builds its own request, signal and executor on each call; success and error are
        // only logged, so the caller gets no result.
        ClearCredentialStateRequest clearRequest = new ClearCredentialStateRequest();
        CancellationSignal cancellationSignal = new CancellationSignal();
        cancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
                LogUtils.d(TAG, "logout cancellationSignal onCancel");
            }
        });
        Executor executor = Executors.newSingleThreadExecutor();
        CredentialManagerCallback<Void, ClearCredentialException> callback = new CredentialManagerCallback<Void, ClearCredentialException>() {
            @Override
            public void onResult(Void result) {
                LogUtils.d(TAG, "logout CredentialManagerCallback onResult");
            }

            @Override
            public void onError(@NonNull ClearCredentialException e) {
                LogUtils.d(TAG, "logout CredentialManagerCallback onError:" + e.getMessage());
            }
        };
        CredentialManager.Companion.create(activity)
                .clearCredentialStateAsync(clearRequest, cancellationSignal, executor, callback);
    }

    /**
     * Picks the report kind by comparing the error type's code with
     * LoginCode.CODE_GOOGLE_LOGIN_CANCEL: a match is reported as a cancel and any other type as a
     * failure. Both cases then call onFailed, which needs a registered callback.
     */
    private void dispatchGoogleLoginError(@NonNull LoginErrorType loginErrorType, String errorCode, @NonNull String devMessage) {
        LoginError loginError = new LoginError(PlatformConstants.GOOGLE, errorCode, devMessage, loginErrorType);
        if (TextUtils.equals(loginErrorType.getCode(), LoginCode.CODE_GOOGLE_LOGIN_CANCEL.getCode())) {
            SDKReporterUtils.platformCancel(getPlatform().getPlatformTag(), FunctionConstants.LOGIN, loginError.getErrorCode(),
                    loginError.getZhTipMessage(), loginError.getDevCode(), loginError.getErrorMessage());
        } else {
            SDKReporterUtils.platformFail(getPlatform().getPlatformTag(), FunctionConstants.LOGIN, loginError.getErrorCode(),
                    loginError.getZhTipMessage(), loginError.getDevCode(), loginError.getErrorMessage());
        }
        platformLoginCallback.onFailed(loginError);
    }

    /**
     * Reads the string resource through the inherited context field; any Throwable leaves it
     * empty, and then the value from MetaUtils is used.
     */
    private String googleClientId() {
        String id = "";
        try {
            id = ResUtils.getStringValue(context, "Q1_BC_GOOGLE_PLAY_CLIENT_ID");
        } catch (Throwable ignore) {
        }
        if (TextUtils.isEmpty(id)) {
            id = MetaUtils.googleClientId();
        }
        return id;
    }

    private void googleSignIn() {
        // A new single-thread executor is made for each sign-in, and the Credential Manager runs
        // the callback on it, so onSucceed and onFailed are called off the main thread.
        Executor executor = Executors.newSingleThreadExecutor();
        CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback = new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
            @Override
            public void onResult(GetCredentialResponse result) {
                LogUtils.d(TAG, "CredentialManagerCallback onResult:" + result.toString());
                handleSignInResult(result);
            }

            @Override
            public void onError(@NonNull GetCredentialException e) {
                LogUtils.d(TAG, "CredentialManagerCallback onError:【" + e.getType() + "】" + e.getMessage());
                LoginErrorType loginErrorType = LoginErrorType.GOOGLE_LOGIN_FAIL;
                // Only the user-cancel type becomes GOOGLE_LOGIN_CANCEL; every other exception
                // type is a failure. The type string itself is passed on as the error code, so a
                // dismissed sheet arrives with that string as its code.
                if (TextUtils.equals(e.getType(), "android.credentials.GetCredentialException.TYPE_USER_CANCELED")) {
                    loginErrorType = LoginErrorType.GOOGLE_LOGIN_CANCEL;
                }
                dispatchGoogleLoginError(loginErrorType, e.getType(), e.getMessage());
            }
        };
        // Uses the request and signal built in init, with the stored activity both creating the
        // manager and hosting the sign-in UI.
        CredentialManager.Companion.create(activity)
                .getCredentialAsync(activity, credentialRequest, cancellationSignal, executor, callback);
    }

    private void handleSignInResult(GetCredentialResponse response) {
        Credential credential = response.getCredential();
        // GoogleIdToken credential
        if (TextUtils.equals(credential.getType(), "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL")) {
            SDKReporterUtils.platformSuc(getPlatform().getPlatformTag(), FunctionConstants.LOGIN);
            // Parses the credential's data bundle into the ID token and the account id used below.
            GoogleIdTokenCredential googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.getData());
            // The server receives the ID token, the client id as openAppId and the credential id
            // as the user id.
            LoginParams params = new LoginParams.LoginParamsBuilder()
                    .token(googleIdTokenCredential.getIdToken())
                    .openAppId(googleClientId())
                    .userId(googleIdTokenCredential.getId())
                    .constants(PlatformConstants.GOOGLE)
                    .build();
            platformLoginCallback.onSucceed(params);
        } else {
            dispatchGoogleLoginError(LoginErrorType.GOOGLE_LOGIN_FAIL, credential.getType(), "is not TYPE_GOOGLE_ID_TOKEN_CREDENTIAL");
        }
    }

    private void init() {
        // Set first and reset to false if the client id is missing, so a failed init leaves
        // request, signal and activity unset.
        mInit = true;
        String googleClientId = googleClientId();
        if (TextUtils.isEmpty(googleClientId)) {
            mInit = false;
            SDKReporterUtils.track(FunctionConstants.LOGIN, PlatformConstants.GOOGLE, "gl_login_init_fail",
                    ParamsHelper.createParams("msg", "Cannot config google client id in AndroidManifest.xml"));
            LogUtils.e(TAG, "Google Login 初始化失败");
            return;
        }
        // Captured at init time; later logins use this activity even if another activity is on top
        // by then.
        activity = Q1ContextWrapper.getTopActivity();
        GetSignInWithGoogleOption signInWithGoogleOption = new GetSignInWithGoogleOption.Builder(googleClientId)
                .build();
        credentialRequest = new GetCredentialRequest.Builder()
                .addCredentialOption(signInWithGoogleOption)
                .build();
        cancellationSignal = new CancellationSignal();
        // Cancelling this shared signal dispatches a login cancel with an empty error code through
        // the same path as other errors.
        cancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
                LogUtils.d(TAG, "login cancellationSignal onCancel");
                dispatchGoogleLoginError(LoginErrorType.GOOGLE_LOGIN_CANCEL, "", "cancellationSignal call onCancel");
            }
        });
        SDKReporterUtils.track(FunctionConstants.LOGIN, PlatformConstants.GOOGLE, "gl_login_init_suc");
        LogUtils.i(TAG, "Google Login 初始化成功");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each onCreate call reruns init, which captures the current top activity again and
        // rebuilds the request and signal.
        init();

    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewIntent(Intent intent) {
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
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void requestApi(ExpandData data, ExpandCallback expandCallback) {
        // Only the method "login" is handled; any other method is ignored without a reply to
        // expandCallback.
        if (data.getMethod().equals("login")) {
            login();
        }
    }
}
