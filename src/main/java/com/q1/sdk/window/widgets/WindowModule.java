/*
 * Implements the window-module API by delegating each UI request to a helper singleton. Most
 * dialogs go through ViewManagerImpl. The privacy-policy dialog goes through UIManager, and the
 * network check goes through NetWorkHelper. Web pages and the update dialog are launched on the
 * current top activity from Q1ContextWrapper, and nothing happens when there is none. The
 * lifecycle hooks and the DynamicApi hooks do nothing, so the module keeps no per-activity state.
 */
package com.q1.sdk.window.widgets;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.module.annotation.InjectModule;
import com.q1.sdk.window.server.WindowFunSDKModule;
import com.q1.sdk.window.server.callback.CheckServiceCallback;
import com.q1.sdk.window.server.callback.RetryListener;
import com.q1.sdk.window.server.data.AiHelperDialogParam;
import com.q1.sdk.window.server.interf.PrivacyPolicyCallback;
import com.q1.sdk.window.ui.help.NetWorkHelper;
import com.q1.sdk.window.ui.manager.CommonUIWindow;
import com.q1.sdk.window.ui.manager.UIManager;
import com.q1.sdk.window.widgets.dialog.UpdateApkDialog;
import com.q1.sdk.window.widgets.webview.H5WebViewActivity;
import com.q1.sdk.window.widgets.webview.WebActivity;

/**
 * The annotation registers this class as a single shared module under the "/window/Server" path.
 * This is the same path style that QModuleApi.getModule takes in AIHelperDialog.
 */
@InjectModule(moduleName = "/window/Server", singleton = true)
public class WindowModule extends WindowFunSDKModule implements DynamicApi {

    @Override
    public void init() {
        
    }

    @Override
    public void appInit(CommonConfig commonConfig, Application application) {

    }

    @Override
    public <I extends DynamicApi> I fundPlatformExt(PlatformConstants platform) {
        // Always returns null, so this module offers no platform extension, and callers must
        // handle a null result.
        return null;
    }

    @Override
    public void requestApi(ExpandData requestData, ExpandCallback callback) {

    }

    /**
     * From here to onDestroy every lifecycle callback is empty, so forwarding activity events here
     * has no effect.
     */
    @Override
    public void onCreate(Bundle bundle) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onWindowFocusChanged(boolean b) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void addWindowCallback(WindowFunCallback callback) {
        // The callback is registered twice, once in the superclass and once in ViewManagerImpl, so
        // that either one can notify it.
        super.addWindowCallback(callback);
        ViewManagerImpl.getInstance().addWindowCallback(callback);
    }

    /**
     * 释放隐私协议
     */
    @Override
    public void releasePrivacyPolicy() {
        // Releases the privacy-policy window by its CommonUIWindow key; it is the counterpart of
        // showPrivacyPolicy.
        UIManager.getInstance().release(CommonUIWindow.PrivacyPolicyDialog);
    }

    /**
     * 显示隐私协议
     *
     * @param callback 隐私协议回调
     */
    @Override
    public void showPrivacyPolicy(PrivacyPolicyCallback callback) {
        // The callback and the trailing argument are passed unchanged to UIManager along with the
        // window key.
        UIManager.getInstance().show(CommonUIWindow.PrivacyPolicyDialog, callback, 1);
    }

    /**
     * 显示入口界面
     */
    @Override
    public void showEntry() {
        ViewManagerImpl.getInstance().showEntry();
    }

    /**
     * 显示警告框
     */
    @Override
    public void showConfirmDialog(int code, String msg) {
        ViewManagerImpl.getInstance().showConfirmDialog(code, msg);
    }

    @Override
    public void showCheckServiceDialog(int code, String msg, CheckServiceCallback callback) {
        ViewManagerImpl.getInstance().showCheckServiceDialog(code, msg, callback);
    }

    /**
     * 显示loading框
     */
    @Override
    public void showLoading() {
        ViewManagerImpl.getInstance().showLoading();
    }

    /**
     * 显示loading框
     */
    @Override
    public void showLoading(String tips) {
        ViewManagerImpl.getInstance().showLoading(tips);
    }

