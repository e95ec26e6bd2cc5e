/*
 * Decrypts Base64 text with AES in CBC mode and PKCS5 padding, using the UTF-8 bytes of the key
 * and IV strings; it also pads short strings with trailing zero characters.
 */
package com.q1.common.evade.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC 解密，密文为 Base64。
 */
public class AesCbc {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * 末尾补 '0' 到指定长度。
     */
    public static String addZeroForNum(String str, int strLength) {
        StringBuilder sb = new StringBuilder(str);
        // For ("abc", 5) this returns "abc00"; a string that is already that long or longer comes
        // back unchanged, never cut.
        while (sb.length() < strLength) {
            sb.append('0');
        }
        return sb.toString();
    }

    /**
     * @return 明文；解密失败时为 null
     */
    public static String decryptAES(String content, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The key's UTF-8 bytes must number 16, 24 or 32 and the IV's 16, or init throws and
            // the method returns null; a multibyte character counts as several bytes.
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            byte[] result = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
            return new String(result, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
