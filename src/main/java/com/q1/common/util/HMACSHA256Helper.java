/*
 * Produces HmacSHA256 and SHA-256 digests of UTF-8 strings and encodes the bytes as lowercase hex.
 * The package-private encoder is also used by DigestUtils. Algorithm or key failures surface as
 * IllegalStateException.
 */
package com.q1.common.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * @Description HmacSHA256 / SHA-256 签名，结果为小写十六进制
 */
public class HMACSHA256Helper {

    public static String sha256_HMAC(String message, String secret) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // The secret's UTF-8 bytes are used directly as the HMAC key.
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return byteArrayToHexString(mac.doFinal(message.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getSHA256StrJava(String content) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return byteArrayToHexString(digest.digest(content.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String byteArrayToHexString(byte[] bytes) {
        // Capacity is two characters per byte; e.g. a 32-byte SHA-256 digest gives 64 hex
        // characters.
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking each nibble with 0xf drops a negative byte's sign bits, e.g. byte -1 gives
            // "ff"; forDigit with radix 16 emits lowercase letters.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
