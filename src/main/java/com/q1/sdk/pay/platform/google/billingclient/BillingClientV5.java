/*
 * Caches Google Play product details by product ID and uses them both to start purchases and to
 * answer product queries for the SDK. A purchase or single-product query reads the cache first and
 * falls back to an asynchronous Play query, whose matching results are stored back into the cache.
 * Cache-only queries never touch the network. A refresh re-queries every cached ID, grouped by
 * product type. A successful purchase launch records the order in the pending-payment cache, while
 * failures are reported and dispatched through the shared billing utilities.
 */
package com.q1.sdk.pay.platform.google.billingclient;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.utils.Base64Utils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.pay.PayParamsHelper;
import com.q1.sdk.pay.callback.PayCallback;
import com.q1.sdk.pay.platform.google.ReportHelper;
import com.q1.sdk.pay.platform.google.cache.GooglePayFixCache;
import com.q1.sdk.pay.server.callback.QueryDetailCallback;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;
import com.q1.sdk.report.SDKReporterUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Each instance keeps its own product cache, so purchase and query calls only share cached details
 * when they go through the same instance.
 */
public class BillingClientV5 implements BillingClientStrategy {

    /**
     * Holds Play product details keyed by product ID. It is written by the buy fallback and by
     * queryProductsAsync, read by buy, queryProducts and both queryCachedProducts, and re-filled
     * by updateCacheProductDetails. Entries are only dropped through deleteCacheProductDetails.
     */
    private final Hashtable<String, ProductDetails> cacheProductDetails = new Hashtable<>();

