/*
 * Exposes payment and product-query calls to the game as static methods that forward their
 * arguments unchanged to the same-named methods of com.q1.sdk.business.open.SDKOpenPayApi. The
 * class holds no state. pay takes a filled PayParams, and the two getCachedProducts overloads
 * return a ProductCachedResult directly. The two async queries deliver their results only through
 * the supplied callback.
 */
package com.q1.sdk.open;

import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.pay.server.callback.QueryDetailCallback;
import com.q1.sdk.pay.server.data.BillingConfigParams;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.ProductCachedResult;

/**
 * Q1 &#x652F;&#x4ed8;&#x76f8;&#x5173;&#x63a5;&#x53e3;
 */

public class SDKOpenPayApi {

    /**
     * 调用支付功能
     *
     * @param params 参数示例
     *               <p>
     *               PayParams params = new PayParams();
     *               // 商品PID
     *               payParams.setProductPID("product_100");
     *               // 商品名称
     *               payParams.setProductName("test product");
     *               // 商品描述
     *               payParams.setProductDesc("test description");
     *               // 商品唯一标识 透传给服务器的数据
     *               payParams.setOrderSN("orderSN_123313245");
     *               // 每笔订单的唯一标识
     *               payParams.setOrderID("orderId_112233445566");
     *               // 角色ID 您游戏内的角色ID,必选，没有可以给空
     *               payParams.setRoleID("name_ID");
     *               // 角色名称 您游戏内的角色名,必选，没有可以给空
     *               payParams.setRoleName("name");
     *               // 游戏区服ID 您游戏内的服务器id,必选，没有可以给空
     *               payParams.setGameZoneid("5564");
     *               // 游服服务器分区 您游戏内的服务器分区,必选，没有可以给空
     *               payParams.setServerZone("s1");
     *         CP方需要确定每个订单的ID唯一
     */

    public static void pay(PayParams params){
        // PayParams is forwarded as the caller built it; no field listed in the example above is
        // validated or given a default here.
        com.q1.sdk.business.open.SDKOpenPayApi.pay(params);
    }


    /**
     * 获取模拟商品列表，已做过sku查询缓存
     *
     */
    @SuppressWarnings("unused")
    public static ProductCachedResult getCachedProducts() {
        // The no-argument overload lets the business layer choose which cached products to return,
        // while the overload below narrows the result to the given ids.
        return com.q1.sdk.business.open.SDKOpenPayApi.getCachedProducts();
    }

    /**
     * 获取商品列表（模拟），已做过sku查询缓存
     *
     */
    public static ProductCachedResult getCachedProducts(String[] ids) {
        return com.q1.sdk.business.open.SDKOpenPayApi.getCachedProducts(ids);
    }

    /**
     * 异步获取商品列表
     *
     */
    public static void querySkuDetailsAsync(String[] ids, int type, QueryDetailCallback queryDetailCallback) {
        // ids and type are passed through without checks, so an empty or null array reaches the
        // business layer unchanged. Results arrive only via queryDetailCallback.
        com.q1.sdk.business.open.SDKOpenPayApi.querySkuDetailsAsync(ids, type,queryDetailCallback);
    }

    /**
     * 异步获取支付配置
     */
    public static void getBillingConfigAsync(IQ1Callback<BillingConfigParams> callback) {
        // Nothing is returned here; the BillingConfigParams reach the caller only through the
        // callback.
        com.q1.sdk.business.open.SDKOpenPayApi.getBillingConfigAsync(callback);
    }

}