    /**
     * 关闭loading框
     */
    @Override
    public void dismissLoading() {
        ViewManagerImpl.getInstance().dismissLoading();
    }

    @Override
    public void checkNetworkState() {
        // Only triggers the check; any result is handled inside NetWorkHelper and nothing is
        // returned here.
        NetWorkHelper.getInstance().checkNetworkState();
    }

    @Override
    public void showRetryDialog(int code, String msg, RetryListener listener) {
        ViewManagerImpl.getInstance().showRetryDialog(code, msg, listener);
    }

    /**
     * 显示游客登录提示框
     */
    @Override
    public void showVisitorLoginHint() {
        ViewManagerImpl.getInstance().showVisitorLoginHint();
    }

    /**
     * 显示H5
     */
    @Override
    public void showH5WebView(String url) {
        // The page is launched from whichever activity is currently on top, not from a stored one.
        Activity activity = Q1ContextWrapper.getTopActivity();
        // With no top activity the request is dropped silently, and the caller gets no error or
        // callback.
        if (activity == null) {
            return;
        }
        H5WebViewActivity.launch(activity, url);
    }

    /**
     * 显示H5
     */
    @Override
    public void showH5WebView(String url, String webType) {
        Activity activity = Q1ContextWrapper.getTopActivity();
        if (activity == null) {
            return;
        }
        // This overload differs only in passing webType through to the launch call.
        H5WebViewActivity.launch(activity, url, webType);
    }

    /**
     * 显示H5
     */
    @Override
    public void showH5WebView(String url, boolean isPost) {
        Activity activity = Q1ContextWrapper.getTopActivity();
        if (activity == null) {
            return;
        }
        // Passes isPost through unchanged; the H5 activity decides how the URL is loaded.
        H5WebViewActivity.launch(activity, url, isPost);
    }

    @Override
    public void showWebView(String title, boolean isHorizontal, boolean showBg) {
        Activity activity = Q1ContextWrapper.getTopActivity();
        if (activity == null) {
            return;
        }
        // Uses the same top-activity guard as the H5 methods, but starts WebActivity with display
        // flags instead of a URL.
        WebActivity.launch(activity, title, isHorizontal, showBg);
    }

    /**
     * 退出全部界面
     */
    @Override
    public void close() {
        // Closes all windows, whereas back() returns only to the previous one.
        ViewManagerImpl.getInstance().close();
    }

    /**
     * 返回上个界面
     */
    @Override
    public void back() {
        ViewManagerImpl.getInstance().back();
    }

    /**
     * 显示强制绑定提示框
     */
    @Override
    public void showForceBindingHint(String gid, String title, String content, String confirmText) {
        ViewManagerImpl.getInstance().showForceBindingHint(gid, title, content, confirmText);
    }

    /**
     * 显示强制绑定二次确认框
     */
    @Override
    public void showForceBindingConfirm(String gid, String title, String content, String confirmText) {
        ViewManagerImpl.getInstance().showForceBindingConfirm(gid, title, content, confirmText);
    }

    @Override
    public void showUpdateDialog(String url, boolean isForce) {
        Activity activity = Q1ContextWrapper.getTopActivity();
        if (activity == null) {
            return;
        }

        // The flag is inverted before it reaches the dialog. For example, showUpdateDialog(url,
        // true) builds the dialog with false, and isForce=false passes true.
        new UpdateApkDialog(activity, url, !isForce).show();
    }

    @Override
    public void showAiHelperDialog(AiHelperDialogParam param) {
        // The param object goes to ViewManagerImpl unchanged; building the dialog happens there.
        ViewManagerImpl.getInstance().showAiHelperDialog(param);
    }

    @Override
    public void showAutoLogin() {
        ViewManagerImpl.getInstance().showAutoLogin();
    }

    @Override
    public void showBillingServiceUpdate() {
        ViewManagerImpl.getInstance().showBillingServiceUpdate();
    }

    @Override
    public void showConfigTipDialog() {
        ViewManagerImpl.getInstance().showConfigTipDialog();
    }
}
