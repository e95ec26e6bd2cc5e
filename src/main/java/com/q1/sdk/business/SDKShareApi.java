/*
 * Builds a Facebook ShareParams for each share call and hands it to the share SDK held by
 * FunHandler. Image variants set bitmap or filePath, and link variants set contentUrl and
 * optionally quote. The Messenger variants also set messenger to true. Fields left unset keep
 * whatever ShareParams starts with.
 */
package com.q1.sdk.business;

import android.graphics.Bitmap;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.share.server.callback.ShareCallback;
import com.q1.sdk.share.server.data.ShareParams;

/**
 * ## 添加分享
 * ## 提供分享一张图片
 * ## 提供通过超链接分享
 * **Facebook分享SDK + Q1SDK -分享模块**
 */
public class SDKShareApi {

    private SDKShareApi() {
    }

    public static SDKShareApi getInstance() {
        return SDKShareApiHandle.SDK_SHARE_API;
    }


    public void facebookShareImage(Bitmap bitmap) {
        // A fresh ShareParams per call, so no field from an earlier share carries into this one.
        ShareParams shareParams = new ShareParams();
        shareParams.platform = PlatformConstants.Facebook;
        shareParams.bitmap = bitmap;
        FunHandler.getInstance().getShareSdk().share(shareParams);
    }

    public void facebookShareImage(String filePath) {
        ShareParams shareParams = new ShareParams();
        shareParams.platform = PlatformConstants.Facebook;
        shareParams.filePath = filePath;
        FunHandler.getInstance().getShareSdk().share(shareParams);
    }

    public void facebookShareUrL(String url) {
        ShareParams shareParams = new ShareParams();
        shareParams.platform = PlatformConstants.Facebook;
        shareParams.contentUrl = url;
        FunHandler.getInstance().getShareSdk().share(shareParams);
    }

    public void facebookShareUrL(String url, String content) {
        ShareParams shareParams = new ShareParams();
        shareParams.platform = PlatformConstants.Facebook;
        shareParams.contentUrl = url;
        // The optional content travels as quote, next to the link.
        shareParams.quote = content;
        FunHandler.getInstance().getShareSdk().share(shareParams);
    }


    public void messengerShareUrL(String url) {
        ShareParams shareParams = new ShareParams();
        shareParams.platform = PlatformConstants.Facebook;
        // Same Facebook platform as the feed shares; only the messenger flag sets these apart from
        // facebookShareUrL.
        shareParams.messenger = true;
        shareParams.contentUrl = url;
        FunHandler.getInstance().getShareSdk().share(shareParams);
    }

    public void messengerShareUrL(String url, String content) {
        ShareParams shareParams = new ShareParams();
        shareParams.platform = PlatformConstants.Facebook;
        shareParams.messenger = true;
        shareParams.contentUrl = url;
        shareParams.quote = content;
        FunHandler.getInstance().getShareSdk().share(shareParams);
    }

    /**
     * 分享回调 <p/>
     * 所有的分享方式都通用
     */
    public void setShareCallback(ShareCallback shareCallback) {
        // Passed straight to the share SDK; this class keeps no reference to the callback.
        FunHandler.getInstance().getShareSdk().addShareCallback(shareCallback);
    }

    /**
     * Holder that creates the single instance on the first getInstance call.
     */
    private static final class SDKShareApiHandle {
        private static final SDKShareApi SDK_SHARE_API = new SDKShareApi();
    }
}
