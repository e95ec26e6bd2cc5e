/*
 * Runtime permission contract: check a group, request it with or without a rationale, and forward
 * the system result. The outcome comes back split into granted, denied and permanently denied
 * lists.
 */
package com.q1.sdk.common.app;

import java.util.List;

/**
 * 动态权限
 */
public interface PermissionManagerImp {
    boolean hasPermission(String[] permissions);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void requestPermissions(String rationale, String[] permissions, PermissionCallback permissionCallback);

    void requestPermissions(String[] permissions, PermissionCallback permissionCallback);

    interface PermissionCallback {
        void onPermissionsGranted(List<String> permissions);

        void onPermissionsDenied(List<String> permissions);

        void onPermissionsPermanentlyDenied(List<String> permissions);
    }
}
