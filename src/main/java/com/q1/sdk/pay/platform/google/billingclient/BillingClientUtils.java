/*
 * Routes Google Play Billing results into the SDK's pay callbacks and finishes owned purchases. A
 * purchase-flow result enters through dispatchPurchaseUpdated. An error code goes to
 * dispatchPurchaseState, which moves onto the main pool and either hands the order to a
 * BillingClientRetry helper or reports cancel or fail upstream. A successful list is reported
 * purchase by purchase and then passed to processPurchaseList, which confirms in-app purchases
 * with the server through PayCheck.orderConfirm and acknowledges other product types through
 * subsPurchase. queryPurchasesAsync and the refreshPurchasesAsync overloads look up owned
 * purchases and feed them into that same processing path.
 */
package com.q1.sdk.pay.platform.google.billingclient;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.pay.PayCheck;
import com.q1.sdk.pay.PayFunPlatformManager;
import com.q1.sdk.pay.PayParamsHelper;
import com.q1.sdk.pay.callback.PayCallback;
import com.q1.sdk.pay.platform.google.GoogleSDK;
import com.q1.sdk.pay.platform.google.ReportHelper;
import com.q1.sdk.pay.platform.google.points.GooglePointsManager;
import com.q1.sdk.pay.platform.google.retry.BillingClientRetry;
import com.q1.sdk.pay.server.callback.PlatformPayCallback;
import com.q1.sdk.pay.server.callback.ResultCallback;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Static-only helper with no instance state; the billing client used for acknowledgement comes
 * from the registered Google SDK rather than from a field.
 */
public class BillingClientUtils {

    /**
     * The cast assumes the platform registered under PlatformConstants.GOOGLE is a GoogleSDK;
     * subsPurchase depends on it to reach the billing client.
     */
    private static GoogleSDK getGooglePay(){
        return (GoogleSDK)PayFunPlatformManager.getInstance().findSDK(PlatformConstants.GOOGLE);
    }

