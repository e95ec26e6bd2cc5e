/*
 * Extracts the host name from a URL string using java.net.URI.
 */
package com.q1.common.util;

import java.net.URI;

/**
 * @Description 网络地址工具
 */
public class NetUtils {

    /**
     * url 的主机名，解析失败返回空串
     */
    public static String getHost(String url) {
        try {
            String host = URI.create(url).getHost();
            // A URI with no authority, such as a relative path, has a null host and yields an
            // empty string.
            return host == null ? "" : host;
        } catch (IllegalArgumentException e) {
            CommLogUtils.w("getHost error: " + e.getMessage());
            return "";
        }
    }
}
