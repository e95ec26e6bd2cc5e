/*
 * Computes an MD5 digest of a string's UTF-8 bytes and renders it as lowercase hex through
 * HMACSHA256Helper's shared encoder.
 */
package com.q1.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @Description 摘要工具
 */
public class DigestUtils {

    /**
     * UTF-8 字节的 MD5，32 位小写十六进制
     */
    public static String getMD5(String content) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            return HMACSHA256Helper.byteArrayToHexString(md5.digest(content.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // A missing MD5 algorithm is rethrown unchecked, so callers handle no checked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
