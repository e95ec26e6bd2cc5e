/*
 * Checks runtime permissions against the given Context.
 */
package com.q1.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * @Description 权限检查
 */
public class PermissionUtils {

    public static boolean hasPermission(String permission, Context context) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 全部已授予才返回 true
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // Stops at the first permission not granted; with no permissions passed the loop is
        // skipped and true is returned.
        for (String permission : permissions) {
            if (!hasPermission(permission, context)) {
                return false;
            }
        }
        return true;
    }
}
