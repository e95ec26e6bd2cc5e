/*
 * Acts as the single entry point a host game calls for all SDK features, relaying Application and
 * Activity lifecycle events and feature calls to modules obtained from FunHandler. Each lifecycle
 * event first updates the SDK's own online-time and lifecycle reporting, then goes to every
 * available module in a fixed order. Optional platform features are looked up through
 * fundPlatformExt each time they are used, and when the extension is missing the call does nothing
 * or returns an empty default. appInit must run before onCreate, because it stores the
 * CommonConfig that modules and the restart check read, and onCreate must set the main activity
 * before anything else uses it.
 */
package com.q1.sdk.business;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.init.AppInitializer;
import com.q1.common.log.Logger;
import com.q1.common.reporter.ReportApi;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.util.CommLogUtils;
import com.q1.common.util.PermissionUtils;
import com.q1.common.util.ResUtils;
import com.q1.common.util.ToastUtils;
import com.q1.sdk.ad.server.callback.OnAttributionChangedListener;
import com.q1.sdk.ad.server.data.AdjustAttribution;
import com.q1.sdk.ad.server.ext.AdjustExt;
import com.q1.sdk.common.app.PermissionManagerImp;
import com.q1.sdk.common.app.PermissionsManager;
import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.config.Configuration;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.init.EventData;
import com.q1.sdk.common.error.init.RestartHelper;
import com.q1.sdk.common.sdk.CommonFunSDK;
import com.q1.sdk.common.sdk.FunSDK;
import com.q1.sdk.common.sdk.LifecycleName;
import com.q1.sdk.common.sdk.LifecycleParameter;
import com.q1.sdk.common.sdk.PermissionsIpm;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.common.sdk.dynamic.DynamicManager;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.common.user.UserInfo;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.utils.LaunchActivityUtils;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.crash_server.CrashFunSDKModule;
import com.q1.sdk.customer.server.CustomerSDKFunModule;
import com.q1.sdk.expand.server.ExpandFunSDKModule;
import com.q1.sdk.expand.server.data.ImageStatusResult;
import com.q1.sdk.expand.server.data.ImageUploadResult;
import com.q1.sdk.expand.server.ext.BcUploadExtra;
import com.q1.sdk.expand.server.ext.GoogleExtra;
import com.q1.sdk.login.server.callback.ComLoginCallback;
import com.q1.sdk.login.server.callback.SDKLoginCallback;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.pay.server.callback.ComPayCallback;
import com.q1.sdk.pay.server.callback.SDKPayCallback;
import com.q1.sdk.push.server.PushFunSDKModule;
import com.q1.sdk.push.server.ext.FirebaseExt;
import com.q1.sdk.report.LifecycleReport;
import com.q1.sdk.report.SDKInitTimeManager;
import com.q1.sdk.report.heart.OnlineTimeManager;
import com.q1.sdk.report.utils.InitCoreReportHelper;
import com.q1.sdk.report.utils.ReportSpUtils;
import com.q1.sdk.share.server.ShareFunSDKModule;
import com.q1.sdk.united.server.data.ThirdAdReport;
import com.q1.sdk.united.server.data.ThirdGameReport;
import com.q1.sdk.united.server.extinterface.AwLoginExtInterface;
import com.q1.sdk.united.server.extinterface.TwLoginExtInterface;
import com.q1.sdk.united.server.extinterface.YnLoginExtInterface;
import com.q1.sdk.window.server.EmptyWindowFunSDK;
import com.q1.sdk.window.server.WindowFunSDKModule;
import com.q1.sdk.window.server.callback.RetryListener;
import com.q1.sdk.window.server.data.AiHelperDialogParam;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements FunSDK, so the host can drive it with the same lifecycle callbacks it then fans out
 * to the feature modules; PermissionsIpm supplies the permission-result hook.
 */
public class SDKApi implements PermissionsIpm, FunSDK {

    private static final String SDK_LOG_TAG = "Q1-SDK-V3";

    /**
     * Private so that the only instance is the one held by SDKApiHandler.
     */
    private SDKApi() {
    }

