/*
 * Picks a cipher from the key itself and may apply it twice. The key length mod 3 selects AES (0),
 * DES (1) or XXTEA (2). The char code of the first key character, keyFirst, selects the AES or DES
 * variant. When length × keyFirst is odd, a second layer is applied with both values raised by
 * one. encrypt applies the inner layer first and decrypt removes the outer layer first. Each
 * layer's output is stripped of whitespace so Base64 line breaks don't feed into the next layer.
 */
package com.q1.sdk.common.utils;

import android.text.TextUtils;

import com.q1.common.util.encrypt.XXTEAEncryptUtil;
import com.q1.sdk.common.utils.log.LogUtils;

public class DomainEncryptUtils {

    public static String decrypt(String key, String encryptStr) {
        int keyLen = key.length();
        // Integer.valueOf receives the char widened to int, so keyFirst is its code, e.g. 97 for
        // 'a'.
        int keyFirst = Integer.valueOf(key.charAt(0)).intValue();
        // Example: key "abcde" has length 5 and keyFirst 97, and 485 is odd. decrypt first removes
        // the outer layer using length 6 (6 % 3 = 0, AES with keyFirst 98), then the inner layer
        // using length 5 (XXTEA). Key "abcd" gives 388, which is even, so only one DES layer is
        // used.
        if (keyLen * keyFirst % 2 == 1) {
            // The character class also removes '*' characters, along with whitespace.
            encryptStr = decryptD0(key, encryptStr, keyLen + 1, keyFirst + 1).replaceAll("[\\s*\t\n\r]", "");
        }
        return decryptD0(key, encryptStr, keyLen, keyFirst).replaceAll("[\\s*\t\n\r]", "");
    }

    public static String decryptD0(String key, String encryptStr, int keyLen, int keyFirst) {
        String ret = "";
        // Called through encrypt or decrypt, an empty key already fails earlier at charAt(0).
        // Direct callers get "" for an empty key.
        if (!TextUtils.isEmpty(key)) {
            // keyLen is not always key.length(): on the outer layer it is one more, so the two
            // layers use different ciphers.
            switch (keyLen % 3) {
                case 0:
                    ret = AESEncryptUtils.decrypt(key, encryptStr, keyFirst);
                    break;
                case 1:
                    ret = decryptDES(key, encryptStr, keyFirst);
                    break;
                case 2:
                    ret = XXTEAEncryptUtil.decryptBase64StringToString(encryptStr, key);
                    break;
            }
        }
        return ret;
    }

    private static String decryptDES(String key, String encryptStr, int keyFirst) {
        String ret = "";
        try {
            // An even keyFirst uses the ECB class and an odd one the CBC class. For example, 'a'
            // (97) uses CBC on the inner layer, and 98 uses ECB on the outer layer.
            if (keyFirst % 2 == 0) {
                ret = DESEcbEncryptUtils.decodeValue(key, encryptStr);
            } else {
                ret = DESEncryptUtils.decodeValue(key, encryptStr);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.e("encrypt des error msg:" + ex.getMessage());
        }
        return ret;
    }


    public static String encrypt(String key, String objStr) {
        int keyLen = key.length();
        int keyFirst = Integer.valueOf(key.charAt(0)).intValue();
        String encryptStr = encryptD0(key, objStr, keyLen, keyFirst).replaceAll("[\\s*\t\n\r]", "");
        if (keyLen * keyFirst % 2 == 1) {
            encryptStr = encryptD0(key, encryptStr, keyLen + 1, keyFirst + 1).replaceAll("[\\s*\t\n\r]", "");
        }
        return encryptStr;
    }


    public static String encryptD0(String key, String objStr, int keyLen, int keyFirst) {
        String ret = "";
        if (!TextUtils.isEmpty(key)) {
            switch (keyLen % 3) {
                case 0:
                    ret = AESEncryptUtils.encrypt(key, objStr, keyFirst);
                    break;
                case 1:
                    ret = encryptDES(key, objStr, keyFirst);
                    break;
                case 2:
                    ret = XXTEAEncryptUtil.encryptToBase64String(objStr, key);
                    break;
            }
        }
        return ret;
    }


    private static String encryptDES(String key, String objStr, int keyFirst) {
        String ret = "";
        try {
            if (keyFirst % 2 == 0) {
                ret = DESEcbEncryptUtils.encode(key, objStr);
            } else {
                ret = DESEncryptUtils.encode(key, objStr);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.e("encrypt des error msg:" + ex.getMessage());
        }
        return ret;
    }
}
