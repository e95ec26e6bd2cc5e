/*
 * A deprecated static facade that forwards login, account binding, sharing, payment, product
 * queries, ads, update dialogs, cache reads and Activity lifecycle events to the SDKLoginApi,
 * SDKApi, SDKShareApi, SDKPayApi, SDKAdApi and SDKCacheApi singletons, usually writing a LogUtils
 * line first. Payment entry points run the caller's PayParams through getPayParams to build the
 * pay-server PayParams, then most of them overwrite the platform before calling SDKPayApi.pay.
 * Each share method wraps the caller's ShareCallback in the share-server callback type and
 * registers it with SDKShareApi before it starts the share. Legacy integer platform and channel
 * codes are turned into PlatformConstants by switch statements or if-chains, and unmatched codes
 * fall through. The class keeps no state of its own beyond the instance held by the nested holder
 * class.
 */
package com.q1.sdk.business;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.q1.common.util.SpUtils;
import com.q1.sdk.ad.server.callback.LoadMobAdCallback;
import com.q1.sdk.ad.server.callback.MobAdCallback;
import com.q1.sdk.ad.server.callback.OnAttributionChangedListener;
import com.q1.sdk.ad.server.data.AdjustAttribution;
import com.q1.sdk.business.abroad.callback.QueryDetailCallback;
import com.q1.sdk.business.abroad.callback.SessionCallback;
import com.q1.sdk.business.abroad.callback.ShareCallback;
import com.q1.sdk.business.abroad.entity.PayParams;
import com.q1.sdk.business.abroad.entity.UserInfo;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.ChannelType;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.CommonError;
import com.q1.sdk.common.error.CommonErrorMessage;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.pay.server.callback.ResultCallback;
import com.q1.sdk.pay.server.data.ProductCachedResult;
import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.united.server.data.ThirdAdReport;
import com.q1.sdk.united.server.data.ThirdGameReport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 实现不同渠道方式调用的入口类
 */
@Deprecated
public class Q1SdkOpenApi {

    /**
     * Returns the instance held by OpenApiHandler. The JVM initialises that holder class on the
     * first call here, and class initialisation is thread-safe, so every caller gets the same
     * object. All other members are static, so the instance carries no state.
     */
    @Deprecated
    public static Q1SdkOpenApi getInstance() {
        return OpenApiHandler.OPEN_API;
    }

    // 游客登录
    @Deprecated
    public static void guestLogin() {
        LogUtils.i("guestLogin:");
        SDKLoginApi.getInstance().guestLogin();
    }

    // 谷歌登录
    @Deprecated
    public static void googleLogin() {
        LogUtils.i("googleLogin:");
        SDKLoginApi.getInstance().googleLogin();
    }

    // 华为登录
    @Deprecated
    public static void hwLogin() {
        LogUtils.i("hwLogin:");
        SDKLoginApi.getInstance().hwLogin();
    }

    //爱玩登录
    @Deprecated
    public static void awLogin() {
        LogUtils.i("awLogin:");
        SDKLoginApi.getInstance().awLogin();
    }

    //sn渠道登录
    @Deprecated
    public static void snLogin() {
        LogUtils.i("snLogin:");
        SDKLoginApi.getInstance().snLogin();
    }

    //sn渠道登录，指定平台
    @Deprecated
    public static void snLogin(int platformCode) {
        // The code is passed through unchanged as the platform to log in with. loginWithPlatform
        // relies on this overload and passes new-style platform codes from getPlatformCode, not
        // old ones.
        LogUtils.i("snLogin:" + platformCode);
        SDKLoginApi.getInstance().snLogin(platformCode);
    }

    // facebook登录
    @Deprecated
    public static void facebookLogin() {
        LogUtils.i("facebookLogin:");
        SDKLoginApi.getInstance().facebookLogin();
    }

    //绑定第三方账号
    @Deprecated
    public static void bindingThird(PlatformConstants platformConstants) {
        LogUtils.i("bindingThird:" + platformConstants);
        SDKLoginApi.getInstance().bindingThird(platformConstants);
    }

