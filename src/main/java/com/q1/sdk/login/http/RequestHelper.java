/*
 * Sends the account requests for third-party binding, guest login, session refresh, third-party
 * login and unbinding, each as a JSON POST. Every method takes fresh public and body parameter
 * maps from HttpParamsHelper, fills the body, signs the pair, builds the URL from a Router command
 * plus the public parameters, and parses the reply into an entity with JsonParserAdapter. Reply
 * callbacks subclass LoginResCallbackV2 or BindResCallbackV2, which turn a failure code into a
 * LoginErrorType before onError runs. Successful logins and refreshes write tokens into
 * UserSpUtils, and the login paths record the latest platform through saveLoginPlatform. Results
 * reach the caller as a LoginResult or a LoginError subtype.
 */
package com.q1.sdk.login.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.q1.common.net.okhttp.builder.PostJsonBuilder;
import com.q1.common.net.okhttp.parser.JsonParserAdapter;
import com.q1.common.util.OkHttpUtils;
import com.q1.common.util.SpUtils;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.ChannelType;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.RequestKeys;
import com.q1.sdk.common.helper.HttpParamsHelper;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.common.user.UserInfo;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.utils.AESHelper;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.login.data.TokenEntity;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.LoginInterceptCallback;
import com.q1.sdk.login.server.LoginReportCallback;
import com.q1.sdk.login.server.data.BindingEntity;
import com.q1.sdk.login.server.data.BindingType;
import com.q1.sdk.login.server.data.LoginEntity;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.data.UnBinding;
import com.q1.sdk.login.server.error.BindingError;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.login.server.error.LoginErrorType;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields; all methods are static, so any state shared between calls lives in UserSpUtils
 * and SpUtils.
 */
public class RequestHelper {

    /**
     * Binds a third-party platform account to the currently logged-in user
     */
    public static void binding(final String openAppId, String token, String openId, String ext, final PlatformConstants constants, final LoginFunSDK.LoginCallback loginCallback) {

        // The same publicParams map goes first to putSignParams and then to wrapperUrl, so the URL
        // is built only after signing has worked on it.
        Map<String, Object> publicParams = HttpParamsHelper.getPublicParams();

        Map<String, Object> bodyParams = HttpParamsHelper.getBodyParams();
        bodyParams.put(RequestKeys.openAppId, openAppId);
        // The platform's user type string is sent as a number; a non-numeric value makes parseInt
        // throw NumberFormatException before any request or callback.
        bodyParams.put(RequestKeys.userType, Integer.parseInt(constants.getUserType()));
        bodyParams.put(RequestKeys.token, token);
        bodyParams.put(RequestKeys.openID, openId);
        bodyParams.put(RequestKeys.ext, ext);
        // The stored session identifies the account the third-party identity is attached to;
        // without it the request is never built and the caller gets Q1_BIND_SESSION_EMPTY with
        // code "1002".
        String loginToken = UserSpUtils.getUserInfo().getSession();
        if (TextUtils.isEmpty(loginToken)) {
            LoginError loginError = new LoginError(constants,
                    "1002",
                    "RequestHelper:binding,userInfo.getAccessToken() is empty",
                    LoginErrorType.Q1_BIND_SESSION_EMPTY);
            loginCallback.onError(loginError);
            return;
        }
        bodyParams.put(RequestKeys.loginToken, loginToken);
        // Twitter is signed through the three-argument overload with false, while every other
        // platform uses the two-argument overload.
        String sign = constants.equals(PlatformConstants.Twitter)
                ? HttpParamsHelper.putSignParams(publicParams, bodyParams, false)
                : HttpParamsHelper.putSignParams(publicParams, bodyParams);
        // An empty signature ends the call locally with code "1002" and Q1_FUNC_PARAMETER_EMPTY,
        // so no network request is made.
        if (TextUtils.isEmpty(sign)) {
            LoginError loginError = new LoginError(constants,
                    "1002",
                    "sign is empty",
                    LoginErrorType.Q1_FUNC_PARAMETER_EMPTY);
            loginCallback.onError(loginError);
            return;
        }

        String url = HttpParamsHelper.wrapperUrl(Router.Cmd.USER_BIND, publicParams);

        OkHttpUtils.postJson()
                .setGson(new GsonBuilder().disableHtmlEscaping().create())
                .params(bodyParams).url(url).build()
                .setAdapter(new JsonParserAdapter<>(BindingEntity.class))
                .execute(new BindResCallbackV2<BindingEntity>() {
                    // BindResCallbackV2 has already mapped the code: "-10000" becomes
                    // Q1_NETWORK_ERROR and any other code goes through getBindErrorType; the
                    // result is wrapped as a BindingError for the platform.
                    @Override
                    public void onError(String code, Throwable e, LoginErrorType type) {
                        String errorMsg = buildErrorMessage(code, e);
                        BindingError bindingError = new BindingError(constants, code, errorMsg, e, type);
                        loginCallback.onError(bindingError);
                    }

                    @Override
                    public void onNormal(BindingEntity bindingEntity) {
                        // Binding leaves the stored tokens as they are; it only records the
                        // platform and reports the stored user with the binding flag set to true.
                        saveLoginPlatform(constants);
                        String msg = LoginErrorType.BIND_SUCCESS.getMultiLanguage().getLanguage();
                        loginCallback.onSuccess(buildLoginData(constants, UserSpUtils.getUserInfo(), true, msg));
                    }
                });
    }