    /**
     * 内容：
     *
     * 1、校验是否初始化。
     *
     * 说明：判断逻辑使用了 RestartHelper；进程被杀后恢复时，若 CommonConfig 为 null，则使用缓存配置并弹出重启窗口，不再往下执行。
     *
     * @return true可以，false不可以
     */
    private boolean checkInit(Bundle savedInstanceState) {
        // onCreate stores the activity being created as the main activity just before this call,
        // so RestartHelper is bound to that activity and not to a stale one.
        RestartHelper.getInstance().init(Q1ContextWrapper.getMainActivity());
        EventData mEventData = RestartHelper.getInstance().getEventData();
        // When an earlier exit was recorded, two events are sent whether or not state is being
        // restored: the recorded event with its exit time, and "restart" with the elapsed
        // milliseconds. For example, an exit stored at 1000000 and a restart at 1004500 report
        // exit_to_restart_time 4500.
        if (mEventData != null) {
            ReportApi.action(mEventData.getEventName())
                    .params("exit_time", mEventData.getCurrentTime())
                    .target(ReportTarget.THINKING_SDK).track();

            ReportApi.action("restart")
                    .params("exit_to_restart_time", System.currentTimeMillis() - mEventData.getCurrentTime())
                    .target(ReportTarget.THINKING_SDK).track();
        }
        // A null bundle means no saved state is being restored, so there is nothing to recover and
        // the normal path continues.
        if (savedInstanceState == null) { // 首次启动。
            return true;
        }
        // Saved state exists but the static config is gone, so the activity is being rebuilt
        // without appInit having run. The cached config is installed and the restart dialog is
        // shown. Returning false makes onCreate skip the network check, the module fan-out and
        // toast setup.
        if (CommonConfig.getCommonConfig() == null) {
            CommonConfig.BuilderConfig(RestartHelper.getInstance().getCommonConfig());    // 使用的是，进程被杀时缓存的配置信息。
            RestartHelper.getInstance().showRestartDialog();
            return false;
        }
        // Restored state with the config still in memory needs no recovery.
        return true;
    }

    /**
     * 触发条件：onCreate
     */
    private void checkNetworkState() {
        // A manifest meta flag turns the check off entirely; the warning is logged so a missing
        // retry dialog can be traced to that flag.
        if (MetaUtils.closeInitRetry()) {
            CommLogUtils.w("The [checkNetworkState] function is not executing. In the " +
                    "manifest file, the value of the meta key Q1_CLOSE_INIT_RETRY is true.");
            return;
        }

        // getWindow never returns null, so this call is made even when the window module is not
        // present.
        getWindow().checkNetworkState();
    }

    /**
     * 主要作用：执行生命周期函数。
     *
     * @param enumName   枚举名字（标识）
     * @param parameters 具体参数值
     */
    private void executeLifecycle(LifecycleName enumName, LifecycleParameter parameters) {

        // 通用现有Q1的生命周期实现
        switch (enumName) {
            // The first switch feeds only the SDK's own reporting, before any module sees the
            // event. appInit has no case here, and the two Application events reach
            // LifecycleReport but not OnlineTimeManager.
            case onCreate:
                // OnlineTimeManager is given the saved state before start() is called, so timing
                // begins after any restored values are applied.
                OnlineTimeManager.getInstance().onCreate(parameters.getSavedInstanceState());
                OnlineTimeManager.getInstance().start();
                com.q1.sdk.report.ReportApi.onCreateReport();
                com.q1.sdk.report.ReportApi.openSdk();
                // The advertising id lookup uses the top activity, so it runs on each onCreate
                // dispatch rather than once per process.
                SDKAdApi.initGoogleAdId(Q1ContextWrapper.getTopActivity());
                LifecycleReport.getInstance().onCreate(parameters.getSavedInstanceState());
                break;
            case onStart:
                OnlineTimeManager.getInstance().onStart();
                LifecycleReport.getInstance().onStart();
                break;
            case onResume:
                OnlineTimeManager.getInstance().onResume();
                LifecycleReport.getInstance().onResume();
                break;
            case onPause:
                OnlineTimeManager.getInstance().onPause();
                LifecycleReport.getInstance().onPause();
                break;
            case onStop:
                OnlineTimeManager.getInstance().onStop();
                LifecycleReport.getInstance().onStop();
                break;
            case onDestroy:
                OnlineTimeManager.getInstance().onDestroy();
                LifecycleReport.getInstance().onDestroy();
                break;
            case onRestart:
                OnlineTimeManager.getInstance().onRestart();
                LifecycleReport.getInstance().onRestart();
                break;
            case onWindowFocusChanged:
                OnlineTimeManager.getInstance().onWindowFocusChanged(parameters.isHasFocus());
                LifecycleReport.getInstance().onWindowFocusChanged(parameters.isHasFocus());
                break;
            case onNewIntent:
                OnlineTimeManager.getInstance().onNewIntent(parameters.getData());
                LifecycleReport.getInstance().onNewIntent(parameters.getData());
                break;
            case onActivityResult:
                OnlineTimeManager.getInstance().onActivityResult(parameters.getRequestCode(), parameters.getResultCode(), parameters.getData());
                LifecycleReport.getInstance().onActivityResult(parameters.getRequestCode(), parameters.getResultCode(), parameters.getData());
                break;
            case onAppAttachBaseContext:
                LifecycleReport.getInstance().onAppAttachBaseContext(parameters.getApplication());
                break;
            case onAppConfigurationChanged:
                LifecycleReport.getInstance().onAppConfigurationChanged(parameters.getApplication(), parameters.getConfiguration());
                break;
            default:
        }

        // Each module from getSDKList receives the event in list order. The list is rebuilt on
        // every call, so a module that becomes available later is included from then on.
        for (FunSDK sdk : getSDKList()) {
            switch (enumName) {
                case appInit:
                    sdk.appInit(parameters.getConfig(), parameters.getApplication());
                    break;
                case onCreate:
                    // Both activities are read only to log when one is missing; the module's
                    // onCreate is called either way.
                    Activity topActivity = Q1ContextWrapper.getTopActivity();
                    Activity mainActivity = Q1ContextWrapper.getMainActivity();
                    if (topActivity == null) LogUtils.d("onCreate activity null");
                    if (mainActivity == null) LogUtils.d("onCreate mainActivity null");

                    // On a first start the bundle is null, so every module's onCreate must accept
                    // null.
                    sdk.onCreate(parameters.getSavedInstanceState());   // 可能参数为null
                    break;
                case onStart:
                    sdk.onStart();
                    break;
                case onResume:
                    sdk.onResume();
                    break;
                case onPause:
                    sdk.onPause();
                    break;
                case onStop:
                    sdk.onStop();
                    break;
                case onDestroy:
                    sdk.onDestroy();
                    break;
                case onRestart:
                    sdk.onRestart();
                    break;
                case onWindowFocusChanged:
                    sdk.onWindowFocusChanged(parameters.isHasFocus());
                    break;
                case onNewIntent:
                    sdk.onNewIntent(parameters.getData());
                    break;
                case onActivityResult:
                    sdk.onActivityResult(parameters.getRequestCode(), parameters.getResultCode(), parameters.getData());
                    break;
                case onAppAttachBaseContext:
                    sdk.onAppAttachBaseContext(parameters.getApplication());
                    break;
                case onAppConfigurationChanged:
                    sdk.onAppConfigurationChanged(parameters.getApplication(), parameters.getConfiguration());
                    break;
                default:
            }
        }
    }

