/*
 * Moves pending purchase records from the google_purchase and huawei_purchase MMKV stores into the
 * shared-preference cache, one store after the other. Each stored JSON string is parsed as
 * PayParams and written under the store ID plus "_" plus its original key; for example, key "abc"
 * in google_purchase becomes "google_purchase_abc". Once a non-empty store has been walked it is
 * cleared, so entries that were empty or failed to parse are dropped rather than kept for another
 * try.
 */
package com.q1.sdk.business.init.helper;

import android.text.TextUtils;

import com.q1.common.util.GsonUtils;
import com.q1.mmkv.MMKV;
import com.q1.sdk.common.utils.Q1CacheUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.pay.server.data.PayParams;

/**
 * mmkv 中的订单数据迁移到 sp 中
 */
public class InitSpDataHelper {

    private static final String GOOGLE_PURCHASE = "google_purchase";
    private static final String HUAWEI_PURCHASE = "huawei_purchase";

    /**
     * Runs the migration and swallows any exception it throws, so startup continues even if the
     * migration stops partway.
     */
    public static void init() {
        try {
            saveMmkv2Sp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void saveGoogleMmkv2Sp() throws Exception {
        MMKV googlePurchaseMMkv = MMKV.mmkvWithID(GOOGLE_PURCHASE);

        String[] keys = googlePurchaseMMkv.allKeys();
        // An empty or missing key list returns before clearAll, so nothing in the store is erased.
        if (keys == null || keys.length == 0) {
            LogUtils.w("支付开发者提示", "googlePurchaseMMkv没有找到订单，直接返回");
            return;
        }

        for (String key : keys) {
            String value = googlePurchaseMMkv.getString(key, "");
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            // A parse failure is logged and skipped, so one bad record does not stop the remaining
            // records from moving.
            try {
                PayParams entity = GsonUtils.toBean(value, PayParams.class);
                if (entity != null) {
                    Q1CacheUtils.setSPreferencesData(GOOGLE_PURCHASE + "_" + key, entity);
                }
            } catch (Exception e) {
                LogUtils.w("支付开发者提示", "订单缓存信息解析异常， value = " + value
                        + "失败原因 = " + e.getMessage());
            }

        }

        googlePurchaseMMkv.clearAll();
    }

    private static void saveHuaweiMmkv2Sp() throws Exception {
        MMKV huaweiPurchaseMMkv = MMKV.mmkvWithID(HUAWEI_PURCHASE);

        String[] keys = huaweiPurchaseMMkv.allKeys();
        if (keys == null || keys.length == 0) {
            LogUtils.w("支付开发者提示", "huaweiPurchaseMMkv没有找到订单，直接返回");
            return;
        }

        for (String key : keys) {
            String value = huaweiPurchaseMMkv.getString(key, "");
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            try {
                PayParams entity = GsonUtils.toBean(value, PayParams.class);
                if (entity != null) {
                    Q1CacheUtils.setSPreferencesData(HUAWEI_PURCHASE + "_" + key, entity);
                }
            } catch (Exception e) {
                LogUtils.w("支付开发者提示", "订单缓存信息解析异常， value = " + value
                        + "失败原因 = " + e.getMessage());
            }
        }
        huaweiPurchaseMMkv.clearAll();
    }

    public static void saveMmkv2Sp() throws Exception {
        // Google records are migrated before Huawei ones; an exception from the first call
        // propagates and the second never runs.
        saveGoogleMmkv2Sp();
        saveHuaweiMmkv2Sp();
    }
}
