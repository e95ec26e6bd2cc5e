/*
 * Sends app and activity lifecycle tracking events through the ReportApi builder, each one an
 * action name with optional ext fields and a set of report targets, and also works out which
 * process the code runs in. One shared instance from sharedInstance() holds public timestamps that
 * link the calls: reportOnAppCreate stamps the create time, and the first focused
 * reportLifecycleWindowFocus(boolean) stamps the focus time and reports the gap, so the create
 * report has to come first for that cost to mean anything. reportOnAppInstall is gated by the
 * persisted start count and by a stored install flag, so it does not repeat once the flag is set.
 */
package com.q1.sdk.report.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.reporter.ReportApi;
import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.utils.TimeUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.report.entity.ConnectedListEntity;
import com.q1.sdk.report.entity.ExceptionRequestEntity;
import com.q1.sdk.report.entity.ProcessEntity;
import com.q1.sdk.report.repository.AppRepository;

import java.util.Arrays;
import java.util.List;

//初始化的全生命周期流程上报
public class InitCoreReportHelper {

    /**
     * Volatile so that the double-checked locking in sharedInstance() hands other threads a fully
     * built instance.
     */
    private static volatile InitCoreReportHelper sInstance = null;

    /**
     * Zero until reportOnAppCreate stamps it with System.currentTimeMillis();
     * reportLifecycleWindowFocus(boolean) subtracts it from the focus time.
     */
    public long onAppCreateTimeTag = 0;//应用 onCreate 的时间戳 用于计算 onWindowFocusChange 耗时
    /**
     * Zero until the first focused call, then written once and kept, so every later window-focus
     * report carries the same startup cost.
     */
    public long lifecycleWindowFocusTimeTag = 0;//首次获得窗口焦点的时间戳 用于计算 onWindowFocusChange 耗时

    public long sdkInitStartTimeTag = 0;    //SDK开始初始化的时间戳
    public long sdkInitEndTimeTag = 0;     //SDK初始化结束的时间戳

