package com.q1.sdk.report.utils;

import android.text.TextUtils;

import com.q1.common.util.CommLogUtils;

import java.net.URI;

/**
 * URL相关工具类
 */
public class UrlUtils {

    /**
     * 获取 URL 的 path 部分（不含域名和 query 参数）
     *
     * @param urlString 完整 URL
     * @return path 部分
     */
    public static String getUrlPath(String urlString) {
        try {
            // A parse failure is logged and gives "", which isSameApi treats as not equal.
            URI uri = new URI(urlString);
            return uri.getPath();
        } catch (Exception e) {
            CommLogUtils.e("getUrlPath error: " + e.getMessage());
            return "";
        }
    }

    /**
     * 判断两个 URL 是否相同接口（仅比较 path 部分）
     *
     * @param url1 第一个 URL
     * @param url2 第二个 URL
     * @return 如果 path 相同返回 true，否则返回 false
     */
    public static boolean isSameApi(String url1, String url2) {
        String path1 = getUrlPath(url1);
        String path2 = getUrlPath(url2);

        // getPath can also return null, and TextUtils.isEmpty covers that case too.
        if (TextUtils.isEmpty(path1) || TextUtils.isEmpty(path2)) {
            return false;
        }

        // 去掉可能的开头的 "/"，然后比较
        if (path1.startsWith("/")) {
            path1 = path1.substring(1);
        }
        if (path2.startsWith("/")) {
            path2 = path2.substring(1);
        }

        boolean result = path1.equals(path2);
        CommLogUtils.d("isSameApi firstPath: " + path1 + " , secondPath: " + path2 + " , result: " + result);
        return result;
    }

}
