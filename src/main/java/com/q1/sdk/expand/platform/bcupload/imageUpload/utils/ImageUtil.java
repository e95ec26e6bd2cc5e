package com.q1.sdk.expand.platform.bcupload.imageUpload.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.utils.log.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Camera, album and crop requests of the image upload, and the local file of the chosen image.
 * The request codes are the ones BcUploadSDK.onActivityResult handles.
 */
public class ImageUtil {
    private static final String TAG = "UPLOAD_TAG";
    public static final int REQUEST_CAMERA = 1111;
    public static final int REQUEST_ALBUM = 1112;
    public static final int REQUEST_CROP = 6709;

    /**
     * From Android Q the camera writes into MediaStore (imageUri); before it, into the file at
     * mCameraImagePath.
     */
    public static final boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    public static Uri imageUri;
    public static String mCameraImagePath;

    private ImageUtil() {
    }

    public static ImageUtil getIntance() {
        return ImageUtilHolder.IMAGE_UTIL;
    }

    private static final class ImageUtilHolder {
        private static final ImageUtil IMAGE_UTIL = new ImageUtil();
    }

    public static boolean hasCamera() {
        return Q1ContextWrapper.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static boolean isCameraCanUse() {
        Context context = Q1ContextWrapper.getContext();
        return hasCamera() && context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static void openAlbum(Activity activity, String action) {
        Intent intent = new Intent(action);
        if (Intent.ACTION_PICK.equals(action)) {
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        } else {
            intent.setType("image/*");
        }
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public void openCamera(Activity activity) {
        if (isAndroidQ) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "q1_upload_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            File file = new File(activity.getExternalCacheDir(), "q1_upload_" + System.currentTimeMillis() + ".jpg");
            mCameraImagePath = file.getAbsolutePath();
            imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Crops fromUri into the file of toUri; the result comes back as request 6709.
     */
    public static void cropPhoto(Uri fromUri, Uri toUri) {
        Activity activity = Q1ContextWrapper.getMainActivity();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(fromUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, toUri);
        intent.putExtra("return-data", false);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * type 2 is the camera file at mCameraImagePath; otherwise the image of uri (see below).
     */
    public static String getFile(Activity activity, Uri uri, int type) {
        if (type == 2) {
            return mCameraImagePath;
        }
        return getFile(activity, uri);
    }

    /**
     * The path of a file Uri, or a copy of a content Uri's image in the cache directory. Null when
     * it cannot be read.
     */
    public static String getFile(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(activity.getCacheDir(), "q1_upload_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            LogUtils.w(TAG, "getFile fail: " + e.getMessage());
            return null;
        }
        return file.getAbsolutePath();
    }
}
