/*
 * Public entry point the host app calls into, implemented as one lazily created, stateless
 * instance. Each API method ends by calling the same-named method on the singleton
 * com.q1.sdk.business.SDKApi and returns whatever that call returns. The host must call the
 * Application hooks (onAppAttachBaseContext, appInit, onAppCreate, onAppConfigurationChanged,
 * onTerminate) and the Activity hooks (onCreate through onDestroy, onActivityResult,
 * onRequestPermissionsResult, onNewIntent) from its own matching Android callbacks, or the
 * delegate never sees those events. The only logic beyond forwarding is in some overloads: they
 * either supply default arguments (false, null) or take the Application from Q1ContextWrapper.
 */
package com.q1.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.ad.server.callback.OnAttributionChangedListener;
import com.q1.sdk.ad.server.data.AdjustAttribution;
import com.q1.sdk.common.app.PermissionManagerImp;
import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.config.Configuration;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.expand.server.data.ImageStatusResult;
import com.q1.sdk.expand.server.data.ImageUploadResult;
import com.q1.sdk.login.server.callback.SDKLoginCallback;
import com.q1.sdk.pay.server.callback.SDKPayCallback;
import com.q1.sdk.push.server.ext.FirebaseExt;
import com.q1.sdk.united.server.data.ThirdAdReport;
import com.q1.sdk.united.server.data.ThirdGameReport;
import com.q1.sdk.window.server.callback.RetryListener;
import com.q1.sdk.window.server.data.AiHelperDialogParam;

import java.util.Map;

/**
 * sdk 会直接进行暴露的api
 */
public class SDKApi {

    /**
     * Private so that the holder below is the only place an instance is created, and getInstance
     * always returns that one object.
     */
    private SDKApi() {
    }

    /**
     * Holder idiom: the JVM runs this class's static initializer on the first read of OPEN_API,
     * which happens on the first getInstance call. Class initialization is thread-safe, so the
     * instance is created lazily and exactly once without any locking.
     */
    private static final class SDKApiHandler {
        private static final SDKApi OPEN_API = new SDKApi();
    }

    /**
     * Returns the same instance on every call. This object has no fields, so all behaviour comes
     * from the delegate singleton.
     */
    public static SDKApi getInstance() {
        return SDKApiHandler.OPEN_API;
    }

    /**
     * 应用初始化,在Application.onCreate()中调用
     */
    public void appInit(CommonConfig commonConfig, Application application) {
        // Passes the same CommonConfig and Application references to the delegate. Nothing is
        // checked for null at this layer.
        com.q1.sdk.business.SDKApi.getInstance().appInit(commonConfig, application);
    }

    /**
     * 是否是模拟器
     */
    public boolean isEmulator() {
        return com.q1.sdk.business.SDKApi.getInstance().isEmulator();
    }

    /**
     * 获取Firebase Token
     */
    public String getFirebaseToken() {
        return com.q1.sdk.business.SDKApi.getInstance().getFirebaseToken();
    }

    /**
     * Returns the delegate's string as is; nothing is cached here.
     */
    public String awAccount() {
        return com.q1.sdk.business.SDKApi.getInstance().awAccount();
    }

    /**
     * 删除账号
     */
    public void deleteAccount() {
        com.q1.sdk.business.SDKApi.getInstance().deleteAccount();
    }

    /**
     * 拼接h5逻辑
     */
    @Deprecated
    public void openUrl(String url, boolean ingame, boolean unityFlag) {
        // The three-argument form forwards both flags unchanged. It and the one-argument overload
        // further down are both marked deprecated, while the openH5Url pair forwards without
        // deprecation.
        com.q1.sdk.business.SDKApi.getInstance().openUrl(url, ingame, unityFlag);
    }

    /**
     * 是否包含apm网络检测工具
     */
    public boolean hasApmNetCheckUtil(){
        return com.q1.sdk.business.SDKApi.getInstance().hasApmNetCheckUtil();
    }

