package com.q1.sdk.pay.platform.google.billingclient;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.q1.sdk.pay.server.callback.QueryDetailCallback;
import com.q1.sdk.pay.server.data.ProductDetail;

import java.util.List;

/**
 * Product detail access keyed by product ID. The queryCachedProducts overloads answer from held
 * data only. queryProducts and queryProductsAsync may ask Play through the given BillingClient
 * and, per their contract, refresh held entries.
 */
public interface IProductDetails {

    /**
     * 从缓存中移除商品信息
     *
     * @param billingClient
     * @param productId
     */
    void deleteCacheProductDetails(BillingClient billingClient, String productId);

    /**
     * 查询缓存的商品信息，不进行实时查询
     *
     * @return
     */
    List<ProductDetail> queryCachedProducts();

    /**
     * 从缓存中获取商品信息，不进行实时查询
     *
     * @param skus 商品ID数组
     * @return
     */
    List<ProductDetail> queryCachedProducts(@NonNull String[] skus);

    /**
     * 优先从缓存中获取商品信息，若缓存中不存在，则进行网络查询
     *
     * @param billingClient
     * @param sku
     * @param productType
     * @param callback
     */
    void queryProducts(BillingClient billingClient, @NonNull String sku, @NonNull String productType, QueryDetailCallback callback);

    /**
     * 异步调取商品信息（会覆盖缓存的同商品信息）
     *
     * @param billingClient
     * @param skus          商品ID数组
     * @param productType
     * @param callback
     */
    void queryProductsAsync(BillingClient billingClient, @NonNull String[] skus, @NonNull String productType, QueryDetailCallback callback);

    /**
     * 更新缓存的商品信息
     *
     * @param billingClient
     */
    void updateCacheProductDetails(BillingClient billingClient);
}