    /**
     * Builds the success result shared by the login and bind paths: result "0", the platform code
     * as login type, the given message and user, and isBinding to tell a bind from a login.
     */
    private static LoginResult buildLoginData(PlatformConstants constants, UserInfo info, boolean isBinding, String msg) {
        LoginResult result = new LoginResult(constants);
        result.setLoginType(constants.getPlatformCode());
        result.setResult("0");
        result.setMessage(msg);
        result.setUserInfo(info);
        result.setBinding(isBinding);
        return result;
    }

    /**
     * Logs in with the locally stored guest account
     */
    public static void guestLogin(final LoginFunSDK.LoginCallback loginCallback) {

        Map<String, Object> publicParams = HttpParamsHelper.getPublicParams();
        Map<String, Object> bodyParams = HttpParamsHelper.getBodyParams();
        // The guest credentials come from local preferences and default to empty strings. Only a
        // non-empty password is AES-encrypted, so an empty one is sent as an empty string.
        String guestAccount = SpUtils.getString("q1_guest_account", "");
        String guestPwd = SpUtils.getString("q1_guest_pwd", "");
        if (!TextUtils.isEmpty(guestPwd)) {
            guestPwd = AESHelper.encrypt(guestPwd);
        }
        bodyParams.put(RequestKeys.USER_NAME, guestAccount);
        bodyParams.put(RequestKeys.PWD, guestPwd);
        String sign = HttpParamsHelper.putSignParams(publicParams, bodyParams);
        if (TextUtils.isEmpty(sign)) {
            // The local error is tagged with the Guest platform, because this path has no
            // caller-supplied platform.
            LoginError loginError = new LoginError(PlatformConstants.Guest, "1002", "sign is empty", LoginErrorType.Q1_FUNC_PARAMETER_EMPTY);
            loginCallback.onError(loginError);
            return;
        }

        String url = HttpParamsHelper.wrapperUrl(Router.Cmd.GUEST_LOGIN, publicParams);
        OkHttpUtils.postJson().params(bodyParams).url(url).build()
                .setAdapter(new JsonParserAdapter<>(LoginEntity.class))
                .execute(new LoginResCallbackV2<LoginEntity>() {
                    @Override
                    public void onError(String code, Throwable e, LoginErrorType type) {
                        // Failure codes reach here already mapped through getLoginErrorType, or
                        // Q1_NETWORK_ERROR for "-10000".
                        LogUtils.e("RequestHelper guestLogin onFailure 游客登录请求失败， onFailure(), " + e + ", code: " + code);
                        String errorMsg = buildErrorMessage(code, e);
                        LoginError loginError = new LoginError(PlatformConstants.Guest, code, errorMsg, e, type);
                        loginCallback.onError(loginError);
                    }

                    @Override
                    public void onNormal(LoginEntity data) {
                        LogUtils.i("Q1Sdk 游客登录请求成功， onResponse(), data:" + data.toString());
                        PlatformConstants constants = PlatformConstants.Guest;
                        // The guest session is built only from the returned access and refresh
                        // tokens plus the Guest platform code.
                        UserInfo info = new UserInfo(
                                data.getResult().getAccessToken(),
                                data.getResult().getRefreshToken(),
                                constants.getPlatformCode()
                        );
                        // The user type list and the user info are persisted before the platform
                        // is recorded and before onSuccess, so the caller's handler already sees
                        // the new session in UserSpUtils.
                        UserSpUtils.saveUserTypeList(info.getUserTypeList());
                        UserSpUtils.saveUserInfo(info);
                        saveLoginPlatform(constants);
                        String msg = LoginErrorType.LOGIN_SUCCESS.getMultiLanguage().getLanguage();
                        // Reports the user info read back from storage rather than the local info
                        // object.
                        loginCallback.onSuccess(buildLoginData(constants, UserSpUtils.getUserInfo(), false, msg));
                        LogUtils.d("Q1SdkAccountUtils.getUserInfo() is:" + new Gson().toJson(UserSpUtils.getUserInfo()));
                        LogUtils.d(info.toString());
                    }
                });
    }