    //绑定第三方账号
    @Deprecated
    public static void binding(int platformCode) {
        // Maps the legacy integer codes 1 to Facebook, 2 to GOOGLE, 8 to Huawei, 9 to Amazon, 20
        // to Twitter and 10 to SN, then binds through the PlatformConstants overload. For example,
        // binding(20) ends up as bindingThird(PlatformConstants.Twitter).
        LogUtils.i("binding:" + platformCode);
        // The variable starts as null, and the switch has no default. Any code outside the six
        // cases, such as 3, reaches bindingThird as null.
        PlatformConstants platformConstants = null;
        switch (platformCode) {
            case 1:
                platformConstants = PlatformConstants.Facebook;
                break;
            case 2:
                platformConstants = PlatformConstants.GOOGLE;
                break;
            case 8:
                platformConstants = PlatformConstants.Huawei;
                break;
            case 9:
                platformConstants = PlatformConstants.Amazon;
                break;
            case 20:
                platformConstants = PlatformConstants.Twitter;
                break;
            case 10:
                platformConstants = PlatformConstants.SN;
                break;
        }
        SDKLoginApi.getInstance().bindingThird(platformConstants);
    }

    // twitter登录
    @Deprecated
    public static void twitterLogin() {
        LogUtils.i("twitterLogin:");
        SDKLoginApi.getInstance().twitterLogin();
    }

    //进行登录
    @Deprecated
    public static void login(PlatformConstants platformConstants) {
        LogUtils.i("login:" + platformConstants);
        SDKLoginApi.getInstance().login(platformConstants);
    }

    //是否是游客账号
    @Deprecated
    public static boolean visitor() {
        LogUtils.i("visitor:");
        return SDKLoginApi.getInstance().visitor();
    }

    //游戏登出
    @Deprecated
    public static void logoutAll() {
        LogUtils.i("logoutAll:");
        SDKLoginApi.getInstance().logoutAll();
    }

    // 注销账号
    @Deprecated
    public static void logoutAccountAction() {
        LogUtils.i("logoutAccountAction:");
        // The base URL is read from SpUtils under "logoutAccountUrl". When nothing is stored, it
        // falls back to the debug or EA cancel link, depending on Router.isDebugMode().
        String edelUrl = SpUtils.getString("logoutAccountUrl", Router.isDebugMode() ? Router.ACCOUNT_CANCEL_LINK_DEBUG : Router.ACCOUNT_CANCEL_LINK_EA);
        // Without a stored session, the method logs a warning and returns, so no page opens.
        // currentUser() builds a new UserInfo from UserSpUtils on every call, so the session is
        // read again when it is appended below.
        if (TextUtils.isEmpty(Q1SdkOpenApi.currentUser().getSession())) {
            LogUtils.w("Q1SdkOpenApi:logoutAccountAction, currentUser().getSession() is empty");
            return;
        }
        // The session is concatenated straight onto the end of the URL with no separator. The
        // stored or default URL must therefore already end where the session value belongs.
        edelUrl = edelUrl + Q1SdkOpenApi.currentUser().getSession();
        SDKApi.getInstance().openH5Url(edelUrl);
    }

    // 分享图片到facebook
    @Deprecated
    public static void facebookShareImage(final Bitmap bitmap, final ShareCallback shareCallback) {
        LogUtils.i("facebookShareImage:");
        // The wrapper passes cancel, failure with its message, and success on to the caller's
        // callback. That callback is called without a null check, so callers must pass a non-null
        // one.
        SDKShareApi.getInstance().setShareCallback(new com.q1.sdk.share.server.callback.ShareCallback() {
            @Override
            public void onCancel() {
                shareCallback.onCancel();
            }

            @Override
            public void onFailed(String errMsg) {
                shareCallback.onFailed(errMsg);
            }

            @Override
            public void onSuccess() {
                shareCallback.onSuccess();
            }
        });
        // The callback is registered before the share call so that it is already in place when
        // SDKShareApi reports the outcome.
        SDKShareApi.getInstance().facebookShareImage(bitmap);
    }

    @Deprecated
    public static void facebookShareImage(final String imgUrl, final ShareCallback shareCallback) {
        LogUtils.i("facebookShareImage:");
        SDKShareApi.getInstance().setShareCallback(new com.q1.sdk.share.server.callback.ShareCallback() {
            @Override
            public void onCancel() {
                shareCallback.onCancel();
            }

            @Override
            public void onFailed(String errMsg) {
                shareCallback.onFailed(errMsg);
            }

            @Override
            public void onSuccess() {
                shareCallback.onSuccess();
            }
        });
        SDKShareApi.getInstance().facebookShareImage(imgUrl);
    }

