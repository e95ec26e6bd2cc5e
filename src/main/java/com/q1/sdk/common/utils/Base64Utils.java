/*
 * Converts between UTF-8 text and Base64. NO_WRAP keeps the output on one line with no line
 * breaks.
 */
package com.q1.sdk.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * UTF-8 文本与 Base64 的互转
 */
public class Base64Utils {

    public static String encodeToString(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * 不是合法的 Base64 时返回 ""
     */
    public static String decodeToString(String base64) {
        try {
            return new String(Base64.decode(base64, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