    /**
     * Exchanges the stored refresh token for new tokens, using the platform saved by the previous
     * login.
     */
    public static void refreshSession(final LoginReportCallback loginCallback) {
        final int platformCode = UserSpUtils.getPlatformCode();
        final PlatformConstants platformConstants = PlatformConstants.codeType2Platform(platformCode);
        // onStart fires before any check, so a caller sees a start even when the missing-token
        // error follows at once.
        loginCallback.onStart(platformConstants);

        // Only the refresh token is checked here; an empty one ends the call with
        // Q1_LASTLOGIN_SESSION_EMPTY and no request.
        if (TextUtils.isEmpty(UserSpUtils.getRefreshToken())) {
            LoginError loginError = new LoginError(platformConstants,
                    "1002",
                    "RequestHelper:getLatestSession,UserSpUtils.getSession() is empty",
                    LoginErrorType.Q1_LASTLOGIN_SESSION_EMPTY
            );
            loginCallback.onError(loginError);
            return;
        }

        Map<String, Object> publicParams = HttpParamsHelper.getPublicParams();
        Map<String, Object> bodyParams = HttpParamsHelper.getBodyParams();
        // The body carries both the refresh token and the current access token.
        bodyParams.put(RequestKeys.refreshToken, UserSpUtils.getRefreshToken());
        bodyParams.put(RequestKeys.accessToken, UserSpUtils.getSession());
        String sign = HttpParamsHelper.putSignParams(publicParams, bodyParams);
        if (TextUtils.isEmpty(sign)) {
            LoginError loginError = new LoginError(platformConstants, "1002", "sign is empty", LoginErrorType.Q1_FUNC_PARAMETER_EMPTY);
            loginCallback.onError(loginError);
            return;
        }

        String url = HttpParamsHelper.wrapperUrl(Router.Cmd.REFRESH_TOKEN, publicParams);
        ((PostJsonBuilder) OkHttpUtils.postJson().url(url)).params(bodyParams).build()
                .setAdapter(new JsonParserAdapter<>(TokenEntity.class))
                .execute(new LoginResCallbackV2<TokenEntity>() {
                    @Override
                    public void onNormal(TokenEntity data) {
                        final TokenEntity.resultBean result = data.getResult();
                        LogUtils.d("onSuccess : " + result);
                        //Save session
                        UserSpUtils.saveSession(result.getAccessToken());
                        // The session is saved on its own and again inside a new UserInfo. The
                        // UserInfo keeps the platformCode read before the request, so a refresh
                        // never changes the stored platform.
                        UserSpUtils.saveUserInfo(new UserInfo(
                                result.getAccessToken(),
                                result.getRefreshToken(),
                                platformCode)
                        );
                        // A LoginInterceptCallback gets intercept() instead of onSuccess, and no
                        // LoginResult is built for it.
                        if (loginCallback instanceof LoginInterceptCallback) {
                            ((LoginInterceptCallback) loginCallback).intercept();
                        } else {
                            String msg = LoginErrorType.LOGIN_SUCCESS.getMultiLanguage().getLanguage();
                            LoginResult loginResult = new LoginResult(platformConstants);
                            loginResult.setLoginType(platformCode);
                            loginResult.setResult("0");
                            loginResult.setMessage(msg);
                            loginResult.setUserInfo(UserSpUtils.getUserInfo());
                            //Session returned by the refresh
                            loginResult.setSession(data.getResult().getAccessToken());
                            loginCallback.onSuccess(loginResult);
                        }
                    }

                    @Override
                    public void onError(String code, Throwable e, LoginErrorType type) {
                        // Errors keep the platform resolved at the start, so the caller can tell
                        // which stored login failed to refresh.
                        String msg = buildErrorMessage(code, e);
                        LoginError loginError = new LoginError(platformConstants, code, msg, e, type);
                        loginCallback.onError(loginError);
                    }
                });

    }

