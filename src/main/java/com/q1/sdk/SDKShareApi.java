/*
 * Public sharing facade: each method fetches the com.q1.sdk.business SDKShareApi singleton and
 * forwards its arguments unchanged. Share outcomes are not returned; they are reported to the
 * callback registered through setShareCallback.
 */
package com.q1.sdk;

import android.graphics.Bitmap;

import com.q1.sdk.share.server.callback.ShareCallback;

/**
 * 封装SDK分享对外提供的方法
 * SDKShareApi.getInstance().xxx();
 */
public class SDKShareApi {

    private SDKShareApi() {
    }

    public static SDKShareApi getInstance() {
        return SDKShareApiHandle.SDK_SHARE_API;
    }

    private static final class SDKShareApiHandle {
        private static final SDKShareApi SDK_SHARE_API = new SDKShareApi();
    }

    /**
     * Facebook分享链接
     *
     * @param linkUrl
     */
    public void facebookShareUrL(String linkUrl) {
        // One-argument form; the overload below also passes quoteText.
        com.q1.sdk.business.SDKShareApi.getInstance().facebookShareUrL(linkUrl);
    }

    /**
     * Facebook分享图片
     *
     */
    public void facebookShareImage(Bitmap bitmap) {
        // Bitmap variant; the String overload below passes a local file path instead.
        com.q1.sdk.business.SDKShareApi.getInstance().facebookShareImage(bitmap);
    }

    /**
     * Facebook分享链接
     *
     * @param linkUrl
     * @param quoteText
     */
    public void facebookShareUrL(String linkUrl, String quoteText) {
        com.q1.sdk.business.SDKShareApi.getInstance().facebookShareUrL(linkUrl, quoteText);
    }

    /**
     * Messenger分享链接
     *
     * @param linkUrl
     */
    public void messengerShareUrL(String linkUrl) {
        com.q1.sdk.business.SDKShareApi.getInstance().messengerShareUrL(linkUrl);
    }

    /**
     * Facebook分享本地图片
     *
     */
    public void facebookShareImage(String localPath) {
        com.q1.sdk.business.SDKShareApi.getInstance().facebookShareImage(localPath);
    }

    /**
     * Messenger分享链接
     *
     * @param linkUrl
     * @param quoteText
     */
    public void messengerShareUrL(String linkUrl, String quoteText) {
        com.q1.sdk.business.SDKShareApi.getInstance().messengerShareUrL(linkUrl, quoteText);
    }

    /**
     * 设置分享回调
     *
     * @param shareCallback
     */
    public void setShareCallback(ShareCallback shareCallback) {
        // Registers the callback that receives results of the share calls above.
        com.q1.sdk.business.SDKShareApi.getInstance().setShareCallback(shareCallback);
    }

}
