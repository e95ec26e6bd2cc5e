/*
 * Encrypts and decrypts strings with AES, choosing the key size and cipher mode from one integer.
 * mode % 3 picks a 16, 24 or 32 character key, and mode % 2 picks ECB when even and CBC when odd.
 * Both methods URL-encode the key, cut or NUL-pad it to that length, and in CBC mode reuse the
 * first 16 key bytes as the IV. encrypt returns Base64 text, or null on failure. decrypt expects
 * that Base64 and returns the plaintext, or the exception message when it fails.
 */
package com.q1.sdk.common.utils;

import android.util.Base64;

import com.q1.sdk.common.utils.log.LogUtils;

import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESEncryptUtils {

    /**
     * IV length in bytes, equal to the AES block size; it also caps how many key bytes are copied
     * into the IV.
     */
    private static int offset = 16;
    public static byte[] aesIv = new byte[16];
    private static String algorithm = "AES";
    private static String AES_ECB = "AES/ECB/PKCS7Padding";
    private static String AES_CBC = "AES/CBC/PKCS7Padding";
    private static String charset = "utf-8";

    /**
     * Appends NUL characters one at a time until the string reaches strLength; a string that is
     * already long enough comes back unchanged. Example: "abc" with 5 gives "abc" followed by two
     * NULs.
     */
    public static String addZeroForNum(String str, int strLength) {
        StringBuffer sb = null;
        while (str.length() < strLength) {
            sb = new StringBuffer();
            sb.append(str).append("\0");
            str = sb.toString();
        }
        return str;
    }

    public static String encrypt(String key, String str, int mode) {
        try {
            //密钥长度
            int keyLength = 0;
            // Example: mode 4 gives 4 % 3 = 1, a 24-character key, and 4 % 2 = 0, ECB; mode 3
            // gives a 16-character key with CBC.
            if (mode % 3 == 0) {
                keyLength = 16;// "AES-128";
            } else if (mode % 3 == 1) {
                keyLength = 24;// "AES-192";
            } else {
                keyLength = 32;// "AES-256";
            }
            // Encoding happens before truncation, so escapes such as %2F count toward the length.
            // After encoding and NUL padding every character is one byte, so the key's byte length
            // equals keyLength.
            key = URLEncoder.encode(key, "UTF-8");
            key = key.length() > keyLength ? key.substring(0, keyLength) : key;
            key = addZeroForNum(key, keyLength);

            Cipher cipher = null;
            // Uses the platform default charset, and decrypt builds its result with the same
            // default, so the round trip matches.
            byte[] bytes = str.getBytes();
            if (mode % 2 == 0) {
                //创建一个加密对象
                cipher = Cipher.getInstance(AES_ECB);
                //指定密钥规则 加密的规则
                SecretKeySpec sks = new SecretKeySpec(key.getBytes(), algorithm);
                //把加密对象初始化
                cipher.init(Cipher.ENCRYPT_MODE, sks);
            } else {

                byte[] sKey = key.getBytes("UTF-8");
                byte[] newSiv = new byte[offset];
                int len = sKey.length;
                // The key is at least 16 bytes in every mode, so len is always 16 and the IV is
                // the key's first 16 bytes.
                if (sKey.length > offset) {
                    len = offset;
                }
                System.arraycopy(sKey, 0, newSiv, 0, len);

                SecretKeySpec sKeySpec = new SecretKeySpec(sKey, algorithm);
                IvParameterSpec ivSpec = new IvParameterSpec(newSiv, 0, offset);

                //指定加密的算法、工作模式和填充方式
                cipher = Cipher.getInstance(AES_CBC);
                //初始化
                cipher.init(Cipher.ENCRYPT_MODE, sKeySpec, ivSpec);
            }

            //执行加密
            byte[] decryptBytes = cipher.doFinal(bytes);
            //加密后再使用BASE64作一次编码
            return Base64.encodeToString(decryptBytes, Base64.DEFAULT);
        } catch (Exception e) {
            System.out.println(e);
            return null;
        }
    }

    public static String decrypt(String key, String str, int mode) {
        try {
            LogUtils.e("addZeroForNum");
            //密钥长度
            int keyLength = 0;
            if (mode % 3 == 0) {
                keyLength = 16;// "AES-128";
            } else if (mode % 3 == 1) {
                keyLength = 24;// "AES-192";
            } else {
                keyLength = 32;// "AES-256";
            }
            key = URLEncoder.encode(key, "UTF-8");
            key = key.length() > keyLength ? key.substring(0, keyLength) : key;
            key = addZeroForNum(key, keyLength);
            Cipher cipher = null;
            //先将字符串进行一次BASE64解析
            byte[] bytes = Base64.decode(str, Base64.NO_WRAP);
            if (mode % 2 == 0) {
                cipher = Cipher.getInstance(AES_ECB);
                SecretKeySpec sks = new SecretKeySpec(key.getBytes(), algorithm);
                cipher.init(Cipher.DECRYPT_MODE, sks);
            } else {

                byte[] sKey = key.getBytes("UTF-8");
                byte[] newSiv = new byte[offset];
                int len = sKey.length;
                if (sKey.length > offset) {
                    len = offset;
                }
                System.arraycopy(sKey, 0, newSiv, 0, len);

                SecretKeySpec sKeySpec = new SecretKeySpec(sKey, algorithm);
                IvParameterSpec ivSpec = new IvParameterSpec(newSiv, 0, offset);


                //指定加密的算法、工作模式和填充方式
                cipher = Cipher.getInstance(AES_CBC);
                //初始化
                cipher.init(Cipher.DECRYPT_MODE, sKeySpec, ivSpec);
            }

            //对密文进行解密
            byte[] decryptBytes = cipher.doFinal(bytes);
            //把解密之后的字节数组构造成字符串
            return new String(decryptBytes);
        } catch (Exception e) {
            // On any failure, such as a padding mismatch from a wrong key, the message text is
            // returned in place of plaintext.
            return e.getMessage();
        }
    }


}