    /**
     * Records the latest login platform, swapping in channel-specific constants first. On the SN
     * channel, GOOGLE becomes SN_Google and Facebook becomes SN_Facebook; on TW_V2 they become
     * TanWan_Google and TanWan_Facebook. Every other platform or channel is stored unchanged. For
     * example, GOOGLE on SN stores SN_Google.getOldPlatform(). Reassigning the parameter affects
     * only this local copy.
     */
    private static void saveLoginPlatform(PlatformConstants constant) {
        int channelType = CommonConfig.getChannelType();
        if (channelType == ChannelType.CHANNEL_SN.getChanelCode()) {
            switch (constant) {
                case GOOGLE:
                    constant = PlatformConstants.SN_Google;
                    break;
                case Facebook:
                    constant = PlatformConstants.SN_Facebook;
                    break;
                default:
                    break;
            }
        } else if (channelType == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
            switch (constant) {
                case GOOGLE:
                    constant = PlatformConstants.TanWan_Google;
                    break;
                case Facebook:
                    constant = PlatformConstants.TanWan_Facebook;
                    break;
                default:
                    break;
            }
        }
        // What is persisted is the platform's getOldPlatform value, not the enum itself.
        UserSpUtils.saveLatestLoginPlatform(constant.getOldPlatform());
    }

    /**
     * third-party platforms login
     */
    public static void thirdLogin(String openAppId, String token,
                                  PlatformConstants constants, String openId,
                                  LoginFunSDK.LoginCallback callback) {
        // Passes an empty ext and a null openInfo, and the null makes the full overload skip the
        // openInfo merge.
        thirdLogin(openAppId, token, constants, openId, "", null, callback);
    }

