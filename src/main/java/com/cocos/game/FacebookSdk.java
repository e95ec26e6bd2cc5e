/*
 * Static entry points that pass an image path or a URL to the SDK's share API for Facebook
 * sharing.
 */
package com.cocos.game;

import com.q1.sdk.SDKShareApi;

public class FacebookSdk {
    public static void facebookShareImg(String localPath) {
        SDKShareApi.getInstance().facebookShareImage(localPath);
    }

    public static void facebookShareUrl(String url) {
        SDKShareApi.getInstance().facebookShareUrL(url);
    }
}
