package com.q1.sdk.common.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 字符串转 Uri
 */
public class UriUtils {

    /**
     * 空串或没有 scheme 的字符串返回 null
     */
    public static Uri string2Uri(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        return TextUtils.isEmpty(uri.getScheme()) ? null : uri;
    }
}
