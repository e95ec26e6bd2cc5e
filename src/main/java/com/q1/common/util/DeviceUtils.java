/*
 * Gathers device and app identifiers: Android ID, wlan0 MAC, screen details, install times,
 * version code and an emulator guess. Screen and last-update lookups are delegated to
 * DeviceHelper, while the rest query Settings, NetworkInterface, PackageManager and Build
 * directly. Lookup failures become empty strings instead of exceptions.
 */
package com.q1.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.device.DeviceHelper;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * @Description 设备与应用信息
 */
public class DeviceUtils {

    public static String androidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * wlan0 的硬件地址，取不到返回空串
     */
    public static String getLocalMac(Context context) {
        try {
            // Walks every interface but returns on the first one named wlan0, ignoring case; if
            // none matches, the loop ends and the empty string below is returned.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(":");
                    }
                    // Each byte becomes two uppercase hex digits, joined by colons; e.g. bytes
                    // 0x02 and 0xAB give "02:AB", and a negative byte is printed unsigned.
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (SocketException e) {
            CommLogUtils.w("getLocalMac error: " + e.getMessage());
        }
        return "";
    }

    public static String getScreenResolution(Context context) {
        return DeviceHelper.getScreenResolution(context);
    }

    public static String getScreenOrientation(Context context) {
        return DeviceHelper.getScreenOrientation(context);
    }

    public static String getPackageLaseInstallTime(Context context) {
        return DeviceHelper.getPackageLaseInstallTime(context);
    }

    /**
     * 应用首次安装时间，获取失败返回空串
     */
    public static String getPackageFirstInstallTime(Context context) {
        try {
            // firstInstallTime is in milliseconds and is rendered by StringUtil.timeStampDate as
            // yyyy-MM-dd HH:mm:ss.
            long time = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            return StringUtil.timeStampDate(time);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 应用 versionCode，获取失败返回空串
     */
    public static String getAppVer() {
        // Reads the context from Q1ContextWrapper rather than taking one as a parameter.
        Context context = Q1ContextWrapper.getContext();
        try {
            // versionCode is an int; concatenating it with an empty string yields its decimal
            // text.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isSimulator(Context context) {
        // True as soon as any one of these build markers matches, so a single matching property is
        // enough to report an emulator.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
    }
}
