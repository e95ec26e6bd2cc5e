/*
 * Encrypts and decrypts strings with AES for the SDK, mostly in ECB mode without cipher padding.
 * encrypt pads the UTF-8 bytes with zeros to a multiple of 16 itself, and the matching desEncrypt
 * overloads strip trailing zero bytes after decrypting. Keys come from the app UUID through
 * getKey, from the pid through getPidKey, or from a URL host through getDomainKey, and each is cut
 * or '0'-padded to 32 characters. The overloads that take no key call getKey first, which
 * refreshes the shared static key. Output is Base64 without line breaks; failures return null, and
 * an empty key returns an empty string.
 */
package com.q1.sdk.common.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.utils.log.LogUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密算法
 *
 */
@SuppressWarnings("all")
public class AESHelper {

    private static final String ENCODE = "UTF-8";
    private static final String KEY_ALGORITHM = "AES";
    private static final String DEFAULT_CIPHER_ALGORITHM = "AES/ECB/NoPadding";//默认的加密算法

    public static final String CIPHER_ALGORITHM = "AES/ECB/PKCS7Padding";
    private static final String TAG = "AESHelper";
    /**
     * Shared by the encrypt and desEncrypt overloads that take no key. getKey overwrites it on
     * every call, and the keyed overloads shadow it with their parameter.
     */
    private static String key = "";

    /**
     * 32 characters, so an ASCII key gives 32 bytes and AES-256.
     */
    private static final int KEYLENGHT = 32;

    /**
     * AES 加密操作
     *
     * @param content 待加密内容
     * @param key     加密密码
     * @return 返回Base64转码后的加密数据
     */
    public static String encrypt(String content, String key) {
        try {
            if (TextUtils.isEmpty(key)) {
                LogUtils.w(TAG, " key cannot be empty");
                return "";
            }


            // NoPadding makes the cipher reject input that is not a whole number of blocks, so the
            // zero padding below is applied by hand.
            Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);// 创建密码器

            int blockSize = cipher.getBlockSize();
            byte[] dataBytes = content.getBytes("UTF-8");
            int plaintextLength = dataBytes.length;
            // Example: 20 bytes with a 16-byte block gives 20 + (16 - 4) = 32. An exact multiple
            // such as 16 is left as it is, and empty content stays at 0 bytes.
            if (plaintextLength % blockSize != 0) {
                plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
            }
            byte[] plaintext = new byte[plaintextLength];
            // The new array starts zero-filled, so copying the data leaves zeros in the tail;
            // desEncrypt strips those zeros.
            System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);

            // key.getBytes() uses the default charset. A key whose byte length is not 16, 24 or 32
            // makes init throw, and the method then returns null.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
            byte[] result = cipher.doFinal(plaintext);
            return new String(Base64.encode(result, Base64.NO_WRAP), "UTF-8");// 加密
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 对外提供AES 加密,加密的key，UUID加密
     *
     * @param content 待加密的文字
     * @return 返回加密后的字串
     */
    public static String encrypt(String content) {
        try {
            // Recomputes the UUID key on every call, so a changed UUID changes the key for later
            // calls.
            getKey();
            if (TextUtils.isEmpty(key)) {
                LogUtils.w(TAG, " key cannot be empty");
                return "";
            }


            Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);// 创建密码器

            int blockSize = cipher.getBlockSize();
            byte[] dataBytes = content.getBytes("UTF-8");
            int plaintextLength = dataBytes.length;
            if (plaintextLength % blockSize != 0) {
                plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
            }
            byte[] plaintext = new byte[plaintextLength];
            System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);

            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
            byte[] result = cipher.doFinal(plaintext);
            return new String(Base64.encode(result, Base64.NO_WRAP), "UTF-8");// 加密
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * AES 加密操作，使用指定的加密算法
     *
     * @param content        待加密内容
     * @param key            加密密码
     * @param transformation 加密算法
     * @return 返回Base64转码后的加密数据
     */
    public static String encrypt(String content, String key, String transformation) {
        try {
            if (TextUtils.isEmpty(key)) {
                LogUtils.d(TAG, " key cannot be empty");
                return "";
            }

            Cipher cipher = Cipher.getInstance(transformation);// 创建密码器

            int blockSize = cipher.getBlockSize();
            byte[] dataBytes = content.getBytes("UTF-8");
            int plaintextLength = dataBytes.length;
            // The manual zero padding is applied even when the transformation pads by itself, such
            // as CIPHER_ALGORITHM; that cipher then adds its own padding after the zeros.
            if (plaintextLength % blockSize != 0) {
                plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
            }
            byte[] plaintext = new byte[plaintextLength];
            System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);

            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
            byte[] result = cipher.doFinal(plaintext);
            return new String(Base64.encode(result, Base64.NO_WRAP), "UTF-8");// 加密
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * AES 解密操作
     *
     * @param content        Base64编码的密文
     * @param key            解密密码
     * @param transformation 解密算法
     * @return 解密后的字串
     */
    public static String desEncrypt(String content, String key, String transformation) {
        try {

            if (TextUtils.isEmpty(key)) {
                LogUtils.d(TAG, " key cannot be empty");
                return "";
            }

            byte[] content_bytes = Base64.decode(content, Base64.NO_WRAP);

            // 密文解密
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
            byte[] result = cipher.doFinal(content_bytes);
            // Returns the decrypted bytes as UTF-8 without trimming zero bytes, unlike the
            // two-argument and one-argument overloads.
            return new String(result, ENCODE);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "desEncrypt Exception: " + e.getMessage());
        }
        return null;
    }