    /**
     * 是否使用apm
     */
    public boolean isUsingApm() {
        return com.q1.sdk.business.SDKApi.getInstance().isUsingApm();
    }

    /**
     * 获取启动图数据
     */
    public byte[] launchImage() {
        // Returns the delegate's array object directly; no copy is made at this layer.
        return com.q1.sdk.business.SDKApi.getInstance().launchImage();
    }

    /**
     * 设置归因变化监听器
     */
    public void setOnAttributionChangedListener(OnAttributionChangedListener onAttributionChangedListener) {
        com.q1.sdk.business.SDKApi.getInstance().setOnAttributionChangedListener(onAttributionChangedListener);
    }

    /**
     * adjust
     */
    public AdjustAttribution getAdjustAttribution() {
        return com.q1.sdk.business.SDKApi.getInstance().getAdjustAttribution();
    }

    /**
     * 打开任意的url
     */
    @Deprecated
    public void openUrl(String url) {
        com.q1.sdk.business.SDKApi.getInstance().openUrl(url);
    }

    public void setPushListener(FirebaseExt.FirebaseListener listener) {
        com.q1.sdk.business.SDKApi.getInstance().setPushListener(listener);
    }

    /**
     * 平台打点上报
     */
    public void platformEventReport(String paramName, Map<String, Object> params) {
        // The params map is passed by reference. This layer neither copies nor reads it.
        com.q1.sdk.business.SDKApi.getInstance().platformEventReport(paramName, params);
    }

    /**
     * 第三方广告上报
     */
    public void thirdAdReport(ThirdAdReport report) {
        com.q1.sdk.business.SDKApi.getInstance().thirdAdReport(report);
    }

    /**
     * 第三方游戏上报
     */
    public void thirdGameReport(ThirdGameReport report) {
        com.q1.sdk.business.SDKApi.getInstance().thirdGameReport(report);
    }

    /**
     * 获取META-INFO内容
     */
    public String getMetaString(@NonNull String metaName) {
        // @NonNull is only a hint for tools; there is no runtime check here, so a null metaName
        // still reaches the delegate.
        return com.q1.sdk.business.SDKApi.getInstance().getMetaString(metaName);
    }

    /**
     * 获取assets的文件
     */
    public byte[] getAssetsData(String fileName) {
        return com.q1.sdk.business.SDKApi.getInstance().getAssetsData(fileName);
    }

    /**
     * 判断是否有权限
     */
    public boolean hasPermission(String... permission) {
        // The varargs arrive as an array that is forwarded whole. Calling with no arguments
        // therefore passes an empty array, not null.
        return com.q1.sdk.business.SDKApi.getInstance().hasPermission(permission);
    }

    /**
     * 请求权限
     */
    public void requestPermissions(String tag,
                                   String[] permissions,
                                   PermissionManagerImp.PermissionCallback callback) {
        // Returns nothing, so any outcome can reach the caller only through the supplied callback.
        com.q1.sdk.business.SDKApi.getInstance().requestPermissions(tag, permissions, callback);
    }

    /**
     * 检查指定地址的网络状态
     *
     * @param url
     */
    public void checkNetWorkByUrl(String url) {
        com.q1.sdk.business.SDKApi.getInstance().checkNetWorkByUrl(url);
    }

    /**
     * 初始化组件
     * @param appliaction
     */
    public void onAppAttachBaseContext(Application appliaction) {
        com.q1.sdk.business.SDKApi.getInstance().onAppAttachBaseContext(appliaction);
    }

    /**
     * 初始化组件
     */
    @Deprecated
    public void onAppCreate() {
        // The cast requires Q1ContextWrapper.getContext() to return an Application instance.
        // Otherwise a ClassCastException is thrown before the delegate is called. The overload
        // that takes the Application directly avoids this.
        com.q1.sdk.business.SDKApi.getInstance().onAppCreate((Application) Q1ContextWrapper.getContext());
    }

    public void onAppCreate(Application application) {
        com.q1.sdk.business.SDKApi.getInstance().onAppCreate(application);
    }

