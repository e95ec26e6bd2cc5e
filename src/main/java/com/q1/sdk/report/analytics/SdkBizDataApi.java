/*
 * Tracks which activities are resumed so it can tell when the app moves between foreground and
 * background, and records tapped views as UI actions. The resume and stop callbacks share two
 * static collections and must be called in pairs for each activity instance. When the first
 * instance resumes, or the last one stops, a trace event is reported and the pending UI actions
 * are uploaded. Click tracking turns a view's resource name into an upload code and queues it.
 */
package com.q1.sdk.report.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.utils.AppUtils;
import com.q1.sdk.common.utils.ResTransManager;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.report.constants.enums.EventStreamEnum;
import com.q1.sdk.report.data.EventStatusEntity;
import com.q1.sdk.report.repository.PrivacyRepository;
import com.q1.sdk.report.usecase.AnalyticsReportUseCase;
import com.q1.sdk.report.usecase.ReportTraceUseCase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * SDK业务层数据埋点
 */
public class SdkBizDataApi {
    private static String TAG = "SdkBizDataApi";

    /**
     * Holds activity classes, not instances; a class appears once for each resumed instance, so
     * two live instances of one class count as two entries.
     */
    private static ArrayList<Class> resumeActivitys = new ArrayList<>();

    /**
     * This weak-keyed set stops a repeated resume or stop of the same instance from changing the
     * class list twice, and it does not keep activities alive.
     */
    private static final Set<Activity> resumedInstances = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    public static String getApplicationName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = AppUtils.getCurApplicationInfo(context);
        // Returns an empty string when no application info is found, and toastAppName then shows
        // nothing.
        String applicationName = applicationInfo != null ? (String) packageManager.getApplicationLabel(applicationInfo) : "";
        return applicationName;
    }

    /**
     * 获取上传到服务端的数据
     */
    public static String getUiUploadValue(int id) {
        String uploadValue = "";
        String sdkid = ResTransManager.getResName(id);
        // Example: the resource name "xx_xxx_bc_la01" splits on "_bc_", and the last piece "la01"
        // becomes "LA01". Any other name yields an empty string, which trackViewOnClick ignores.
        if (!TextUtils.isEmpty(sdkid) && sdkid.contains("_bc_")) {
            String[] split = sdkid.split("_bc_");
            uploadValue = split[split.length - 1].toUpperCase();
        } else {
            LogUtils.w(TAG + " uploadSdkActions 当前view的id[" + sdkid + "]不符合上报id的规则【xx_xxx_bc_LA01】，请检查。");
        }

        return uploadValue;
    }

    /**
     * Activity onResume 事件埋点
     */
    public static void onActivityResumed(Activity activity) {
        // This is checked before the instance is added, so only the move from zero resumed
        // activities to one is reported as coming to the foreground.
        if (resumeActivitys.size() == 0) {
            reportTraceEvent(activity, EventStreamEnum.Common.onResume);

            //有弹窗显示时进入后台，返回弹出弹窗时，把该弹窗的pageInfo加入到ui操作记录中
            String pageId = CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).getTopDialogPageId();
            if (!TextUtils.isEmpty(pageId)) {
                // The suffix "01" is appended to the dialog's page id, so page id "P1" is recorded
                // as "P101" before the upload.
                CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).addUiAction(pageId + "01");
                CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).uploadSdkActions(1);
            }
        }

        if (resumedInstances.add(activity)) {
            resumeActivitys.add(activity.getClass());
        }
        LogUtils.d(TAG + " onActivityResumed :: " + activity.getClass() + "; activityCount == " + resumeActivitys.size());
    }

    /**
     * Acitivty onStop 事件上报
     */
    public static void onActivityStopped(Activity activity) {
        // Read before any removal so the log line and the toast decision use the same value.
        boolean hasAgreePrivacyPolicy = CacheFactory.obtainRepository(PrivacyRepository.class).isAgreePrivacyPolicy();

        if (resumedInstances.remove(activity)) {
            // remove(Object) drops just one occurrence of the class, so another live instance of
            // the same class keeps the count above zero.
            resumeActivitys.remove(activity.getClass());
        }
        LogUtils.d(TAG + " onActivityStopped :: activityCount == " + resumeActivitys.size() + "; hasAgreePrivacyPolicy = " + hasAgreePrivacyPolicy);
        // Zero means no resumed instance remains, so the app is treated as backgrounded. The pause
        // is reported, pending actions are uploaded, and the toast shows only after privacy
        // consent.
        if (resumeActivitys.size() == 0) {
            reportTraceEvent(activity, EventStreamEnum.Common.onPause);

            CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).uploadSdkActions(1);

            if (hasAgreePrivacyPolicy) {
                toastAppName(activity);
            }
        }
    }

    /**
     * 状态机event信息上报
     */
    private static void reportTraceEvent(Activity activity, EventStreamEnum.Common common) {

        HashMap<String, Object> eventDatas = new HashMap<>();
        eventDatas.put("activity", activity.getLocalClassName());

        // The event name is the enum constant's name, for example "onResume".
        EventStatusEntity statusEntity = new EventStatusEntity(common.name(), eventDatas);
        CacheFactory.obtainUseCase(ReportTraceUseCase.class).reportTraceEvent(statusEntity);
    }

    private static void toastAppName(Activity activity) {
        String appName = getApplicationName(activity);
        if (!TextUtils.isEmpty(appName)) {
            Toast.makeText(activity, appName + "进入后台运行", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ListView或GridView的点击事件埋点
     */
    public static void trackAdapterView(AdapterView<?> adapterView, View view, int position) {
        // Only logs the position. No UI action is queued.
        LogUtils.i(TAG + " trackAdapterView，上报 position = " + position);
    }

    public static void trackAdapterView(AdapterView<?> adapterView, View view, int groupPosition, int childPosition) {
        LogUtils.i(TAG + " trackAdapterView，上报 groupPosition = " + groupPosition + "; childPosition = " + childPosition);
    }

    /**
     * 点击事件埋点
     */
    @Keep
    protected static void trackViewOnClick(View view) {
        if (view == null) {
            LogUtils.e(TAG + " 点击的view为空，请检查");
            return;
        }
        // An id with no "_bc_" in its resource name gives an empty value, so nothing is recorded
        // for that click.
        String uploadValue = SdkBizDataApi.getUiUploadValue(view.getId());
        if (!TextUtils.isEmpty(uploadValue)) {
            CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).addUiAction(uploadValue);
        }
    }

}
