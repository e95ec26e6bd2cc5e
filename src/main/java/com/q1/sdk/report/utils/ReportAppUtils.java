/*
 * Probes the app's running state through ActivityManager and PackageManager, using the context
 * from Q1ContextWrapper. It finds the importance of the process named after the package, and
 * checks whether the top task's top activity belongs to this package or resolves for an
 * ACTION_MAIN intent. The two top-activity checks return false instead of throwing when a lookup
 * fails.
 */
package com.q1.sdk.report.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;

import java.util.List;

public class ReportAppUtils {
    /**
     * 获取应用主进程的 importance
     *
     * @return 主进程的 importance，找不到主进程时返回 -1
     */
    public static int getProcessState() {
        // Kept as -1 when no running process is named exactly after the package, for example when
        // only a suffixed secondary process is running. Found values are ActivityManager
        // importance constants such as IMPORTANCE_FOREGROUND (100).
        int resultStatus = -1;
        Context context = Q1ContextWrapper.getContext();
        String packageName = context.getPackageName();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> info = am.getRunningAppProcesses();
        for (int i = 0; i < info.size(); i++) {
            ActivityManager.RunningAppProcessInfo appProcess = info.get(i);
            int appState = appProcess.importance;
            if (appProcess.processName.equals(packageName)) {
                resultStatus = appState;
                break;
            }
        }
        return resultStatus;
    }

    /**
     * 检测应用是否处于前台
     *
     * @return 1.true:前台显示
     * 2.false:后台或关闭
     */
    public static boolean isRunningForeground() {
        try {
            Context context = Q1ContextWrapper.getContext();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the top task is requested; an empty list makes get(0) throw, and the catch
            // turns that into false.
            List<ActivityManager.RunningTaskInfo> appProcessInfos = activityManager.getRunningTasks(1);
            ComponentName componentInfo = appProcessInfos.get(0).topActivity;
            String currentPackageName = componentInfo.getPackageName();
            // True only when the top activity's package is non-empty and equals this app's
            // package.
            return !TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断栈顶 Activity 是否为 主程序 Activity
     */
    public static boolean isMainActionActivity() {
        boolean result = false;
        Context context = Q1ContextWrapper.getContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Each failing step, whether a missing service, an exception or an empty list, returns
        // false rather than throwing.
        if (am == null) {
            return result;
        }
        List<ActivityManager.RunningTaskInfo> list;
        try {
            list = am.getRunningTasks(1);
        } catch (Exception ignored) {
            return result;
        }
        if (list.isEmpty()) {
            return result;
        }

        ComponentName topActivity = list.get(0).topActivity;

        // An ACTION_MAIN intent with no category, queried with flags 0, lists the activities that
        // resolve for that action.
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        PackageManager packageManager = context.getPackageManager();

        List<ResolveInfo> resolveInfoList;
        try {
            resolveInfoList = packageManager.queryIntentActivities(intent, 0);
            if (resolveInfoList == null) {
                return result;
            }
        } catch (Exception ignored) {
            return result;
        }

        // A match needs the top activity's class name to equal a resolved activity name whose
        // filter declares ACTION_MAIN; entries with a null filter are skipped, and the first match
        // ends the loop.
        for (ResolveInfo resolveInfo : resolveInfoList) {
            if (resolveInfo != null && resolveInfo.filter != null
                    && topActivity != null
                    && topActivity.getClassName().equals(resolveInfo.activityInfo.name)
                    && resolveInfo.filter.hasAction(Intent.ACTION_MAIN)) {
                result = true;
                break;
            }
        }

        return result;
    }
}
