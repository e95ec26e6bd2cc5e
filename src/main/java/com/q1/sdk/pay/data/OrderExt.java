/*
 * Builds an MD5 signature over the actual amount, actual currency and a device uuid for an order.
 * The uuid is taken once at construction, and the amount and currency must be set before sign is
 * called. sign lowercases and sorts the three parameter names, joins them with
 * StringUtil.convertMap2String, appends the order sign and a key chosen by debug mode, and stores
 * the digest in the sign field.
 */
package com.q1.sdk.pay.data;

import com.q1.common.util.DigestUtils;
import com.q1.common.util.StringUtil;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.config.CommonConfig;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class OrderExt {
    /**
     * Filled from AppParameter.uuid() when the object is created and can be replaced through
     * setUuid before signing.
     */
    private String uuid;
    private String actualAmount;
    private String actualCurrency;
    /**
     * Written only by sign(String); it stays null until sign has run.
     */
    private String sign;

    public OrderExt() {
        uuid = AppParameter.uuid();
    }

    /**
     * 把Map中的key值全部转换为小写
     *
     * @param m 原始参数
     * @return key 为小写的有序参数
     */
    private static Map<String, Object> lowercaseParams(Map<String, Object> m) {//全部转换小写
        // A TreeMap, so the returned keys come back in natural string order.
        Map<String, Object> params = new TreeMap<>();
        for (Map.Entry<String, Object> entry : m.entrySet()) {
            // If two keys differ only in case they map to the same lowercase key, and whichever
            // the loop reaches last wins.
            params.put(StringUtil.toLowerCaseEN(entry.getKey()), entry.getValue());
        }
        return params;
    }

    /**
     * 获取实际金额
     *
     * @return 实际金额
     */
    public String getActualAmount() {
        return actualAmount;
    }

    /**
     * 获取实际货币类型
     *
     * @return 实际货币类型
     */
    public String getActualCurrency() {
        return actualCurrency;
    }

    /**
     * 获取uuid
     *
     * @return uuid
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * 设置实际金额
     *
     * @param actualAmount 实际金额
     */
    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    /**
     * 设置实际货币类型
     *
     * @param actualCurrency 实际货币类型
     */
    public void setActualCurrency(String actualCurrency) {
        this.actualCurrency = actualCurrency;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Builds the payload from the current field values at call time, so later setter calls do not
     * update an already computed sign.
     */
    public void sign(String orderSign) {
        Map<String, Object> params = new HashMap<>();

        params.put("actualAmount", actualAmount);
        params.put("actualCurrency", actualCurrency);
        params.put("uuid", uuid);

        // Orders keys by String.compareTo, the same order the lowercased TreeMap already uses, so
        // the keys join as actualamount, actualcurrency, uuid.
        Map<String, Object> tSorted = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });

        tSorted.putAll(lowercaseParams(params));
        //按名字拼接成字符串
        String sortedParams = StringUtil.convertMap2String(tSorted);

        // Appends the order sign and then the key after the sorted fields, for example
        // sortedParams&ordersign=S&key=K; the server must rebuild the same string in the same
        // order to match the digest.
        String toParams = sortedParams + "&ordersign=" + orderSign
                + "&key=" + (CommonConfig.isDebug() ? "12345678" : "ORDER_SIGN_KEY_PLACEHOLDER");
        String sign = DigestUtils.getMD5(toParams);

        this.sign = sign;
    }
}
