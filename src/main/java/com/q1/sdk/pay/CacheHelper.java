/*
 * Stores PayParams in the SDK's key-value cache under keys made of a type prefix plus a platform
 * order id. get, set and remove all build the key through getKey, and getAll scans every cached
 * key for the prefix and strips it to return the order ids. One instance works on one prefix, so a
 * Google helper and a Huawei helper never see each other's entries.
 */
package com.q1.sdk.pay;

import com.q1.sdk.common.utils.Q1CacheUtils;
import com.q1.sdk.pay.server.data.PayParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 支付缓存操作类
 */
public class CacheHelper {
    /**
     * 储存GooglePlay中的订单信息。key:google_purchase_purchaseOrderId
     */
    public static final String GOOGLE_PURCHASE = "google_purchase_";
    public static final String HUAWEI_PURCHASE = "huawei_purchase_";

    /**
     * Prefix for every key this instance touches, usually GOOGLE_PURCHASE or HUAWEI_PURCHASE.
     */
    private String type;

    public CacheHelper(String type) {
        this.type = type;
    }

    private String getKey(String purchaseOrderId) {
        return type + purchaseOrderId;
    }

    /**
     * 获取
     * @param platformOrderId 平台订单id
     */
    public PayParams get(String platformOrderId) {
        return Q1CacheUtils.getSPreferencesData(getKey(platformOrderId), PayParams.class);
    }

    /**
     * 获取所有已缓存的平台订单id
     */
    public List<String> getAll() {
        Set<String> allKeys = Q1CacheUtils.getAllKeys();
        List<String> list = new ArrayList<>();
        for (String key : allKeys) {
            if (key.startsWith(type)) {
                // Keys are filtered by prefix and the prefix is taken out, e.g.
                // "huawei_purchase_X1" yields "X1".
                list.add(key.replace(type, ""));
            }
        }
        return list;
    }

    /**
     * 清除
     */
    public void remove(String platformOrderId) {
        // Removal is done by writing null under the key rather than by a separate delete call.
        Q1CacheUtils.setSPreferencesData(getKey(platformOrderId), null);
    }

    /**
     * 储存, key:google_purchase_purchaseOrderId
     */
    public void set(String platformOrderId, PayParams paymentInfo) {
        Q1CacheUtils.setSPreferencesData(getKey(platformOrderId), paymentInfo);
    }
}
