/*
 * Plain mutable holder with no validation or defaults; every field starts as null or false until
 * the caller sets it.
 */
package com.q1.sdk.share.server.data;

import android.graphics.Bitmap;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.share.server.callback.ShareCallback;

/**
 * 分享参数：链接（可带引文、可走 Messenger）、图片文件或图片
 */
public class ShareParams {
    public PlatformConstants platform;
    public String contentUrl;
    public String quote;
    public boolean messenger;
    public String filePath;
    public Bitmap bitmap;
    /**
     * 本次分享的回调，设置后结果只回调到这里
     */
    public ShareCallback shareCallback;
}
