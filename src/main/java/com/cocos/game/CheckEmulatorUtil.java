/*
 * Reports whether the device's ABI list holds only x86-family entries: init stores
 * Build.SUPPORTED_ABIS, and isOnlySupportX86 scans it with a prefix test that matches both x86 and
 * x86_64.
 */
package com.cocos.game;

import android.content.Context;
import android.os.Build;

/**
 * 检测设备支持的 CPU 架构: 只支持 x86/x86_64 的视为模拟器
 */
public class CheckEmulatorUtil {
    /**
     * Empty until init runs, so any earlier check returns false.
     */
    private static String[] supportedAbis = new String[0];

    public static void init(Context context) {
        supportedAbis = Build.SUPPORTED_ABIS;
    }

    /**
     * true when every supported ABI is x86 or x86_64; false when any other ABI (arm...) is listed
     * or the list is empty.
     */
    public static boolean isOnlySupportX86() {
        if (supportedAbis.length == 0) {
            return false;
        }
        for (String abi : supportedAbis) {
            if (!abi.startsWith("x86")) {
                return false;
            }
        }
        return true;
    }
}