    /**
     * Holder idiom: OPEN_API is created when SDKApiHandler is first loaded by this call, and class
     * initialisation guarantees one instance even with concurrent callers.
     */
    public static SDKApi getInstance() {
        return SDKApiHandler.OPEN_API;
    }

    private static final class SDKApiHandler {
        private static final SDKApi OPEN_API = new SDKApi();
    }

    /**
     * Builds the path of "log.cache" inside the external cache directory. If getExternalCacheDir
     * returns null, File(null, child) yields the bare name, which getAbsolutePath resolves against
     * the process working directory.
     */
    private String getLogCachePatch(Context context) {
        File file = context.getExternalCacheDir();
        File logCacheFile = new File(file, "log.cache");
        return logCacheFile.getAbsolutePath();
    }

    /**
     * 当实际的模块不存在，使用服务端的空类对象。
     */
    private WindowFunSDKModule getWindow() {
        // 使用 QModuleApi 来获取 Module 的 Server 类。
        WindowFunSDKModule windowFunSDKModule = (WindowFunSDKModule) QModuleApi.getModule("/window/Server");
        // When no module is registered under "/window/Server", a new EmptyWindowFunSDK is returned
        // on each call, so callers never need a null check.
        if (windowFunSDKModule == null) {
            return new EmptyWindowFunSDK();
        }
        return windowFunSDKModule;
    }

    // region open_1

    /**
     * Application 初始化。
     *
     * @param config
     * @param application
     */
    @Override
    public void appInit(CommonConfig config, Application application) {
        // Order matters: component discovery first, then the logger set from the config's level
        // and cache path, then the config stored globally, and only then the module fan-out, so
        // modules already see CommonConfig. config must be non-null because its log level is read
        // at once.
        AppInitializer.getInstance(application).discoverAndInitialize();

        CommLogUtils.init(new Logger.Builder().level(config.getLogLevel()).cacheFilePath(getLogCachePatch(application)));
        CommonConfig.BuilderConfig(config);

        // Because appInit has no case in the reporting switch, only the modules receive this
        // event.
        executeLifecycle(LifecycleName.appInit, new LifecycleParameter.LifecycleParameterBuilder().config(config).application(application).build());
    }

    public Configuration getConfiguration() {
        // Delegates to the Configuration factory on every call; nothing is cached here.
        return Configuration.Factory.factory();
    }

    /**
     * 通过键（key）获取对应的值（value）。
     *
     * @param key
     * @return
     */
    public String getMetaString(@NonNull String key) {
        return MetaUtils.getString(key);
    }

    public boolean hasPermission(String... permissions) {
        return PermissionUtils.hasPermissions(Q1ContextWrapper.getContext(), permissions);
    }
    // endregion

