/*
 * Implements the BC_UPLOAD expand platform: picking an image, optionally cropping it, uploading
 * it, and querying its review status. The public uploadImage saves the caller's parameters in
 * ImageSpUtils, stores the callback and shows an ImageBottomDialog. Camera, album and crop results
 * come back through onActivityResult, which passes them to the private uploadImage overloads;
 * these send the file through UploadRequest and report to the stored callback. The
 * imageBottomDialog field doubles as the in-progress flag and is cleared on dismiss, and uploadUri
 * carries the file between starting a crop and receiving its result. The lifecycle hooks only
 * forward application events to AppLifecycleHelper.
 */
package com.q1.sdk.expand.platform.bcupload;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.net.callback.ResponseCallback;
import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.AppLifecycleHelper;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.common.utils.TextManager;
import com.q1.sdk.common.utils.ToastUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.expand.ExpandPlatform;
import com.q1.sdk.expand.platform.bcupload.imageUpload.ImageBottomDialog;
import com.q1.sdk.expand.platform.bcupload.imageUpload.UploadRequest;
import com.q1.sdk.expand.platform.bcupload.imageUpload.callback.DefaultUploadCallback;
import com.q1.sdk.expand.platform.bcupload.imageUpload.entity.ImageStatusEntity;
import com.q1.sdk.expand.platform.bcupload.imageUpload.entity.UploadEntity;
import com.q1.sdk.expand.platform.bcupload.imageUpload.utils.ImageSpUtils;
import com.q1.sdk.expand.platform.bcupload.imageUpload.utils.ImageUtil;
import com.q1.sdk.expand.server.data.ImageStatusResult;
import com.q1.sdk.expand.server.data.ImageUploadResult;
import com.q1.sdk.expand.server.ext.BcUploadExtra;

import java.io.File;

public class BcUploadSDK implements ExpandPlatform, BcUploadExtra {

  private static final String TAG = "expand:" + BcUploadSDK.class.getSimpleName();
  /**
   * Replaced on each accepted upload call. It is read through getImageUploadCallback, which
   * substitutes a no-op when this is null.
   */
  private IQ1Callback<ImageUploadResult> imageUploadCallback;
  /**
   * Replaced on each review-status query. It is read through getImageStatusCallback, which
   * substitutes a no-op when this is null.
   */
  private IQ1Callback<ImageStatusResult> imageStatusCallback;
  /**
   * Non-null while a picker dialog exists. The public uploadImage rejects new calls while it is
   * set, and the dismiss listener resets it to null.
   */
  private ImageBottomDialog imageBottomDialog;
  /**
   * File URI built from the chosen image path. It is the crop output target, and it is also the
   * file that gets uploaded when REQUEST_CROP returns.
   */
  private Uri uploadUri;

  @Override
  public void appInit(CommonConfig commonConfig, Application application) {}

  @Override
  public void getImageReviewStatus(String recordId, IQ1Callback<ImageStatusResult> callback) {
    setImageStatusCallback(callback);
    UploadRequest.getImageReviewStatus(
        recordId,
        new ResponseCallback<ImageStatusEntity>() {
          @Override
          public void onFailure(int used, Throwable throwable) {
            LogUtils.d("UPLOAD_TAG", "getImageReviewStatus onFailure " + throwable.getMessage());
            String msg =
                TextManager.getTextByResId(com.q1.sdk.common.R.string.q1_review_status_fail);
            statusErrorCallback(msg, used, throwable.getMessage());
          }

          @Override
          public void onFinish() {}

          @Override
          public void onStart() {}

          @Override
          public void onSuccess(ImageStatusEntity imageStatusEntity) {
            LogUtils.d(
                "UPLOAD_TAG", "getImageReviewStatus onSuccess " + GsonUtils.toJson(imageStatusEntity));
            if (null != imageStatusEntity) {
              if (imageStatusEntity.getCode() == 0) {
                // Starts as the failure text. A status outside 0 to 6 therefore toasts the failure
                // message, yet onSuccess is still called with the result.
                String toastMsg =
                    TextManager.getTextByResId(com.q1.sdk.common.R.string.q1_review_status_fail);
                if (imageStatusEntity.getResult() == null) {
                  String sucNull =
                      TextManager.getTextByResId(
                          com.q1.sdk.common.R.string.q1_review_status_suc_null);
                  statusErrorCallback(sucNull, 104, sucNull);
                } else {
                  switch (imageStatusEntity.getResult().getStatus()) {
                    case 0:
                      toastMsg =
                          TextManager.getTextByResId(
                              com.q1.sdk.common.R.string.q1_review_status_suc_0);
                      break;
                    case 1:
                      toastMsg =
                          TextManager.getTextByResId(
                              com.q1.sdk.common.R.string.q1_review_status_suc_1);
                      break;
                    case 2:
                      toastMsg =
                          TextManager.getTextByResId(
                              com.q1.sdk.common.R.string.q1_review_status_suc_2);
                      break;
                    case 3:
                      toastMsg =
                          TextManager.getTextByResId(
                              com.q1.sdk.common.R.string.q1_review_status_suc_3);
                      break;
                    case 4:
                      toastMsg =
                          TextManager.getTextByResId(
                              com.q1.sdk.common.R.string.q1_review_status_suc_4);
                      break;
                    case 5:
                      toastMsg =
                          TextManager.getTextByResId(
                              com.q1.sdk.common.R.string.q1_review_status_suc_5);
                      break;
                    case 6:
                      toastMsg =
                          TextManager.getTextByResId(
                              com.q1.sdk.common.R.string.q1_review_status_suc_6);
                      break;
                    default:
                      break;
                  }
                  ToastUtils.showTips(toastMsg);
                  getImageStatusCallback().onSuccess(imageStatusEntity.getResult());
                }
              } else {
                String toastMsg =
                    TextManager.getTextByResId(com.q1.sdk.common.R.string.q1_review_status_fail);
                statusErrorCallback(
                    toastMsg, imageStatusEntity.getCode(), GsonUtils.toJson(imageStatusEntity));
              }
            }
          }
        });
  }