    /**
     * Returns the one lazily created instance: the outer null check skips the lock once the
     * instance exists, and the inner check stops two threads that both passed the outer check from
     * each creating one.
     */
    public static InitCoreReportHelper sharedInstance() {
        if (sInstance == null) {
            synchronized (InitCoreReportHelper.class) {
                if (sInstance == null) {
                    sInstance = new InitCoreReportHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取当前进程信息
     */
    public ProcessEntity getCurrentProcess(Context context) {
        // These defaults go back unchanged when no running process matches the current pid: empty
        // name, false and importance 0.
        String processName = "";
        boolean isCurrentProcessMainPackage = false;
        int importance = 0;
        int currentPid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        // There is no break, so if several entries carried the same pid, the values of the last
        // one would reach the entity.
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess.pid == currentPid) {
                isCurrentProcessMainPackage = Arrays.asList(appProcess.pkgList).contains(context.getPackageName()); //该进程是否为主进程所属包名
                importance = appProcess.importance;
                processName = appProcess.processName;
            }
        }

        return new ProcessEntity(
                processName,
                isCurrentProcessMainPackage,
                importance
        );
    }

    /**
     * 判断是否主进程信息，出现异常时按主进程处理
     */
    public boolean isMainProcess(Context context) {
        // Starts as true so that an exception anywhere in the lookup, such as from the system
        // service call, leaves the process treated as the main one.
        boolean isMainPackage = true;
        try {
            String packageName = context.getPackageName();
            ProcessEntity processEntity = getCurrentProcess(context);
            // Android names the default process after the package, while a process declared with a
            // suffix differs. For example, package com.example.game against process
            // com.example.game:push gives false. When no process matched, the empty name from
            // getCurrentProcess also gives false.
            isMainPackage = packageName.equals(processEntity.getProcessName());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isMainPackage;
    }

    /**
     * 事件埋点-》全生命周期-》活动结果 target = te || md || bc
     *
     * @param requestCode 跳转不同 activity 的 返回码
     * @param code        不同 activity 不同的返回状态码
     */
    public void reportLifecycleActivityResult(int requestCode, int code, Object data) {
        LogUtils.i("初始化的全生命周期流程上报-->reportLifecycleActivityResult");
        // Each report method uses this chain: action names the event, each ext adds one key-value
        // field, each target adds one destination, and track() sends the event. Most events here
        // go to these same three targets.
        ReportApi.action("lifecycleActivityResult")
                .ext("request_code", requestCode)
                .ext("code", code)
                .target(ReportTarget.THINKING_SDK)
                .target(ReportTarget.THINKING_GAME)
                .target(ReportTarget.BC_START)
                .track();
    }


    /**
     * 事件埋点-》全生命周期-》NewIntent target = te || md || bc
     * 暂 无 数据上报
     */
    public void reportLifecycleNewIntent() {
        LogUtils.i("初始化的全生命周期流程上报-->reportLifecycleNewIntent");
        ReportApi.action("lifecycleNewIntent")
                .target(ReportTarget.THINKING_SDK)
                .target(ReportTarget.THINKING_GAME)
                .target(ReportTarget.BC_START)
                .track();
    }

    /**
     * 事件埋点-》全生命周期-》create target = te || md || bc
     * 开始启动的次数
     *
     * @param startCount         开始启动的次数
     * @param hasSavedInstance   是否存在之前活动的状态状态
     * @param mIsActivityTopName 是否为主活动
     */
    public void reportLifecycleOnCreate(int startCount, boolean hasSavedInstance, boolean mIsActivityTopName) {
        LogUtils.i("初始化的全生命周期流程上报-->reportLifecycleOnCreate");
        // start_count is sent exactly as the caller passes it; this method does not read the
        // persisted start count.
        ReportApi.action("lifecycleOnCreate")
                .ext("start_count", startCount)   //开始启动的次数
                .ext("instance_state", hasSavedInstance)   //是否存在之前活动的状态状态
                .ext("is_main_activity", mIsActivityTopName)//是否为主活动
                .target(ReportTarget.THINKING_SDK)
                .target(ReportTarget.THINKING_GAME)
                .target(ReportTarget.BC_START)
                .track();
    }

    /**
     * 事件埋点-》全生命周期-》destroy target = te || md || bc
     * 暂 无 数据上报
     */
    public void reportLifecycleOnDestroy() {
        LogUtils.i("初始化的全生命周期流程上报-->reportLifecycleDestroy");
        ReportApi.action("lifecycleDestroy")
                .target(ReportTarget.THINKING_SDK)
                .target(ReportTarget.THINKING_GAME)
                .target(ReportTarget.BC_START)
                .track();
    }

    /**
     * 事件埋点-》全生命周期-》pause target = te || md || bc
     * 当前是否处于前台 界面
     *
     * @param mIsActivityTopName 是否留在 前台界面
     */
    public void reportLifecycleOnPause(boolean mIsActivityTopName) {
        LogUtils.i("初始化的全生命周期流程上报-->reportLifecycleOnPause");
        ReportApi.action("lifecycleOnPause")
                .ext("is_main_activity", mIsActivityTopName)   //当前桌面是否已经留在前面
                .target(ReportTarget.THINKING_SDK)
                .target(ReportTarget.THINKING_GAME)
                .target(ReportTarget.BC_START)
                .track();
    }

    /**
     * 事件埋点-》全生命周期-》restart target = te || md || bc
     * 暂 无 数据上报
     */
    public void reportLifecycleOnRestart() {
        LogUtils.i("初始化的全生命周期流程上报-->reportLifecycleRestart");
        ReportApi.action("lifecycleRestart")
                .target(ReportTarget.THINKING_SDK)
                .target(ReportTarget.THINKING_GAME)
                .target(ReportTarget.BC_START)
                .track();
    }

    /**
     * 事件埋点-》全生命周期-》resume target = te || md || bc
     * 当前是否处于前台 界面
     *
     * @param mIsActivityTopName 是否留在 前台界面
     */
    public void reportLifecycleOnResume(boolean mIsActivityTopName) {
        LogUtils.i("初始化的全生命周期流程上报-->reportLifecycleOnResume");
        ReportApi.action("lifecycleOnResume")
                .ext("is_main_activity", mIsActivityTopName)   //外界是否已经留在前面
                .target(ReportTarget.THINKING_SDK)
                .target(ReportTarget.THINKING_GAME)
                .target(ReportTarget.BC_START)
                .track();
    }

    /**
     * 事件埋点-》全生命周期-》start target = te || bc
     * 暂 无 数据上报
     */
    public void reportLifecycleOnStart() {
        LogUtils.i("初始化的全生命周期流程上报-->reportLifecycleOnStart");
        // Unlike the other lifecycle events, onStart goes to two targets and leaves out
        // THINKING_GAME.
        ReportApi.action("lifecycleOnStart")
                .target(ReportTarget.THINKING_SDK)
                .target(ReportTarget.BC_START)
                .track();
    }

    /**
     * 事件埋点-》全生命周期-》stop target = te || md || bc
     * 暂 无 数据上报
     */
    public void reportLifecycleOnStop() {
        LogUtils.i("初始化的全生命周期流程上报-->reportLifecycleStop");
        ReportApi.action("lifecycleStop")
                .target(ReportTarget.THINKING_SDK)
                .target(ReportTarget.THINKING_GAME)
                .target(ReportTarget.BC_START)
                .track();
    }


    /**
     * 事件埋点-》全生命周期-》windowFocus target = te || md || bc
     *
     * @param hasFocus 是否拥有焦点
     *                 耗时 = 首次获得焦点的时间 - 应用 onCreate 的时间
     */
    public void reportLifecycleWindowFocus(boolean hasFocus) {
        // Only a focus gain can set the stamp; a focus loss is still reported, using whatever
        // stamp already exists.
        if (hasFocus) {
            //只更新第一次拿到焦点的时间
            if (InitCoreReportHelper.sharedInstance().lifecycleWindowFocusTimeTag == 0) {
                InitCoreReportHelper.sharedInstance().lifecycleWindowFocusTimeTag = System.currentTimeMillis();
            }
        }
        // Example: app created at 1000 ms and first focus at 3500 ms gives a cost of 2500, and
        // later focus losses or gains report 2500 again. If focus is lost before it was ever
        // gained, the focus stamp is still 0 and the cost is minus the create time. If
        // reportOnAppCreate never ran, the cost is the raw focus timestamp.
        long cost = (sharedInstance().lifecycleWindowFocusTimeTag - sharedInstance().onAppCreateTimeTag);
        sharedInstance().reportLifecycleWindowFocus(hasFocus, cost);
    }

    /**
     * 事件埋点-》全生命周期-》windowFocus target = te || md || bc
     * 耗时上报
     *
     * @param hasFocus 是否拥有焦点
     * @param cost     耗时
     */
    public void reportLifecycleWindowFocus(boolean hasFocus, long cost) {
        LogUtils.i("初始化的全生命周期流程上报-->reportLifecycleWindowFocus");
        ReportApi.action("lifecycleWindowFocus")
                .ext("has_focus", hasFocus)   //是否拥有焦点
                .ext("cost", cost)   //耗时
                .target(ReportTarget.THINKING_SDK)
                .target(ReportTarget.THINKING_GAME)
                .target(ReportTarget.BC_START)
                .track();
    }

    /**
     * 事件埋点-》全生命周期-》onAppAttachBaseContext target = te || md || bc
     * 暂 无 数据上报
     */
    public void reportOnAppAttachBaseContext() {
        LogUtils.i("初始化的全生命周期流程上报-->reportOnAppAttachBaseContext");
        ReportApi.action("onAppAttachBaseContext")
                .target(ReportTarget.THINKING_SDK)
                .target(ReportTarget.THINKING_GAME)
                .target(ReportTarget.BC_START)
                .track();
    }

    /**
     * 事件埋点-》全生命周期-》onAppComponentOnCreate target = te
     *
     * @param componentType 组件类型
     * @param componentName 组件的名称
     * @param cost          耗时
     */
    public void reportOnAppComponentOnCreate(String componentType, String componentName, long cost) {
        LogUtils.i("初始化的全生命周期流程上报-->reportOnAppComponentOnCreate");
        // Goes only to the SDK target, unlike the three-target lifecycle events.
        ReportApi.action("onAppComponentOnCreate")
                .ext("component_type", componentType)
                .ext("component_name", componentName)
                .ext("cost", cost)   //耗时
                .target(ReportTarget.THINKING_SDK)
                .track();
    }

    /**
     * 事件埋点-》全生命周期-》appOnCreate target = te || md || bc
     */
    public void reportOnAppCreate() {
        // Stamped before anything else so that the window-focus cost is measured from this moment;
        // it is written on the singleton, not on this.
        sharedInstance().onAppCreateTimeTag = System.currentTimeMillis();

        boolean isRunning = ReportAppUtils.isRunningForeground();  //应用是否在前台运行
        // process_state is the importance of the process named exactly after the package, or -1
        // when no such process is running.
        int processState = ReportAppUtils.getProcessState();//应用进程状态

        LogUtils.i("初始化的全生命周期流程上报-->reportOnAppCreate");
        ReportApi.action("onAppCreate")
                .ext("is_running", isRunning)
                .ext("process_state", processState)
                .target(ReportTarget.THINKING_SDK)
                .target(ReportTarget.THINKING_GAME)
                .target(ReportTarget.BC_START)
                .track();
    }

    /**
     * 事件埋点-》全生命周期-》onAppInstall target = te || md || bc
     * 仅首次安装时上报一次
     */
    public void reportOnAppInstall(long installTime, long lastUpdateTime, long startTime, long iTime) {
        // The persisted start count is checked first. Counts of 0 or 1 pass; 2 or more mean the
        // app has started before, so an existing install that gains this code never reports.
        if (ReportSpUtils.getStartNum() > 1) {
            //老用户更新SDK，非首次安装，不上报
            LogUtils.i("初始化的全生命周期流程上报-->老用户更新SDK，非首次安装，不上报");
            return;
        }
        //只上报一次
        if (CacheFactory.obtainRepository(AppRepository.class).getAppInstallState()) {
            // Reached when the repository flag shows this report was already sent.
            LogUtils.i("初始化的全生命周期流程上报-->应用首次安装已经上报过了");
            return;
        } else {
            //记录已经上报过安装
            CacheFactory.obtainRepository(AppRepository.class).setAppInstallState(true);
        }
        // The install flag is stored as true before this event is built, so any later call stops
        // at the flag check.
        LogUtils.i("installTime = " + installTime + " lastUpdateTime = " + lastUpdateTime + " startTime = " + startTime + " intervalTime = " + iTime);
        // Each millisecond timestamp is turned into text with the same year-to-second pattern
        // before it is sent.
        String mInstallTime = TimeUtils.convertTime(installTime, "yyyy-MM-dd HH:mm:ss");  //安装时间
        String mLastUpdateTime = TimeUtils.convertTime(lastUpdateTime, "yyyy-MM-dd HH:mm:ss");//最新一次的更新时间
        String mStartTime = TimeUtils.convertTime(startTime, "yyyy-MM-dd HH:mm:ss"); //应用激活时间
        // The float cast keeps the fraction: iTime 2500 ms gives 2.5 seconds, where integer
        // division would give 2.
        float mIntervalTime = (float) iTime / 1000;//单位秒转换 （应用激活-安装间差异值）
        LogUtils.i("初始化的全生命周期流程上报-->reportOnAppInstall");
        ReportApi.action("onAppInstall")
                .ext("install_time", mInstallTime)   //首次安装应用的时间
                .ext("update_time", mLastUpdateTime)   //上次更新应用的时间
                .ext("activate_time", mStartTime) //首次启动应用的时间
                .ext("interval_time", mIntervalTime) //相差时间
                .target(ReportTarget.THINKING_SDK)
                .target(ReportTarget.THINKING_GAME)
                .target(ReportTarget.BC_START)
                .track();
    }

    /**
     * 事件埋点-》全生命周期-》onAppTerminate target = te || md || bc
     * 暂 无 数据上报
     */
    public void reportOnAppTerminate() {
        LogUtils.i("初始化的全生命周期流程上报-->reportOnAppTerminate");
        ReportApi.action("onAppTerminate")
                .target(ReportTarget.THINKING_SDK)
                .target(ReportTarget.THINKING_GAME)
                .target(ReportTarget.BC_START)
                .track();
    }

    /**
     * 事件埋点-》全生命周期-》onConfigurationChanged target = te || md || bc
     *
     * @param newConfig 当前activity 的配置数据
     */
    public void reportOnConfigurationChanged(Configuration newConfig) {
        String mLanguage;
        int mScreenWidth = 0;
        int mScreenHeight = 0;
        int mDpi1 = 0;
        // From Android 7.0 the configuration carries a locale list and its first, preferred entry
        // is used; a null or empty list returns without reporting anything. Older versions read
        // the single locale field instead.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//android 7.0
            LocaleList localeList = newConfig.getLocales();
            if (localeList == null) return;
            if (localeList.size() <= 0) return;
            mLanguage = newConfig.getLocales().get(0).toLanguageTag();
        } else {
            mLanguage = newConfig.locale.toLanguageTag();
        }
        // Width and height are the dp sizes carried by the new configuration.
        mScreenWidth = newConfig.screenWidthDp;
        mScreenHeight = newConfig.screenHeightDp;
        // Density comes from the app context's current display metrics rather than from newConfig,
        // and it is sent as a string, so 440 becomes "440".
        DisplayMetrics dm = Q1ContextWrapper.getContext().getResources().getDisplayMetrics();
        mDpi1 = dm.densityDpi;
        reportOnConfigurationChanged(mLanguage, mScreenWidth, mScreenHeight, mDpi1 + "");

    }

    /**
     * 事件埋点-》全生命周期-》onConfigurationChanged target = te || md || bc
     *
     * @param mLanguage     当前设备运行的语言
     * @param mScreenWidth  设备的屏宽
     * @param mScreenHeight 设备的屏高
     * @param mDpi          当前屏幕分辨率
     */
    public void reportOnConfigurationChanged(String mLanguage, int mScreenWidth, int mScreenHeight, String mDpi) {
        LogUtils.i("初始化的全生命周期流程上报-->reportOnConfigurationChanged");
        // Both overloads end here: the Configuration overload derives the four values, while other
        // callers of this overload pass their own.
        ReportApi.action("onConfigurationChanged")
                .ext("locale", mLanguage)   //当前设备运行的语言
                .ext("screen_width", mScreenWidth)   //设备的屏宽
                .ext("screen_height", mScreenHeight)   //设备的屏高
                .ext("dpi", mDpi) //当前屏幕分辨率
                .target(ReportTarget.THINKING_SDK)
                .target(ReportTarget.THINKING_GAME)
                .target(ReportTarget.BC_START)
                .track();
    }

    /**
     * 事件埋点-》全生命周期-》onlineState target = te || md || bc
     */
    public void reportOnlineState() {
        LogUtils.i("初始化的全生命周期流程上报-->reportOnlineState");
        // Both payloads are new instances, so whatever they hold comes from their own
        // constructors.
        ExceptionRequestEntity mOnlineState = new ExceptionRequestEntity();
        ConnectedListEntity reportConnectedList = new ConnectedListEntity();
        ReportApi.action("onlineState")
                .ext("exception_request", mOnlineState)
                .ext("connected_list", reportConnectedList) //连接数据整合
                .target(ReportTarget.THINKING_SDK)
                .target(ReportTarget.THINKING_GAME)
                .target(ReportTarget.BC_START)
                .track();
    }

    /**
     * 事件埋点-》全生命周期-》sdkInitEnd target = te || md || bc
     *
     * @param contentProviderCost contentProvider耗时
     * @param initCost            SDK初始化耗时
     */
    public void reportSdkInitEnd(long contentProviderCost, long initCost) {

        LogUtils.i("初始化的全生命周期流程上报-->reportSdkInitEnd");
        // Both costs are measured by the caller; this method only forwards them as ext fields.
        ReportApi.action("sdkInitEnd")
                .ext("content_provider_cost", contentProviderCost)// contentProvider耗时
                .ext("init_cost", initCost)// SDK初始化耗时
                .target(ReportTarget.THINKING_SDK)
                .target(ReportTarget.THINKING_GAME)
                .target(ReportTarget.BC_START)
                .track();
    }
}
