/*
 * Groups Android permission names into String arrays, the form that hasPermission and
 * requestPermissions of PermissionManagerImp take, so related permissions travel as one group.
 */
package com.q1.sdk.common.app;

import android.Manifest;

/**
 * 常用的权限组
 */
public class PermissionConstants {
    public static final String[] PERMISSIONS_ARR_SDCARD = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] PERMISSIONS_ARR_CAMERA = {
            Manifest.permission.CAMERA
    };

    public static final String[] PERMISSIONS_ARR_NOTIFICATION = {
            Manifest.permission.POST_NOTIFICATIONS
    };
}