  /**
   * Lets the result paths call onError or onSuccess without null checks. A new no-op instance is
   * made on each call while no callback is set.
   */
  public IQ1Callback<ImageStatusResult> getImageStatusCallback() {
    if (imageStatusCallback == null) {
      return new IQ1Callback<ImageStatusResult>() {
        @Override
        public void onError(int used, String message) {}

        @Override
        public void onSuccess(ImageStatusResult data) {}
      };
    }
    return imageStatusCallback;
  }

  /**
   * Same no-op fallback as getImageStatusCallback, for upload results.
   */
  public IQ1Callback<ImageUploadResult> getImageUploadCallback() {
    if (imageUploadCallback == null) {
      return new IQ1Callback<ImageUploadResult>() {

        @Override
        public void onError(int used, String message) {}

        @Override
        public void onSuccess(ImageUploadResult data) {}
      };
    }
    return imageUploadCallback;
  }

  @Override
  public PlatformConstants getPlatform() {
    return PlatformConstants.BC_UPLOAD;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // CANCELED is let through so that each branch can report it. An album result with null data
    // gives code 100, an empty camera path gives 100, and a cancelled crop gives 101. Other result
    // codes are ignored.
    if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
      String uploadImageUrl;
      Uri inputUri;
      switch (requestCode) {
        case ImageUtil.REQUEST_CAMERA:
          {
            // 拍照
            dismissImageDialog();
            // Chooses the getFile mode by ImageUtil.isAndroidQ.
            if (ImageUtil.isAndroidQ) {
              uploadImageUrl =
                  ImageUtil.getFile(Q1ContextWrapper.getMainActivity(), ImageUtil.imageUri, 1);
            } else {
              uploadImageUrl =
                  ImageUtil.getFile(Q1ContextWrapper.getMainActivity(), ImageUtil.imageUri, 2);
            }
            LogUtils.w("UPLOAD_TAG", "camera image url:" + uploadImageUrl);
            if (TextUtils.isEmpty(uploadImageUrl)) {
              uploadErrorCallback(
                  TextManager.getTextByResId(com.q1.sdk.common.R.string.q1_upload_image_fail),
                  100,
                  "相机返回，但是url为空");
              return;
            }
            // The crop source is the content URI on the isAndroidQ path, and a file URI built from
            // mCameraImagePath otherwise.
            if (ImageUtil.isAndroidQ) {
              inputUri = ImageUtil.imageUri;
            } else {
              inputUri = Uri.fromFile(new File(ImageUtil.mCameraImagePath));
            }
            uploadImage(uploadImageUrl, inputUri);
            break;
          }
        case ImageUtil.REQUEST_ALBUM:
          {
            // 相册
            dismissImageDialog();
            if (data == null) {
              uploadErrorCallback(
                  TextManager.getTextByResId(com.q1.sdk.common.R.string.q1_upload_image_fail),
                  100,
                  "相册返回，但是data为空");
              return;
            } else {
              uploadImageUrl =
                  ImageUtil.getFile(Q1ContextWrapper.getMainActivity(), data.getData(), 1);
              LogUtils.w("UPLOAD_TAG", "album image url:" + uploadImageUrl);
              if (TextUtils.isEmpty(uploadImageUrl)) {
                uploadErrorCallback(
                    TextManager.getTextByResId(com.q1.sdk.common.R.string.q1_upload_image_fail),
                    100,
                    "相册返回，但是url为空");
                return;
              }
              // The picker's own URI becomes the crop source, while the resolved path is what
              // uploadImage turns into uploadUri.
              inputUri = data.getData();
              uploadImage(uploadImageUrl, inputUri);
            }
            break;
          }
        case ImageUtil.REQUEST_CROP:
          {
            // crop result
            if (resultCode == Activity.RESULT_CANCELED) {
              uploadErrorCallback(
                  TextManager.getTextByResId(com.q1.sdk.common.R.string.q1_upload_image_cancel),
                  101,
                  "取消裁剪");
              return;
            }
            // Resolves uploadUri back to a path and uploads it. uploadUri was set by the
            // uploadImage(url, fromUri) call that started the crop.
            uploadImage(ImageUtil.getFile(Q1ContextWrapper.getMainActivity(), uploadUri));
            break;
          }
        // Other request codes are ignored.
        default:
          break;
      }
    }
  }

  @Override
  public void onAppAttachBaseContext(Application app) {
    // Application-level events are forwarded to AppLifecycleHelper with this platform. The
    // activity-level hooks below do nothing.
    AppLifecycleHelper.attachBaseContext(this, app);
  }

  @Override
  public void onAppConfigurationChanged(Application app, Configuration newConfig) {
    AppLifecycleHelper.onConfigurationChanged(this, app, newConfig);
  }

  @Override
  public void onAppCreate(Application app) {
    AppLifecycleHelper.onCreate(this, app);
  }

  @Override
  public void onCreate(Bundle data) {}

  @Override
  public void onDestroy() {}

  @Override
  public void onNewIntent(Intent intent) {}

  @Override
  public void onPause() {}

  @Override
  public void onRestart() {}

  @Override
  public void onResume() {}

  @Override
  public void onStart() {}

  @Override
  public void onStop() {}

  @Override
  public void onTerminate(Application app) {
    AppLifecycleHelper.onTerminate(this, app);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {}

  @Override
  public void requestApi(ExpandData data, ExpandCallback callback) {}

  public void setImageStatusCallback(IQ1Callback<ImageStatusResult> callback) {
    this.imageStatusCallback = callback;
  }

  /**
   * Does nothing when no dialog exists. After a dismiss, the listener set in uploadImage clears
   * the field.
   */
  private void dismissImageDialog() {
    if (imageBottomDialog != null) {
      imageBottomDialog.dismiss();
    }
  }

  public void setImageUploadCallback(IQ1Callback<ImageUploadResult> callback) {
    this.imageUploadCallback = callback;
  }

  @Override
  public void uploadImage(
      String appId,
      String pid,
      String serverId,
      String actorId,
      String actorName,
      int limitMemorySize,
      String imageId,
      boolean isCropper,
      IQ1Callback<ImageUploadResult> iq1Callback) {
    // Runs on the main-thread pool because it creates and shows a dialog, and because the
    // imageBottomDialog check and its assignment then happen on that one thread.
    ThreadPoolSchedulerDef.getInstance()
        .getPoolService()
        .threadPool(ThreadPoolType.MAIN)
        .run(
            new Runnable() {
              @Override
              public void run() {
                // A non-null dialog marks an upload in progress. The second call is rejected with
                // code 100 on its own callback, leaving the stored callback of the previous
                // caller in place.
                if (imageBottomDialog != null) {
                  LogUtils.d("UPLOAD_TAG", "当前正在进行，请勿重复调用");
                  String msg =
                      TextManager.getTextByResId(com.q1.sdk.common.R.string.q1_upload_image_fail);

                  ToastUtils.showTips(msg);
                  if (iq1Callback != null) {
                    iq1Callback.onError(100, "当前正在进行，请勿重复调用");
                  }
                  return;
                }
                // Stores the callback and parameters before the dialog is built. The dialog
                // receives the callback through getImageUploadCallback, and uploadImage(url) later
                // reads the parameters back through the ImageSpUtils getters.
                setImageUploadCallback(iq1Callback);
                ImageSpUtils.saveSelectImageParameter(
                    appId, pid, serverId, actorId, actorName, limitMemorySize, imageId, isCropper);
                imageBottomDialog =
                    new ImageBottomDialog(
                        Q1ContextWrapper.getMainActivity(), getImageUploadCallback());
                // Clearing the field on dismiss is what allows the next uploadImage call.
                // dismissImageDialog is called from the camera and album results and when an
                // upload completes or throws.
                imageBottomDialog.setOnDismissListener(
                    new DialogInterface.OnDismissListener() {
                      @Override
                      public void onDismiss(DialogInterface dialog) {
                        imageBottomDialog = null;
                      }
                    });
                imageBottomDialog.show();
              }
            });
  }

  /**
   * Shows toastMessage to the user and sends code and msg to the stored upload callback, or to a
   * no-op when none is stored.
   */
  private void uploadErrorCallback(String toastMessage, int code, String msg) {
    ToastUtils.showTips(toastMessage);
    getImageUploadCallback().onError(code, msg);
  }

  /**
   * Status-query counterpart of uploadErrorCallback. It toasts the message and sends code and msg
   * to the stored status callback.
   */
  private void statusErrorCallback(String toastMessage, int code, String msg) {
    ToastUtils.showTips(toastMessage);
    getImageStatusCallback().onError(code, msg);
  }

  /**
   * Shared step after a camera or album result. It builds uploadUri from the path, then either
   * starts a crop whose result arrives later as REQUEST_CROP, or uploads at once. An empty path
   * returns silently. A missing file is only logged, and the flow continues with the same path.
   */
  private void uploadImage(final String url, final Uri fromUri) {
    if (TextUtils.isEmpty(url)) {
      LogUtils.w("url is null");
      return;
    }
    File file = new File(url);
    if (!file.exists()) {
      LogUtils.w("图片上传错误，文件不存在");
    }
    uploadUri = Uri.fromFile(file);
    // With cropping on, the upload waits for REQUEST_CROP. uploadUri is both the crop target given
    // here and the file uploaded then.
    if (ImageSpUtils.isCrop()) {
      ImageUtil.cropPhoto(fromUri, uploadUri);
    } else {
      uploadImage(uploadUri.getPath());
    }
  }

  /**
   * Sends the file with the game, channel, world, actor and image id that the public uploadImage
   * saved. Only entity code 200 counts as success, unlike the review query, which expects 0. Any
   * other code is reported with the entity as JSON, and a null entity yields no callback, though
   * the dialog is still dismissed.
   */
  private void uploadImage(final String url) {
    try {
      UploadRequest.uploadImage(
          ImageSpUtils.getGameId(),
          ImageSpUtils.getChannelId(),
          ImageSpUtils.getWorld(),
          ImageSpUtils.getActorId(),
          ImageSpUtils.getActorName(),
          ImageSpUtils.getImageId(),
          url,
          new DefaultUploadCallback<UploadEntity>() {
            @Override
            public void onFailure(int used, Throwable throwable) {
              super.onFailure(used, throwable);
              LogUtils.w("UPLOAD_TAG", "upload result onFailure:" + throwable.getMessage());
              String defaultMsg = throwable.getMessage();
              LogUtils.e(
                  "UPLOAD_TAG",
                  "upload onFailure "
                      + (TextUtils.isEmpty(defaultMsg)
                          ? TextManager.getTextByResId(
                              com.q1.sdk.common.R.string.q1_upload_image_fail)
                          : defaultMsg));
              String msg =
                  TextManager.getTextByResId(com.q1.sdk.common.R.string.q1_upload_image_fail);
              // Reports the failure code together with the raw exception message. The default-text
              // fallback above only affects the log line.
              uploadErrorCallback(msg, used, throwable.getMessage());
              dismissImageDialog();
            }

            @Override
            public void onFinish() {
              super.onFinish();
            }

            @Override
            public void onProgressUpload(int progress) {
              super.onProgressUpload(progress);
            }

            @Override
            public void onStart() {
              super.onStart();
            }

            @Override
            public void onSuccess(UploadEntity entity) {
              super.onSuccess(entity);
              LogUtils.w("UPLOAD_TAG", "upload result onSuccess:" + GsonUtils.toJson(entity));
              dismissImageDialog();
              if (null != entity) {
                if (entity.getCode() == 200) {
                  ToastUtils.showTips(
                      TextManager.getTextByResId(com.q1.sdk.common.R.string.q1_upload_image_suc));
                  getImageUploadCallback().onSuccess(entity.getResult());
                } else {
                  String msg =
                      TextManager.getTextByResId(com.q1.sdk.common.R.string.q1_upload_image_fail);
                  uploadErrorCallback(msg, entity.getCode(), GsonUtils.toJson(entity));
                }
              }
            }
          });
      // Clears the saved image id as soon as the request is issued, before its result arrives. A
      // later upload therefore gets an image id only if the public uploadImage saves one again.
      ImageSpUtils.clearImageId();
    } catch (Exception e) {
      // Any exception here is reported to the caller and the dialog is dismissed.
      e.getStackTrace();
      uploadErrorCallback(
          TextManager.getTextByResId(com.q1.sdk.common.R.string.q1_upload_image_fail),
          100,
          e.getMessage());
      dismissImageDialog();
    }
  }
}