    // 分享链接到facebook
    @Deprecated
    public static void facebookShareUrL(final String url, final ShareCallback shareCallback) {
        LogUtils.i("facebookShareUrL:");
        // Uses the same wrapping as the image shares, so the caller's callback receives the
        // outcome of the link share.
        SDKShareApi.getInstance().setShareCallback(new com.q1.sdk.share.server.callback.ShareCallback() {
            @Override
            public void onCancel() {
                shareCallback.onCancel();
            }

            @Override
            public void onFailed(String errMsg) {
                shareCallback.onFailed(errMsg);
            }

            @Override
            public void onSuccess() {
                shareCallback.onSuccess();
            }
        });
        SDKShareApi.getInstance().facebookShareUrL(url);
    }

    /**
     * 分享
     */
    @Deprecated
    public static void shareLink(String title, String desc, String url) {
        LogUtils.i("shareLink:");
        SDKApi.getInstance().shareLink(title, desc, url);
    }

    /**
     * 切换帐号
     */
    @Deprecated
    public static void switchAccount() {
        LogUtils.i("switchAccount:");
        SDKLoginApi.getInstance().switchAccount();
    }

    // 获取用户上次登录来源
    @Deprecated
    public static int getLatestLoginPlatform() {
        LogUtils.i("getLatestLoginPlatform:");
        return SDKLoginApi.getInstance().getLatestLoginPlatform();
    }

    /**
     * 获取第三方用户信息
     */
    @Deprecated
    public static String getThirdUserInfo() {
        LogUtils.i("getThirdUserInfo:");
        return SDKLoginApi.getInstance().getThirdUserInfo();
    }

    // 自动登录
    @Deprecated
    public static void autoLogin() {
        LogUtils.i("autoLogin:");
        SDKLoginApi.getInstance().autoLogin();
    }

    // 聚合登录
    @Deprecated
    public static void thirdLogin() {
        LogUtils.i("thirdLogin:");
        // The configured channel code is converted with ChannelType.code2Type. A null result means
        // the code matches no known channel.
        ChannelType channelType = ChannelType.code2Type(CommonConfig.getChannelType());
        if (channelType == null) {
            // In debug builds a bad channel code throws CommonError with INTERNAL_ERROR, so the
            // misconfiguration surfaces during integration. In release builds the method just
            // returns and no login starts.
            if (CommonConfig.isDebug()) {
                throw new CommonError("渠道名称参数错误，请检查", CommonErrorMessage.INTERNAL_ERROR);
            }
            return;
        }
        // AW and AW_V3 both log in through the united SDK as AiWan, and TW and TW_V2 both log in
        // as TanWan. SN goes through snLogin and SDKLoginApi instead, and DEFAULT runs the login
        // SDK's autoLogin. A ChannelType not listed here leaves the switch without starting any
        // login.
        switch (channelType) {
            case CHANNEL_AW:
            case CHANNEL_AW_V3:
                FunHandler.getInstance().getUnitedSdk().login(PlatformConstants.AiWan);
                break;
            case CHANNEL_SN:
                snLogin();
                break;
            case CHANNEL_SH:
                FunHandler.getInstance().getUnitedSdk().login(PlatformConstants.ShenHun);
                break;
            case CHANNEL_TW_V2:
            case CHANNEL_TW:
                FunHandler.getInstance().getUnitedSdk().login(PlatformConstants.TanWan);
                break;
            case CHANNEL_TW3:
                FunHandler.getInstance().getUnitedSdk().login(PlatformConstants.TanWan3);
                break;
            case CHANNEL_THREEGUN:
                FunHandler.getInstance().getUnitedSdk().login(PlatformConstants.Threegun);
                break;
            case CHANNEL_YUENAN:
                FunHandler.getInstance().getUnitedSdk().login(PlatformConstants.Yuenan);
                break;
            case CHANNEL_DEFAULT:
                FunHandler.getInstance().getLoginSdk().autoLogin();
                break;
        }
    }

    /**
     * 删除账号
     */
    @Deprecated
    public static void deleteAccount() {
        LogUtils.i("deleteAccount:");
        SDKApi.getInstance().deleteAccount();
    }

    /**
     * SDK 初始化
     */
    @Deprecated
    public static void initSdk(@NonNull CommonConfig baseConfig, @NonNull Application application) {
        // Unlike most methods here, this one writes no log line before it forwards the config and
        // application to SDKApi.appInit.
        SDKApi.getInstance().appInit(baseConfig, application);
    }

    /**
     * AdJust 属性设置
     */
    @Deprecated
    public static void setOnAttributionChangedListener(OnAttributionChangedListener attributionChangedListener) {
        LogUtils.i("setOnAttributionChangedListener:");
        SDKApi.getInstance().setOnAttributionChangedListener(attributionChangedListener);
    }

