/*
 * Supplies app and device facts as static getters. They read package data from the PackageManager
 * of the Application context held by Q1ContextWrapper, Build constants, a shared DeviceManager,
 * and a key-value store through SpUtils. Several getters return an empty string when the context
 * is null or the package lookup fails. The install time, update date and SDK-version getters use
 * the context without a null check. The environment getter and the log-key choice both follow
 * CommonConfig.isDebug, so their results change with whatever environment CommonConfig holds at
 * call time.
 */
package com.q1.sdk.common.config;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.DigestUtils;
import com.q1.common.util.SpUtils;
import com.q1.sdk.common.utils.TimeUtils;
import com.q1.sdk.common.utils.deivice.DeviceManager;
import com.q1.sdk.common.utils.deivice.DeviceManagerImpl;

/**
 * 应用参数获取
 */
public class AppParameter {

    /**
     * SDK 参数
     */
    private static final String SDK_PARAMETER = "com.q1.sdk.composition.BuildConfig";

    /**
     * SDK 版本号
     */
    private static final String SDK_PARAMETER_VERSION = "moduleVersion";

    /**
     * Shared by saveGoogleId and getGoogleId, so both write and read the same entry in SpUtils.
     */
    private static final String KEY_GOOGLE_ID = "google_id";

    /**
     * 环境变量, 可用作兼容性代码适配
     */
    private static int environment = CommonConfig.ENVIRONMENT_REVIEW;

    /**
     * 设备操作类
     */
    private final static DeviceManager DEVICE_MANAGER = new DeviceManagerImpl();

    /**
     * Writes only this class's field; CommonConfig's own environment is untouched, so
     * CommonConfig.isDebug and every caller of it see no change.
     */
    @Deprecated
    public static void setEnvironment(int environment) {
        AppParameter.environment = environment;
    }

    @Deprecated
    public static int getEnvironment() {
        // In debug mode the fixed value 4 wins over the stored field; otherwise the stored value
        // is returned, which defaults to ENVIRONMENT_REVIEW (1).
        if (CommonConfig.isDebug()) {
            return 4;
        }
        return environment;
    }

    public static String getPhoneModel() {
        return android.os.Build.MODEL;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /**
     * 获取应用名称
     *
     * @return 该方法出现异常返回空串。
     */
    public static String getAppName() {
        // The wrapper's context must be an Application, or this cast throws before the null check
        // is reached.
        Application context = (Application) Q1ContextWrapper.getContext();
        if (context == null) {
            return "";
        }

        try {
            // getApplicationLabel yields a CharSequence, which String.valueOf turns into a String;
            // any Throwable is swallowed and the method falls through to the empty string.
            return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
        } catch (Throwable ignored) {

        }
        return "";
    }

    /**
     * 获取应用包名
     *
     * @return 当获取不到context时会返回空串.
     */
    public static String getAppPackageName() {
        Application context = (Application) Q1ContextWrapper.getContext();
        if (context == null) {
            return "";
        }

        return context.getPackageName();
    }

    /**
     * 获取应用版本号名称
     *
     * @return 当获取不到context时会返回空串.
     */
    public static String getAppVerName() {
        Application context = (Application) Q1ContextWrapper.getContext();
        // Starts empty so that a NameNotFoundException returns "" instead of null.
        String versionName = "";
        if (context == null) {
            return "";
        }

        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo pi = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * 获取应用版本号
     *
     * @return 当获取不到context时会返回空串.
     */
    public static String getAppVer() {
        Application context = (Application) Q1ContextWrapper.getContext();
        String versionCode = "";
        if (context == null) {
            return "";
        }

        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo pi = packageManager.getPackageInfo(context.getPackageName(), 0);
            // The int versionCode is concatenated into text, so a code of 42 becomes "42"; a
            // failed lookup keeps the initial "".
            versionCode = pi.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取应用首次安装时间，出现错误返回空串。
     *
     * @return 返回 格式化后的时间。
     */
    public static String getInstallTime() {
        // Requires a non-null context, because getPackageManager is called on it directly; only a
        // NameNotFoundException is turned into "".
        Application context = (Application) Q1ContextWrapper.getContext();
        PackageManager manager = context.getPackageManager();
        PackageInfo info;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }

        // firstInstallTime is epoch milliseconds, which TimeUtils.convertTime formats with the
        // pattern yyyy-MM-dd HH:mm:ss.
        return TimeUtils.convertTime(info.firstInstallTime, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 获取应用更新时间，出现错误返回空串.
     *
     * @return 返回更新时间
     */
    public static String getAppUpdateDate() {

        Application context = (Application) Q1ContextWrapper.getContext();
        PackageManager manager = context.getPackageManager();
        PackageInfo info;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }

        // Same path as getInstallTime, but it formats lastUpdateTime.
        return TimeUtils.convertTime(info.lastUpdateTime, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 判断是否是模拟器
     */
    public static boolean isEmulator() {
        return DEVICE_MANAGER.isEmulator();
    }

    public static String getVersionRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getImei() {
        return DEVICE_MANAGER.getImei();
    }

    /**
     * 获得设备uuid
     *
     * @return 设备id
     */
    public static String uuid() {
        // Returns the text form of whatever object the device manager produces, via toString.
        return DEVICE_MANAGER.getDeviceUuid().toString();
    }

    /**
     * 获取Q1的版本
     *
     * @return version 返回 Q1的版本号
     */
    public static String getVersion() {
        return "3.7.3.2409";
    }

    /**
     * imei 的 MD5 加密
     *
     * @return imei MD5
     */
    public static String imeiMD5() {
        // The MD5 digest depends only on what getImei returns, so an empty or repeated IMEI always
        // gives the same hash.
        String deviceId = getImei();
        return DigestUtils.getMD5(deviceId);
    }

    /**
     * 获得应用运行的最低安卓版本
     *
     * @return minSdkVersion, 低于 Android 7.0 时返回 0
     */
    public static int getMinSdkVersion() {
        Application context = (Application) Q1ContextWrapper.getContext();
        // ApplicationInfo.minSdkVersion is only read on API 24 and above, and older devices get 0;
        // the context is not null-checked on the API 24 path.
        if (Build.VERSION.SDK_INT >= 24) {
            // Build.VERSION_CODES  >=24 才支持
            return context.getApplicationInfo().minSdkVersion;
        }
        return 0;
    }

    /**
     * 获得应用的目标安卓版本
     *
     * @return targetSdkVersion
     */
    public static int getTargetSdkVersion() {
        Application context = (Application) Q1ContextWrapper.getContext();
        // Reads the manifest's targetSdkVersion through ApplicationInfo and needs a non-null
        // context.
        return context.getApplicationInfo().targetSdkVersion;
    }

    public static String appLogKey() {
        // Picks one of two fixed keys by CommonConfig.isDebug at call time, so switching the
        // environment later changes the result.
        return CommonConfig.isDebug() ? "12345678" : "YOUR_APP_LOG_KEY";
    }

    public static void saveGoogleId(String gaid) {
        // A later save under the same key overwrites the earlier value.
        SpUtils.putString(KEY_GOOGLE_ID, gaid);
    }

    public static String getGoogleId() {
        return SpUtils.getString(KEY_GOOGLE_ID);
    }
}