    // region 广告服务
    public AdjustAttribution getAdjustAttribution() {
        // The Adjust extension is taken from the ad module. Null means Adjust is not present, in
        // which case null is returned; otherwise the extension is cast to AdjustExt.
        DynamicApi dynamicApi = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (dynamicApi == null) return null;
        return ((AdjustExt) dynamicApi).getAttribution();
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        DynamicApi dynamicApi = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        // When Adjust is absent the listener is dropped without notice, so it will never be
        // called.
        if (dynamicApi == null) return;
        ((AdjustExt) dynamicApi).addListener(listener);
    }

    // endregion

    /**
     * 是否为模拟器
     */
    public boolean isEmulator() {
        return AppParameter.isEmulator();
    }

    /**
     * 查询是否首次运行（读取 SP 值）
     */
    public boolean isFirstRun() {
        return ReportSpUtils.isFirstRun();
    }

    /**
     * 初始化（Application 重写函数）
     */
    @Override
    public void onAppCreate(Application application) {
        // Component discovery is also started from appInit and onCreate, so whichever entry point
        // runs first starts it.
        AppInitializer.getInstance(application).discoverAndInitialize();
        // Unlike the Activity callbacks, this only reports app creation; it does not go through
        // executeLifecycle, so modules are not notified here.
        InitCoreReportHelper.sharedInstance().reportOnAppCreate();

    }

    @Override
    public void onAppAttachBaseContext(Application application) {
        // Only reports the event; neither LifecycleReport nor the modules are called from this
        // method.
        InitCoreReportHelper.sharedInstance().reportOnAppAttachBaseContext();
    }

    @Override
    public void onAppConfigurationChanged(Application application, android.content.res.Configuration newConfig) {
        InitCoreReportHelper.sharedInstance().reportOnConfigurationChanged(newConfig);
    }

    /**
     * 设置登录回调
     *
     * @param listener SDKLoginCallback
     */
    public void setLoginCallback(SDKLoginCallback listener) {
        // One wrapper is shared by SDKLoginApi and the united module, so both login paths report
        // to the same listener.
        ComLoginCallback callback = new ComLoginCallback(listener);
        SDKLoginApi.getInstance().setLoginCallback(callback);
        FunHandler.getInstance().getUnitedSdk().addLoginCallback(callback);

        // 游客登录
        FunHandler.getInstance().getWindowSdk().addWindowCallback(() -> {
            String message = ResUtils.getString(Q1ContextWrapper.getContext(), com.q1.sdk.common.R.string.login_response_success);
            LoginResult loginResult = new LoginResult(PlatformConstants.Guest);
            loginResult.setLoginType(PlatformConstants.Guest.getPlatformCode());
            loginResult.setResult("0");
            loginResult.setMessage(message);
            // The session is read from the stored user info, so a user must already be saved when
            // the window module fires this callback.
            UserInfo userInfo = UserSpUtils.getUserInfo();
            loginResult.setUserInfo(userInfo);
            loginResult.setSession(userInfo.getSession());
            listener.onSuccess(loginResult);
        });
    }

    /**
     * 设置支付回调
     *
     * @param listener SDKPayCallback
     */
    public void setPayCallback(SDKPayCallback listener) {
        // Same pattern as login: one wrapper is registered with both SDKLoginApi and the united
        // module.
        ComPayCallback callback = new ComPayCallback(listener);
        SDKPayApi.getInstance().setPayCallback(callback);
        FunHandler.getInstance().getUnitedSdk().addPayCallback(callback);
    }

    /**
     * 自动登录
     */
    public void showAutoLogin() {
        FunHandler.getInstance().getWindowSdk().showAutoLogin();
    }

    /**
     * 显示访客登录提示
     */
    public void showVisitorLoginHint() {
        FunHandler.getInstance().getWindowSdk().showVisitorLoginHint();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Uses the current top activity. It must be non-null, because the two-argument overload
        // immediately reads activity.getApplication().
        onCreate(Q1ContextWrapper.getTopActivity(), savedInstanceState);
    }

    /**
     * @param activity
     * @param savedInstanceState
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Discovery and the start timestamp come first so that init timing covers the whole
        // method.
        AppInitializer.getInstance(activity.getApplication()).discoverAndInitialize();
        SDKInitTimeManager.setActivityStartTime(System.currentTimeMillis());

        // Must run before checkInit, which hands the main activity to RestartHelper.
        Q1ContextWrapper.setMainActivity(activity);

        // On failure the method returns before the network check, the module fan-out, toast setup
        // and the end timestamp, so no activity end time is recorded for that launch.
        if (!checkInit(savedInstanceState)) {
            LogUtils.e("未初始化，不再往下执行");
            return;
        }
        checkNetworkState();
        executeLifecycle(LifecycleName.onCreate, new LifecycleParameter.LifecycleParameterBuilder().savedInstanceState(savedInstanceState).build());

        // Toasts are bound to the main activity only after all modules have handled onCreate.
        ToastUtils.init(Q1ContextWrapper.getMainActivity());

        SDKInitTimeManager.setActivityEndTime(System.currentTimeMillis());
    }

    /**
     * 检测网络
     *
     * @param url
     */
    public void checkNetWorkByUrl(String url) {
        // Delegates to ApmInit; hasApmNetCheckUtil and isUsingApm below do the same.
        ApmInit.checkNetWorkByUrl(url);
    }