    /**
     * AdJust 属性获取
     */
    @Deprecated
    public static AdjustAttribution getAdjustAttribution() {
        LogUtils.i("getAdjustAttribution:");
        return SDKApi.getInstance().getAdjustAttribution();
    }

    /**
     * 爱玩帐号
     */
    @Deprecated
    public static String awAccount() {
        LogUtils.i("awAccount");
        return SDKApi.getInstance().awAccount();
    }

    /**
     * 已废弃，不做任何处理
     */
    @Deprecated
    public static void setLoginType(int type) {

    }

    /**
     * 登出指定渠道
     */
    @Deprecated
    public static void logout(PlatformConstants platformConstants) {
        LogUtils.i("logout:" + platformConstants);
        SDKLoginApi.getInstance().logout(platformConstants);
    }

    /**
     * 爱玩支付
     */
    @Deprecated
    public static void awPay(PayParams params) {
        LogUtils.i("awPay");
        com.q1.sdk.pay.server.data.PayParams payParams = getPayParams(params);
        // getPayParams has already derived a platform from params.type. This line overwrites it
        // with AiWan, so the caller's type field has no effect for this entry point. The other
        // channel-specific pay methods do the same with their own platform.
        payParams.platformConstants = PlatformConstants.AiWan;
        SDKPayApi.getInstance().pay(payParams);
    }

    /**
     * 内购支付
     */
    @Deprecated
    public static void googlePay(PayParams params) {
        LogUtils.i("googlePay");
        com.q1.sdk.pay.server.data.PayParams payParams = getPayParams(params);
        payParams.platformConstants = PlatformConstants.GOOGLE;
        SDKPayApi.getInstance().pay(payParams);
    }

    @Deprecated
    public static void googleSubs(PayParams params) {
        // params.toString() runs before conversion, so a null params fails here.
        LogUtils.i("googleSubs:" + params.toString());
        com.q1.sdk.pay.server.data.PayParams payParams = getPayParams(params);
        // Unlike the other named pay methods, this one keeps the platform derived from params.type
        // and only sets googlePayType to 2. That is the same value the query methods use for the
        // "subs" sku type.
        payParams.googlePayType = 2;
        SDKPayApi.getInstance().pay(payParams);
    }

    /**
     * Catappult支付
     */
    @Deprecated
    public static void catappultPay(PayParams params) {
        // params is dereferenced for logging before conversion, so it must not be null.
        LogUtils.i("catappultPay:" + params.toString());
        com.q1.sdk.pay.server.data.PayParams payParams = getPayParams(params);
        payParams.platformConstants = PlatformConstants.Catappult;
        SDKPayApi.getInstance().pay(payParams);
    }

    /**
     * 华为支付
     */
    @Deprecated
    public static void hwPay(PayParams params) {
        LogUtils.i("hwPay");
        com.q1.sdk.pay.server.data.PayParams payParams = getPayParams(params);
        payParams.platformConstants = PlatformConstants.Huawei;
        SDKPayApi.getInstance().pay(payParams);
    }

    /**
     * 亚马逊支付
     */
    @Deprecated
    public static void amazonPay(PayParams params) {
        LogUtils.i("amazonPay");
        com.q1.sdk.pay.server.data.PayParams payParams = getPayParams(params);
        payParams.platformConstants = PlatformConstants.Amazon;
        SDKPayApi.getInstance().pay(payParams);
    }

    /**
     * 亚马逊账号登录
     */
    @Deprecated
    public static void amazonLogin() {
        LogUtils.i("amazonLogin:");
        SDKLoginApi.getInstance().amazonLogin();
    }

    /**
     * 用户中心
     */
    @Deprecated
    public static void showUserCenter() {
        LogUtils.i("showUserCenter:");
        SDKApi.getInstance().showUserCenter();
    }

    /**
     * 设置分享回调
     */
    @Deprecated
    public static void setShareCallback(com.q1.sdk.share.server.callback.ShareCallback shareCallback) {
        LogUtils.i("setShareCallback:");
        SDKShareApi.getInstance().setShareCallback(shareCallback);
    }

    /**
     * 客服中心
     */
    @Deprecated
    public static void showCustomerService() {
        LogUtils.i("showCustomerService:");
        SDKApi.getInstance().showCustomerService();
    }

    /**
     * 联运平台登录
     */
    @Deprecated
    public static void twLogin() {
        LogUtils.i("twLogin:");
        SDKLoginApi.getInstance().twLogin();
    }

