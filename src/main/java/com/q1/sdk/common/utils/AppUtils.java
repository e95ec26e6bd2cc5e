/*
 * Static helpers for the host app's package data. They cache this app's ApplicationInfo and
 * PackageInfo, and the version names of Google Play services and the Play Store, in static fields
 * after the first lookup. They also read the install time, check whether a package is installed,
 * and end the process. Most methods take their Context from Q1ContextWrapper, not from a
 * parameter, so it must hold a context before they run; getVersion also needs a top activity.
 */
package com.q1.sdk.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.utils.log.LogUtils;

import java.util.List;

public class AppUtils {
    //当前程序的包信息
    private static PackageInfo sPackageInfo;
    private static ApplicationInfo sApplicationInfo;

    /**
     * GMS版本
     */
    public static String gmsVersion;
    //play store app版本
    public static String playStoreVersion;


    public static void exit() {
        try {
            // Finishes every activity before halting the VM. System.exit is not reached when
            // Runtime.exit succeeds, and any Exception or Error thrown along the way is caught.
            Q1ContextWrapper.finishAllActivity();
            Runtime.getRuntime().exit(0);
            System.exit(0);
        } catch (Exception ignored) {
            //defense;
            ignored.getStackTrace();
        } catch (Error ignored) {
            ignored.getStackTrace();
        }
    }

    @Nullable
    public static ApplicationInfo getCurApplicationInfo(Context context) {
        // Cached only after a successful lookup; a failed lookup leaves null, so the next call
        // tries again.
        if (sApplicationInfo != null) {
            return sApplicationInfo;
        }
        PackageManager man = context.getPackageManager();
        try {
            // GET_META_DATA fills metaData, so manifest meta-data entries can be read from the
            // cached object.
            sApplicationInfo = man.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return sApplicationInfo;
    }

    @Nullable
    public static PackageInfo getCurPackageInfo(Context context) {
        // Same caching rule as getCurApplicationInfo: a null result is looked up again on the next
        // call.
        if (sPackageInfo != null) {
            return sPackageInfo;
        }
        PackageManager manager = context.getApplicationContext().getPackageManager();
        try {
            // 获取应用的版本信息，versionCode，versionName
            sPackageInfo = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return sPackageInfo;
    }


    /**
     * 获取应用程序googleService 版本号
     *
     * @return 返回google play service版本号
     */
    public static String getGoogleServiceVersion() {

        // A null or empty cache triggers a lookup. A missing package caches the text "null" from
        // getVersion, which is not empty, so the lookup is not repeated.
        if (!TextUtils.isEmpty(gmsVersion)) {
            return gmsVersion;
        }
        String packageName = "com.google.android.gms";
        gmsVersion = getVersion(packageName);
        return gmsVersion;
    }

    public static long getPackageFirstInstallTime() {
        Context ctx = Q1ContextWrapper.getContext();
        PackageManager pm = ctx.getPackageManager();
        try {
            // Asked again on every call, with no cache; firstInstallTime is in milliseconds, and 0
            // means the lookup failed.
            PackageInfo pInfo = pm.getPackageInfo(ctx.getPackageName(), 0);
            return pInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("获取应用安装时间失败，packageName = " + ctx.getPackageName());
        }
        return 0;
    }

    public static String getPlayStoreVersion() {
        if (!TextUtils.isEmpty(playStoreVersion)) {
            return playStoreVersion;
        }
        String packageName = "com.android.vending";
        playStoreVersion = getVersion(packageName);
        return playStoreVersion;
    }

    public static String getVersion(@NonNull String packageName) {
        // Uses the top activity's PackageManager, so an activity must be showing; the method
        // returns the text "null", not null, when the package is absent.
        PackageManager manager = Q1ContextWrapper.getTopActivity().getPackageManager();
        try {
            // 获取应用的版本信息，versionCode，versionName
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            LogUtils.e("获取应用版本号信息失败，packageName = " + packageName);
        }
        return "null";
    }

    /**
     * 查询手机中是否安装指定包名的应用
     *
     * @param packageName 包名
     */
    public static boolean packageInstalled(String packageName) {
        Context context = Q1ContextWrapper.getContext();
        // Lists every installed package and compares names ignoring case; Android's package
        // visibility rules can leave packages out of this list.
        List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo pi : packageInfoList) {
            if (pi.packageName.equalsIgnoreCase(packageName)) {
                return true;
            }

        }
        return false;
    }
}
