/*
 * Routes the app's login, logout, binding and account calls to a login module chosen by the
 * configured channel type. Most methods read `CommonConfig.getChannelType()` on each call, then
 * either call the united SDK or the default login SDK held by `FunHandler`, or look up a
 * per-platform extension with `fundPlatformExt` and cast it to that platform's interface. Failures
 * go back through one shared `loginCallback`, as `LoginError` or `BindingError` objects carrying
 * code 1000 (unknown channel), 1003 (module not found), 1004 (unknown old platform) or 1005.
 * `setLoginCallback` must run before any path that reports an error or fires `onLogout`. Other
 * methods just read user state from `UserSpUtils`.
 */
package com.q1.sdk.business;

import android.text.TextUtils;

import com.q1.common.util.SpUtils;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.ChannelType;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.common.sdk.CommonFunSDK;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.common.user.UserInfo;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.login.server.EmptyLoginFunSDK;
import com.q1.sdk.login.server.LoginApi;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.callback.ComLoginCallback;
import com.q1.sdk.login.server.data.LoginParams;
import com.q1.sdk.login.server.error.BindingError;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.login.server.error.LoginErrorType;
import com.q1.sdk.report.ParamsHelper;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.united.server.EmptyUnitedFunSDK;
import com.q1.sdk.united.server.callback.FirebaseTokenListener;
import com.q1.sdk.united.server.callback.ReviewListener;
import com.q1.sdk.united.server.callback.SaveCharactorListener;
import com.q1.sdk.united.server.extinterface.AwLoginExtInterface;
import com.q1.sdk.united.server.extinterface.SnLoginExtInterface;
import com.q1.sdk.united.server.extinterface.ThreegunExtInterface;
import com.q1.sdk.united.server.extinterface.Tw3LoginExtInterface;
import com.q1.sdk.united.server.extinterface.TwLoginExtInterface;
import com.q1.sdk.united.server.extinterface.YnLoginExtInterface;

/**
 * Process-wide singleton; every public entry point goes through getInstance(), and the same
 * instance is the one `oldPlatformBinding` calls back into.
 */
public class SDKLoginApi implements LoginFunSDK {
    /**
     * Shared sink for errors and logout events from every method here; `setLoginCallback` assigns
     * it, and it is also registered with the default login SDK so both paths report to the same
     * listener.
     */
    private LoginFunSDK.LoginCallback loginCallback;

    /**
     * Returns the instance held by the nested holder class, so it is created on first call and
     * never replaced.
     */
    public static SDKLoginApi getInstance() {
        return LoginApiHandle.LOGIN_API;
    }

    /**
     * Private so the holder's single instance is the only one.
     */
    private SDKLoginApi() {
    }

    /**
     * TW logs out only the TanWan platform, while AW and AW_V3 both log out AiWan; TW_V2 and every
     * other channel do nothing. Nothing is reported through loginCallback here, so callers get no
     * onLogout.
     */
    public void unitedLogOut() {
        int channelId = CommonConfig.getChannelType();
        if (channelId == ChannelType.CHANNEL_TW.getChanelCode()) {
            FunHandler.getInstance().getUnitedSdk().logout(PlatformConstants.TanWan);
        } else if (channelId == ChannelType.CHANNEL_AW.getChanelCode()
                || channelId == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            FunHandler.getInstance().getUnitedSdk().logout(PlatformConstants.AiWan);
        }
    }


    /****************************************
     * Q1.SDK.Login APP登陆相关
     ****************************************/

    /**
     * 绑定：显示游客登录提示
     */
    public void binding() {
        SDKApi.getInstance().showVisitorLoginHint();
    }

