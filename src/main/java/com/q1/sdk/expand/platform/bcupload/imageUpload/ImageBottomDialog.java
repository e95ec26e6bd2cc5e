/*
 * Shows a bottom-anchored, full-width dialog offering album, camera and cancel actions for picking
 * an image to upload. The constructor runs initConfig, which sets up the window and content view,
 * and then initView, which binds the buttons; that order is required. Album and camera clicks
 * check runtime permissions through PermissionsManager and then hand the main activity to
 * ImageUtil to start the picker or camera. Cancel and permission denials report to the shared
 * callback through onError, with code 101 for cancel, 102 for storage and 103 for camera; the
 * dialog itself never calls onSuccess.
 */
package com.q1.sdk.expand.platform.bcupload.imageUpload;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.TimeUtils;
import com.q1.sdk.common.app.PermissionConstants;
import com.q1.sdk.common.app.PermissionManagerImp;
import com.q1.sdk.common.app.PermissionsManager;
import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.common.utils.TextManager;
import com.q1.sdk.common.utils.ToastUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.expand.platform.bcupload.R;
import com.q1.sdk.expand.platform.bcupload.imageUpload.utils.ImageUtil;
import com.q1.sdk.expand.server.data.ImageUploadResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageBottomDialog extends Dialog {

    /**
     * Log tag used by this dialog, though openAlbum logs under "UPLOAD_TAG" instead.
     */
    private String TAG = "ImageDialog";

    private TextView mAlbumTv;
    private TextView mCameraTv;
    private TextView mCancelTv;

    /**
     * Receives the error codes 101, 102 and 103; it may be null, so every use is guarded.
     */
    private IQ1Callback<ImageUploadResult> imageUploadCallback;


    public ImageBottomDialog(Activity context, IQ1Callback<ImageUploadResult> callback) {
        super(context);
        this.imageUploadCallback = callback;
        initConfig();
        initView();
    }

    /**
     * Must run after initConfig has called setContentView, otherwise the findViewById calls find
     * no views.
     */
    private void initView() {
        mCancelTv = findViewById(R.id.tv_cancel);
        mAlbumTv = findViewById(R.id.tv_album);
        mCameraTv = findViewById(R.id.tv_camera);
        LogUtils.i(TAG, "isCameraCanUse：" + ImageUtil.isCameraCanUse());
        // Hides the camera option on devices without a camera, so openCamera cannot be reached
        // from the UI there.
        if (!ImageUtil.hasCamera()) {
            mCameraTv.setVisibility(View.GONE);
        }
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String log = TextManager.getTextByResId(com.q1.sdk.common.R.string.q1_upload_image_cancel);
                ToastUtils.showTips(log);
                // The tip is shown even when no callback was given; only the error report is
                // skipped.
                if (imageUploadCallback != null) {
                    imageUploadCallback.onError(101, log);
                }
                ImageBottomDialog.this.dismiss();
            }
        });
        mAlbumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album opens only when TimeUtils.isLastApplicationInfo() returns true;
                // otherwise the click is ignored.
                if (TimeUtils.isLastApplicationInfo()) {
                    openAlbum();
                }
            }
        });
        mCameraTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TimeUtils.isLastApplicationInfo()) {
                    openCamera();
                }
            }
        });
    }

    /**
     * Reports a camera-permission denial to the callback with code 103; the dialog stays open.
     */
    private void noCameraPer(String message) {
        if (imageUploadCallback != null) {
            imageUploadCallback.onError(103, message);
        }
    }

    /**
     * Reports a storage-permission denial to the callback with code 102; the dialog stays open.
     */
    private void noSDPer(String message) {
        if (imageUploadCallback != null) {
            imageUploadCallback.onError(102, message);
        }
    }

    /**
     * On API 33 and above no permission is requested and MediaStore.ACTION_PICK_IMAGES is used.
     * Below that, the storage permission is checked and requested if needed, and
     * Intent.ACTION_PICK is used once it is granted.
     */
    private void openAlbum() {
        // 适配 Android 13 的逻辑，只有在 Android 13 及以上才会执行
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ImageUtil.openAlbum(Q1ContextWrapper.getMainActivity(), MediaStore.ACTION_PICK_IMAGES);
        } else {
            PermissionsManager permissionsManager = PermissionsManager.getInstance();
            boolean hasPermissionPerStore = permissionsManager.hasPermission(PermissionConstants.PERMISSIONS_ARR_SDCARD);
            final String tip = TextManager.getTextByResId(com.q1.sdk.common.R.string.q1_quanxian_save);
            LogUtils.i("UPLOAD_TAG", "hasPermissionPerStore" + ":" + hasPermissionPerStore);
            if (!hasPermissionPerStore) {
                // Both denial variants show the same tip and report 102, so a permanent denial
                // looks the same to the caller as a one-time one.
                PermissionsManager.getInstance().requestPermissions(PermissionConstants.PERMISSIONS_ARR_SDCARD, new PermissionManagerImp.PermissionCallback() {

                    @Override
                    public void onPermissionsPermanentlyDenied(List<String> deniedPermissions) {
                        ToastUtils.showTips(tip);
                        noSDPer(tip);
                    }

                    @Override
                    public void onPermissionsDenied(List<String> deniedPermissions) {
                        ToastUtils.showTips(tip);
                        noSDPer(tip);
                    }

                    @Override
                    public void onPermissionsGranted(List<String> grantedPermission) {
                        // 低于 Android 13 使用 Intent.ACTION_PICK
                        ImageUtil.openAlbum(Q1ContextWrapper.getMainActivity(), Intent.ACTION_PICK);
                    }
                });
            } else {
                // 低于 Android 13 使用 Intent.ACTION_PICK
                ImageUtil.openAlbum(Q1ContextWrapper.getMainActivity(), Intent.ACTION_PICK);
            }
        }
    }

    /**
     * Always needs the camera permissions, plus the storage permissions below API 33. For example,
     * on API 30 the request array is the camera entries followed by the storage entries, and one
     * check covers all of them.
     */
    private void openCamera() {
        List<String> permissions = new ArrayList<>(Arrays.asList(PermissionConstants.PERMISSIONS_ARR_CAMERA));
        // 低于 Android 13 时还需要存储权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissions.addAll(Arrays.asList(PermissionConstants.PERMISSIONS_ARR_SDCARD));
        }
        // Passing new String[0] lets toArray allocate an array of the exact size.
        String[] permissionsArray = permissions.toArray(new String[0]);
        PermissionsManager permissionsManager = PermissionsManager.getInstance();
        // The check covers the combined array, so any single missing permission triggers a request
        // for the whole set.
        boolean hasPermissionPerStore = permissionsManager.hasPermission(permissionsArray);
        final String tip = TextManager.getTextByResId(com.q1.sdk.common.R.string.q1_quanxian_camera);
        LogUtils.i(TAG, "hasPermissionPerStore" + ":" + hasPermissionPerStore);
        if (!hasPermissionPerStore) {
            PermissionsManager.getInstance().requestPermissions(permissionsArray, new PermissionManagerImp.PermissionCallback() {

                @Override
                public void onPermissionsPermanentlyDenied(List<String> deniedPermissions) {
                    ToastUtils.showTips(tip);
                    noCameraPer(tip);
                }

                @Override
                public void onPermissionsDenied(List<String> deniedPermissions) {
                    ToastUtils.showTips(tip);
                    noCameraPer(tip);
                }

                @Override
                public void onPermissionsGranted(List<String> grantedPermission) {
                    ImageUtil.getIntance().openCamera(Q1ContextWrapper.getMainActivity());
                }
            });
        } else {
            ImageUtil.getIntance().openCamera(Q1ContextWrapper.getMainActivity());
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * requestFeature must come before setContentView, or the window throws. MATCH_PARENT width,
     * zero padding, a transparent background and BOTTOM gravity make the layout span the screen
     * edge to edge at the bottom.
     */
    protected void initConfig() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.horizontalMargin = 0;
        window.setAttributes(layoutParams);
        window.getDecorView().setBackgroundResource(com.q1.sdk.common.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.image_dialog);
    }


    @Override
    public void show() {
        super.show();
    }


}
