/*
 * Receives the request code, permissions and grant results of a runtime permission request.
 */
package com.q1.sdk.common.sdk;

/**
 * 接收动态权限请求的结果
 */
public interface PermissionsIpm {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