    /**
     * 检测是否存在 apm 网络检测工具
     */
    public boolean hasApmNetCheckUtil() {
        return ApmInit.hasApmNetCheckUtil();
    }

    /**
     * 判断 apm 是否使用
     */
    public boolean isUsingApm() {
        return ApmInit.isUsingApm();
    }

    /**
     * 应用销毁
     */
    @Override
    public void onTerminate(Application application) {
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        // Lifecycle forwarders with no arguments send an empty parameter object, because their
        // switch cases read no fields.
        executeLifecycle(LifecycleName.onDestroy, new LifecycleParameter.LifecycleParameterBuilder().build());
    }

    /**
     * 动态调用 Activity onStart()
     */
    @Override
    public void onStart() {
        executeLifecycle(LifecycleName.onStart, new LifecycleParameter.LifecycleParameterBuilder().build());
    }

    @Override
    public void onResume() {
        // The resume start time is stamped before the modules run, and the resume report is sent
        // after them.
        SDKInitTimeManager.setOnResumeStartTime(System.currentTimeMillis());
        executeLifecycle(LifecycleName.onResume, new LifecycleParameter.LifecycleParameterBuilder().build());
        com.q1.sdk.report.ReportApi.onResumeReport();

    }

    @Override
    public void onPause() {
        // Modules handle the pause first, then the pause is reported, and finally the advertising
        // id is checked against the application context.
        executeLifecycle(LifecycleName.onPause, new LifecycleParameter.LifecycleParameterBuilder().build());
        com.q1.sdk.report.ReportApi.onPauseReport();
        SDKAdApi.checkGoogleAdId(Q1ContextWrapper.getContext());
    }

    @Override
    public void onStop() {
        executeLifecycle(LifecycleName.onStop, new LifecycleParameter.LifecycleParameterBuilder().build());
    }

    @Override
    public void onRestart() {
        executeLifecycle(LifecycleName.onRestart, new LifecycleParameter.LifecycleParameterBuilder().build());
    }

    /**
     * 与 requestPermissions 对应。
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission manager gets the result first, then the TanWan extension and then the
        // Yuenan extension, each only when present. The early return is the last step, so nothing
        // after it is skipped.
        PermissionsManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);

        // -----------通联------------
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
        if (dynamicApi != null) {
            ((TwLoginExtInterface) dynamicApi).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        // -----------通联------------

        // -----------越南------------
        DynamicApi dynamicApi2 = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.Yuenan);
        if (dynamicApi2 == null) return;
        ((YnLoginExtInterface) dynamicApi2).onRequestPermissionsResult(requestCode, permissions, grantResults);
        // -----------越南------------
    }

    public void requestPermissions(String reason, String[] permissions, PermissionManagerImp.PermissionCallback callback) {
        // The callback can only fire if the host activity forwards its results to
        // onRequestPermissionsResult.
        PermissionsManager.getInstance().requestPermissions(reason, permissions, callback);
    }

    @Override
    public void onNewIntent(Intent intent) {
        executeLifecycle(LifecycleName.onNewIntent, new LifecycleParameter.LifecycleParameterBuilder().data(intent).build());
    }

    /**
     * activity执行 onActivityResult 时调用
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param intent      数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        executeLifecycle(LifecycleName.onActivityResult, new LifecycleParameter.LifecycleParameterBuilder().requestCode(requestCode).resultCode(resultCode).data(intent).build());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        executeLifecycle(LifecycleName.onWindowFocusChanged, new LifecycleParameter.LifecycleParameterBuilder().hasFocus(hasFocus).build());
    }

    /**
     * The first five modules are added without a null check; the remaining six are added only when
     * FunHandler returns them. This order is the order in which every lifecycle event reaches the
     * modules.
     */
    private List<FunSDK> getSDKList() {
        List<FunSDK> list = new ArrayList<>();
        list.add(FunHandler.getInstance().getAdSdk());          // 广告 SDK
        list.add(FunHandler.getInstance().getCmpSdk());         // CMP SDK
        list.add(FunHandler.getInstance().getLoginSdk());       // 登录 SDK
        list.add(FunHandler.getInstance().getPaySdk());        // 支付 SDK
        list.add(FunHandler.getInstance().getUnitedSdk());     // 通联 SDK

        ExpandFunSDKModule expandSdk = FunHandler.getInstance().getExpandSdk();
        if (expandSdk != null) {
            list.add(expandSdk);
        }

        PushFunSDKModule pushSdk = FunHandler.getInstance().getPushSdk();
        if (pushSdk != null) {
            list.add(pushSdk);
        }

        ShareFunSDKModule shareSdk = FunHandler.getInstance().getShareSdk();
        if (shareSdk != null) {
            list.add(shareSdk);
        }

        CustomerSDKFunModule customerSDK = FunHandler.getInstance().getCustomerSdk();
        if (customerSDK != null) {
            list.add(customerSDK);
        }

        WindowFunSDKModule windowSdk = FunHandler.getInstance().getWindowSdk();
        if (windowSdk != null) {
            list.add(windowSdk);                            // window
        }

        CrashFunSDKModule crashFunSDKModule = FunHandler.getInstance().getCrashSdk();
        if (crashFunSDKModule != null) {
            list.add(crashFunSDKModule);                        // 崩溃
        }

        return list;
    }

