/*
 * Exposes billing as static methods: fetching the billing config, reading cached products,
 * starting a payment and querying SKU details. Each method forwards its arguments unchanged to
 * SDKPayApi.getInstance(), and the async calls deliver results only through the callback passed
 * in.
 */
package com.q1.sdk.business.open;

import com.q1.sdk.business.SDKPayApi;
import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.pay.server.callback.QueryDetailCallback;
import com.q1.sdk.pay.server.data.BillingConfigParams;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.ProductCachedResult;

public class SDKOpenPayApi {


    /**
     * 获取支付配置信息
     * @param callback callback
     */
    public static void getBillingConfigAsync(final IQ1Callback<BillingConfigParams> callback){
        SDKPayApi.getInstance().getBillingConfigAsync(callback);
    }

    /**
     * 查询缓存的商品列表
     */
    public static ProductCachedResult getCachedProducts() {
        return SDKPayApi.getInstance().getCachedProducts();
    }

    /**
     * 获取指定商品的缓存
     * @param skuList 商品id列表
     */
    public static ProductCachedResult getCachedProducts(String[] skuList) {
        return SDKPayApi.getInstance().getCachedProducts(skuList);
    }

    public static void pay(PayParams payParams) {
        // Returns nothing, so any payment outcome has to come back through SDKPayApi.
        SDKPayApi.getInstance().pay(payParams);
    }

    /**
     *
     * @param skuList 商品id列表
     * @param skuType 商品类型
     * @param queryDetailListener listener
     */
    public static void querySkuDetailsAsync(String[] skuList, int skuType, QueryDetailCallback queryDetailListener){
        // skuType is a plain int forwarded without any check.
        SDKPayApi.getInstance().querySkuDetailsAsync(skuList,skuType,queryDetailListener);
    }
}
