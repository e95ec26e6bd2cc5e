/*
 * Wraps EasyPermissions behind one shared instance that requests runtime permissions from the top
 * activity and reports results to one PermissionCallback. A request stores the caller's callback;
 * the host then forwards the system result to onRequestPermissionsResult, which lets
 * EasyPermissions call the inner permissionCallbacks. Those pass granted lists straight through
 * and split denied lists into permanently and ordinarily denied. Every entry point first checks
 * that a Q1 context exists.
 */
package com.q1.sdk.common.app;

import androidx.annotation.NonNull;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.R;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.error.CommonError;
import com.q1.sdk.common.error.CommonErrorMessage;
import com.q1.sdk.common.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 权限管理
 */
public class PermissionsManager implements PermissionManagerImp {

    /**
     * Holds only the latest caller's callback; a new request replaces it, so results of an earlier
     * pending request go to the newer callback.
     */
    private PermissionCallback permissionCallback;

    /**
     * Both request methods use this code, so their results cannot be told apart by request code.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 10000; // 动态权限请求码

    private static final class PermissionsManagerHandler {
        private static final PermissionsManager PERMISSIONS_MANAGER = new PermissionsManager();
    }

    public static PermissionsManager getInstance() {
        return PermissionsManagerHandler.PERMISSIONS_MANAGER;
    }

    // 是否未初始化
    private boolean isNotInit() {
        // Without a context, debug builds throw CommonError at once, while other builds return
        // true so callers quietly do nothing.
        if (Q1ContextWrapper.getContext() == null) {
            if (CommonConfig.isDebug()) {
                throw new CommonError("请先初始化 ActivityManager", CommonErrorMessage.INIT_ERROR);
            }
            return true;
        }
        return false;
    }

    // 权限请求回调
    private final EasyPermissions.PermissionCallbacks permissionCallbacks =
        new EasyPermissions.PermissionCallbacks() {
            @Override
            public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
                if (permissionCallback == null) {
                    return;
                }
                permissionCallback.onPermissionsGranted(perms);
            }

            @Override
            public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
                // Returns early with no callback when no context is set; in debug builds the check
                // throws instead.
                if (permissionCallback == null || isNotInit()) {
                    return;
                }
                List<String> permanentlyDeniedPermissions = new ArrayList<>();
                List<String> deniedPermissions = new ArrayList<>();
                for (String perm : perms) {
                    // somePermissionPermanentlyDenied takes a list, so each permission is checked
                    // on its own to split the result into two groups.
                    List<String> permission = new ArrayList<>();
                    permission.add(perm);
                    if (EasyPermissions.somePermissionPermanentlyDenied(Q1ContextWrapper.getTopActivity(), permission)) {
                        permanentlyDeniedPermissions.add(perm);
                    } else {
                        deniedPermissions.add(perm);
                    }

                }
                // Each group is reported only when non-empty, permanent denials first; one result
                // can trigger both callbacks, and an empty list triggers neither.
                if (permanentlyDeniedPermissions.size() > 0) {
                    permissionCallback.onPermissionsPermanentlyDenied(permanentlyDeniedPermissions);
                }
                if (deniedPermissions.size() > 0) {
                    permissionCallback.onPermissionsDenied(deniedPermissions);
                }

            }

            @Override
            public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                   @NonNull int[] grantResults) {
                LogUtils.v("");
            }
        };

    private PermissionsManager() {

    }

    public EasyPermissions.PermissionCallbacks getPermissionCallbacks() {
        return permissionCallbacks;
    }

    @Override
    public boolean hasPermission(String[] permissions) {
        if (isNotInit()) {
            return false;
        }
        return EasyPermissions.hasPermissions(Q1ContextWrapper.getContext(), permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results of a system request reach the callback only through this forwarding, so the
        // host's result handler must call it.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, getPermissionCallbacks());
    }

    @Override
    public void requestPermissions(String rationale, String[] permissions, PermissionCallback permissionCallback) {
        if (isNotInit()) {
            return;
        }
        this.permissionCallback = permissionCallback;
        // When all are already held, the callback synchronously gets the requested array as a new
        // list and no dialog is shown.
        if (hasPermission(permissions)) {
            this.permissionCallback.onPermissionsGranted(new ArrayList<>(Arrays.asList(permissions)));
            return;
        }
        // The rationale text is the caller's; the confirm and cancel labels come from common
        // string resources.
        EasyPermissions.requestPermissions(new PermissionRequest
            .Builder(Q1ContextWrapper.getTopActivity(), REQUEST_PERMISSIONS_CODE, permissions)
            .setRationale(rationale)
            .setPositiveButtonText(R.string.str_confirm)
            .setNegativeButtonText(R.string.q1_cancel)
            .build());
    }

    @Override
    public void requestPermissions(String[] permissions, PermissionCallback permissionCallback) {
        if (isNotInit()) {
            return;
        }
        this.permissionCallback = permissionCallback;
        // Unlike the rationale overload, this skips the already-granted check and goes through
        // EasyPermissions with the default message.
        EasyPermissions.requestPermissions(new PermissionRequest
            .Builder(Q1ContextWrapper.getTopActivity(), REQUEST_PERMISSIONS_CODE, permissions)
            .setRationale(R.string.permissions_request_message)
            .setPositiveButtonText(R.string.str_confirm)
            .setNegativeButtonText(R.string.q1_cancel)
            .build());
    }
}
