/*
 * Encrypts and decrypts with DES in CBC mode and PKCS7 padding, deriving both the key and the IV
 * from the first eight characters of the supplied key string. encode turns bytes into Base64 text,
 * and decodeValue reverses it by Base64-decoding before calling decode. Both core methods wrap any
 * failure in a new Exception. decodeValue swallows failures and returns "".
 */
package com.q1.sdk.common.utils;

import android.util.Base64;

import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESEncryptUtils {

    /**
     * decode and encode must build the cipher with this same transformation and the same key
     * derivation, or decode cannot reverse encode.
     */
    public final static String ALGORITHM_DES = "DES/CBC/PKCS7Padding";

    /**
     * DES解密
     *
     * @param key      key
     * @param dataByte data
     * @return 返回数据
     */
    public static byte[] decode(String key, byte[] dataByte)
            throws Exception {
        try {
            // substring(0, 8) throws for keys shorter than eight characters. URL-encoding can
            // lengthen the prefix: for example "&" becomes "%26", adding two characters. The
            // result of addZeroForNum is then used unchanged as both the key material and the IV
            // bytes.
            String urlKey = URLEncoder.encode(key.substring(0, 8), "UTF-8");
            String addKey = AESEncryptUtils.addZeroForNum(urlKey, 8);
            byte[] iv = addKey.getBytes("UTF-8");
            // DESKeySpec uses only the first eight bytes of the array and throws if fewer than
            // eight are present. DES-CBC also requires an eight-byte IV, so cipher.init fails for
            // any other IV length.
            DESKeySpec desKey = new DESKeySpec(addKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(desKey);
            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
            cipher.init(Cipher.DECRYPT_MODE, securekey, new IvParameterSpec(iv));
            return cipher.doFinal(dataByte);
        } catch (Exception e) {
            throw new Exception(e);
        }
    }

    /**
     * des解密
     */
    public static String decodeValue(String key, String src) {
        // Every failure ends in the empty catch, so callers cannot tell a failed decrypt from an
        // empty plaintext.
        String result = "";
        try {
            byte[] srcBytes = null ;
            if (System.getProperty("os.name") != null && (System.getProperty("os.name").equalsIgnoreCase("sunos") || System.getProperty("os.name").equalsIgnoreCase("linux")))
                srcBytes = DESEncryptUtils.decode(key, Base64.decode(src, android.util.Base64.DEFAULT));
            else{
                srcBytes = DESEncryptUtils.decode(key, Base64.decode(src, android.util.Base64.DEFAULT));
            }
            // Decodes with the platform default charset, matching str.getBytes() in encode, so a
            // round trip is consistent on the same platform.
            result = new String(srcBytes);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * des加密
     */
    public static String encode(String key, String str) throws Exception {
        return encode(key, str.getBytes());
    }

    /**
     * 加密字符串
     *
     * @param key     需要密钥
     * @param rawData 需要加密的内容
     */
    public static String encode(String key, byte[] rawData)
            throws Exception {
        try {
            String urlKey = URLEncoder.encode(key.substring(0, 8), "UTF-8");
            String addKey = AESEncryptUtils.addZeroForNum(urlKey, 8);
            byte[] iv = addKey.getBytes("UTF-8");
            DESKeySpec desKey = new DESKeySpec(addKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(desKey);
            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
            // The IV length is taken from addKey.length() in chars, which equals its byte count
            // only while addKey is plain ASCII, as URL-encoded text is.
            cipher.init(Cipher.ENCRYPT_MODE, securekey, new IvParameterSpec(iv, 0, addKey.length()));
            byte[] encryptedData = cipher.doFinal(rawData);
            // Base64.DEFAULT inserts line breaks into longer output. DomainEncryptUtils strips
            // whitespace from the result afterwards.
            return Base64.encodeToString(encryptedData, android.util.Base64.DEFAULT);
        } catch (Exception e) {
            throw new Exception(e);
        }
    }

}