    /**
     * 联运平台支付
     */
    @Deprecated
    public static void twPay(PayParams params) {
        LogUtils.i("twPay");
        com.q1.sdk.pay.server.data.PayParams payParams = getPayParams(params);
        payParams.platformConstants = PlatformConstants.TanWan;
        SDKPayApi.getInstance().pay(payParams);
    }

    /**
     * 登出全部渠道
     */
    @Deprecated
    public static void logout() {
        LogUtils.i("logout:");
        logoutAll();
    }

    /**
     * 神魂渠道登录
     */
    @Deprecated
    public static void shenhunLogin() {
        LogUtils.i("shenhunLogin:");
        SDKLoginApi.getInstance().shenhunLogin();
    }

    /**
     * 统一支付
     */
    @Deprecated
    public static void pay(PayParams params) {
        // No platform is forced here. The platform comes only from
        // PlatformConstants.payType2Platform(params.type) inside getPayParams.
        LogUtils.i("pay:" + params.toString());
        com.q1.sdk.pay.server.data.PayParams payParams = getPayParams(params);
        SDKPayApi.getInstance().pay(payParams);
    }

    /**
     * 广告数据埋点接口
     */
    @Deprecated
    public static void thirdAdReport(ThirdAdReport thirdAdReport) {
        LogUtils.i("thirdAdReport");
        SDKApi.getInstance().thirdAdReport(thirdAdReport);
    }

    /**
     * 游戏数据埋点接口
     */
    @Deprecated
    public static void thirdGameReport(ThirdGameReport thirdGameReport) {
        LogUtils.i("thirdGameReport");
        SDKApi.getInstance().thirdGameReport(thirdGameReport);
    }

    /**
     * 神魂渠道支付
     */
    @Deprecated
    public static void shenhunPay(PayParams params) {
        LogUtils.i("shenhunPay");
        com.q1.sdk.pay.server.data.PayParams payParams = getPayParams(params);
        payParams.platformConstants = PlatformConstants.ShenHun;
        SDKPayApi.getInstance().pay(payParams);
    }

    /**
     * SN渠道支付
     */
    @Deprecated
    public static void snPay(PayParams params) {
        LogUtils.i("snPay");
        com.q1.sdk.pay.server.data.PayParams payParams = getPayParams(params);
        payParams.platformConstants = PlatformConstants.SN;
        SDKPayApi.getInstance().pay(payParams);
    }

    /**
     * 触发系统的权限申请时，需要监听onRequestPermissionsResult事件
     */
    @Deprecated
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code, permission names and grant results are forwarded unchanged. The host
        // Activity has to call this from its own onRequestPermissionsResult for SDKApi to see the
        // outcome.
        SDKApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 在onActivityResult回调中调用
     */
    @Deprecated
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host Activity must forward its onActivityResult here, with all three arguments
        // unchanged.
        SDKApi.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 在 Activity 的 onWindowFocusChanged 回调中调用
     */
    @Deprecated
    public static void onWindowFocusChanged(boolean hasFocus) {
        SDKApi.getInstance().onWindowFocusChanged(hasFocus);
    }

    /**
     * 在onCreate生命周期内部调用
     */
    @Deprecated
    public static void onCreate(Bundle savedInstanceState) {
        // Like the other lifecycle forwarders below, this writes no log line and passes the event
        // straight to SDKApi.
        SDKApi.getInstance().onCreate(savedInstanceState);
    }

    /**
     * 在onResume生命周期内部调用
     */
    @Deprecated
    public static void onResume() {
        SDKApi.getInstance().onResume();
    }

    /**
     * 打开谷歌权限页面
     */
    @Deprecated
    public static void openGooglePermissionPage() {
        LogUtils.i("openGooglePermissionPage:");
        SDKApi.getInstance().openGooglePermissionPage();
    }

    /**
     * 在onStart生命周期内部调用
     */
    @Deprecated
    public static void onStart() {
        SDKApi.getInstance().onStart();
    }

    /**
     * 在onDestroy周期内部调用
     */
    @Deprecated
    public static void onDestroy() {
        SDKApi.getInstance().onDestroy();
    }

    /**
     * 在onRestart周期内部调用
     */
    @Deprecated
    public static void onRestart() {
        SDKApi.getInstance().onRestart();
    }

    /**
     * 在onStop周期内部调用
     */
    @Deprecated
    public static void onStop() {
        SDKApi.getInstance().onStop();
    }

    /**
     * 在onPause周期内部调用
     */
    @Deprecated
    public static void onPause() {
        SDKApi.getInstance().onPause();
    }

