/*
 * Reads device and app facts from Android services and returns most as display-ready strings: CPU
 * count, external storage sizes, screen size and orientation, battery level, last update time,
 * system bar heights and the WebView user agent. Each method is independent and needs only a
 * Context.
 */
package com.q1.common.util.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.q1.common.util.StringUtil;

/**
 * @Description 设备信息
 */
public class DeviceHelper {

    public static int getCpuCores() {
        // Counts processors available to the VM, which can be fewer than the physical cores.
        return Runtime.getRuntime().availableProcessors();
    }

    public static String getSdCardMemoryTotal(Context context) {
        // Measures the primary external storage volume; Formatter renders bytes as a localized
        // size string such as "64 GB".
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return Formatter.formatFileSize(context, statFs.getTotalBytes());
    }

    public static String getSdCardMemoryAvailable(Context context) {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return Formatter.formatFileSize(context, statFs.getAvailableBytes());
    }

    /**
     * 屏幕真实尺寸，高*宽
     */
    public static String getScreenResolution(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // getRealSize includes system decorations such as the navigation bar, unlike getSize.
        manager.getDefaultDisplay().getRealSize(point);
        // Height comes first, e.g. a 1080 by 2400 portrait panel gives "2400*1080".
        return point.y + "*" + point.x;
    }

    public static String getScreenOrientation(Context context) {
        // Anything not landscape, including an undefined orientation, is reported as portrait.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? "landscape" : "portrait";
    }

    /**
     * 电池电量百分比
     */
    public static String getProperty(Context context) {
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // Capacity is the remaining charge as a percentage.
        return String.valueOf(batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY));
    }

    /**
     * 应用最近一次更新时间，获取失败返回空串
     */
    public static String getPackageLaseInstallTime(Context context) {
        try {
            // lastUpdateTime equals firstInstallTime until the app is updated.
            long time = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
            return StringUtil.timeStampDate(time);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getStatusBarHeight(Context context) {
        return String.valueOf(getSystemDimension(context, "status_bar_height"));
    }

    public static String getNavigationBarHeight(Context context) {
        return String.valueOf(getSystemDimension(context, "navigation_bar_height"));
    }

    public static String getDefaultUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }

    private static int getSystemDimension(Context context, String name) {
        Resources resources = context.getResources();
        // Looks up the framework's own dimen resource by name; id 0 means it is absent, and 0 is
        // then reported as the height.
        int resId = resources.getIdentifier(name, "dimen", "android");
        // Converts the dimension to whole pixels for the current screen density.
        return resId == 0 ? 0 : resources.getDimensionPixelSize(resId);
    }
}
