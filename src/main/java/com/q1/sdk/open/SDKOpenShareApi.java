/*
 * Exposes Facebook and Messenger sharing to the game as static methods that forward to the
 * same-named methods of com.q1.sdk.business.open.SDKOpenShareApi. setShareCallback hands the
 * listener to that class, and this class keeps no reference to it. The image overloads take either
 * an in-memory Bitmap or a file path, and the URL overloads take an optional quote string.
 */
package com.q1.sdk.open;

import android.graphics.Bitmap;

import com.q1.sdk.share.server.callback.ShareCallback;

/**
 *  分享SDK相关对外接口
 */
public class SDKOpenShareApi {

    /**
     * 分享回调
     */
    public static void setShareCallback(ShareCallback shareCallback){
        com.q1.sdk.business.open.SDKOpenShareApi.setShareCallback(shareCallback);
    }

    /**
     * This overload takes a Bitmap, while the String overload below takes a file path instead.
     */
    public static void facebookShareImage(Bitmap image){
        com.q1.sdk.business.open.SDKOpenShareApi.facebookShareImage(image);
    }

    /**
     * 分享文件
     *
     */
    public static void facebookShareImage(String imagePath){
        com.q1.sdk.business.open.SDKOpenShareApi.facebookShareImage(imagePath);
    }

    /**
     * 分享Url
     *
     */
    public static void facebookShareUrL(String contentUrl){
        com.q1.sdk.business.open.SDKOpenShareApi.facebookShareUrL(contentUrl);
    }

    /**
     * 分享Url
     *
     */
    public static void facebookShareUrL(String contentUrl, String quoteStr){
        // quoteStr is forwarded alongside the URL; the one-argument overload above sends none.
        com.q1.sdk.business.open.SDKOpenShareApi.facebookShareUrL(contentUrl, quoteStr);
    }

    /**
     * 在messenger上分享Url
     *
     */
    public static void messengerShareUrL(String contentUrl){
        com.q1.sdk.business.open.SDKOpenShareApi.messengerShareUrL(contentUrl);
    }

    /**
     * 在messenger上分享Url
     *
     */
    public static void messengerShareUrL(String contentUrl, String quoteStr){
        // Same two-argument shape as facebookShareUrL but routed to the Messenger call.
        com.q1.sdk.business.open.SDKOpenShareApi.messengerShareUrL(contentUrl, quoteStr);
    }

}