    /**
     * 应用终止
     *
     * @param application
     */
    public void onTerminate(Application application) {
        // Forwards the same Application the host passes in; this layer keeps no reference to it.
        com.q1.sdk.business.SDKApi.getInstance().onTerminate(application);
    }

    @Deprecated
    public void onAppConfigurationChanged(android.content.res.Configuration newConfig) {
        // Uses the same Application cast as the deprecated onAppCreate() and has the same
        // precondition. The android.content.res.Configuration type is written out in full because
        // this file imports the SDK's own Configuration class.
        com.q1.sdk.business.SDKApi.getInstance().onAppConfigurationChanged((Application) Q1ContextWrapper.getContext(), newConfig);
    }

    public void onAppConfigurationChanged(Application application, android.content.res.Configuration newConfig) {
        com.q1.sdk.business.SDKApi.getInstance().onAppConfigurationChanged(application, newConfig);
    }

    /**
     * 点击返回
     */
    public void onBackPressed() {
        com.q1.sdk.business.SDKApi.getInstance().onBackPressed();
    }

    /**
     * 创建
     *
     * @param bundle
     */
    public void onCreate(Activity activity, Bundle bundle) {
        // Android passes a null Bundle on a first launch, and it is forwarded as null. The
        // Activity lets the delegate know which screen the events belong to.
        com.q1.sdk.business.SDKApi.getInstance().onCreate(activity, bundle);
    }

    @Deprecated
    public void onCreate(Bundle bundle) {
        // Deprecated form that forwards only the Bundle, so the delegate receives no Activity
        // reference.
        com.q1.sdk.business.SDKApi.getInstance().onCreate(bundle);
    }

    public Configuration getConfiguration(){
        // Returns the SDK's com.q1.sdk.common.config.Configuration, which is a different type from
        // the Android Configuration taken by onAppConfigurationChanged.
        return com.q1.sdk.business.SDKApi.getInstance().getConfiguration();
    }

    /**
     * 销毁
     */
    public void onDestroy() {
        com.q1.sdk.business.SDKApi.getInstance().onDestroy();
    }

    public void onNewIntent(Intent intent) {
        com.q1.sdk.business.SDKApi.getInstance().onNewIntent(intent);
    }

    /**
     * 暂停
     */
    public void onPause() {
        com.q1.sdk.business.SDKApi.getInstance().onPause();
    }

    /**
     * 从暂停回到前台
     */
    public void onResume() {
        com.q1.sdk.business.SDKApi.getInstance().onResume();
    }

    /**
     * 重启
     */
    public void onRestart() {
        com.q1.sdk.business.SDKApi.getInstance().onRestart();
    }

    /**
     * 是否拥有焦点发生变化了
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        com.q1.sdk.business.SDKApi.getInstance().onWindowFocusChanged(hasFocus);
    }

    /**
     * 设置登录回调
     *
     * @param callback
     */
    public void setLoginCallback(SDKLoginCallback callback) {
        com.q1.sdk.business.SDKApi.getInstance().setLoginCallback(callback);
    }

    /**
     * 设置环境
     *
     * @param environment
     */
    public void setEnvironment(int environment) {
        // The int is forwarded without any range check at this layer.
        com.q1.sdk.business.SDKApi.getInstance().setEnvironment(environment);
    }

    /**
     * 开始页面
     */
    public void showEntry() {
        com.q1.sdk.business.SDKApi.getInstance().showEntry();
    }

    /**
     * 只显示内部登录界面
     */
    public void showAutoLogin() {
        com.q1.sdk.business.SDKApi.getInstance().showAutoLogin();
    }

    /**
     * 个人中心
     */
    public void showUserCenter() {
        com.q1.sdk.business.SDKApi.getInstance().showUserCenter();
    }

    /**
     * 访客登录提醒
     */
    public void showVisitorLoginHint() {
        com.q1.sdk.business.SDKApi.getInstance().showVisitorLoginHint();
    }

