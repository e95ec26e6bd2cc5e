/*
 * Caches Google Play SKU details per product id and uses them to price products and start
 * purchases. buy() checks that cache first and otherwise queries Google asynchronously. It then
 * launches the billing flow on the top activity and posts whether the launch succeeded. A launched
 * order is recorded in GooglePayFixCache keyed by its SDK order id. The query methods read or
 * refresh the same cache. updateCacheProductDetails re-queries every cached SKU, grouped by
 * product type, so later purchases see current prices.
 */
package com.q1.sdk.pay.platform.google.billingclient;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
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
 * A single instance holds the SKU cache shared by buy, the query methods and cache refresh; the
 * Hashtable is synchronized per call, which matters because query callbacks write into it.
 */
public class BillingClientV4 implements BillingClientStrategy {

    /*
     * billing 本地缓存已经请求过的 product 信息。sku -> SkuDetails
     * */
    private final Hashtable<String, SkuDetails> cacheSkuDetails = new Hashtable<>();

    /**
     * Maps Google's SkuDetails onto the SDK's ProductDetail; both localizedTitle and name take the
     * title. The amount is in micros, so a price of 0.99 arrives as 990000.
     */
    private ProductDetail buildProductDetail(SkuDetails skuDetails) {
        return new ProductDetail.Builder()
                .productId(skuDetails.getSku())
                .localizedTitle(skuDetails.getTitle())
                .currencyCode(skuDetails.getPriceCurrencyCode())
                .amount(skuDetails.getPriceAmountMicros())
                .localePrice(skuDetails.getPrice())
                .localizedDescription(skuDetails.getDescription())
                .name(skuDetails.getTitle())
                .productType(skuDetails.getType())
                .build();
    }

    /**
     * Reports the platform call, attaches the order and profile ids, and launches the flow. It
     * returns true only when Google answers OK; every other code goes through
     * launchBillingFlowFail.
     */
    private boolean launchBillingFlow(BillingClient billingClient, PayParams payParams, SkuDetails skuDetails) {
        SDKReporterUtils.platformCall(PlatformConstants.GOOGLE.getPlatformTag(),
                FunctionConstants.PAY,
                PayParamsHelper.wrapperPayExtraToMap(payParams));

        // With sdkOrderID "A1", userId "7" and roleId "R3", the account id is the Base64 of "A1*7*R3".
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                //sdkOrderID*userId*roleId 的 Base64 编码
                .setObfuscatedAccountId(Base64Utils.encodeToString(PayParamsHelper.wrapperOrderInfo(payParams)))
                //IC*uuid*productType 的 Base64 编码
                .setObfuscatedProfileId(Base64Utils.encodeToString(
                        "IC*" + AppParameter.uuid() + "*" + payParams.getProductType()))
                .build();

        // Readiness is only logged here; the launch is still attempted, and an unready client
        // shows up as a non-OK response code below.
        if (!billingClient.isReady()) {
            LogUtils.e("支付流程", "billingClient is not Ready.");
        }

        Activity topActivity = Q1ContextWrapper.getTopActivity();
        final BillingResult billingResult = billingClient.launchBillingFlow(topActivity, billingFlowParams);
        final int responseCode = billingResult.getResponseCode();

        if (responseCode == BillingClient.BillingResponseCode.OK) {
            LogUtils.i("支付流程", "拉起 Google 支付窗口成功");

            SDKReporterUtils.platformSuc(PlatformConstants.GOOGLE.getPlatformTag(),
                    FunctionConstants.PAY,
                    PayParamsHelper.wrapperPayExtraToMap(payParams));

            // The launch time is stamped before insertion, so the cached order carries the moment
            // the payment window opened.
            payParams.setCacheTime(System.currentTimeMillis());
            GooglePayFixCache.getInstance().insert(payParams.getSdkOrderID(), payParams);
            return true;
        }
        launchBillingFlowFail(payParams, responseCode, billingResult.getDebugMessage());
        return false;
    }

    /**
     * Reports the failed launch with Google's code and debug message, then passes the same code on
     * so the pay result is delivered to the caller.
     */
    private void launchBillingFlowFail(PayParams payParams, int responseCode, String debugMessage) {
        LogUtils.i("支付流程", "拉起 Google 支付窗口失败");
        SDKReporterUtils.platformFail(PlatformConstants.GOOGLE.getPlatformTag(),
                FunctionConstants.PAY,
                PayParamsHelper.wrapperPayExtraToMap(payParams),
                String.valueOf(responseCode),
                "拉起 Google 支付窗口失败",
                String.valueOf(responseCode),
                debugMessage);
        //通知支付结果
        BillingClientUtils.dispatchPurchaseState(payParams, responseCode, debugMessage);
    }