    @Deprecated
    public static void onNewIntent(Intent intent) {
        SDKApi.getInstance().onNewIntent(intent);
    }

    /**
     * 获取缓存的内购商品
     */
    public static ProductCachedResult getCachedProducts() {
        // This overload is not deprecated. It returns whatever SDKPayApi currently holds in its
        // product cache and starts no query itself.
        LogUtils.i("getCachedProducts:");
        return SDKPayApi.getInstance().getCachedProducts();
    }

    @Deprecated
    public static ProductCachedResult getCachedProducts(String[] skuList) {
        // Arrays.toString returns "null" for a null array, so the log line itself does not fail
        // when skuList is null.
        LogUtils.i("getCachedProducts:" + Arrays.toString(skuList));
        return SDKPayApi.getInstance().getCachedProducts(skuList);
    }

    /**
     * 按旧平台码登录
     */
    @Deprecated
    public static void loginWithPlatform(int platformCode) {
        LogUtils.i("loginWithPlatform:" + platformCode);
        // The old platform codes are checked in a fixed order and the first match wins. A code
        // that matches none of the branches starts no login.
        if (platformCode == PlatformConstants.GOOGLE.getOldPlatformCode()) {
            googleLogin();
        } else if (platformCode == PlatformConstants.Facebook.getOldPlatformCode()) {
            facebookLogin();
        } else if (platformCode == PlatformConstants.Guest.getOldPlatformCode()) {
            guestLogin();
        } else if (platformCode == PlatformConstants.Huawei.getOldPlatformCode()) {
            hwLogin();
        } else if (platformCode == PlatformConstants.Amazon.getOldPlatformCode()) {
            amazonLogin();
        } else if (platformCode == PlatformConstants.AiWan.getOldPlatformCode()) {
            awLogin();
        } else if (platformCode == PlatformConstants.SN.getOldPlatformCode()) {
            // The SN variants all go through snLogin, each with a new-style platform code. For
            // example, the old SN_Facebook code becomes
            // snLogin(PlatformConstants.Facebook.getPlatformCode()).
            snLogin(PlatformConstants.SN.getPlatformCode());
        } else if (platformCode == PlatformConstants.SN_Facebook.getOldPlatformCode()) {
            snLogin(PlatformConstants.Facebook.getPlatformCode());
        } else if (platformCode == PlatformConstants.SN_Google.getOldPlatformCode()) {
            snLogin(PlatformConstants.GOOGLE.getPlatformCode());
        } else if (platformCode == PlatformConstants.TanWan.getOldPlatformCode()) {
            twLogin();
        } else if (platformCode == PlatformConstants.ShenHun.getOldPlatformCode()) {
            // The TanWan_Facebook and TanWan_Google codes below lead to the plain facebookLogin
            // and googleLogin, not to a TanWan-specific login.
            shenhunLogin();
        } else if (platformCode == PlatformConstants.TanWan_Facebook.getOldPlatformCode()) {
            facebookLogin();
        } else if (platformCode == PlatformConstants.TanWan_Google.getOldPlatformCode()) {
            googleLogin();
        } else if (platformCode == PlatformConstants.Twitter.getOldPlatformCode()) {
            twitterLogin();
        }
    }

    // 清除第三方渠道缓存
    @Deprecated
    public static void clearCache(int platformCode) {
        LogUtils.i("clearCache:" + platformCode);
        // Uses the same code table as binding: 1 Facebook, 2 GOOGLE, 8 Huawei, 9 Amazon, 20
        // Twitter, 10 SN. Any other code leaves the variable null, and that null is passed to
        // clearCache.
        PlatformConstants platformConstants = null;
        switch (platformCode) {
            case 1:
                platformConstants = PlatformConstants.Facebook;
                break;
            case 2:
                platformConstants = PlatformConstants.GOOGLE;
                break;
            case 8:
                platformConstants = PlatformConstants.Huawei;
                break;
            case 9:
                platformConstants = PlatformConstants.Amazon;
                break;
            case 20:
                platformConstants = PlatformConstants.Twitter;
                break;
            case 10:
                platformConstants = PlatformConstants.SN;
                break;
        }
        SDKLoginApi.getInstance().clearCache(platformConstants);
    }

    // 清除google和fb的缓存
    @Deprecated
    public static void clearGoogleAndFbCache() {
        LogUtils.i("clearGoogleAndFbCache:");
        SDKLoginApi.getInstance().clearGoogleAndFbCache();
    }