    /**
     * 拉起支付，结果通过 billingFlowInProcess 发布
     *
     * @param billingClient        {@link BillingClient}
     * @param payParams            {@link PayParams}
     * @param billingFlowInProcess true 代表拉起成功，否则代表失败
     */
    @Override
    public void buy(final BillingClient billingClient,
                    @NonNull final PayParams payParams,
                    final MutableLiveData<Boolean> billingFlowInProcess) {
        // Tracked before the cache lookup, so the event fires for both cache hits and live
        // queries.
        ReportHelper.track("queryProducts", PayParamsHelper.wrapperPayExtraToMap(payParams));
        final ProductDetails productDetails = cacheProductDetails.get(payParams.getProductId());
        if (productDetails != null) {
            LogUtils.d("支付流程", "读取 Google 缓存商品详情成功, 商品ID = " + payParams.getProductId());
            ReportHelper.track("queryProductsSuc", PayParamsHelper.wrapperPayExtraToMap(payParams));
            // On a cache hit the flow launches at once on the caller's thread, and the launch
            // result is posted without any network round trip.
            boolean success = launchBillingFlow(billingClient, payParams, productDetails);
            // postValue rather than setValue lets the same code serve both the caller's thread and
            // the Play callback thread.
            billingFlowInProcess.postValue(success);
        } else {
            LogUtils.d("支付流程", "实时查询 Google 商品详情, 商品ID = " + payParams.getProductId());
            // Asks Play for exactly one product, with the type taken from the pay parameters.
            final QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(getProductDetailsParams(payParams.getProductId(), payParams.getProductType())).build();
            billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
                /**
                 * @param billingResult
                 * @param productDetailsList 查询成功时列表可能为空（商品未在谷歌后台配置），此时按失败回调
                 */
                @Override
                public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
                    int responseCode = billingResult.getResponseCode();
                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        // The success event is tracked once per returned item, before the ID
                        // check, so a list holding unrelated products still logs one success each.
                        for (ProductDetails skuDetails : productDetailsList) {
                            LogUtils.i("支付流程", "查询 Google 商品详情成功 skuDetails = " + GsonUtils.toJson(skuDetails));
                            ReportHelper.track("queryProductsSuc", PayParamsHelper.wrapperPayExtraToMap(payParams));
                            // Only the entry whose ID equals the requested one is cached and
                            // purchased. The return stops the loop so the flow is launched at most
                            // once.
                            if (skuDetails.getProductId().equals(payParams.getProductId())) {
                                cacheProductDetails.put(payParams.getProductId(), skuDetails);
                                boolean success = launchBillingFlow(billingClient, payParams, skuDetails);
                                billingFlowInProcess.postValue(success);
                                return;
                            }
                        }
                        // Reached when Play answers OK but the list is empty or has no matching
                        // ID. The error then carries the OK response code, and nothing is posted
                        // to billingFlowInProcess on this path.
                        LogUtils.w("支付流程", "当前商品未查询到 Google 商品详情");
                        ReportHelper.track("queryProductsFail", PayParamsHelper.wrapperPayExtraToMap(payParams));
                        PayCallback.with(payParams.getPlatformConstants()).params(payParams).fail(new PayError(payParams.getPlatformConstants(), responseCode, "开发者提示：查询商品详情谷歌回调成功，但是返回的列表为空。请检查该商品ID是否有在谷歌后台配置", PayErrorType.GOOGLE_QUERY_PRODUCTS_FAIL));
                    } else {
                        LogUtils.w("支付流程", "查询 Google 商品详情失败" + ", responseCode = " + responseCode + ", debugMessage = " + billingResult.getDebugMessage());
                        HashMap<String, Object> paramsMap = PayParamsHelper.wrapperPayExtraToMap(payParams);
                        paramsMap.put("code", responseCode);
                        paramsMap.put("message", billingResult.getDebugMessage());
                        ReportHelper.track("queryProductsFail", paramsMap);
                        // Non-OK query results are routed through the same dispatcher as launch
                        // failures, keyed by the Play response code.
                        BillingClientUtils.dispatchPurchaseState(payParams, responseCode, billingResult.getDebugMessage());
                    }
                }
            });
        }
    }

    /**
     * 从缓存中移除商品信息
     *
     * @param billingClient
     * @param productId
     */
    @Override
    public void deleteCacheProductDetails(BillingClient billingClient, String productId) {
        // After removal, the next buy or queryProducts for this ID performs a live query instead
        // of reusing stale details.
        cacheProductDetails.remove(productId);
    }

    /**
     * 查询缓存的商品信息，不进行实时查询
     *
     * @return
     */
    @Override
    public List<ProductDetail> queryCachedProducts() {
        // The result follows Hashtable iteration order, not insertion order, and is empty when
        // nothing has been cached yet.
        final Iterator<Map.Entry<String, ProductDetails>> iterator = cacheProductDetails.entrySet().iterator();

        List<ProductDetail> cacheProductInfos = new ArrayList<>();
        while (iterator.hasNext()) {
            final Map.Entry<String, ProductDetails> next = iterator.next();
            cacheProductInfos.add(buildProductDetail(next.getValue()));
        }
        return cacheProductInfos;
    }

    /**
     * 从缓存中获取商品信息，不进行实时查询
     *
     * @param skus 商品ID数组
     * @return
     */
    @Override
    public List<ProductDetail> queryCachedProducts(@NonNull String[] skus) {
        // A null array becomes an empty list, so no entry matches and an empty result is returned.
        // Matching uses each cached product's own ID. The result order follows the cache, not the
        // order of the skus array.
        List<String> skuList = skus == null ? new ArrayList<String>() : Arrays.asList(skus);
        final Iterator<Map.Entry<String, ProductDetails>> iterator = cacheProductDetails.entrySet().iterator();

        List<ProductDetail> needProductInfos = new ArrayList<>();
        while (iterator.hasNext()) {
            final Map.Entry<String, ProductDetails> next = iterator.next();
            ProductDetails skuDetails = next.getValue();
            if (skuList.contains(skuDetails.getProductId())) {
                needProductInfos.add(buildProductDetail(skuDetails));
            }
        }

        return needProductInfos;
    }

    /**
     * 优先从缓存中获取商品信息，若缓存中不存在，则进行网络查询
     *
     * @param billingClient
     * @param sku
     * @param productType
     * @param queryDetailCallback
     */
    @Override
    public void queryProducts(BillingClient billingClient,
                              @NonNull String sku,
                              @NonNull String productType,
                              QueryDetailCallback queryDetailCallback) {
        List<ProductDetail> needProductInfos = new ArrayList<>();
        // A hit answers the callback synchronously with a one-element list. A miss answers later
        // from the Play callback thread.
        final ProductDetails skuDetails = cacheProductDetails.get(sku);
        if (skuDetails != null) {
            LogUtils.d("支付流程", "读取 Google 缓存商品详情成功, 商品ID = " + sku);
            needProductInfos.add(buildProductDetail(skuDetails));
            queryDetailCallback.success(needProductInfos);
        } else {
            // Delegating means a miss also stores the fetched details in the cache for later
            // calls.
            queryProductsAsync(billingClient, new String[]{sku}, productType, queryDetailCallback);
        }
    }

    /**
     * 异步调取商品信息（会覆盖缓存的同商品信息）
     *
     * @param billingClient
     * @param sku                 商品ID数组
     * @param productType
     * @param queryDetailCallback
     */
    @Override
    public void queryProductsAsync(BillingClient billingClient,
                                   @NonNull String[] sku,
                                   @NonNull String productType,
                                   QueryDetailCallback queryDetailCallback) {
        List<String> skuList = sku == null ? new ArrayList<String>() : Arrays.asList(sku);
        // An empty or null ID array fails right away with code "1002" and sends no Play request.
        // With a null callback this returns silently.
        if (skuList.size() <= 0) {
            if (queryDetailCallback != null) {
                queryDetailCallback.failed(new PayError(PlatformConstants.GOOGLE, "1002", "skuList size is 0", PayErrorType.GOOGLE_PAY_FAIL));
            }
            return;
        }
        final List<ProductDetail> needProductInfos = new ArrayList<>();
        final QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(getProductDetailsParams(skuList, productType))
                        .build();
        // All IDs in one request share the single productType, so in-app and subscription IDs must
        // be queried in separate calls.
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {

            @Override
            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetails) {
                int code = billingResult.getResponseCode();
                if (code == BillingClient.BillingResponseCode.OK) {
                    for (ProductDetails skuDetails : productDetails) {
                        String sku = skuDetails.getProductId();
                        // Only requested IDs are cached and returned, and existing entries for
                        // them are overwritten. For example, requesting [a, b] when Play returns
                        // only a caches a and reports a one-element list.
                        if (skuList.contains(sku)) {
                            LogUtils.d("支付流程", "添加商品缓存：" + sku);
                            cacheProductDetails.put(sku, skuDetails);
                            needProductInfos.add(buildProductDetail(skuDetails));
                        }
                    }
                    // Success is reported even if none of the requested products came back, in
                    // which case the list is empty.
                    if (queryDetailCallback != null) {
                        queryDetailCallback.success(needProductInfos);
                    }
                } else {
                    if (queryDetailCallback != null) {
                        // Any non-OK response maps to the same generic error. The Play response
                        // code and debug message are not passed on.
                        queryDetailCallback.failed(new PayError(PlatformConstants.GOOGLE, "1002", "queryProductDetailsAsync fail", PayErrorType.GOOGLE_PAY_FAIL));
                    }
                }
            }
        });
    }

    /**
     * 更新缓存的商品信息
     *
     * @param billingClient
     */
    @Override
    public void updateCacheProductDetails(BillingClient billingClient) {
        LogUtils.d("支付流程", "开始更新商品缓存");
        List<String> inAppSkus = new ArrayList<>();
        List<String> subsSkus = new ArrayList<>();

        // Cached entries are split by their stored type: exactly "subs" goes to the subscription
        // group, and every other type is refreshed as "inapp". For example, a cache of {a: inapp,
        // b: subs, c: inapp} yields an inapp query for [a, c] and a subs query for [b].
        for (String key : cacheProductDetails.keySet()) {
            ProductDetails skuDetails = cacheProductDetails.get(key);
            if (TextUtils.equals(skuDetails.getProductType(), "subs")) {
                subsSkus.add(key);
            } else {
                inAppSkus.add(key);
            }
        }
        // Both queries use a null callback, so results only refresh the cache. A group with no IDs
        // takes the early return in queryProductsAsync, and no request is sent for it.
        queryProductsAsync(billingClient, (String[]) inAppSkus.toArray(new String[inAppSkus.size()]), "inapp", null);
        queryProductsAsync(billingClient, (String[]) subsSkus.toArray(new String[subsSkus.size()]), "subs", null);

    }

    private ProductDetail buildProductDetail(ProductDetails skuDetails) {
        String currencyCode = "";
        String formattedPrice = "";
        long priceAmount = 0;
        // Prices come from the one-time offer for in-app items. Any other type, or a missing
        // offer, leaves the empty strings and zero amount.
        if (TextUtils.equals(skuDetails.getProductType(), "inapp") && skuDetails.getOneTimePurchaseOfferDetails() != null) {
            currencyCode = skuDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
            // The amount is in micros, so a price of 0.99 gives 990000.
            priceAmount = skuDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
            formattedPrice = skuDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
        }
        if (TextUtils.equals(skuDetails.getProductType(), "subs") && skuDetails.getSubscriptionOfferDetails() != null) {
            // For subscriptions only the first offer's first pricing phase supplies the price,
            // currency and display text.
            currencyCode = skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
            priceAmount = skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
            formattedPrice = skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
        }
        return new ProductDetail.Builder()
                .productId(skuDetails.getProductId())
                .localizedTitle(skuDetails.getTitle())
                .currencyCode(currencyCode)
                .amount(priceAmount)
                .localePrice(formattedPrice)
                .localizedDescription(skuDetails.getDescription())
                .name(skuDetails.getName())
                .productType(skuDetails.getProductType())
                .build();
    }

    /**
     * 获取商品查询类
     *
     * @param sku
     * @param productType
     * @return
     */
    private List<QueryProductDetailsParams.Product> getProductDetailsParams(String sku, String productType) {
        // A single ID becomes a one-element list and a null ID an empty one. This lets the
        // one-product purchase query reuse the list builder.
        List<String> skuList = sku == null ? new ArrayList<String>() : Arrays.asList(sku);
        return getProductDetailsParams(skuList, productType);
    }

    /**
     * 获取商品查询类
     *
     * @param skus
     * @param productType
     * @return
     */
    private List<QueryProductDetailsParams.Product> getProductDetailsParams(List<String> skus, String productType) {
        // Builds one Product entry per ID, all with the same type, in the order of the input list.
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String sku : skus) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType(productType)
                    .build());
        }

        return products;
    }

    private boolean launchBillingFlow(BillingClient client, PayParams payParams, ProductDetails skuDetails) {
        // The platform call is reported before the flow is built, so every launch attempt is
        // counted whether or not it succeeds.
        SDKReporterUtils.platformCall(PlatformConstants.GOOGLE.getPlatformTag(), FunctionConstants.PAY, PayParamsHelper.wrapperPayExtraToMap(payParams));

        final BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(skuDetails);

        final List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = skuDetails.getSubscriptionOfferDetails();
        // A subscription with at least one offer is launched with the first offer's token. Other
        // products, or subscriptions without offers, are launched without a token.
        final List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = Arrays.asList(
                (skuDetails.getProductType().equals("subs") && subscriptionOfferDetails != null && subscriptionOfferDetails.size() > 0)
                        ? builder.setOfferToken(subscriptionOfferDetails.get(0).getOfferToken()).build()
                        : builder.build());

        // The order, user and role travel with the purchase. The account ID is Base64 of
        // "<sdkOrderID>*<userId>*<roleId>", so order A1, user 42 and role R3 encode "A1*42*R3". The profile ID is
        // Base64 of "IC*<uuid>*<productType>".
        final BillingFlowParams billingFlowParams = BillingFlowParams
                .newBuilder()
                // 关联订单ID
                .setObfuscatedAccountId(Base64Utils.encodeToString(PayParamsHelper.wrapperOrderInfo(payParams)))
                .setObfuscatedProfileId(Base64Utils.encodeToString("IC*" + AppParameter.uuid() + "*" + payParams.getProductType()))
                .setProductDetailsParamsList(productDetailsParamsList).build();
        // Readiness is only logged here. The launch below still runs, and a not-ready client shows
        // up as a non-OK launch result.
        if (!client.isReady()) {
            LogUtils.e("支付流程", "billingClient is not Ready.");
        }
        final BillingResult billingResult = client.launchBillingFlow(Q1ContextWrapper.getTopActivity(), billingFlowParams);
        // Only an OK launch result counts as success. Cancellation or payment errors come later
        // through purchase updates, not through this return value.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            LogUtils.i("支付流程", "拉起 Google 支付窗口成功");
            SDKReporterUtils.platformSuc(PlatformConstants.GOOGLE.getPlatformTag(), FunctionConstants.PAY, PayParamsHelper.wrapperPayExtraToMap(payParams));
            // The cache time is stamped before the order is stored under its SDK order ID in the
            // pending-payment cache, so later handling can tell how old the entry is.
            payParams.setCacheTime(System.currentTimeMillis());
            GooglePayFixCache.getInstance().insert(payParams.getSdkOrderID(), payParams);

        } else {
            // Failure is reported and dispatched before returning false, so callers that post the
            // boolean do not need to report the failure again.
            launchBillingFlowFail(payParams, billingResult.getResponseCode(), billingResult.getDebugMessage());
            return false;
        }
        return true;
    }

    /**
     * 拉起失败
     *
     * @param payParams
     * @param responseCode 调取接口的返回码
     */
    private void launchBillingFlowFail(PayParams payParams, int responseCode, String debugMessage) {
        LogUtils.i("支付流程", "拉起 Google 支付窗口失败");
        // The Play response code is passed as text in two positions along with a fixed message and
        // Play's debug message, and the same code and message are then handed to the
        // purchase-state dispatcher.
        SDKReporterUtils.platformFail(PlatformConstants.GOOGLE.getPlatformTag(), FunctionConstants.PAY, PayParamsHelper.wrapperPayExtraToMap(payParams), String.valueOf(responseCode), "拉起 Google 支付窗口失败", String.valueOf(responseCode), debugMessage);
        BillingClientUtils.dispatchPurchaseState(payParams, responseCode, debugMessage);
    }
}