    // 查询支付请求的SKU详细信息, 启动购买流程
    @Override
    public void buy(BillingClient billingClient,
                    @NonNull final PayParams payParams,
                    final MutableLiveData<Boolean> billingFlowInProcess) {

        // buy needs SkuDetails before it can launch. A cache hit launches immediately, while a
        // miss queries Google for this one product id with the order's product type.
        ReportHelper.track("queryProducts", PayParamsHelper.wrapperPayExtraToMap(payParams));

        //先查询 SKU 详细信息，才能进行购买
        final SkuDetails skuDetails = cacheSkuDetails.get(payParams.getProductId());
        if (skuDetails != null) {
            LogUtils.d("支付流程", "读取 Google 缓存商品详情成功, 商品ID = " + payParams.getProductId());
            ReportHelper.track("queryProductsSuc", PayParamsHelper.wrapperPayExtraToMap(payParams));

            final boolean success = launchBillingFlow(billingClient, payParams, skuDetails);
            // postValue lets the result be published from any thread, including the query callback
            // below.
            billingFlowInProcess.postValue(success);
            return;
        }

        LogUtils.d("支付流程", "实时查询 Google 详情, 商品ID = " + payParams.getProductId());
        ArrayList<String> productIdList = new ArrayList<>();
        productIdList.add(payParams.getProductId());
        final SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder()
                .setType(payParams.getProductType())
                .setSkusList(productIdList)
                .build();
        // On this path billingFlowInProcess is posted only when a matching SKU is found and a
        // launch is attempted. Query failures and missing products report through
        // dispatchPurchaseState or PayCallback instead.
        billingClient.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult billingResult,
                                             @Nullable List<SkuDetails> list) {
                final int responseCode = billingResult.getResponseCode();
                if (responseCode != BillingClient.BillingResponseCode.OK) {
                    LogUtils.w("支付流程",
                            "查询 Google 商品详情失败, responseCode = " + responseCode
                                    + ", debugMessage = " + billingResult.getDebugMessage());
                    HashMap<String, Object> payTrack =
                            PayParamsHelper.wrapperPayExtraToMap(payParams);
                    payTrack.put("code", responseCode);
                    payTrack.put("message", billingResult.getDebugMessage());
                    ReportHelper.track("queryProductsFail", payTrack);
                    BillingClientUtils.dispatchPurchaseState(payParams, responseCode, billingResult.getDebugMessage());
                } else {
                    // queryProductsSuc is tracked once per returned item. The first item whose sku
                    // equals the requested product id is cached and launched, and the return stops
                    // the loop, so the fallthrough below runs only when no item matched.
                    for (SkuDetails skuDetails : list) {
                        LogUtils.i("支付流程", "查询 Google 商品详情成功 skuDetails = " + GsonUtils.toJson(skuDetails));
                        ReportHelper.track("queryProductsSuc", PayParamsHelper.wrapperPayExtraToMap(payParams));

                        String skuFetched = skuDetails.getSku();
                        if (skuFetched.equals(payParams.getProductId())) {
                            //缓存起来, 方便二次购买
                            cacheSkuDetails.put(skuFetched, skuDetails);
                            boolean success = launchBillingFlow(billingClient, payParams, skuDetails);
                            billingFlowInProcess.postValue(success);
                            return;
                        }
                    }
                    LogUtils.w("支付流程", "当前商品未查询到 Google 商品详情");
                    ReportHelper.track("queryProductsFail", PayParamsHelper.wrapperPayExtraToMap(payParams));
                    // The error carries the OK response code because the query itself succeeded;
                    // the error type marks that the product id was absent from Google's answer.
                    PayError payError = new PayError(payParams.getPlatformConstants(),
                            responseCode,
                            "开发者提示：查询商品详情谷歌回调成功，但是返回的列表为空。请检查该商品ID是否有在谷歌后台配置",
                            PayErrorType.GOOGLE_QUERY_PRODUCTS_FAIL);
                    PayCallback.with(payParams.getPlatformConstants())
                            .params(payParams)
                            .fail(payError);
                }
            }
        });

    }

    @Override
    public void deleteCacheProductDetails(BillingClient billingClient, String productId) {
        // Dropping the entry forces the next buy or queryProducts for this id to fetch fresh
        // details from Google.
        cacheSkuDetails.remove(productId);
    }

    @Override
    public List<ProductDetail> queryCachedProducts() {
        // Returns every cached product of both types, in the Hashtable's iteration order, which is
        // not insertion order.
        final Iterator<Map.Entry<String, SkuDetails>> iterator = cacheSkuDetails.entrySet().iterator();
        List<ProductDetail> products = new ArrayList<>();
        while (iterator.hasNext()) {
            Map.Entry<String, SkuDetails> item = iterator.next();
            SkuDetails skuDetail = item.getValue();
            products.add(buildProductDetail(skuDetail));
        }
        return products;
    }

    @Override
    public List<ProductDetail> queryCachedProducts(@NonNull String[] skuList) {
        // A null array becomes an empty list, so nothing matches and an empty result is returned.
        // Requested skus that were never cached are simply absent from the result, with no error.
        List<String> inputSkuList = skuList == null ? new ArrayList<String>() : Arrays.asList(skuList);
        final Iterator<Map.Entry<String, SkuDetails>> iterator = cacheSkuDetails.entrySet().iterator();
        List<ProductDetail> products = new ArrayList<>();
        while (iterator.hasNext()) {
            Map.Entry<String, SkuDetails> item = iterator.next();
            SkuDetails skuDetail = item.getValue();
            if (inputSkuList.contains(skuDetail.getSku())) {
                products.add(buildProductDetail(skuDetail));
            }
        }
        return products;
    }

    @Override
    public void queryProducts(final BillingClient billingClient,
                              @NonNull final String productId,
                              @NonNull final String productType,
                              final QueryDetailCallback callback) {

        // A cache hit answers synchronously with a one-element list. A miss delegates to the async
        // query with a single-element array, which also caches the result.
        List<ProductDetail> products = new ArrayList<>();
        SkuDetails skuDetails = cacheSkuDetails.get(productId);
        if (skuDetails != null) {
            LogUtils.d("支付流程", "读取 Google 缓存商品详情成功, 商品ID = " + productId);
            products.add(buildProductDetail(skuDetails));
            callback.success(products);
            return;
        }
        queryProductsAsync(billingClient, new String[]{productId}, productType, callback);
    }

    @Override
    public void queryProductsAsync(BillingClient billingClient,
                                   @NonNull String[] skuList,
                                   @NonNull String productType,
                                   QueryDetailCallback callback) {

        // Accepts a null callback so that updateCacheProductDetails can refresh the cache without
        // listening for results.
        List<String> inputSkuList = skuList == null ? new ArrayList<String>() : Arrays.asList(skuList);

        // An empty request fails with code "1002" before Google is called. With a null callback
        // this is a silent no-op, which is what happens when refresh finds no skus of one type.
        if (inputSkuList.size() <= 0) {
            if (callback != null) {
                callback.failed(new PayError(
                        PlatformConstants.GOOGLE,
                        "1002",
                        "skuList size is 0",
                        PayErrorType.GOOGLE_PAY_FAIL));
            }
            return;
        }

        // Only returned skus that were part of this request are cached and reported, so success
        // may carry fewer items than asked for. For example, requesting [a, b] when Google knows
        // only a yields a one-item list.
        final List<String> finalInputSkuList = inputSkuList;
        final List<ProductDetail> productDetailList = new ArrayList<>();
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setType(productType)
                .setSkusList(inputSkuList)
                .build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult billingResult,
                                             @Nullable List<SkuDetails> list) {
                // On a non-OK response the cache is left untouched and the caller gets a generic
                // "1002" failure without Google's code.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    if (callback != null) {
                        callback.failed(new PayError(PlatformConstants.GOOGLE,
                                "1002",
                                "queryProductDetailsAsync fail",
                                PayErrorType.GOOGLE_PAY_FAIL));
                    }
                } else {
                    for (SkuDetails skuDetail : list) {
                        String skuFetched = skuDetail.getSku();
                        //判断是这次请求的商品
                        if (finalInputSkuList.contains(skuFetched)) {
                            cacheSkuDetails.put(skuFetched, skuDetail);
                            productDetailList.add(buildProductDetail(skuDetail));
                        }
                    }
                    if (callback != null) {
                        callback.success(productDetailList);
                    }
                }
            }
        });
    }

    @Override
    public void updateCacheProductDetails(BillingClient billingClient) {
        // Querying Google takes one product type per request, so cached skus are split into
        // subscriptions and everything else. Any type other than SUBS is sent as INAPP.
        LogUtils.d("支付流程", "开始更新商品缓存");

        final List<String> inAppSkuList = new ArrayList();
        List<String> subsSkuList = new ArrayList();

        for (String sku : cacheSkuDetails.keySet()) {
            String productType = cacheSkuDetails.get(sku).getType();
            if (TextUtils.equals(productType, BillingClient.SkuType.SUBS)) {
                subsSkuList.add(sku);
            } else {
                inAppSkuList.add(sku);
            }
        }

        // Both refreshes run in parallel and overwrite cache entries as results arrive. A cached
        // sku that Google no longer returns keeps its old details.
        queryProductsAsync(billingClient,
                inAppSkuList.toArray(new String[inAppSkuList.size()]),
                BillingClient.SkuType.INAPP,
                null);

        queryProductsAsync(billingClient,
                subsSkuList.toArray(new String[subsSkuList.size()]),
                BillingClient.SkuType.SUBS,
                null);
    }

}