    /**
     * Posts the routing onto the MAIN pool of the shared scheduler, so the retry helpers and
     * PayCallback run there. The parameters are final because the anonymous Runnable captures
     * them, and this method returns before the dispatch happens.
     */
    public static void dispatchPurchaseState(@NonNull final PayParams paymentInfo, final int responseCode,
                                             final String debugMessage) {

        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.MAIN)
                .run(new Runnable() {
                    @Override
                    public void run() {
                        BillingClientUtils.dispatchPurchaseStateOnUiThread(paymentInfo, responseCode, debugMessage);
                    }
                });
    }

    /**
     * Does the actual routing and is meant to run on the thread that dispatchPurchaseState
     * targets. A null paymentInfo, despite the annotation, is only tracked as payException and
     * dropped, so no callback reaches the game.
     */
    public static void dispatchPurchaseStateOnUiThread(@NonNull PayParams paymentInfo, int responseCode,
                                                        String debugMessage) {

        if(null==paymentInfo){
            LogUtils.w("BillingClientUtils:dispatchPurchaseState, paymentInfo 为空，直接返回");
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("code", responseCode);
            params.put("msg", "paymentInfo is empty");
            params.put("exception_info", debugMessage);
            ReportHelper.track("payException", params);
            return;
        }
        // Converted once before the switch, so the same error object goes to the retry helper and,
        // when no retry starts, to the upstream callback.
        PayError payError = BillingClientConvertUtils.responseCodeToPayError(responseCode, debugMessage);
        // Stays false for codes with no retry handler: OK, SERVICE_TIMEOUT, FEATURE_NOT_SUPPORTED,
        // USER_CANCELED and any code not listed.
        boolean isRetry = false;
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                break;
            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                break;
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                break;
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                // Each helper returns whether it took the order into a retry flow. For example,
                // SERVICE_DISCONNECTED goes to connectService2Pay, and if that returns true
                // nothing is reported upstream from here.
                isRetry = BillingClientRetry.connectService2Pay(paymentInfo, payError);
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                break;
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                isRetry = BillingClientRetry.userRetry2Pay(paymentInfo, payError);
                break;
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                isRetry = BillingClientRetry.userRetry2Pay(paymentInfo, payError);
                break;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                isRetry = BillingClientRetry.webPage(paymentInfo, payError);
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                isRetry = BillingClientRetry.updateCacheProductDetails2Pay(paymentInfo, payError);
                break;
            case BillingClient.BillingResponseCode.ERROR:
                isRetry = BillingClientRetry.userRetry2Pay(paymentInfo, payError);
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                // An already-owned item is routed to purchaseConsume2Pay instead of being reported
                // as a failure straight away.
                isRetry = BillingClientRetry.purchaseConsume2Pay(paymentInfo, payError);
                break;
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                isRetry = BillingClientRetry.userRetry2Pay(paymentInfo, payError);
                break;
            case BillingClient.BillingResponseCode.NETWORK_ERROR:
                isRetry = BillingClientRetry.userRetry2Pay(paymentInfo, payError);
                break;
            default:
                break;
        }

        LogUtils.i("支付流程",
                "收到 Google 支付结果回调, responseCode = " + responseCode + ", msg = " + debugMessage);
        // The payRetry event records the response code and the Chinese tip text of the converted
        // error.
        if (isRetry) {
            HashMap<String, Object> params = PayParamsHelper.wrapperPayExtraToMap(paymentInfo);
            params.put("code", responseCode);
            params.put("message", payError.getZhTipMessage());
            ReportHelper.track("payRetry", params);
            LogUtils.d("支付开发者提示",
                    "进入重试支付流程，支付流程还在继续。");
            // 需要进入重试的支付流程中，不向上游抛结果
        } else {
            // 不需要提起重试流程的支付，上游需要对这些类型做处理
            if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                // 用户取消当前支付
                PayCallback.with(paymentInfo.getPlatformConstants()).params(paymentInfo).cancel(payError);
            } else {
                // Every other code that was not retried lands here, so OK, SERVICE_TIMEOUT and
                // FEATURE_NOT_SUPPORTED are also reported as fail with the converted error.
                PayCallback.with(paymentInfo.getPlatformConstants()).params(paymentInfo).fail(payError);
            }
        }
    }

    /**
     * Entry point for a purchase-flow result. A non-OK code is routed through
     * dispatchPurchaseState with payParams. An OK result reports each returned purchase from its
     * own parsed params instead, so payParams is not read on that path.
     */
    public static void dispatchPurchaseUpdated(PayParams payParams, @NonNull BillingResult billingResult,
                                               @Nullable List<Purchase> purchases) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            dispatchPurchaseState(payParams, billingResult.getResponseCode(), billingResult.getDebugMessage());
            return;
        } else {
            // An OK result that carries no purchases is tracked as payException and ends without
            // any callback.
            if (null == purchases || purchases.size() <= 0) {
                LogUtils.w("BillingClientUtils:dispatchPurchaseUpdated, List<Purchase> 为空，直接返回");
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("code", billingResult.getResponseCode());
                params.put("msg","List<Purchase> is null or size<=0");
                params.put("exception_info", billingResult.getDebugMessage());
                ReportHelper.track("payException", params);
                return;
            } else {
                for (Purchase purchase : purchases) {
                    // Parsed from the purchase itself, so each callback carries that purchase's
                    // own order data.
                    PayParams paymentInfo = BillingClientConvertUtils.parsePurchase(purchase);
                    int purchaseState = purchase.getPurchaseState();
                    switch (purchaseState) {
                        case Purchase.PurchaseState.PURCHASED:
                            paymentInfo.setState(PayParams.State.PURCHASED);
                            PayCallback.with(paymentInfo.getPlatformConstants()).params(paymentInfo)
                                    .end();
                            break;
                        case Purchase.PurchaseState.PENDING:
                            paymentInfo.setState(PayParams.State.PENDING);
                            PayCallback.with(paymentInfo.getPlatformConstants()).params(paymentInfo)
                                    .pending(new PayError(paymentInfo.getPlatformConstants(), billingResult.getResponseCode(),
                                    billingResult.getDebugMessage(), PayErrorType.PAY_PENDING));
                            break;
                        default:
                            // Any state other than PURCHASED or PENDING is reported as
                            // GOOGLE_PAY_FAIL, carrying the OK response code.
                            PayCallback.with(paymentInfo.getPlatformConstants()).params(paymentInfo)
                                    .fail(new PayError(paymentInfo.getPlatformConstants(), billingResult.getResponseCode(),
                                    "开发者提示：谷歌支付回调的结果为成功，但是支付信息中的状态未指定，默认为支付失败",
                                    PayErrorType.GOOGLE_PAY_FAIL));
                            break;
                    }
                }
                // Runs after all callbacks with no product type. Each purchase therefore keeps its
                // parsed type, and the points product query in processPurchaseList is not
                // triggered.
                processPurchaseList(purchases);
            }
        }
    }

    /**
     * Finishes one purchase according to its state, and a non-empty productType overrides the
     * parsed type. resultCallback is called only from the server confirmation path. An
     * acknowledged subscription, the acknowledgement path, PENDING and any other state never call
     * it.
     */
    public static void processPurchase(@NonNull Purchase purchase, String productType, final ResultCallback<Boolean> resultCallback){
        PayParams paymentInfo = BillingClientConvertUtils.parsePurchase(purchase);
        if(!TextUtils.isEmpty(productType)){
            paymentInfo.setProductType(productType);
        }
        LogUtils.i("支付流程",
                "Google开始处理购买订单 , 订单状态 = " + purchase.getPurchaseState() +
                        " 订单类型 = "+ paymentInfo.getProductType() + " 游戏订单号 = " + paymentInfo.getOrderNo());
        switch (purchase.getPurchaseState()) {
            // 在支付成功以后，去做二次校验，再决定支付成功后的处理
            case Purchase.PurchaseState.PURCHASED:
                // A subscription that is already acknowledged needs no further work, and returning
                // here also skips the confirm path.
                if(TextUtils.equals(paymentInfo.getProductType(), BillingClient.ProductType.SUBS)
                        && purchase.isAcknowledged()){
                    LogUtils.d("支付流程",
                            "BillingClientUtils:processPurchase, 该订阅型商品已消耗，不再往下做处理。游戏订单号 = " + paymentInfo.getOrderNo());
                    return;
                }
                // Any non-empty type other than INAPP, such as SUBS, is acknowledged locally. An
                // empty type falls to the confirm branch, the same as INAPP.
                if (!TextUtils.isEmpty(paymentInfo.getProductType())
                        && !paymentInfo.getProductType().equals(BillingClient.ProductType.INAPP)){
                    subsPurchase(paymentInfo, purchase);
                }else{
                    // Server-side check of the order. onPaySucceed maps to true and onFailed to
                    // false, while the cancel and product-detail callbacks are left empty.
                    PayCheck.orderConfirm(paymentInfo, new PlatformPayCallback() {
                        @Override
                        public void onPaySucceed(PayResult result) {
                            if(null!= resultCallback){
                                resultCallback.onResult(true);
                            }
                        }

                        @Override
                        public void onFailed(PayError error, PayParams params) {
                            if(null!= resultCallback){
                                resultCallback.onResult(false);
                            }
                        }

                        @Override
                        public void onCancel(PayError error, PayParams params) {

                        }

                        @Override
                        public void onSkuDetailsSucceed(List<ProductDetail> productDetails) {

                        }
                    });
                }
                break;
            case Purchase.PurchaseState.PENDING:
                LogUtils.d("支付流程",
                        "BillingClientUtils:processPurchase, 该订单还未付款，不再往下做处理。游戏订单号 = " + paymentInfo.getOrderNo());
                break;
            default:
                break;
        }

    }

    /**
     * Processes with no product type override and no result callback.
     */
    public static void processPurchaseList(List<Purchase> purchases){
        processPurchaseList(purchases, null);
    }

    /**
     * Same as below without a result callback. Only an INAPP productType also triggers the points
     * product query.
     */
    public static void processPurchaseList(List<Purchase> purchases, String productType){
        processPurchaseList(purchases, productType, null);
    }

    /**
     * Skips purchases that GooglePointsManager.checkGooglePoints returns true for and processes
     * the rest in order. Only when productType equals INAPP are the points products queried
     * afterwards, so a null or SUBS type skips that query. resultCallback is shared by all
     * purchases and can be called once per confirmed purchase; for example, it is called twice for
     * two confirmed in-app purchases.
     */
    public static void processPurchaseList(List<Purchase> purchases, String productType, final ResultCallback<Boolean> resultCallback){
        LogUtils.d("支付流程", "开始检查 Google 是否存在已购买商品");
        if (null != purchases && purchases.size() > 0) {
            LogUtils.d("支付流程",
                    "查询到已购买的商品，purchase 数量 = " + purchases.size());
            for (Purchase purchase : purchases) {
                if (GooglePointsManager.checkGooglePoints(purchase)){
                    continue;
                }
                processPurchase(purchase, productType, resultCallback);
            }
            if(TextUtils.equals(productType, BillingClient.ProductType.INAPP))
                GooglePointsManager.queryGooglePointsProducts();
        } else {
            LogUtils.d("支付开发者提示",
                    "查询到已购买的商品，purchase 数量 <=0");
        }
    }

    /** 查询已经支付的商品列表，如果出现异常则会导致一直回调，不会返回null */
    public static void queryPurchasesAsync(@NonNull final BillingClient billingClient, @NonNull String productType,
                                           final ResultCallback<List<Purchase>> resultCallback) {
        LogUtils.d("支付开发者提示",
                "用户屏幕焦点发生变化时, 请求查询是否存在已购买商品, 查询类型 = " + productType);
        // Carries only the platform and exists to tag the queryPurchase, queryPurchaseSuc and
        // queryPurchaseFail tracking events.
        final PayParams paymentInfo = new PayParams.Builder()
                .platformConstants(PlatformConstants.GOOGLE).build();
        ReportHelper.track("queryPurchase", PayParamsHelper.wrapperPayExtraToMap(paymentInfo));
        // The result arrives in the listener asynchronously, and this method returns at once.
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(productType).build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult,
                                                         @NonNull List<Purchase> purchases) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            LogUtils.d("支付开发者提示",
                                    "请求查询已购买商品结果成功");
                            ReportHelper.track("queryPurchaseSuc", PayParamsHelper.wrapperPayExtraToMap(paymentInfo));
                            if (null != resultCallback) {
                                resultCallback.onResult(purchases);
                            }
                        } else {
                            LogUtils.d("支付开发者提示",
                                    "请求查询已购买商品结果失败");
                            HashMap<String, Object> params = PayParamsHelper.wrapperPayExtraToMap(paymentInfo);
                            params.put("code", billingResult.getResponseCode());
                            params.put("message", billingResult.getDebugMessage());
                            ReportHelper.track("queryPurchaseFail", params);
                            if (null != resultCallback) {
                                // A failed query delivers an empty list, so callers receive the
                                // same shape as an account with nothing owned.
                                resultCallback.onResult(new ArrayList<Purchase>());
                            }
                        }

                    }
                });
    }

    /**
     * Refresh with no result for the caller: every owned purchase of productType that the query
     * returns is processed.
     */
    public static void refreshPurchasesAsync(@NonNull final BillingClient billingClient, @NonNull final String productType) {
        queryPurchasesAsync(billingClient, productType, new ResultCallback<List<Purchase>>() {
            @Override
            public void onResult(List<Purchase> purchases) {
                BillingClientUtils.processPurchaseList(purchases, productType);
            }
        });
    }


    public static int responseCodeDebug = 1;
    public static String responseMsgDebug = "模拟的错误";

    /**
     * Decides whether a payment should be launched again for productId and reports an integer. It
     * reports 1 when nothing matching is owned or the query failed, and 2 when sdkOrderId is among
     * the parsed owned purchases. Otherwise it reports 0 or 1 from server confirmation.
     * resultCallback is called without a null check.
     */
    public static void refreshPurchasesAsync(@NonNull final BillingClient billingClient, @NonNull final String productType, final String productId,
                                             final String sdkOrderId, final ResultCallback<Integer> resultCallback){
        queryPurchasesAsync(billingClient, productType, new ResultCallback<List<Purchase>>() {
            @Override
            public void onResult(final List<Purchase> purchases) {
                if (null != purchases && 0!=purchases.size()) {
                    // Parses the owned purchases against productId. An empty result means none of
                    // them applies, so 1 is reported and nothing is processed.
                    List<PayParams> paymentInfos = BillingClientConvertUtils.parsePurchase(purchases, productId);
                    if(paymentInfos.size()==0){
                        LogUtils.i("支付流程",
                                "List<PaymentInfo> 为空，不重新拉起支付");
                        resultCallback.onResult(1);
                        return;
                    }
                    for(PayParams paymentInfo:paymentInfos){
                        // Example: if sdkOrderId "A" equals one parsed purchase's SDK order ID, 2
                        // is reported at once. The whole list is still processed without a
                        // callback, so that order gets finished but not launched again.
                        if(TextUtils.equals(sdkOrderId, paymentInfo.getSdkOrderID())){
                            LogUtils.i("支付流程",
                                    "当前sdk订单号：" + sdkOrderId + " 已完成，不重新拉起支付");
                            resultCallback.onResult(2);
                            BillingClientUtils.processPurchaseList(purchases, productType);
                            return;
                        }
                    }
                    // No owned purchase carries this SDK order ID. The list is processed with a
                    // callback that maps a confirmed order to 0 and a failed one to 1, and a
                    // purchase that takes the acknowledgement path never reports through it.
                    BillingClientUtils.processPurchaseList(purchases, productType, new ResultCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean isSuc) {
                            resultCallback.onResult(isSuc?0:1);
                        }
                    });
                } else {
                    LogUtils.i("支付流程",
                            "List<Purchase> 为空，不重新拉起支付");
                    resultCallback.onResult(1);
                    return;
                }
            }
        });
    }

    /**
     * Acknowledges a purchase by its token on the Google SDK's billing client. The outcome is only
     * logged and tracked, with the response code and debug message added on failure, and nothing
     * is reported to the game.
     */
    public static void subsPurchase(@NonNull final PayParams paymentInfo, @NonNull Purchase purchase){
        LogUtils.d("支付流程",
                "开始消费 Google 购买的订阅型商品");
        ReportHelper.track("purchaseConsume", PayParamsHelper.wrapperPayExtraToMap(paymentInfo));
        getGooglePay().getBillingClient().acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken()).build(), new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                // OK is the only code counted as a successful acknowledgement. Every other code,
                // including a retryable one, is tracked as purchaseConsumeFail and not retried
                // here.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    LogUtils.i("支付流程", "在 Google 购买的商品消费成功, 商品ID = "
                            + paymentInfo.getProductId() + "商品类型 = " + paymentInfo.getProductType());
                    ReportHelper.track("purchaseConsumeSuc", PayParamsHelper.wrapperPayExtraToMap(paymentInfo));
                } else {
                    LogUtils.i("支付流程", "在 Google 购买的商品消费失败, 商品ID = "
                            + paymentInfo.getProductId() + "商品类型 = " + paymentInfo.getProductType());
                    HashMap<String, Object> params = PayParamsHelper.wrapperPayExtraToMap(paymentInfo);
                    params.put("responseCode", billingResult.getResponseCode());
                    params.put("msg", billingResult.getDebugMessage());
                    ReportHelper.track("purchaseConsumeFail", params);
                }
            }
        });
    }
}
