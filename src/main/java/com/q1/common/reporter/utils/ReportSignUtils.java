/*
 * Builds a report signature as the MD5 of parameters sorted by key; launch reports sign every
 * parameter, and role reports sign only the ROLE_KEYS that are present.
 */
package com.q1.common.reporter.utils;

import com.q1.common.reporter.ReportRepository;
import com.q1.common.util.DigestUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 冰川上报签名：参数按键名排序拼成 "k1=v1&k2=v2"，末尾接 "&" 与签名密钥，取 MD5
 */
public class ReportSignUtils {

    /**
     * 角色事件只签这几个参数（有则签）
     */
    private static final List<String> ROLE_KEYS = Arrays.asList("action", "User", "ActorID", "ServerID", "LoginTime");

    /**
     * 启动事件：签全部参数
     */
    public static String sign(Map<String, Object> params) {
        // Copying into a TreeMap makes the result independent of the caller's map order.
        return md5Sign(new TreeMap<>(params));
    }

    /**
     * 角色事件：只签 ROLE_KEYS 中的参数
     */
    public static String signRoleParams(Map<String, Object> params) {
        // TreeMap uses case-sensitive String order, so uppercase keys come first: a map with all
        // five keys is signed in the order ActorID, LoginTime, ServerID, User, action.
        TreeMap<String, Object> signed = new TreeMap<>();
        for (String key : ROLE_KEYS) {
            if (params.containsKey(key)) {
                signed.put(key, params.get(key));
            }
        }
        return md5Sign(signed);
    }

    private static String md5Sign(TreeMap<String, Object> sorted) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : sorted.entrySet()) {
            // Example: {b=2, a=1} builds "a=1&b=2&" and then the key; values are appended as text,
            // so a null value gives "null".
            builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        // Read at signing time, so replacing the config with setConfig changes every later
        // signature.
        builder.append(ReportRepository.getInstance().getConfig().getSignKey());
        return DigestUtils.getMD5(builder.toString());
    }
}