    // 查询单个 Google Play 商品信息，结果不回调给调用方
    @Deprecated
    public static void queryGoogleProductInfoById(String productId, QueryDetailCallback queryDetailCallback) {
        LogUtils.i("queryGoogleProductInfoById:");
        // The single id is wrapped in a one-element array and queried with type 1. That is the
        // value the query methods below choose for any sku type other than "subs".
        SDKPayApi.getInstance().querySkuDetailsAsync(new String[]{productId}, 1, new com.q1.sdk.pay.server.callback.QueryDetailCallback() {
            @Override
            public void success(List<ProductDetail> productDetailEntityList) {
            }

            @Override
            public void failed(PayError error) {
            }
        });
    }

    // 查询商品详情
    @Deprecated
    public static void queryProductsAsync(@NonNull String[] productIdList, @NonNull String skuType, ResultCallback<List<ProductDetail>> callback) {
        LogUtils.i("queryProductsAsync:");
        // "subs" maps to 2 and every other value maps to 1. Because equals is called on the
        // literal, a null skuType also gives 1 instead of throwing. For example, "inapp" gives 1.
        int type = "subs".equals(skuType) ? 2 : 1;
        SDKPayApi.getInstance().querySkuDetailsAsync(productIdList, type, new com.q1.sdk.pay.server.callback.QueryDetailCallback() {
            @Override
            public void success(List<ProductDetail> productDetailEntityList) {
                // The caller's callback is optional, and a null one is skipped on both the success
                // and the failure path.
                if (callback != null) {
                    callback.onResult(productDetailEntityList);
                }
            }

            @Override
            public void failed(PayError error) {
                if (callback != null) {
                    // On failure the caller receives an empty list, not an error. A failed query
                    // therefore looks the same as a query that found no products, and only the
                    // warning logged below tells them apart.
                    callback.onResult(new ArrayList<>());
                }
                LogUtils.w("查询商品详情失败（异步），BillingClient 未初始化，请确认是否正确设置了channelType值，并正确集成了BillingClient依赖。");
            }
        });
    }

    // 查询多个商品详情，结果不回调给调用方
    @Deprecated
    public static void querySkuDetailsAsync(String[] productIdList, String skuType) {
        LogUtils.i("querySkuDetailsAsync:" + Arrays.toString(productIdList));
        // Uses the same sku type mapping as queryProductsAsync: "subs" gives 2, and anything else,
        // including null, gives 1.
        int type = "subs".equals(skuType) ? 2 : 1;
        SDKPayApi.getInstance().querySkuDetailsAsync(productIdList, type, new com.q1.sdk.pay.server.callback.QueryDetailCallback() {
            @Override
            public void success(List<ProductDetail> productDetailEntityList) {
            }

            @Override
            public void failed(PayError error) {
            }
        });
    }

    // 加载admob广告
    public static void loadAdmob(String admobId, LoadMobAdCallback callback) {
        LogUtils.i("loadAdmob:" + admobId);
        // This overload and the array overload below are not deprecated. Both pass the ids and
        // callback unchanged to SDKAdApi.
        SDKAdApi.getInstance().loadAdmob(admobId, callback);
    }

    public static void loadAdmob(String[] admobIds, LoadMobAdCallback callback) {
        LogUtils.i("loadAdmob:" + Arrays.toString(admobIds));
        SDKAdApi.getInstance().loadAdmob(admobIds, callback);
    }

    // 展示admob广告
    public static void showAdmob(String admobId, String customForm, MobAdCallback callback) {
        LogUtils.i("showAdmob:" + admobId);
        // customForm and the callback are passed unchanged to SDKAdApi together with the ad id.
        SDKAdApi.getInstance().showAdmob(admobId, customForm, callback);
    }

    /**
     * 参数转换
     */
    private static com.q1.sdk.pay.server.data.PayParams getPayParams(PayParams payParams) {
        // Builds a new pay-server PayParams and copies the caller's fields across one assignment
        // at a time. Fields that are not assigned here keep whatever the new object starts with. A
        // null payParams fails on the first field read.
        com.q1.sdk.pay.server.data.PayParams payParams1 = new com.q1.sdk.pay.server.data.PayParams();
        payParams1.serverId = payParams.serverId;
        payParams1.userId = payParams.userId;
        payParams1.roleId = payParams.roleId;
        payParams1.money = payParams.money;
        payParams1.orderItem = payParams.orderItem;
        payParams1.orderNo = payParams.orderNo;
        payParams1.orderSign = payParams.orderSign;
        payParams1.currencyType = payParams.currencyType;
        payParams1.notify_url = payParams.notify_url;
        payParams1.payNotifyUrl = payParams.payNotifyUrl;
        payParams1.extParams = payParams.extParams;
        payParams1.googlePayGuide = payParams.googlePayGuide;
        payParams1.developerPayload = payParams.developerPayload;
        // The platform is derived from the caller's numeric type through payType2Platform. The
        // channel-specific pay methods overwrite this value afterwards, while pay and googleSubs
        // keep it.
        payParams1.platformConstants = PlatformConstants.payType2Platform(payParams.type);
        return payParams1;
    }