    /**
     * 设置支付回调
     */
    public void setPayCallback(SDKPayCallback callback) {
        com.q1.sdk.business.SDKApi.getInstance().setPayCallback(callback);
    }

    /**
     * 接收到其他Activity回调,用于通知支付结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All three values are forwarded unchanged, including a null data Intent when the finished
        // Activity set no result data.
        com.q1.sdk.business.SDKApi.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 开始Activity
     */
    public void onStart() {
        com.q1.sdk.business.SDKApi.getInstance().onStart();
    }

    /**
     * Activity停止
     */
    public void onStop() {
        com.q1.sdk.business.SDKApi.getInstance().onStop();
    }

    /**
     * 打开客服页面
     */
    public void showCustomerService() {
        com.q1.sdk.business.SDKApi.getInstance().showCustomerService();
    }

    /**
     * 开始显示Loading
     */
    public void showLoading() {
        com.q1.sdk.business.SDKApi.getInstance().showLoading();
    }

    /**
     * 消失Loading
     */
    public void dismissLoading() {
        com.q1.sdk.business.SDKApi.getInstance().dismissLoading();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the arrays exactly as Android delivers them, in matching order.
        com.q1.sdk.business.SDKApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 跳转到GooglePlay到该app的审核页面
     */
    public void openGooglePermissionPage() {
        com.q1.sdk.business.SDKApi.getInstance().openGooglePermissionPage();
    }

    /**
     * 跳转到GooglePlay页面
     */
    public void openGooglePlay() {
        com.q1.sdk.business.SDKApi.getInstance().openGooglePlay();
    }

    //版本更新

    /**
     * 显示版本检查弹窗
     */
    public void showUpdateApkDialog(String url) {
        // Fills isFromGGPlayPage with false. For example, showUpdateApkDialog("u") becomes
        // delegate.showUpdateApkDialog("u", false).
        showUpdateApkDialog(url, false);
    }

    public void showUpdateApkDialog() {
        // The no-argument form chains through the boolean overload: showUpdateApkDialog() calls
        // showUpdateApkDialog(false), which calls delegate.showUpdateApkDialog(null, false).
        showUpdateApkDialog(false);
    }

    public void showUpdateApkDialog(boolean isFromGGPlayPage) {
        // Always sends a null url, so the delegate gets no URL and must work without one.
        com.q1.sdk.business.SDKApi.getInstance().showUpdateApkDialog(null, isFromGGPlayPage);
    }

    public void showUpdateApkDialog(String url,boolean isFromGGPlayPage) {
        com.q1.sdk.business.SDKApi.getInstance().showUpdateApkDialog(url,isFromGGPlayPage);
    }

    /**
     * 是否是首次运行
     */
    public boolean isFirstRun() {
        return com.q1.sdk.business.SDKApi.getInstance().isFirstRun();
    }

    //图片上传

    /**
     * 上传图片
     *
     * @param iFilePath
     * @param moduleName
     * @param callback
     */
    public void uploadImage(String iFilePath, String moduleName, String serverId, String roleId, String userId, int type, String extra, IQ1Callback<ImageUploadResult> callback) {
        // Same as the nine-argument overload, but inserts isPublic = false between extra and
        // callback.
        com.q1.sdk.business.SDKApi.getInstance().uploadImage(iFilePath, moduleName, serverId, roleId, userId, type, extra, false,callback);
    }

    public void uploadImage(String iFilePath, String moduleName, String serverId, String roleId, String userId, int type, String extra, boolean isPublic, IQ1Callback<ImageUploadResult> callback) {
        // The full form. Every argument, including isPublic, goes through in the same order.
        com.q1.sdk.business.SDKApi.getInstance().uploadImage(iFilePath, moduleName, serverId, roleId, userId, type, extra, isPublic,callback);
    }

    public void  getImageReviewStatus(String url,IQ1Callback<ImageStatusResult> callback) {
        com.q1.sdk.business.SDKApi.getInstance().getImageReviewStatus(url,callback);
    }

    /**
     * 通用接口
     * @param requestM
     */
    public void requestApi(ExpandData requestM, ExpandCallback expandCallback){
        // requestApi is overloaded on ExpandData and String. The compiler picks the overload from
        // the argument's static type, so requestApi(null, cb) with a bare null does not compile as
        // ambiguous; a cast is needed.
        com.q1.sdk.business.SDKApi.getInstance().requestApi(requestM,expandCallback);
    }
    public void requestApi(String requestM, ExpandCallback expandCallback){
        // The string form of the request is forwarded unparsed, with the same callback handling as
        // the ExpandData form.
        com.q1.sdk.business.SDKApi.getInstance().requestApi(requestM,expandCallback);
    }

    /**
     * 展示应用评分弹窗
     */
    public void requestRateView(){
        com.q1.sdk.business.SDKApi.getInstance().requestRateView();
    }

    /**
     * 展示指定url 的H5页
     * @param url
     */
    public void openH5Url(String url){
        // Leaves whether common parameters are appended up to the delegate's one-argument method;
        // it does not route through the two-argument overload.
        com.q1.sdk.business.SDKApi.getInstance().openH5Url(url);
    }

    /**
     * 展示指定url 的H5页
     * @param url
     * @param needExtra 是否需要拼接通用参数
     */
    public void openH5Url(String url ,boolean needExtra){
        com.q1.sdk.business.SDKApi.getInstance().openH5Url(url, needExtra);
    }

    /**
     * 展示AiHelper自定义弹窗
     *
     * @param aiHelperDialogParam
     */
    public void showAiHelperDialog(AiHelperDialogParam aiHelperDialogParam) {
        com.q1.sdk.business.SDKApi.getInstance().showAiHelperDialog(aiHelperDialogParam);
    }

    /**
     * 展示重试体系的弹窗
     * @param tipsTag
     * @param errKeyTag
     * @param listener
     */
    public void showRetryDialog(int tipsTag, String errKeyTag, RetryListener listener) {
        // The tag int and key string are forwarded as a pair, and the listener is passed
        // unchanged.
        com.q1.sdk.business.SDKApi.getInstance().showRetryDialog(tipsTag,errKeyTag,listener);
    }


    /**
     * 展示确认提示框
     * @param tipsTag
     * @param errKeyTag
     */
    public void showConfirmDialog(int tipsTag, String errKeyTag) {
        com.q1.sdk.business.SDKApi.getInstance().showConfirmDialog(tipsTag,errKeyTag);
    }

    /**
     * 分享链接
     * @param title
     * @param description
     * @param url
     */
    public void shareLink(String title, String description, String url ) {
        // The three strings go through in title, description, url order. No argument is validated
        // here.
        com.q1.sdk.business.SDKApi.getInstance().shareLink(title, description, url);
    }

    /**
     * 展示openId强绑定弹窗
     * @param btnTxt
     * @param btnTxtCancel
     * @param txtMessageC
     * @param txtMessage
     */
    public void showForceBindingConfirm(String btnTxt, String btnTxtCancel, String txtMessageC, String txtMessage) {
        // Takes the same four strings in the same order as showForceBindingHint. The two differ
        // only in which delegate method they call.
        com.q1.sdk.business.SDKApi.getInstance().showForceBindingConfirm(btnTxt,btnTxtCancel,txtMessageC,txtMessage);
    }


    /**
     * 展示openId强绑定弹窗
     * @param btnTxt
     * @param btnTxtCancel
     * @param txtMessageC
     * @param txtMessage
     */
    public void showForceBindingHint(String btnTxt, String btnTxtCancel, String txtMessageC, String txtMessage) {
        // Forwards the arguments in the same order as showForceBindingConfirm, so any change to
        // the parameter list must be kept in step across both methods.
        com.q1.sdk.business.SDKApi.getInstance().showForceBindingHint(btnTxt,btnTxtCancel,txtMessageC,txtMessage);
    }
}