    /**
     * 使用UUID生成的key进行AES解密
     * @param content Base64编码的密文
     * @return 解密后的字串
     */
    public static String desEncrypt(String content) {
        try {
            getKey();
            if (TextUtils.isEmpty(key)) {
                LogUtils.w(TAG, " key cannot be empty");
                return "";
            }
            byte[] content_bytes = Base64.decode(content, Base64.NO_WRAP);

            // 密文解密
            Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
            byte[] result = cipher.doFinal(content_bytes);
            // Walks back over trailing zero bytes to undo encrypt's block padding. Example: 16
            // bytes ending in 11 zeros decode as the first 5 bytes. Plaintext that itself ended in
            // zero bytes loses them too.
            int len = result.length;
            while (len > 0 && result[len - 1] == 0) len--;
            return new String(result, 0, len, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 使用指定的key进行AES解密
     * @param key     解密密码
     * @param content Base64编码的密文
     * @return 解密后的字串
     */
    public static String desEncrypt(String key, String content) {
        if (TextUtils.isEmpty(key)) {
            LogUtils.e(TAG, "desEncrypt, key is empty");
            return "";
        }

        // Both inputs are checked before the try, so empty ciphertext returns an empty string
        // without reaching the cipher.
        if (TextUtils.isEmpty(content)) {
            LogUtils.e(TAG, "desEncrypt, 原字符串data为空");
            return "";
        }

        try {
            byte[] content_bytes = Base64.decode(content, Base64.NO_WRAP);

            // 密文解密
            Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
            byte[] result = cipher.doFinal(content_bytes);
            int len = result.length;
            while (len > 0 && result[len - 1] == 0) len--;
            return new String(result, 0, len, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "desEncrypt Exception: " + e.getMessage());
        }
        return null;
    }

    public static String getPidKey() {
        // The pid is turned into its text form, then truncated or right-padded with '0' to 32
        // characters.
        String key = String.valueOf(MetaUtils.pid());
        if (key.length() > KEYLENGHT) {
            key = key.substring(0, KEYLENGHT);
        } else {
            key = addZeroForNum(key, KEYLENGHT);
        }
        return key;
    }


    /**
     * 使用AES 加密的key值， UUID加密
     *
     * @return 32位的key
     */
    public static String getKey() {
        // Example: a 36-character UUID keeps its first 32 characters, and a 10-character value
        // gets 22 '0' characters appended.
        key = AppParameter.uuid();
        if (key.length() > KEYLENGHT) {
            key = key.substring(0, KEYLENGHT);
        } else {
            key = addZeroForNum(key, KEYLENGHT);
        }
        LogUtils.d(TAG, " getKey");

        return key;
    }


    /**
     * 获取加密密钥
     *
     * @param password 密码
     */
    private static SecretKeySpec getSecretKey(String password) {

        // Builds a 128-bit AES key from a KeyGenerator seeded with the password bytes; returns
        // null if the AES algorithm is unavailable.
        SecretKeySpec key = null;
        try {

            // 创建AES的Key生产者
            KeyGenerator kgen = KeyGenerator.getInstance(KEY_ALGORITHM);
            // 利用密码的生成安全的随机数，128 = key生成的模
            kgen.init(128, new SecureRandom(password.getBytes()));
            // 根据密码，生成Key
            SecretKey secretKey = kgen.generateKey();
            //生成的是个AES key
            byte[] enCodeFormat = secretKey.getEncoded();
            // 转换为AES专用密钥
            key = new SecretKeySpec(enCodeFormat, KEY_ALGORITHM);

        } catch (NoSuchAlgorithmException e) {
            LogUtils.e(TAG, e.getMessage());
            e.printStackTrace();
        }
        return key;
    }

    public static String getDomainKey(String url) {
        URL domainUrl;
        String key = "";
        try {
            domainUrl = new URL(url);
            // Only the host is used, so scheme, port and path do not change the key. Example: a
            // 13-character host is padded with 19 '0' characters.
            key = domainUrl.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (key.length() > 32) {
            key = key.substring(0, 32);
        } else {
            key = addZeroForNum(key, 32);
        }
        LogUtils.i(TAG, "上报的加密key：" + key);
        return key;
    }


    /**
     * Pads with the character '0', while AESEncryptUtils.addZeroForNum pads with NUL, so the two
     * classes build different keys from the same short input.
     */
    public static String addZeroForNum(String str, int strLength) {
        StringBuffer sb = null;
        while (str.length() < strLength) {
            sb = new StringBuffer();
            sb.append(str).append("0");
            str = sb.toString();
        }
        return str;
    }

    // 测试
    public static void main(String[] args) throws Exception {
        // 加密
        System.out.println(AESHelper.encrypt("123456"));
        // 解密
        System.out.println(AESHelper.desEncrypt("LFEt60GoMTj5/mQQ7HjJeA=="));

    }

}