    /**
     * 检查更新获取在线apk
     */
    public static void showUpdateApkDialog() {
        LogUtils.i("showUpdateApkDialog:");
        SDKApi.getInstance().showUpdateApkDialog();
    }

    /**
     * 检查更新获取在线Apk
     *
     * @param url 更新地址
     */
    public static void showUpdateApkDialog(String url) {
        LogUtils.i("showUpdateApkDialog:" + url);
        // There are four update-dialog overloads. They differ only in whether an update URL and a
        // forcing flag are passed, and each forwards its arguments unchanged to the matching
        // SDKApi overload.
        SDKApi.getInstance().showUpdateApkDialog(url);
    }

    /**
     * 在线升级
     *
     * @param url       更新地址
     * @param isForcing 是否强制更新
     */
    public static void showUpdateApkDialog(String url, boolean isForcing) {
        LogUtils.i("showUpdateApkDialog:" + url);
        // Only the URL is logged. The isForcing flag does not appear in the log line.
        SDKApi.getInstance().showUpdateApkDialog(url, isForcing);
    }

    /**
     * 在线升级
     *
     * @param isForcing 是否强制更新
     */
    public static void showUpdateApkDialog(boolean isForcing) {
        LogUtils.i("showUpdateApkDialog:");
        SDKApi.getInstance().showUpdateApkDialog(isForcing);
    }

    /**
     * 请求评分弹窗
     */
    public static void requestRateView() {
        LogUtils.i("requestRateView:");
        SDKApi.getInstance().requestRateView();
    }

    /**
     * 读取SP中的字符串
     */
    public static String getSPUtils(String key) {
        LogUtils.i("getSPUtils:");
        // Only the method name is logged, not the key. The lookup itself is left to
        // SDKCacheApi.getSPStr.
        return SDKCacheApi.getInstance().getSPStr(key);
    }

    /**
     * 获取扩展字段
     */
    public static String getExtKeys() {
        LogUtils.i("getExtKeys:");
        return SDKCacheApi.getInstance().getExtKeys();
    }

    /**
     * 获取UserId
     */
    public static String getUserId() {
        LogUtils.i("getUserId:");
        return SDKLoginApi.getInstance().getUserId();
    }

    /**
     * 返回当前登录用户信息
     */
    public static UserInfo currentUser() {
        LogUtils.i("currentUser:");
        // A new UserInfo is built on every call from the session and refresh token currently held
        // in UserSpUtils. Nothing is cached here, so each call reflects the latest stored values.
        return new UserInfo(UserSpUtils.getSession(), UserSpUtils.getRefreshToken());
    }

    /**
     * 刷新session并回调最新的session
     */
    public static void getLatestSession(final SessionCallback sessionCallback) {
        LogUtils.i("getLatestSession:");
        // Asks SDKLoginApi to refresh the session. On success only the session string from the
        // LoginResult is handed to the caller. On error the error code and message are passed to
        // failure.
        SDKLoginApi.getInstance().refreshSession(new LoginFunSDK.LoginCallback() {
            @Override
            public void onSuccess(LoginResult result) {
                LogUtils.i("Q1SdkOpenApiLatestSession onSuccess :" + result.toString());
                // sessionCallback is called without a null check on both the success and the error
                // path, so callers must supply one.
                sessionCallback.success(result.getSession());
            }

            @Override
            public void onError(LoginError result) {
                LogUtils.i("Q1SdkOpenApiLatestSession onError :" + result.getErrorMessage());
                sessionCallback.failure(result.getErrorCode(), result.getErrorMessage());
            }

            @Override
            public void onLogout() {

            }
        });
    }

    /**
     * Holder class for the lazily created instance. It is loaded only when getInstance first reads
     * OPEN_API.
     */
    private static final class OpenApiHandler {
        private static final Q1SdkOpenApi OPEN_API = new Q1SdkOpenApi();
    }
}
