/*
 * Facebook share platform. It turns a ShareParams request into a link or photo share through
 * ShareDialog, or into a link share through MessageDialog when messenger is set. share() records
 * the request and picks the path. Each path builds a dialog on the top activity and registers a
 * result callback with the CallbackManager made in appInit, under request code 200, so
 * onActivityResult must forward that code for results to arrive. Results are tracked for reporting
 * and go to the request's own callback if it has one, else to the callback set through
 * setShareCallback.
 */
package com.q1.sdk.share.platform.facebook;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.CommonError;
import com.q1.sdk.common.error.CommonErrorMessage;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.common.utils.UriUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.report.ParamsHelper;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.share.SharePlatformFun;
import com.q1.sdk.share.server.callback.ShareCallback;
import com.q1.sdk.share.server.data.ShareParams;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;

public class FacebookSDK extends SharePlatformFun {

    /**
     * Created in appInit; while it is null, onActivityResult drops every result.
     */
    private CallbackManager mCallbackManager;
    /**
     * Request code the dialogs register under; onActivityResult forwards only this code to the
     * CallbackManager.
     */
    private final int REQUEST_CODE_FB_SHARE = 200;
    /**
     * Callback set through setShareCallback. It is the fallback target for dialog results and the
     * only target for parameter errors.
     */
    private ShareCallback mCallback;
    /**
     * The last request passed to share(). The dialog callbacks read its shareCallback, so a newer
     * request changes where a pending result is delivered.
     */
    private ShareParams shareParams;