    /**
     * 注册Push相关监听（firebase等）
     */
    public void setPushListener(FirebaseExt.FirebaseListener listener) {
        // A two-step lookup: the push module, then its Firebase extension. If either is missing,
        // the listener is not registered.
        CommonFunSDK pushSdk = FunHandler.getInstance().getPushSdk();
        if (pushSdk == null) return;
        DynamicApi dynamicApi = pushSdk.fundPlatformExt(PlatformConstants.Firebase);
        if (dynamicApi == null) return;
        ((FirebaseExt) dynamicApi).setListener(listener);
    }

    /**
     * Returns an empty string when the push module or the Firebase extension is missing.
     */
    public String getFirebaseToken() {
        CommonFunSDK pushSdk = FunHandler.getInstance().getPushSdk();
        if (pushSdk == null) return "";
        DynamicApi dynamicApi = pushSdk.fundPlatformExt(PlatformConstants.Firebase);
        if (dynamicApi == null) return "";
        return ((FirebaseExt) dynamicApi).getFirebaseToken();
    }


    // region 登录共内容（window）

    /**
     * 展示 loading
     */
    public void showLoading() {
        // The window helpers below call FunHandler's window module directly rather than going
        // through getWindow.
        FunHandler.getInstance().getWindowSdk().showLoading();
    }

    /**
     * 取消展示 loading
     */
    public void dismissLoading() {
        FunHandler.getInstance().getWindowSdk().dismissLoading();
    }

    /**
     * 显示重试窗口
     *
     * @param code     代码
     * @param message  信息
     * @param callback 重试回调
     */
    public void showRetryDialog(int code, String message, RetryListener callback) {
        FunHandler.getInstance().getWindowSdk().showRetryDialog(code, message, callback);
    }

    /**
     * 显示确认窗口
     *
     * @param type 具体类型
     * @param url  链接
     */
    public void showConfirmDialog(int type, String url) {
        FunHandler.getInstance().getWindowSdk().showConfirmDialog(type, url);
    }

    /**
     * 显示 AiHelper 窗口
     *
     * @param param 窗口参数
     */
    public void showAiHelperDialog(AiHelperDialogParam param) {
        FunHandler.getInstance().getWindowSdk().showAiHelperDialog(param);
    }

    /**
     * 显示悬浮球
     */
    public void showEntry() {
        FunHandler.getInstance().getWindowSdk().showEntry();
    }


    /**
     * 显示H5展示页
     *
     * @param url 跳转URL
     */
    public void openH5Url(String url) {
        FunHandler.getInstance().getWindowSdk().showH5WebView(url);
    }

    /**
     * 显示H5展示页
     *
     * @param url       跳转URL
     * @param mIsFullUI 是否全屏UI
     */
    public void openH5Url(String url, boolean mIsFullUI) {
        FunHandler.getInstance().getWindowSdk().showH5WebView(url, mIsFullUI);
    }

    /**
     * 显示网页
     *
     * @param url 跳转URL
     */
    public void openUrl(String url) {
        // Defaults to showing the title bar and not going full screen.
        openUrl(url, true, false);
    }

    /**
     * 显示网页
     *
     * @param url            跳转URL
     * @param isShowTopTitle 是否显示顶部标题栏
     * @param isFullScreen   是否全屏
     */
    public void openUrl(String url, boolean isShowTopTitle, boolean isFullScreen) {
        FunHandler.getInstance().getWindowSdk().showWebView(url, isShowTopTitle, isFullScreen);
    }

