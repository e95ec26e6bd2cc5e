/*
 * Contract for a reversible string transform applied to cache data before writing and after
 * reading.
 */
package com.q1.common.util.encrypt;

/**
 * @Description 缓存数据加密器，写入前加密，读取后解密
 */
public interface Encryptor {

    String encrypt(String content);

    String decrypt(String content);
}