    /**
     * Signs in with a third-party token; success stores the returned session and records the
     * platform.
     */
    public static void thirdLogin(String openAppId, final String token,
                                  final PlatformConstants constants, String openId,
                                  String ext, final String openInfo, final LoginFunSDK.LoginCallback loginCallback) {
        Map<String, Object> publicParams = HttpParamsHelper.getPublicParams();
        Map<String, Object> bodyParams = HttpParamsHelper.getBodyParams();
        bodyParams.put(RequestKeys.token, token);
        bodyParams.put(RequestKeys.openID, openId);
        bodyParams.put(RequestKeys.openAppId, openAppId);
        // parseInt has the same numeric requirement as in binding.
        bodyParams.put(RequestKeys.userType, Integer.parseInt(constants.getUserType()));
        bodyParams.put(RequestKeys.ext, ext);
        String sign = constants.equals(PlatformConstants.Twitter)
                ? HttpParamsHelper.putSignParams(publicParams, bodyParams, false)
                : HttpParamsHelper.putSignParams(publicParams, bodyParams);
        if (TextUtils.isEmpty(sign)) {
            LoginError loginError = new LoginError(constants, "1002", "sign is empty", LoginErrorType.Q1_FUNC_PARAMETER_EMPTY);
            loginCallback.onError(loginError);
            return;
        }

        String url = HttpParamsHelper.wrapperUrl(Router.Cmd.THIRD_LOGIN, publicParams);
        OkHttpUtils.postJson()
                .setGson(new GsonBuilder().disableHtmlEscaping().create())
                .params(bodyParams).url(url).build()
                .setAdapter(new JsonParserAdapter<>(LoginEntity.class))
                .execute(new LoginResCallbackV2<LoginEntity>() {
                    @Override
                    public void onNormal(LoginEntity loginEntity) {
                        // The session is built from the returned tokens and the caller's platform
                        // code.
                        UserInfo data = new UserInfo(loginEntity.getResult().getAccessToken(), loginEntity.getResult().getRefreshToken(), constants.getPlatformCode());
                        //Set the user type list
                        if (!TextUtils.isEmpty(openInfo)) {
                            String realOpenInfo = null;
                            try {
                                JSONObject openInfoJson = new JSONObject(data.getOpenInfo());
                                openInfoJson.put("usertypelist", openInfo);
                                realOpenInfo = openInfoJson.toString();
                                data.setOpenInfo(realOpenInfo);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // All of this runs before saveUserInfo, so the persisted user carries the
                        // merged openInfo.
                        UserSpUtils.saveUserTypeList(data.getUserTypeList());
                        LogUtils.d("Q1Sdkdata.getOpeninfo is:" + data.getOpenInfo());
                        LogUtils.d("Q1SdkmOpenInfo is:" + openInfo);
                        LogUtils.d("Q1Sdkdata.getUsertypelist is:" + data.getUserTypeList());

                        UserSpUtils.saveUserInfo(data);
                        saveLoginPlatform(constants);
                        String msg = LoginErrorType.LOGIN_SUCCESS.getMultiLanguage().getLanguage();
                        // Passes the local data object to the caller, while guestLogin passes the
                        // copy read back from storage.
                        loginCallback.onSuccess(buildLoginData(constants, data, false, msg));
                        LogUtils.d("Q1SdkAccountUtils.getUserInfo() is:" + new Gson().toJson(UserSpUtils.getUserInfo()));
                        LogUtils.d(data.toString());
                    }

                    @Override
                    public void onError(String code, Throwable e, LoginErrorType type) {
                        String msg = buildErrorMessage(code, e);
                        // Failure codes are mapped through getLoginErrorType, with "-10000"
                        // treated as a network error.
                        LoginError loginError = new LoginError(constants, code, msg, e, type);
                        loginCallback.onError(loginError);
                    }

                });
    }

    /**
     * Removes the binding of the given platform from the logged-in account; it needs a stored
     * session in the same way binding does.
     */
    public static void unBinding(@NonNull final PlatformConstants constants, final LoginFunSDK.LoginCallback loginCallback) {
        Map<String, Object> publicParams = HttpParamsHelper.getPublicParams();
        Map<String, Object> bodyParams = HttpParamsHelper.getBodyParams();
        String loginToken = UserSpUtils.getUserInfo().getSession();
        if (TextUtils.isEmpty(loginToken)) {
            LoginError loginError = new LoginError(constants, "1002", "RequestHelper:unBinding,userInfo.getAccessToken() is empty", LoginErrorType.Q1_BIND_SESSION_EMPTY);
            loginCallback.onError(loginError);
            return;
        }
        bodyParams.put(RequestKeys.loginToken, loginToken);
        // The user type comes from BindingType.platform2type, not from the platform's getUserType
        // string used in binding and login.
        bodyParams.put(RequestKeys.userType, BindingType.platform2type(constants).getType());
        HttpParamsHelper.putSignParams(publicParams, bodyParams);
        String url = HttpParamsHelper.wrapperUrl(Router.Cmd.USER_DELETE, publicParams);
        OkHttpUtils.postJson().params(bodyParams).url(url).build()
                .setAdapter(new JsonParserAdapter<>(UnBinding.class))
                .execute(new LoginResCallbackV2<UnBinding>() {
                    // This uses LoginResCallbackV2, so codes are mapped through the login error
                    // table, but the error still reaches the caller wrapped as a BindingError.
                    @Override
                    public void onError(String code, Throwable e, LoginErrorType type) {
                        String errorMsg = buildErrorMessage(code, e);
                        BindingError bindingError = new BindingError(constants, code, errorMsg, e, type);
                        loginCallback.onError(bindingError);
                    }

                    @Override
                    public void onNormal(UnBinding data) {
                        // The success message is the server's data field rather than a localized
                        // string. The binding flag is false and the stored user info is reported
                        // unchanged.
                        loginCallback.onSuccess(buildLoginData(constants, UserSpUtils.getUserInfo(), false, data.getData()));
                    }
                });
    }

}