    /**
     * Each channel group switches account through its own extension: TW or TW_V2 uses the TanWan
     * extension, AW or AW_V3 uses AiWan, and TW3 uses TanWan3. If the extension is missing or the
     * channel is any other, the call does nothing and no error is reported.
     */
    public void switchAccount() {
        int channelId = CommonConfig.getChannelType();
        if (channelId == ChannelType.CHANNEL_TW.getChanelCode()
                || channelId == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
            DynamicApi tw = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
            if (tw != null) {
                ((TwLoginExtInterface) tw).switchAccount();
            }
        } else if (channelId == ChannelType.CHANNEL_AW.getChanelCode()
                || channelId == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            DynamicApi aw = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.AiWan);
            if (aw != null) {
                ((AwLoginExtInterface) aw).switchAccount();
            }
        } else if (channelId == ChannelType.CHANNEL_TW3.getChanelCode()) {
            DynamicApi tw3 = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan3);
            if (tw3 != null) {
                ((Tw3LoginExtInterface) tw3).switchAccount();
            }
        }
    }


    /****************************************
     * 第三方组件 登陆
     ****************************************/

    public void googleLogin() {
        // On TW_V2 the TanWan extension is called directly; if it is missing the call returns
        // silently, and no loginBegin event is sent. On every other channel the work passes to
        // login(GOOGLE), which on TW also uses the TanWan extension but sends loginBegin and
        // reports error 1003 if the extension is missing.
        int channelId = CommonConfig.getChannelType();
        if (channelId == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
            DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
            if (dynamicApi == null) {
                return;
            }
            ((TwLoginExtInterface) dynamicApi).twLogin(PlatformConstants.GOOGLE);
        } else {
            login(PlatformConstants.GOOGLE);
        }
    }

    /**
     * Same routing as googleLogin with Facebook: TW_V2 goes straight to the TanWan extension and
     * returns silently if it is missing, and all other channels go through login(Facebook).
     */
    public void facebookLogin() {
        int channelId = CommonConfig.getChannelType();
        if (channelId == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
            DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
            if (dynamicApi == null) {
                return;
            }
            ((TwLoginExtInterface) dynamicApi).twLogin(PlatformConstants.Facebook);
        } else {
            login(PlatformConstants.Facebook);
        }
    }

    /**
     * These one-line helpers all pass a fixed platform to login(). That method uses the argument
     * only on TW, TW_V2, SN and DEFAULT. On AW, SH, TW3, THREEGUN and YUENAN it logs in to the
     * channel's own platform, so for example awLogin on an SH channel still logs in to ShenHun.
     */
    public void shenhunLogin() {
        login(PlatformConstants.ShenHun);
    }

    public void awLogin() {
        login(PlatformConstants.AiWan);
    }

    /**
     * Does nothing when the AiWan extension is absent; unlike login paths, it reports no error,
     * and it does not check the channel type.
     */
    public void awReviewInit() {
        DynamicApi awDynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.AiWan);
        if (awDynamicApi == null) {
            return;
        }
        AwLoginExtInterface awLoginExtInterface = (AwLoginExtInterface) awDynamicApi;
        awLoginExtInterface.reviewInit();
    }

    /**
     * Same silent-skip behaviour as awReviewInit, so a missing AiWan module makes both review
     * calls no-ops.
     */
    public void awReviewStart() {
        DynamicApi awDynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.AiWan);
        if (awDynamicApi == null) {
            return;
        }
        AwLoginExtInterface awLoginExtInterface = (AwLoginExtInterface) awDynamicApi;
        awLoginExtInterface.reviewStart();
    }

    /**
     * 获取AW组件中的第三方用户信息
     */
    public String getThirdUserInfo() {
        // Returns an empty string rather than null when the AiWan extension is missing, so callers
        // can test with isEmpty; otherwise it returns whatever the extension returns.
        DynamicApi awDynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.AiWan);
        if (awDynamicApi == null) {
            return "";
        }
        AwLoginExtInterface awLoginExtInterface = (AwLoginExtInterface) awDynamicApi;
        return awLoginExtInterface.getThirdUserInfo();
    }

    /**
     * The listener is only handed to the AiWan extension; if the extension is missing it is
     * dropped, and it will never be called.
     */
    public void setAwReviewListener(ReviewListener listener) {
        DynamicApi awDynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.AiWan);
        if (awDynamicApi == null) {
            return;
        }
        AwLoginExtInterface awLoginExtInterface = (AwLoginExtInterface) awDynamicApi;
        awLoginExtInterface.setReviewListener(listener);
    }

    public void snLogin(int sdkCode) {
        // Unlike most extension lookups here, a missing SN extension is reported as error 1003
        // with type Q1_MODULE_IMPORT_ERROR. sdkCode is passed to the extension unchanged; login(),
        // autoLogin, guestLogin and the old-platform mapping each choose it.
        DynamicApi snDynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.SN);
        if (snDynamicApi == null) {
            loginCallback.onError(new LoginError(
                    PlatformConstants.BC,
                    "1003",
                    "没有找到对应的联运模块，请检查是否已经集成",
                    LoginErrorType.Q1_MODULE_IMPORT_ERROR));
            return;
        }
        SnLoginExtInterface snLoginExtInterface = (SnLoginExtInterface) snDynamicApi;
        snLoginExtInterface.login(sdkCode);
    }

    public void snLogin() {
        // Uses SN's own platform code as the sdkCode, the value autoLogin and guestLogin rely on
        // for an SN channel.
        snLogin(PlatformConstants.SN.getPlatformCode());
    }

    public void hwLogin() {
        login(PlatformConstants.Huawei);
    }

    public void amazonLogin() {
        login(PlatformConstants.Amazon);
    }

    public void twLogin() {
        login(PlatformConstants.TanWan);
    }

    public void twitterLogin() {
        login(PlatformConstants.Twitter);
    }

    public void twBinding(PlatformConstants platform) {
        // The platform to bind is passed through to the TanWan extension unchanged; a missing
        // extension makes this a silent no-op, whatever the channel type.
        DynamicApi twDynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
        if (twDynamicApi == null) {
            return;
        }
        TwLoginExtInterface twLoginExtInterface = (TwLoginExtInterface) twDynamicApi;
        twLoginExtInterface.twBinding(platform);
    }

    public void snUnbinding(String memberId) {
        // memberId goes to the SN extension unchanged; returns silently when that extension is
        // absent.
        DynamicApi snDynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.SN);
        if (snDynamicApi == null) {
            return;
        }
        SnLoginExtInterface snLoginExtInterface = (SnLoginExtInterface) snDynamicApi;
        snLoginExtInterface.snUnBinding(memberId);
    }

    /**
     * 获取YN的token
     */
    public void ynGetToken(FirebaseTokenListener tokenListener) {
        // This and the yn* methods below share one pattern: find the Yuenan extension, return
        // silently if it is absent, else forward the arguments. None of them checks the channel
        // type, so they work on any channel where the Yuenan module is present.
        DynamicApi ynDynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.Yuenan);
        if (ynDynamicApi == null) {
            return;
        }
        ((YnLoginExtInterface) ynDynamicApi).getToken(tokenListener);
    }

    /**
     * 提交原生支付数据
     */
    public void ynPaymentNative(String pid, String productInfo, String url) {
        // The three payment strings are forwarded as given; nothing is validated or reported back
        // here.
        DynamicApi ynDynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.Yuenan);
        if (ynDynamicApi == null) {
            return;
        }
        ((YnLoginExtInterface) ynDynamicApi).paymentNative(pid, productInfo, url);
    }

    /**
     * 设置语言
     */
    public void ynSetLocale(String lang) {
        // lang is passed through unchanged to the extension's setLocale.
        DynamicApi ynDynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.Yuenan);
        if (ynDynamicApi == null) {
            return;
        }
        ((YnLoginExtInterface) ynDynamicApi).setLocale(lang);
    }

    /**
     * 点击进入游戏
     */
    public void ynTrackClickBtnEnterGame(int code) {
        // code is forwarded as an int to the extension's tracking call without any range check.
        DynamicApi ynDynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.Yuenan);
        if (ynDynamicApi == null) {
            return;
        }
        ((YnLoginExtInterface) ynDynamicApi).trackClickBtnEnterGame(code);
    }

    /**
     * 下载资源完成
     */
    public void ynTrackDownloadResourceFinished() {
        DynamicApi ynDynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.Yuenan);
        if (ynDynamicApi == null) {
            return;
        }
        ((YnLoginExtInterface) ynDynamicApi).trackDownloadResourceFinished();
    }

    /**
     * 开始下载资源
     */
    public void ynTrackDownloadResourceStarted() {
        // The started and finished download tracking calls are independent; no order between them
        // is enforced here.
        DynamicApi ynDynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.Yuenan);
        if (ynDynamicApi == null) {
            return;
        }
        ((YnLoginExtInterface) ynDynamicApi).trackDownloadResourceStarted();
    }

    /**
     * 提取CDN完成
     */
    public void ynTrackExtractCDNFinished() {
        DynamicApi ynDynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.Yuenan);
        if (ynDynamicApi == null) {
            return;
        }
        ((YnLoginExtInterface) ynDynamicApi).trackExtractCDNFinished();
    }

    /**
     * 提取数据完成
     */
    public void ynTrackFinishExtractData() {
        DynamicApi ynDynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.Yuenan);
        if (ynDynamicApi == null) {
            return;
        }
        ((YnLoginExtInterface) ynDynamicApi).trackFinishExtractData();
    }

    /**
     * 角色达到等级
     */
    public void ynTrackLevelAchieved(String level) {
        // level is forwarded as a String, exactly as the caller gives it.
        DynamicApi ynDynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.Yuenan);
        if (ynDynamicApi == null) {
            return;
        }
        ((YnLoginExtInterface) ynDynamicApi).trackLevelAchieved(level);
    }

    /**
     * 开始提取数据
     */
    public void ynTrackStartExtractData() {
        DynamicApi ynDynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.Yuenan);
        if (ynDynamicApi == null) {
            return;
        }
        ((YnLoginExtInterface) ynDynamicApi).trackStartExtractData();
    }

    /**
     * 角色达到VIP等级
     */

    public void ynTrackVipAchieved(String vipLevel) {
        DynamicApi ynDynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.Yuenan);
        if (ynDynamicApi == null) {
            return;
        }
        ((YnLoginExtInterface) ynDynamicApi).trackVipAchieved(vipLevel);
    }

    /**
     * 保存角色
     */
    public void ynSaveCharactor(String charactorId, String serverId, SaveCharactorListener listener) {
        // If the Yuenan extension is missing, listener is never called, so a caller waiting on it
        // gets no result and no error.
        DynamicApi ynDynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.Yuenan);
        if (ynDynamicApi == null) {
            return;
        }
        ((YnLoginExtInterface) ynDynamicApi).saveCharactor(charactorId,serverId, listener);
    }

    /**
     * 仪表盘new
     */
    public void ynDashboardNew() {
        // Returns silently when the Yuenan module is absent, like the other yn* methods.
        DynamicApi ynDynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.Yuenan);
        if (ynDynamicApi == null) {
            return;
        }
        ((YnLoginExtInterface) ynDynamicApi).dashboardNew();
    }


    /****************************************
     * 对外API, 获取用户信息
     ****************************************/
    public UserInfo currentUser() {
        // Reads the stored user through UserSpUtils on each call; this class caches nothing, so
        // the result reflects whatever the login modules last saved.
        LogUtils.i("currentUser:");
        return UserSpUtils.getUserInfo();
    }

    public String getUserId() {
        return UserSpUtils.getUserId();
    }

    /**
     * Returns the platform value stored by UserSpUtils as an int; it is not mapped to a
     * PlatformConstants here.
     */
    public int getLatestLoginPlatform() {
        return UserSpUtils.lastLoginPlatform();
    }

    /**
     * Comes from AppParameter rather than from the stored user, so it does not depend on anyone
     * being logged in.
     */
    public String getUuid() {
        return AppParameter.uuid();
    }

    public boolean visitor() {
        return UserSpUtils.isVisitor();
    }



    /****************************************
     * SDK 注销， 以及回调
     ****************************************/
    public void logoutAccountAction() {

        // The prefix can be overridden by the stored "logoutAccountUrl" value; without one, the
        // debug flag picks between the two Router links.
        String logoutAccountLinkPrefix = SpUtils.getString("logoutAccountUrl", CommonConfig.isDebug() ? Router.ACCOUNT_CANCEL_LINK_DEBUG : Router.ACCOUNT_CANCEL_LINK_EA);

        // Without a session there is nothing to append, so the method logs a warning and opens no
        // page.
        if (TextUtils.isEmpty(UserSpUtils.getSession())) {
            LogUtils.w("SDKLoginApi:logoutAccountAction, currentUser().getSession() is empty");
            return;
        }
        // The session is appended directly with no separator or encoding: a prefix P and session
        // "abc" give "Pabc".
        String loginAccountLink = logoutAccountLinkPrefix + UserSpUtils.getSession();

        SDKApi.getInstance().openH5Url(loginAccountLink);
    }

    /**
     * Empty on purpose of the interface contract here: cancelling a login forwards nothing to
     * loginCallback.
     */
    @Override
    public void loginCancel(LoginError loginError) {
    }

    @Override
    public void logoutAll() {
        // Logs out every united platform on TW, TW_V2, AW, AW_V3, SH, TW3 and SN. Of these, only
        // SH and SN also fire onLogout. THREEGUN and YUENAN log out a single platform instead.
        int channelId = CommonConfig.getChannelType();
        if (channelId == ChannelType.CHANNEL_TW.getChanelCode()
        ) {
            FunHandler.getInstance().getUnitedSdk().logoutAll();
        } else if (channelId == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
            FunHandler.getInstance().getUnitedSdk().logoutAll();
        } else if (channelId == ChannelType.CHANNEL_AW.getChanelCode()
                || channelId == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            FunHandler.getInstance().getUnitedSdk().logoutAll();
        } else if (channelId == ChannelType.CHANNEL_SH.getChanelCode()) {
            FunHandler.getInstance().getUnitedSdk().logoutAll();
            loginCallback.onLogout();
        } else if (channelId == ChannelType.CHANNEL_TW3.getChanelCode()) {
            FunHandler.getInstance().getUnitedSdk().logoutAll();
        } else if (channelId == ChannelType.CHANNEL_SN.getChanelCode()) {
            FunHandler.getInstance().getUnitedSdk().logoutAll();
            loginCallback.onLogout();
        } else if (channelId == ChannelType.CHANNEL_THREEGUN.getChanelCode()) {// Threegun 平台
            // Only the Threegun platform is logged out here, not every united platform, and no
            // onLogout is fired.
            FunHandler.getInstance().getUnitedSdk().logout(PlatformConstants.Threegun);
        } else if (channelId == ChannelType.CHANNEL_YUENAN.getChanelCode()) {//越南平台
            FunHandler.getInstance().getUnitedSdk().logout(PlatformConstants.Yuenan);
        } else if (channelId == ChannelType.CHANNEL_DEFAULT.getChanelCode()) {
            // DEFAULT is the one channel whose logoutAll goes to the login SDK instead of the
            // united SDK, and it fires no onLogout.
            FunHandler.getInstance().getLoginSdk().logoutAll();
        } else {
            LoginError loginError = new LoginError(PlatformConstants.BC,
                    "1000",
                    "没有找到对应的渠道类型，请检查string配置文件中的q1_channel_type是否配置正确",
                    LoginErrorType.Q1_INIT_CONFIG_ERROR);
            // Any channel code not matched above lands here as error 1000.
            loginCallback.onError(loginError);
        }
    }

    @Override
    public void logout(PlatformConstants listener) {
        // Public logout always fires onLogout on the channels that support it; use clearCache to
        // log out without the callback.
        logout(listener, true);
    }

    /**
     * On TW and TW_V2 this logs out every united platform, not just the one given. The platform
     * argument is used only by the DEFAULT channel. AW, AW_V3, THREEGUN and YUENAN never fire
     * onLogout, whatever the flag is. Any channel not listed here gets error 1000 through onError.
     */
    public void logout(PlatformConstants listener, boolean isNeedInvokeCallback) {
        int channelId = CommonConfig.getChannelType();
        if (channelId == ChannelType.CHANNEL_TW.getChanelCode()
        ) {
            FunHandler.getInstance().getUnitedSdk().logoutAll();
            // isNeedInvokeCallback is false only when called through clearCache, which
            // bindingThird uses to reset the DEFAULT channel before binding.
            if (isNeedInvokeCallback) {
                loginCallback.onLogout();
            }
        } else if (channelId == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
            FunHandler.getInstance().getUnitedSdk().logoutAll();
            if (isNeedInvokeCallback) {
                loginCallback.onLogout();
            }
        } else if (channelId == ChannelType.CHANNEL_AW.getChanelCode()
                || channelId == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            FunHandler.getInstance().getUnitedSdk().logout(PlatformConstants.AiWan);
        } else if (channelId == ChannelType.CHANNEL_SH.getChanelCode()) {
            FunHandler.getInstance().getUnitedSdk().logout(PlatformConstants.ShenHun);
            if (isNeedInvokeCallback) {
                loginCallback.onLogout();
            }
        } else if (channelId == ChannelType.CHANNEL_TW3.getChanelCode()) {
            FunHandler.getInstance().getUnitedSdk().logout(PlatformConstants.TanWan3);
            if (isNeedInvokeCallback) {
                loginCallback.onLogout();
            }
        } else if (channelId == ChannelType.CHANNEL_SN.getChanelCode()) {
            FunHandler.getInstance().getUnitedSdk().logout(PlatformConstants.SN);
            if (isNeedInvokeCallback) {
                loginCallback.onLogout();
            }
        } else if (channelId == ChannelType.CHANNEL_THREEGUN.getChanelCode()) {// Threegun 平台
            FunHandler.getInstance().getUnitedSdk().logout(PlatformConstants.Threegun);
        } else if (channelId == ChannelType.CHANNEL_YUENAN.getChanelCode()) {//越南平台
            FunHandler.getInstance().getUnitedSdk().logout(PlatformConstants.Yuenan);
        } else if (channelId == ChannelType.CHANNEL_DEFAULT.getChanelCode()) {
            FunHandler.getInstance().getLoginSdk().logout(listener);
            if (isNeedInvokeCallback) {
                loginCallback.onLogout();
            }
        } else {
            LoginError loginError = new LoginError(PlatformConstants.BC,
                    "1000",
                    "没有找到对应的渠道类型，请检查string配置文件中的q1_channel_type是否配置正确",
                    LoginErrorType.Q1_INIT_CONFIG_ERROR);
            loginCallback.onError(loginError);
        }
    }

    /**
     * 退出对应平台的登录，不触发登出回调
     */
    public void clearCache(PlatformConstants platformConstants) {
        // A null platform is ignored here, before any channel check, so it never reaches the login
        // SDK or the error 1000 path.
        if (platformConstants == null) {
            return;
        }
        // Passing false means a cache clear never triggers onLogout, so the game does not treat it
        // as the user signing out.
        logout(platformConstants, false);
    }

    /**
     * 自动登录，根据渠道类型自动登录
     */
    @Override
    public void autoLogin() {
        // The raw code is converted to an enum so the switch below can be used; an unknown code
        // gives null.
        int channelCode = CommonConfig.getChannelType();
        ChannelType channelType = ChannelType.code2Type(channelCode);
        // Reports 1005 here, while the switch default below reports 1000. Both use the same
        // channel-type message.
        if (channelType == null) {
            LoginError loginError = new LoginError(PlatformConstants.BC,
                    "1005",
                    "没有找到对应的渠道类型，请检查string配置文件中的q1_channel_type是否配置正确",
                    LoginErrorType.Q1_INIT_CONFIG_ERROR);
            loginCallback.onError(loginError);
            return;
        }
        // Both modules are fetched up front. Each case checks only the one it uses against its
        // Empty* placeholder type, which stands for a module that was not integrated.
        LoginApi unitedSdk = FunHandler.getInstance().getUnitedSdk();
        LoginApi loginSdk = FunHandler.getInstance().getLoginSdk();
        switch (channelType) {
            case CHANNEL_AW:
                // The AW, AW_V3, TW_V2, TW, SH, TW3, THREEGUN and YUENAN cases all repeat this
                // placeholder check, then log in to one fixed platform on the united SDK.
                if (unitedSdk instanceof EmptyUnitedFunSDK) {
                    LoginError loginError = new LoginError(PlatformConstants.BC,
                            "1003",
                            "没有找到对应的联运模块，请检查是否已经集成",
                            LoginErrorType.Q1_MODULE_IMPORT_ERROR);
                    loginCallback.onError(loginError);
                    return;
                }
                unitedSdk.login(PlatformConstants.AiWan);
                break;
            case CHANNEL_AW_V3:
                if (unitedSdk instanceof EmptyUnitedFunSDK) {
                    LoginError loginError = new LoginError(PlatformConstants.BC,
                            "1003",
                            "没有找到对应的联运模块，请检查是否已经集成",
                            LoginErrorType.Q1_MODULE_IMPORT_ERROR);
                    loginCallback.onError(loginError);
                    return;
                }
                unitedSdk.login(PlatformConstants.AiWan);
                break;
            case CHANNEL_TW_V2:
                if (unitedSdk instanceof EmptyUnitedFunSDK) {
                    LoginError loginError = new LoginError(PlatformConstants.BC,
                            "1003",
                            "没有找到对应的联运模块，请检查是否已经集成",
                            LoginErrorType.Q1_MODULE_IMPORT_ERROR);
                    loginCallback.onError(loginError);
                    return;
                }
                unitedSdk.login(PlatformConstants.TanWan);
                break;
            case CHANNEL_TW:
                if (unitedSdk instanceof EmptyUnitedFunSDK) {
                    LoginError loginError = new LoginError(PlatformConstants.BC,
                            "1003",
                            "没有找到对应的联运模块，请检查是否已经集成",
                            LoginErrorType.Q1_MODULE_IMPORT_ERROR);
                    loginCallback.onError(loginError);
                    return;
                }
                unitedSdk.login(PlatformConstants.TanWan);
                break;
            // DEFAULT is the only case that calls autoLogin on a module; the united channels
            // perform a normal platform login instead.
            case CHANNEL_DEFAULT:
                if (loginSdk instanceof EmptyLoginFunSDK) {
                    LoginError loginError = new LoginError(PlatformConstants.BC,
                            "1003",
                            "没有找到对应的默认登陆模块，请检查是否已经集成",
                            LoginErrorType.Q1_MODULE_IMPORT_ERROR);
                    loginCallback.onError(loginError);
                    return;
                }
                loginSdk.autoLogin();
                break;
            case CHANNEL_SH:
                if (unitedSdk instanceof EmptyUnitedFunSDK) {
                    LoginError loginError = new LoginError(PlatformConstants.BC,
                            "1003",
                            "没有找到对应的联运模块，请检查是否已经集成",
                            LoginErrorType.Q1_MODULE_IMPORT_ERROR);
                    loginCallback.onError(loginError);
                    return;
                }
                unitedSdk.login(PlatformConstants.ShenHun);
                break;
            case CHANNEL_TW3:
                if (unitedSdk instanceof EmptyUnitedFunSDK) {
                    LoginError loginError = new LoginError(PlatformConstants.BC,
                            "1003",
                            "没有找到对应的联运模块，请检查是否已经集成",
                            LoginErrorType.Q1_MODULE_IMPORT_ERROR);
                    loginCallback.onError(loginError);
                    return;
                }
                unitedSdk.login(PlatformConstants.TanWan3);
                break;
            // SN has no placeholder check here; snLogin() looks up the SN extension itself and
            // reports 1003 if it is missing.
            case CHANNEL_SN:
                snLogin();
                break;
            case CHANNEL_THREEGUN:
                if (unitedSdk instanceof EmptyUnitedFunSDK) {
                    LoginError loginError = new LoginError(PlatformConstants.BC,
                            "1003",
                            "没有找到对应的联运模块，请检查是否已经集成",
                            LoginErrorType.Q1_MODULE_IMPORT_ERROR);
                    loginCallback.onError(loginError);
                    return;
                }
                unitedSdk.login(PlatformConstants.Threegun);
                break;
            case CHANNEL_YUENAN: // 越南平台
                if (unitedSdk instanceof EmptyUnitedFunSDK) {
                    LoginError loginError = new LoginError(PlatformConstants.BC,
                            "1003",
                            "没有找到对应的联运模块，请检查是否已经集成",
                            LoginErrorType.Q1_MODULE_IMPORT_ERROR);
                    loginCallback.onError(loginError);
                    return;
                }
                unitedSdk.login(PlatformConstants.Yuenan);
                break;
            // Reached only for an enum value that code2Type returns but that has no case above.
            default:
                LoginError loginError = new LoginError(PlatformConstants.BC,
                        "1000",
                        "没有找到对应的渠道类型，请检查string配置文件中的q1_channel_type是否配置正确",
                        LoginErrorType.Q1_INIT_CONFIG_ERROR);
                loginCallback.onError(loginError);
                break;
        }
    }

    public void threegunContactPage() { // Threegun 平台联系客服
        // A missing Threegun extension is reported as 1003, but with type Q1_INIT_CONFIG_ERROR
        // rather than the module-import type used by the login paths.
        DynamicApi threegunDynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.Threegun);
        if (threegunDynamicApi == null) {
            LoginError loginError = new LoginError(PlatformConstants.BC,
                    "1003",
                    "没有找到对应的联运模块，请检查是否已经集成",
                    LoginErrorType.Q1_INIT_CONFIG_ERROR);
            loginCallback.onError(loginError);
            return;
        }
        ThreegunExtInterface threegunExtInterface = (ThreegunExtInterface) threegunDynamicApi;
        threegunExtInterface.openContactPage();
    }

    public void threegunUserCenter() { // Threegun 平台用户中心
        // Same lookup and error reporting as threegunContactPage, but opens the user centre.
        DynamicApi threegunDynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.Threegun);
        if (threegunDynamicApi == null) {
            LoginError loginError = new LoginError(PlatformConstants.BC,
                    "1003",
                    "没有找到对应的联运模块，请检查是否已经集成",
                    LoginErrorType.Q1_INIT_CONFIG_ERROR);
            loginCallback.onError(loginError);
            return;
        }
        ThreegunExtInterface threegunExtInterface = (ThreegunExtInterface) threegunDynamicApi;
        threegunExtInterface.requestUserCenter();
    }

    public void clearGoogleAndFbCache() {
        // These three login-SDK logouts run on every channel, even where the default login module
        // is not the one in use; none of them fires onLogout.
        FunHandler.getInstance().getLoginSdk().logout(PlatformConstants.GOOGLE);
        FunHandler.getInstance().getLoginSdk().logout(PlatformConstants.Facebook);
        FunHandler.getInstance().getLoginSdk().logout(PlatformConstants.Huawei);
        int channelId = CommonConfig.getChannelType();
        // Only plain AW also clears AiWan; AW_V3 is not included in this check.
        if (channelId == ChannelType.CHANNEL_AW.getChanelCode()) {
            FunHandler.getInstance().getUnitedSdk().logout(PlatformConstants.AiWan);
        }
    }

    /**
     * The same object is stored in the field and registered with the default login SDK, so errors
     * from here and events from that SDK reach one listener.
     */
    void setLoginCallback(ComLoginCallback callback) {
        loginCallback = callback;
        FunHandler.getInstance().getLoginSdk().addLoginCallback(loginCallback);
    }

    @Override
    public void login(PlatformConstants listener) {
        // Only TW, TW_V2, SN and DEFAULT use the listener argument. Every other channel logs in to
        // its own fixed platform and ignores it.
        int channelId = CommonConfig.getChannelType();
        if (channelId == ChannelType.CHANNEL_TW_V2.getChanelCode() ||
                channelId == ChannelType.CHANNEL_TW.getChanelCode()
        ) {
            CommonFunSDK unitedSdk = FunHandler.getInstance().getUnitedSdk();
            DynamicApi dynamicApi = unitedSdk.fundPlatformExt(PlatformConstants.TanWan);
            if (dynamicApi == null) {
                LoginError loginError = new LoginError(PlatformConstants.BC,
                        "1003",
                        "没有找到对应的联运模块，请检查是否已经集成",
                        LoginErrorType.Q1_MODULE_IMPORT_ERROR);
                loginCallback.onError(loginError);
                return;
            }
            // loginBegin is sent with the TanWan tag, whatever platform is requested, and only
            // after the extension is found, so a missing module gives an error but no begin event.
            SDKReporterUtils.loginBegin(PlatformConstants.TanWan.getPlatformTag());
            ((TwLoginExtInterface) dynamicApi).twLogin(listener);
        } else if (channelId == ChannelType.CHANNEL_SN.getChanelCode()) { // SN 平台，通过联运扩展插件登录
            // Here loginBegin is sent before snLogin runs its lookup, so it is reported even if
            // the SN extension turns out to be missing. The SN code sent is the requested
            // platform's code, e.g. GOOGLE's code for a Google sign-in through SN.
            SDKReporterUtils.loginBegin(PlatformConstants.SN.getPlatformTag());
            snLogin(listener.getPlatformCode());
        } else if (channelId == ChannelType.CHANNEL_AW.getChanelCode() ||
                channelId == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            // AW and AW_V3 share this branch and the same AiWan login.
            LoginApi unitedSdk = FunHandler.getInstance().getUnitedSdk();
            if (unitedSdk instanceof EmptyUnitedFunSDK) {
                LoginError loginError = new LoginError(PlatformConstants.BC,
                        "1003",
                        "没有找到对应的联运模块，请检查是否已经集成",
                        LoginErrorType.Q1_MODULE_IMPORT_ERROR);
                loginCallback.onError(loginError);
                return;
            }
            unitedSdk.login(PlatformConstants.AiWan);
        } else if (channelId == ChannelType.CHANNEL_SH.getChanelCode()) {
            LoginApi unitedSdk = FunHandler.getInstance().getUnitedSdk();
            if(unitedSdk instanceof EmptyUnitedFunSDK){
                LoginError loginError = new LoginError(PlatformConstants.BC,
                        "1003",
                        "没有找到对应的联运模块，请检查是否已经集成",
                        LoginErrorType.Q1_MODULE_IMPORT_ERROR);
                loginCallback.onError(loginError);
                return;
            }
            unitedSdk.login(PlatformConstants.ShenHun);
        } else if (channelId == ChannelType.CHANNEL_TW3.getChanelCode()) {
            LoginApi unitedSdk = FunHandler.getInstance().getUnitedSdk();
            if(unitedSdk instanceof EmptyUnitedFunSDK){
                LoginError loginError = new LoginError(PlatformConstants.BC,
                        "1003",
                        "没有找到对应的联运模块，请检查是否已经集成",
                        LoginErrorType.Q1_MODULE_IMPORT_ERROR);
                loginCallback.onError(loginError);
                return;
            }
            unitedSdk.login(PlatformConstants.TanWan3);
        } else if (channelId == ChannelType.CHANNEL_THREEGUN.getChanelCode()) { // Threegun 平台
            LoginApi unitedSdk = FunHandler.getInstance().getUnitedSdk();
            if(unitedSdk instanceof EmptyUnitedFunSDK){
                LoginError loginError = new LoginError(PlatformConstants.BC,
                        "1003",
                        "没有找到对应的联运模块，请检查是否已经集成",
                        LoginErrorType.Q1_MODULE_IMPORT_ERROR);
                loginCallback.onError(loginError);
                return;
            }
            unitedSdk.login(PlatformConstants.Threegun);
        } else if (channelId == ChannelType.CHANNEL_YUENAN.getChanelCode()) { //越南平台
            LoginApi unitedSdk = FunHandler.getInstance().getUnitedSdk();
            if (unitedSdk instanceof EmptyUnitedFunSDK) {
                LoginError loginError = new LoginError(PlatformConstants.BC,
                        "1003",
                        "没有找到对应的联运模块，请检查是否已经集成",
                        LoginErrorType.Q1_MODULE_IMPORT_ERROR);
                loginCallback.onError(loginError);
                return;
            }
            unitedSdk.login(PlatformConstants.Yuenan);
        } else if (channelId == ChannelType.CHANNEL_DEFAULT.getChanelCode()) {
            // DEFAULT is the only branch that hands the requested platform to the login SDK
            // directly.
            LoginApi loginSdk = FunHandler.getInstance().getLoginSdk();
            if (loginSdk instanceof EmptyLoginFunSDK) {
                LoginError loginError = new LoginError(PlatformConstants.BC,
                        "1003",
                        "没有找到对应的默认登陆模块，请检查是否已经集成",
                        LoginErrorType.Q1_MODULE_IMPORT_ERROR);
                loginCallback.onError(loginError);
                return;
            }
            loginSdk.login(listener);
        } else {
            LoginError loginError = new LoginError(PlatformConstants.BC,
                    "1000",
                    "没有找到对应的渠道类型，请检查string配置文件中的q1_channel_type是否配置正确",
                    LoginErrorType.Q1_INIT_CONFIG_ERROR);
            loginCallback.onError(loginError);
        }
    }

    /**
     * Maps each old platform code to a new entry point; the first matching comparison wins.
     * SN_Facebook and SN_Google become snLogin with Facebook or GOOGLE codes, and TanWan_Facebook
     * or TanWan_Google reuse facebookLogin or googleLogin. Codes that match none give error 1004.
     */
    @Deprecated
    public void loginWithOldPlatform(int oldPlatformCode) {
        //for old sdk
        if (oldPlatformCode == PlatformConstants.GOOGLE.getOldPlatformCode()) {
            googleLogin();
        } else if (oldPlatformCode == PlatformConstants.Facebook.getOldPlatformCode()) {
            facebookLogin();
        } else if (oldPlatformCode == PlatformConstants.Guest.getOldPlatformCode()) {
            guestLogin();
        } else if (oldPlatformCode == PlatformConstants.Huawei.getOldPlatformCode()) {
            hwLogin();
        } else if (oldPlatformCode == PlatformConstants.Amazon.getOldPlatformCode()) {
            amazonLogin();
        } else if (oldPlatformCode == PlatformConstants.AiWan.getOldPlatformCode()) {
            awLogin();
        } else if (oldPlatformCode == PlatformConstants.SN.getOldPlatformCode()) {
            // Calls snLogin with an explicit code rather than going through login(), so no
            // loginBegin event is sent for these old codes.
            snLogin(PlatformConstants.SN.getPlatformCode());
        } else if (oldPlatformCode == PlatformConstants.SN_Facebook.getOldPlatformCode()) {
            snLogin(PlatformConstants.Facebook.getPlatformCode());
        } else if (oldPlatformCode == PlatformConstants.SN_Google.getOldPlatformCode()) {
            snLogin(PlatformConstants.GOOGLE.getPlatformCode());
        } else if (oldPlatformCode == PlatformConstants.TanWan.getOldPlatformCode()) {
            twLogin();
        } else if (oldPlatformCode == PlatformConstants.ShenHun.getOldPlatformCode()) {
            shenhunLogin();
        } else if (oldPlatformCode == PlatformConstants.TanWan_Facebook.getOldPlatformCode()) {
            facebookLogin();
        } else if (oldPlatformCode == PlatformConstants.TanWan_Google.getOldPlatformCode()) {
            googleLogin();
        } else if (oldPlatformCode == PlatformConstants.Twitter.getOldPlatformCode()) {
            twitterLogin();
        } else {
            LoginError loginError = new LoginError(
                    PlatformConstants.BC,
                    "1004",
                    "找不到对应的平台",
                    LoginErrorType.Q1_INIT_CONFIG_ERROR);
            loginCallback.onError(loginError);
        }
    }

    @Override
    public void guestLogin() {
        // Same null check as autoLogin, but this path reports 1000, not 1005.
        ChannelType channelType = ChannelType.code2Type(CommonConfig.getChannelType());
        if (channelType == null) {
            LoginError loginError = new LoginError(PlatformConstants.BC,
                    "1000",
                    "没有找到对应的渠道类型，请检查string配置文件中的q1_channel_type是否配置正确",
                    LoginErrorType.Q1_INIT_CONFIG_ERROR);
            loginCallback.onError(loginError);
            return;
        }
        switch (channelType) {
            case CHANNEL_DEFAULT:
                LoginApi loginSdk = FunHandler.getInstance().getLoginSdk();
                if (loginSdk instanceof EmptyLoginFunSDK) {
                    LoginError loginError = new LoginError(PlatformConstants.BC,
                            "1003",
                            "没有找到对应的默认登陆模块，请检查是否已经集成",
                            LoginErrorType.Q1_MODULE_IMPORT_ERROR);
                    loginCallback.onError(loginError);
                    return;
                }
                loginSdk.guestLogin();
                break;
            // AW and AW_V3 have no separate guest login; they run the normal AiWan login through
            // awLogin.
            case CHANNEL_AW:
                awLogin();
                break;
            case CHANNEL_AW_V3:
                awLogin();
                break;
            case CHANNEL_SN:
                snLogin();
                break;
            // TW and TW_V2 switch the TanWan extension to a tourist account instead of starting a
            // new login.
            case CHANNEL_TW:
            case CHANNEL_TW_V2:
                DynamicApi tw = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
                if (tw == null) {
                    LoginError loginError = new LoginError(PlatformConstants.BC,
                            "1003",
                            "没有找到对应的联运模块，请检查是否已经集成",
                            LoginErrorType.Q1_MODULE_IMPORT_ERROR);
                    loginCallback.onError(loginError);
                    return;
                }
                ((TwLoginExtInterface) tw).switchTouristsAccount();
                break;
            // Unlisted channels, including SH, TW3, THREEGUN and YUENAN, get code 1003 here
            // together with the channel-type message and Q1_INIT_CONFIG_ERROR.
            default:
                LoginError loginError = new LoginError(PlatformConstants.BC,
                        "1003",
                        "没有找到对应的渠道类型，请检查string配置文件中的q1_channel_type是否配置正确",
                        LoginErrorType.Q1_INIT_CONFIG_ERROR);
                loginCallback.onError(loginError);
        }
    }

    @Override
    public void bcBinding(LoginParams loginParams) {
        // Forwarded to the default login SDK on every channel; the channel type is not checked.
        FunHandler.getInstance().getLoginSdk().bcBinding(loginParams);
    }

    @Override
    public void bindingThird(PlatformConstants listener) {
        // A null platform is rejected before any tracking or channel lookup. oldPlatformBinding
        // relies on this for old codes it does not map.
        if (listener == null) {
            BindingError bindingError = new BindingError(PlatformConstants.BC,
                    "1005",
                    "SDKLoginApi:bindingThird,platformConstants is null",
                    LoginErrorType.Q1_FUNC_PARAMETER_EMPTY);
            loginCallback.onError(bindingError);
            return;
        }
        int channelId = CommonConfig.getChannelType();
        // This event is tracked for every non-null request, before the channel is known, so it is
        // sent even when the channel later fails with 1000.
        SDKReporterUtils.track(FunctionConstants.LOGIN, PlatformConstants.BC,
                "q1_bing_called",
                ParamsHelper.createParams("platform", listener.getPlatformTag()));
        if (channelId == ChannelType.CHANNEL_TW_V2.getChanelCode()
        ) {
            // bindBegin is sent before the extension lookup, so a missing TanWan module still
            // gives a begin event followed by error 1003. The SN and AW branches keep the same
            // order.
            SDKReporterUtils.bindBegin(PlatformConstants.TanWan.getPlatformTag());
            DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
            if (dynamicApi == null) {
                BindingError bindingError = new BindingError(PlatformConstants.BC,
                        "1003",
                        "没有找到对应的联运模块，请检查是否已经集成",
                        LoginErrorType.Q1_MODULE_IMPORT_ERROR);
                loginCallback.onError(bindingError);
                return;
            }
            ((TwLoginExtInterface) dynamicApi).twBinding(listener);
        } else if (channelId == ChannelType.CHANNEL_SN.getChanelCode()) { // SN 平台
            // SN binds by the requested platform's numeric code, while TW_V2 and AW pass the
            // PlatformConstants itself.
            PlatformConstants snPlatform = PlatformConstants.SN;
            SDKReporterUtils.bindBegin(snPlatform.getPlatformTag());
            DynamicApi snDynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(snPlatform);
            if (snDynamicApi == null) {
                BindingError bindingError = new BindingError(PlatformConstants.BC,
                        "1003",
                        "没有找到对应的联运模块，请检查是否已经集成",
                        LoginErrorType.Q1_MODULE_IMPORT_ERROR);
                loginCallback.onError(bindingError);
                return;
            }
            SnLoginExtInterface snLoginExtInterface = (SnLoginExtInterface) snDynamicApi;
            snLoginExtInterface.snBinding(listener.getPlatformCode());
        } else if (channelId == ChannelType.CHANNEL_AW.getChanelCode()) {
            PlatformConstants awPlatform = PlatformConstants.AiWan;
            SDKReporterUtils.bindBegin(awPlatform.getPlatformTag());
            DynamicApi awDynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(awPlatform);
            if (awDynamicApi == null) {
                BindingError bindingError = new BindingError(PlatformConstants.BC,
                        "1003",
                        "没有找到对应的联运模块，请检查是否已经集成",
                        LoginErrorType.Q1_MODULE_IMPORT_ERROR);
                loginCallback.onError(bindingError);
                return;
            }
            AwLoginExtInterface awLoginExtInterface = (AwLoginExtInterface) awDynamicApi;
            awLoginExtInterface.awBinding(listener);
        } else if (channelId == ChannelType.CHANNEL_SH.getChanelCode()) {
            // SH ignores the requested platform and always binds ShenHun on the united SDK.
            LoginApi unitedSdk = FunHandler.getInstance().getUnitedSdk();
            if(unitedSdk instanceof EmptyUnitedFunSDK){
                BindingError bindingError = new BindingError(PlatformConstants.BC,
                        "1003",
                        "没有找到对应的联运模块，请检查是否已经集成",
                        LoginErrorType.Q1_MODULE_IMPORT_ERROR);
                loginCallback.onError(bindingError);
                return;
            }
            unitedSdk.bindingThird(PlatformConstants.ShenHun);
        } else if (channelId == ChannelType.CHANNEL_DEFAULT.getChanelCode()) {
            // The platform's cached login is cleared first, without an onLogout. This runs before
            // the placeholder check, so it happens even when the module then turns out to be
            // missing.
            clearCache(listener);
            LoginApi loginSdk = FunHandler.getInstance().getLoginSdk();
            if (loginSdk instanceof EmptyLoginFunSDK) {
                BindingError bindingError = new BindingError(PlatformConstants.BC,
                        "1003",
                        "没有找到对应的默认登陆模块，请检查是否已经集成",
                        LoginErrorType.Q1_MODULE_IMPORT_ERROR);
                loginCallback.onError(bindingError);
                return;
            }
            loginSdk.bindingThird(listener);
        } else {
            BindingError bindingError = new BindingError(PlatformConstants.BC,
                    "1000",
                    "没有找到对应的渠道类型，请检查string配置文件中的q1_channel_type是否配置正确",
                    LoginErrorType.Q1_INIT_CONFIG_ERROR);
            loginCallback.onError(bindingError);
        }
    }

    /**
     * Maps old numeric codes 1, 2, 8, 9, 10 and 20 to platforms. Any other code, e.g. 3, leaves
     * platformConstants null, and bindingThird then reports error 1005 with
     * Q1_FUNC_PARAMETER_EMPTY.
     */
    @Deprecated
    public void oldPlatformBinding(int oldPlatformCode) {
        LogUtils.i("binding:" + oldPlatformCode);
        PlatformConstants platformConstants = null;
        switch (oldPlatformCode) {
            case 1:
                platformConstants = PlatformConstants.Facebook;
                break;
            case 2:
                platformConstants = PlatformConstants.GOOGLE;
                break;
            case 20:
                platformConstants = PlatformConstants.Twitter;
                break;
            case 8:
                platformConstants = PlatformConstants.Huawei;
                break;
            case 9:
                platformConstants = PlatformConstants.Amazon;
                break;
            case 10:
                platformConstants = PlatformConstants.SN;
                break;
        }
        // Goes through the singleton rather than this, which is the same object, so behaviour is
        // identical.
        getInstance().bindingThird(platformConstants);
    }

    @Override
    public void unBinding(PlatformConstants listener) {
        // TW, TW_V2 and TW3 do nothing, AW and AW_V3 unbind through SDKUnitedAWApi, and DEFAULT
        // uses the login SDK. Every other channel also does nothing, and no error is reported.
        int channelId = CommonConfig.getChannelType();
        if (channelId == ChannelType.CHANNEL_TW.getChanelCode() ||
                channelId == ChannelType.CHANNEL_TW_V2.getChanelCode() ||
                channelId == ChannelType.CHANNEL_TW3.getChanelCode()) {

        } else if (channelId == ChannelType.CHANNEL_AW.getChanelCode() ||
                channelId == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            SDKUnitedAWApi.getInstance().unbindPlatform(listener);
        } else if (channelId == ChannelType.CHANNEL_DEFAULT.getChanelCode()) {
            FunHandler.getInstance().getLoginSdk().unBinding(listener);
        }
    }

    /**
     * The parameter shadows the field, so the result goes only to the caller's callback, not to
     * the shared loginCallback.
     */
    @Override
    public void refreshSession(LoginCallback loginCallback) {
        FunHandler.getInstance().getLoginSdk().refreshSession(loginCallback);
    }

    /**
     * Returns an empty string on any non-AW channel or when the AiWan extension is missing; only
     * AW or AW_V3 with the module present reach queryAccountInfo.
     */
    public String queryAwAccountInfo() {
        int channelId = CommonConfig.getChannelType();
        if (channelId == ChannelType.CHANNEL_AW.getChanelCode()
                || channelId == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            DynamicApi awDynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.AiWan);
            if (awDynamicApi == null) {
                return "";
            } else {
                AwLoginExtInterface awLoginExtInterface = (AwLoginExtInterface) awDynamicApi;
                return awLoginExtInterface.queryAccountInfo();
            }
        }
        return "";
    }

    /**
     * Holder idiom: the JVM creates LOGIN_API on first access to this class, and class
     * initialization is thread-safe, so getInstance needs no locking.
     */
    private static final class LoginApiHandle {

        private static final SDKLoginApi LOGIN_API = new SDKLoginApi();
    }
}