    /**
     * 打开谷歌应用市场
     */
    @SuppressLint("QueryPermissionsNeeded")
    public void openGooglePlay() {
        // Without a top activity there is nothing to start the intent from, so the call does
        // nothing.
        Activity activity = Q1ContextWrapper.getTopActivity();
        if (activity == null) {
            return;
        }

        // 谷歌应用商店
        String storeUrl = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();

        // In debug builds the store URL is replaced with the page of a fixed, different package.
        if (CommonConfig.isDebug()) {
            storeUrl = "https://play.google.com/store/apps/details?id=com.twitter.android";
        }

        //1. 指定可以处理“Google Play深层链接”的Activity
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(storeUrl));
        // Pinning the intent to the Play Store package makes the link open in the store app when
        // it is installed.
        intent.setPackage("com.android.vending");    // 指定 Google Play
        //验证指定应用是否存在
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            //2. 如果未安装“Google Play”，打开网页版的应用商店
            intent = new Intent(Intent.ACTION_VIEW);
            // Fallback: an unpinned intent for the same URL, handled by any app that can view it.
            intent.setData(Uri.parse(storeUrl));
            //验证是否安装浏览器
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                // When no app can handle the link either, the method returns without telling the
                // user.
                return;
            }
        }
        //唤起指定的Activity
        activity.startActivity(intent);
    }

    /**
     * 打开 Google Play 的应用详情页。
     */
    public void openGooglePermissionPage() {
        // getContext is cast to Application, so it must return the Application instance. If the
        // Play Store package is installed, its details page is opened; otherwise a tip is shown.
        Context context = Q1ContextWrapper.getContext();
        String packageName = "com.android.vending";
        if (LaunchActivityUtils.checkAppInstalled((Application) context, packageName)) {
            LaunchActivityUtils.openDetailsPage((Application) context, packageName);
        } else {
            com.q1.sdk.common.utils.ToastUtils.showTips("Maybe you don't have Google Play installed on your device");
        }
    }

    /**
     * 打开 app 评分页
     */
    public void requestRateView() {
        // The path is expand module, then its GOOGLE extension, then the review flow; a missing
        // link at either step makes this a no-op.
        CommonFunSDK gameSdk = FunHandler.getInstance().getExpandSdk();
        if (gameSdk == null) {
            return;
        }
        DynamicApi dynamicApi = gameSdk.fundPlatformExt(PlatformConstants.GOOGLE);
        if (dynamicApi == null) {
            return;
        }
        ((GoogleExtra) dynamicApi).startGooglePlayReview();

    }

    //endregion

    // region aiWan 相关
    public void platformEventReport(String eventName, Map<String, Object> params) {
        // Each AiWan method looks the extension up again on every call and does nothing when the
        // united module does not provide it.
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.AiWan);
        if (dynamicApi == null) return;
        ((AwLoginExtInterface) dynamicApi).platformEventReport(eventName, params);
    }

    public void thirdGameReport(ThirdGameReport params) {
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.AiWan);
        if (dynamicApi == null) return;
        ((AwLoginExtInterface) dynamicApi).gameReport(params);
    }

    public void thirdAdReport(ThirdAdReport params) {
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.AiWan);
        if (dynamicApi == null) return;
        ((AwLoginExtInterface) dynamicApi).adReport(params);
    }

    /**
     * 查询当前登录的爱玩账号信息
     *
     * @return 账号信息，不可用时为空字符串
     */
    public String awAccount() {
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.AiWan);
        // Returns an empty string when the AiWan extension is unavailable.
        if (dynamicApi == null) return "";
        return ((AwLoginExtInterface) dynamicApi).queryAccountInfo();
    }



    // endregion

    // region 通联 相关
    public void shareLink(String shareTitle, String shareDesc, String shareImg) {
        // The TanWan methods follow the same lookup-and-cast pattern against the united module.
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
        if (dynamicApi == null) return;
        ((TwLoginExtInterface) dynamicApi).shareLink(shareTitle, shareDesc, shareImg);
    }

    public void showUserCenter() {
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
        if (dynamicApi == null) return;
        ((TwLoginExtInterface) dynamicApi).showUserCenter();
    }

    public void deleteAccount() {
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
        if (dynamicApi == null) return;
        ((TwLoginExtInterface) dynamicApi).deleteAccount();
    }

    public void showCustomerService() {
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
        if (dynamicApi == null) return;
        ((TwLoginExtInterface) dynamicApi).showCustomerService();
    }

    // endregion

    // region 越南 相关

    /**
     * 返回键
     */
    public void onBackPressed() {
        // Only forwards to the Yuenan extension; the host's own back handling is left to the host.
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.Yuenan);
        if (dynamicApi == null) return;
        ((YnLoginExtInterface) dynamicApi).onBackPressed();
    }

    /**
     * 显示版本更新窗口（非强制更新）
     *
     */
    public void showUpdateApkDialog() {
        WindowFunSDKModule windowSdk = FunHandler.getInstance().getWindowSdk();
        // All four overloads end in showUpdateDialog(url, force). Those without a URL pass null,
        // and those without a flag pass false.
        windowSdk.showUpdateDialog(null, false);
    }

    /**
     * 显示版本更新窗口（可设置是否强制更新）
     *
     */
    public void showUpdateApkDialog(boolean forceUpdate) {
        WindowFunSDKModule windowSdk = FunHandler.getInstance().getWindowSdk();
        windowSdk.showUpdateDialog(null, forceUpdate);
    }

    /**
     * 显示版本更新窗口（可自定义下载地址、是否强制更新）
     *
     * @param downloadUrl   下载链接
     *
     */
    public void showUpdateApkDialog(String downloadUrl, boolean forceUpdate) {
        WindowFunSDKModule windowSdk = FunHandler.getInstance().getWindowSdk();
        windowSdk.showUpdateDialog(downloadUrl, forceUpdate);
    }

    /**
     * 显示版本更新窗口（自定义下载地址，非强制更新）
     *
     * @param downloadUrl   下载链接
     *
     */
    public void showUpdateApkDialog(String downloadUrl) {
        WindowFunSDKModule windowSdk = FunHandler.getInstance().getWindowSdk();
        windowSdk.showUpdateDialog(downloadUrl, false);
    }


    // endregion

    // region 实名相关

    /**
     * 登录成功后，实名未通过，游戏内提示用户进行实名
     *
     * @param title    标题
     * @param desc     详情
     * @param sureTxt  确定按钮文字
     * @param cancelTxt  取消按钮文字
     */
    public void showForceBindingHint(String title, String desc, String sureTxt, String cancelTxt) {
        // Both binding prompts pass their four texts unchanged to the window module.
        WindowFunSDKModule windowSdk = FunHandler.getInstance().getWindowSdk();
        windowSdk.showForceBindingHint(title, desc, sureTxt, cancelTxt);
    }


    /**
     * 登录成功后，未通过实名，游戏退出时的提醒
     *
     * @param title    标题
     * @param desc     详情
     * @param sureTxt  确定按钮文字
     * @param cancelTxt  取消按钮文字
     */
    public void showForceBindingConfirm(String title,String desc,String sureTxt , String cancelTxt) {
        WindowFunSDKModule windowSdk = FunHandler.getInstance().getWindowSdk();
        windowSdk.showForceBindingConfirm(title, desc, sureTxt, cancelTxt);
    }



    // endregion

    // region open工具
    public void setEnvironment(int environment) {
        // Sets a process-wide value in AppParameter that later calls read.
        AppParameter.setEnvironment(environment);

    }

    public byte[] launchImage() {
        // Reads "launchImage.png" from the app's assets; an empty array means it could not be
        // read.
        return getAssetsData("launchImage.png");
    }

    /**
     * 获取asset下的文件，作为byte.
     *
     * @param fileName 文件全路径名称
     *
     */
    public byte[] getAssetsData(String fileName) {
        // 获取上下文
        Application context = (Application) Q1ContextWrapper.getContext();
        // A null context yields an empty array instead of an exception. The context is cast to
        // Application before this check.
        if (context == null) {
            return new byte[0];
        }

        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            if (is != null) {
                // The stream is copied in 1024-byte chunks until read returns -1. For example, a
                // 2500-byte asset is read as 1024, 1024 and 452 bytes.
                byte[] buffer = new byte[1024];
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                int len = 0;
                while ((len = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
                is.close();
                bos.close();
                return bos.toByteArray();
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the stream on every path, including when an exception was
            // thrown mid-read.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new byte[0];
    }

    // endregion

    public void uploadImage(String mimType, String fileName, String path, String eventType, String authToken, int zip, String dataType, boolean isParam, IQ1Callback<ImageUploadResult> callback) {

        // When the BC_UPLOAD extension is missing, the method returns without calling the
        // callback, so callers get no answer at all.
        DynamicApi dynamicApi = FunHandler.getInstance().getExpandSdk().fundPlatformExt(PlatformConstants.BC_UPLOAD);
        if (dynamicApi == null) return;
        ((BcUploadExtra) dynamicApi).uploadImage(mimType, fileName, path, eventType, authToken, zip, dataType, isParam, callback);

    }

    public void getImageReviewStatus(String authToken, IQ1Callback<ImageStatusResult> callback) {

        // As with uploadImage, the callback is never called when the extension is missing.
        DynamicApi dynamicApi = FunHandler.getInstance().getExpandSdk().fundPlatformExt(PlatformConstants.BC_UPLOAD);
        if (dynamicApi == null) return;
        ((BcUploadExtra) dynamicApi).getImageReviewStatus(authToken, callback);

    }

    /**
     * 本地请求数据
     *
     * @param tag      标识
     * @param callback 回调
     */
    public void requestApi(String tag, ExpandCallback callback) {
        // Delegates to DynamicManager using a string tag; the overload below passes an ExpandData
        // object instead.
        DynamicManager.getInstance().requestApi(tag, callback);
    }

    /**
     * 本地请求数据
     * 传入动态api对象
     *
     * @param dynamicApi 动态api对象
     * @param callback 回调
     */
    public void requestApi(ExpandData dynamicApi, ExpandCallback callback) {
        DynamicManager.getInstance().requestApi(dynamicApi, callback);
    }


}