    @Override
    public void appInit(CommonConfig config, Application context) {
        // Does not call super, so this class never sets the inherited context field.
        mCallbackManager = CallbackManager.Factory.create();
    }

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.Facebook;
    }

    /**
     * Share a picture
     *
     * @param bitmap Picture to share
     */
    private void shareImage(Bitmap bitmap) {
        // The dialog is used only when ShareDialog.canShow(SharePhotoContent.class) is true.
        // Otherwise nothing is shown and no callback fires.
        FacebookDialogBase shareDialog = getShareDialog();
        if (ShareDialog.canShow(SharePhotoContent.class)) {
            SharePhoto imageContent = new SharePhoto.Builder()
                    .setBitmap(bitmap)
                    .build();
            SharePhotoContent photoContent = new SharePhotoContent.Builder()
                    .addPhoto(imageContent)
                    .build();
            shareDialog.show(photoContent);
        }
    }

    /**
     * Create the share dialog with the result callback
     */
    private ShareDialog getShareDialog() {
        // The dialog is tied to whichever activity is on top at call time.
        Activity mContext = Q1ContextWrapper.getTopActivity();
        ShareDialog shareDialog = new ShareDialog(mContext);
        // Registering with the shared CallbackManager under REQUEST_CODE_FB_SHARE is what lets
        // onActivityResult send the dialog's result back to this listener.
        shareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                SDKReporterUtils.track(FunctionConstants.SHARE, PlatformConstants.Facebook, "fb_share_suc");
                LogUtils.d("facebookShare:  onSuccess    postId = ");
                // If the request carries its own callback, only that callback is notified;
                // mCallback hears the result only when the request has none.
                if (FacebookSDK.this.shareParams.shareCallback != null) {
                    FacebookSDK.this.shareParams.shareCallback.onSuccess();
                    return;
                } else if (FacebookSDK.this.mCallback != null) {
                    FacebookSDK.this.mCallback.onSuccess();
                }

            }

            @Override
            public void onCancel() {
                SDKReporterUtils.track(FunctionConstants.SHARE, PlatformConstants.Facebook, "fb_share_cancel");
                LogUtils.d("facebookShare: onCancel");
                if (FacebookSDK.this.shareParams.shareCallback != null) {
                    FacebookSDK.this.shareParams.shareCallback.onCancel();
                    return;
                } else if (FacebookSDK.this.mCallback != null) {
                    FacebookSDK.this.mCallback.onCancel();
                }
            }

            @Override
            public void onError(FacebookException error) {
                String errorMsg = error.getMessage();
                // Tracks the failure, with the exception message under the key msg, before
                // notifying anyone.
                SDKReporterUtils.track(FunctionConstants.SHARE, PlatformConstants.Facebook, "fb_share_fail", ParamsHelper.createParams("msg", error.getMessage()));
                LogUtils.d("facebookShare: onError, " + errorMsg);
                if (FacebookSDK.this.shareParams.shareCallback != null) {
                    FacebookSDK.this.shareParams.shareCallback.onFailed(errorMsg);
                    return;
                } else if (FacebookSDK.this.mCallback != null) {
                    FacebookSDK.this.mCallback.onFailed(errorMsg);
                }
            }
        }, REQUEST_CODE_FB_SHARE);

        return shareDialog;
    }

    /**
     * Share a link through the message dialog
     *
     * @param contentUrl Shared URL
     */
    private void shareMessageUrl(String contentUrl) {
        // A URL that UriUtils can't convert stops here. Only mCallback gets onFailed, the
        // request's own callback is not told, and no dialog is built.
        Uri uri = UriUtils.string2Uri(contentUrl);
        if (null == uri) {
            if (null != mCallback) {
                mCallback.onFailed("contentUrl参数错误，无法转Uri");
            }
            return;
        }
        MessageDialog shareDialog = getShareMessageDialog();
        ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                .setContentUrl(uri)
                .build();
        // Unlike the ShareDialog paths, show() runs here without a canShow check.
        shareDialog.show(shareLinkContent);
    }

    /**
     * Share a link with a quote through the message dialog
     *
     * @param contentUrl Shared URL
     * @param dis        Quote text
     */
    private void shareMessageUrl(String contentUrl, String dis) {
        Uri uri = UriUtils.string2Uri(contentUrl);
        if (null == uri) {
            if (null != mCallback) {
                mCallback.onFailed("contentUrl参数错误，无法转Uri");
            }
            return;
        }
        MessageDialog shareDialog = getShareMessageDialog();
        ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                .setContentUrl(uri)
                .setQuote(dis)
                .build();
        shareDialog.show(shareLinkContent);
    }

    /**
     * Create the message dialog with the result callback
     */
    private MessageDialog getShareMessageDialog() {
        Activity mContext = Q1ContextWrapper.getTopActivity();
        MessageDialog shareDialog = new MessageDialog(mContext);
        // Same result handling as getShareDialog: track the event, then notify the request's
        // callback, or mCallback if the request has none.
        shareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                SDKReporterUtils.track(FunctionConstants.SHARE, PlatformConstants.Facebook, "fb_share_suc");
                LogUtils.d("facebookShare:  onSuccess    postId = ");
                if (shareParams.shareCallback != null) {
                    shareParams.shareCallback.onSuccess();
                    return;
                } else if (FacebookSDK.this.mCallback != null) {
                    FacebookSDK.this.mCallback.onSuccess();
                }

            }

            @Override
            public void onCancel() {
                SDKReporterUtils.track(FunctionConstants.SHARE, PlatformConstants.Facebook, "fb_share_cancel");
                LogUtils.d("facebookShare: onCancel");
                if (shareParams.shareCallback != null) {
                    shareParams.shareCallback.onCancel();
                    return;
                } else if (FacebookSDK.this.mCallback != null) {
                    FacebookSDK.this.mCallback.onCancel();
                }
            }

            @Override
            public void onError(FacebookException error) {
                String errorMsg = error.getMessage();
                SDKReporterUtils.track(FunctionConstants.SHARE, PlatformConstants.Facebook, "fb_share_fail", ParamsHelper.createParams("msg", error.getMessage()));
                LogUtils.d("facebookShare: onError, " + errorMsg);
                if (shareParams.shareCallback != null) {
                    shareParams.shareCallback.onFailed(errorMsg);
                    return;
                } else if (FacebookSDK.this.mCallback != null) {
                    FacebookSDK.this.mCallback.onFailed(errorMsg);
                }
            }
        }, REQUEST_CODE_FB_SHARE);

        return shareDialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Before appInit there is no CallbackManager to pass results to.
        if (mCallbackManager == null) {
            return;
        }
        // Results with any other request code are dropped here.
        switch (requestCode) {
            case REQUEST_CODE_FB_SHARE:
                mCallbackManager.onActivityResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void setShareCallback(ShareCallback mCallback) {
        // Stores the callback in mCallback rather than in the inherited shareCallback; the dialog
        // callbacks and error paths in this class read only mCallback.
        this.mCallback = mCallback;
    }


    @Override
    public void requestApi(ExpandData data, ExpandCallback callback) {
        // Only the share method is handled; any other method returns without calling the callback.
        if (data.getMethod().equals("share")) {
            // The JSON is parsed into ShareParams; a null result means it could not be parsed and
            // is reported as a parameter error.
            ShareParams bean = GsonUtils.toBean(data.getJsonData(), ShareParams.class);
            if (bean == null) {
                callback.onError(new CommonError(CommonErrorMessage.COMMON_PARAM_ERROR));
            } else {
                // On this path the ExpandCallback is never called; the outcome reaches the share
                // callbacks instead.
                share(bean);
            }
        }
    }

    @Override
    public void share(ShareParams shareParams) {
        // Saved before dispatch so the dialog callbacks can find this request's own callback.
        this.shareParams = shareParams;
        // A non-empty contentUrl takes priority over filePath and bitmap. For example, contentUrl
        // set, quote empty and messenger false leads to shareUrl(contentUrl); adding a quote leads
        // to shareUrl(contentUrl, quote).
        if (!TextUtils.isEmpty(shareParams.contentUrl) && TextUtils.isEmpty(shareParams.quote)) {
            if (shareParams.messenger) {
                shareMessageUrl(shareParams.contentUrl);
            } else {
                shareUrl(shareParams.contentUrl);
            }
        } else if (!TextUtils.isEmpty(shareParams.contentUrl) && !TextUtils.isEmpty(shareParams.quote)) {
            if (shareParams.messenger) {
                shareMessageUrl(shareParams.contentUrl,shareParams.quote);
            } else {
                shareUrl(shareParams.contentUrl,shareParams.quote);
            }
        } else if (!TextUtils.isEmpty(shareParams.filePath)) {
            // A file path is tried before an in-memory bitmap. BitmapFactory.decodeFile returns
            // null when the file can't be decoded, and that value is passed on as is.
            shareImage(BitmapFactory.decodeFile(shareParams.filePath));
        } else if (shareParams.bitmap != null) {

            shareImage(shareParams.bitmap);
        }else {
            // Nothing usable to share. This is reported to mCallback only; the request's own
            // callback is not used.
            if (mCallback!=null){
                mCallback.onFailed("参数错误或为空");
            }
        }
    }

    /**
     * Share a link with a quote through the share dialog
     *
     * @param contentUrl Shared URL
     * @param dis        Quote text
     */
    private void shareUrl(String contentUrl,String dis) {
        Uri uri = UriUtils.string2Uri(contentUrl);
        if (null == uri) {
            if (null != mCallback) {
                mCallback.onFailed("contentUrl参数错误，无法转Uri");
            }
            return;
        }
        // The dialog and its result callback are set up before the canShow check runs.
        FacebookDialogBase shareDialog = getShareDialog();
        // Same kind of ShareDialog.canShow gate as shareImage, here for link content. When it is
        // false, nothing is shared and no callback fires.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                    .setContentUrl(uri)
                    .setQuote(dis)
                    .build();
            shareDialog.show(shareLinkContent);
        }

    }

    /**
     * Share a link through the share dialog
     *
     * @param contentUrl Shared URL
     */
    private void shareUrl(String contentUrl) {
        Uri uri = UriUtils.string2Uri(contentUrl);
        if (null == uri) {
            if (null != mCallback) {
                mCallback.onFailed("contentUrl参数错误，无法转Uri");
            }
            return;
        }
        FacebookDialogBase shareDialog = getShareDialog();
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                    .setContentUrl(uri)
                    .build();
            shareDialog.show(shareLinkContent);
        }
    }
}
