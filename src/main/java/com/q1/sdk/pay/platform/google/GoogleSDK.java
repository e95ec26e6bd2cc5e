/*
 * Connects the game's pay layer to Google Play Billing. appInit builds one BillingClient with a
 * purchase listener and starts a connection through GoogleServiceConnect, whose callbacks set
 * billingSetupComplete and start refreshes of purchases and product details. Buying, product
 * queries and cache work go through one BillingClientStrategy, V5 or V4, chosen once from a
 * feature check on the client. pay stores its params so the purchase listener can dispatch results
 * against them, and shares billingFlowInProcess with the strategy; queryPurchase reads that flag
 * to skip refreshes while a purchase flow is open. billingClientContext dereferences
 * billingClient, so the strategy can only be chosen after appInit has run.
 */
package com.q1.sdk.pay.platform.google;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingConfig;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.common.utils.AppUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.pay.PayParamsHelper;
import com.q1.sdk.pay.PayPlatformFun;
import com.q1.sdk.pay.callback.PayCallback;
import com.q1.sdk.pay.data.OrderExt;
import com.q1.sdk.pay.platform.google.billingclient.BillingClientStrategy;
import com.q1.sdk.pay.platform.google.billingclient.BillingClientUtils;
import com.q1.sdk.pay.platform.google.billingclient.BillingClientV4;
import com.q1.sdk.pay.platform.google.billingclient.BillingClientV5;
import com.q1.sdk.pay.platform.google.connect.GoogleServiceConnect;
import com.q1.sdk.pay.platform.google.points.GooglePointsManager;
import com.q1.sdk.pay.server.callback.GooglePointsListener;
import com.q1.sdk.pay.server.callback.PlatformPayCallback;
import com.q1.sdk.pay.server.callback.QueryDetailCallback;
import com.q1.sdk.pay.server.callback.ResultCallback;
import com.q1.sdk.pay.server.data.BillingConfigParams;
import com.q1.sdk.pay.server.data.GooglePointsData;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.ProductCachedResult;
import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;
import com.q1.sdk.pay.server.extinterface.GooglePayExtInterface;
import com.q1.sdk.report.ParamsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Google 平台 支付功能方法实现类
 **/
public class GoogleSDK extends PayPlatformFun implements GooglePayExtInterface {
    private static final String TAG = GoogleSDK.class.getSimpleName() + " ";

    /**
     * Set only in onCreate from the main activity; while it is null, refreshProductDetailsAsync
     * returns without querying.
     */
    private Activity activity;
    /**
     * True once appInit has built the client and started connecting, not once the connection
     * succeeds; pay refuses to start and queryPurchase does nothing while it is false.
     */
    private boolean mInit;
    /**
     * Params of the latest pay call; the purchase listener dispatches every update against it, so
     * it is null before the first pay and each new pay replaces it.
     */
    private PayParams paymentInfo;
    private BillingClient billingClient;
    private PurchasesUpdatedListener purchasesUpdatedListener;
    /**
     * Handed to the strategy's buy and read by queryPurchase; its value is null until something
     * writes it.
     */
    private final MutableLiveData<Boolean> billingFlowInProcess = new MutableLiveData<>();
    private GoogleServiceConnect serviceConnect;
    private BillingClientStrategy billingClientStrategy;

    /**
     * Selects the strategy lazily and caches it, so the check and its report run at most once per
     * instance and the choice is never revisited. It needs billingClient to be non-null.
     */
    private BillingClientStrategy billingClientContext() {
        if (billingClientStrategy == null) {
            // "fff" 特性可用时使用 V5 API，否则回退到 V4
            if (billingClient.isFeatureSupported("fff").getResponseCode() == BillingClient.BillingResponseCode.OK) {
                LogUtils.d("支付开发者提示", "调用Play结算库 V5 API");
                billingClientStrategy = new BillingClientV5();
                ReportHelper.track("googlePayApi", ParamsHelper.createParams("api_version", "5.0.0"));
            } else {
                LogUtils.d("支付开发者提示", "调用Play结算库 V4 API");
                billingClientStrategy = new BillingClientV4();
                ReportHelper.track("googlePayApi", ParamsHelper.createParams("api_version", "4.0.0"));
            }
        }
        return billingClientStrategy;
    }

    /**
     * Written only by the connection callbacks; queryPurchase and onCreate gate their refreshes on
     * it.
     */
    private boolean billingSetupComplete = false;
    private void initServiceConnect() {
        serviceConnect = new GoogleServiceConnect() {

            @Override
            public void connectSuc(int resultCode) {
                billingSetupComplete = true;
                // A successful connection refreshes purchases for both product types and preloads
                // product details; the preload does nothing if onCreate has not yet set activity,
                // which is why onCreate repeats it.
                refreshPurchasesAsync();
                refreshProductDetailsAsync();
            }

            @Override
            public void connectFailed(int resultCode, String msg) {
            }

            @Override
            public void disconnected() {
                billingSetupComplete = false;
            }

            @Override
            public void retryConnect() {
                LogUtils.d(TAG + "Google Service开始重新连接");
                // Retries on the same client instance that appInit built.
                startConnect(billingClient);
            }
        };
    }

    /**
     * Reads product ids from the google_play_inapp and google_play_subs string arrays and starts
     * one async details query per type, with no callback, skipping any type whose list is empty.
     */
    private void refreshProductDetailsAsync() {
        if (activity == null) { return; }
        String[] googlePlayInApp = activity.getResources().getStringArray(com.q1.sdk.common.R.array.google_play_inapp);
        if (googlePlayInApp != null && googlePlayInApp.length > 0) {
            billingClientContext().queryProductsAsync(getBillingClient(), googlePlayInApp, BillingClient.ProductType.INAPP, null);
        }
        String[] googlePlaySubs = activity.getResources().getStringArray(com.q1.sdk.common.R.array.google_play_subs);
        if (googlePlaySubs != null && googlePlaySubs.length > 0) {
            billingClientContext().queryProductsAsync(getBillingClient(), googlePlaySubs,BillingClient.ProductType.SUBS, null);
        }
    }

    private void refreshPurchasesAsync() {
        // Both product types are refreshed independently, so a failure for one does not stop the
        // other.
        BillingClientUtils.refreshPurchasesAsync(billingClient, BillingClient.ProductType.INAPP);
        BillingClientUtils.refreshPurchasesAsync(billingClient, BillingClient.ProductType.SUBS);
    }

    private void updateCacheProductDetails() {
        // The timestamp starts at construction, so the first update can happen only four hours
        // later; for example, created at t, a call at t+3h logs and returns, while a call at t+4h
        // updates.
        if (System.currentTimeMillis() - updateCacheProductTime < FOUR_HOURS) {
            LogUtils.d("支付流程", "间隔时间不够，不更新商品缓存");
            return;
        }
        LogUtils.d("支付流程", "间隔时间满足:" + FOUR_HOURS + "  开始更新商品缓存");
        BillingClient client = getBillingClient();
        if (client != null) {
            billingClientContext().updateCacheProductDetails(client);
            // The timestamp advances only when a client existed, so a call made with no client is
            // retried on the next call.
            updateCacheProductTime = System.currentTimeMillis();
        }
    }

    /**
     * 4*60*60*1000 = 14,400,000 ms; the product is computed in int and fits before widening to
     * long.
     */
    long FOUR_HOURS = 4 * 60 * 60 * 1000;
    long updateCacheProductTime = System.currentTimeMillis();

    /**
     * Order matters: the connection object and the listener must exist before the builder takes
     * the listener and startConnect runs. Pending purchases are enabled for one-time products
     * only.
     */
    @Override
    public void appInit(CommonConfig config, Application app) {
        // 初始化连接服务
        initServiceConnect();
        // 初始化购买回调处理函数
        initPurchasesUpdated();
        // 尝试初始化 BillingClient
        billingClient = BillingClient.newBuilder(app)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        // The connection completes asynchronously and mInit is set right after this call, so pay
        // can run before setup finishes.
        serviceConnect.startConnect(billingClient);
        // 供游戏调用,标记Google平台初始化完毕
        this.mInit = true;
    }

    // 初始化购买回调处理函数
    public void initPurchasesUpdated() {
        purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
                LogUtils.i("支付流程", "Google 主动回调支付状态，responseCode = " + billingResult.getResponseCode() + ", debugMessage = " + billingResult.getDebugMessage());
                ReportHelper.track("purchaseUpdated", billingResult.getResponseCode(), billingResult.getDebugMessage());
                // Every update is reported and dispatched, including purchases that no pay call in
                // this session started; those still use the current paymentInfo.
                BillingClientUtils.dispatchPurchaseUpdated(paymentInfo, billingResult, purchases);
            }
        };
    }

    /**
     * Delegates removal of one product's cached details to the strategy; it is a no-op while there
     * is no client.
     */
    public void deleteCacheProductDetails(String sku) {
        BillingClient client = getBillingClient();
        if (client != null) {
            LogUtils.d("支付流程", "将商品" + sku + "缓存的商品信息删除");
            billingClientContext().deleteCacheProductDetails(client, sku);
        }
    }

    public BillingClient getBillingClient() {
        return billingClient;
    }

    @Override
    public void getBillingConfigAsync(final IQ1Callback<BillingConfigParams> callback) {
        BillingClient billingClient = getBillingClient();
        final BillingConfigParams billingConfigParams = new BillingConfigParams();
        //调用 Google 库提供的 api 查询国家码
        if (billingClient != null) {
            billingClient.getBillingConfigAsync(GetBillingConfigParams.newBuilder().build(), new BillingConfigResponseListener() {
                @Override
                public void onBillingConfigResponse(@NonNull BillingResult billingResult, @Nullable BillingConfig billingConfig) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && billingConfig != null) {
                        billingConfigParams.countryCode = billingConfig.getCountryCode();
                        callback.onSuccess(billingConfigParams);
                        LogUtils.d("支付流程", "查询用户在 Google Play 中使用的国家/地区设置  成功：" + billingConfig.getCountryCode());
                    } else {
                        int code = billingResult.getResponseCode();
                        callback.onError(code, billingResult.getDebugMessage());
                        LogUtils.e("支付流程", "查询用户在 Google Play 中使用的国家/地区设置  失败：" + code + "--" + billingResult.getDebugMessage());
                    }
                }
            });
        } else {
            int code = 1003;
            callback.onError(Integer.parseInt(code + ""), "谷歌支付初始化失败，请检查集成");
        }
    }

    @Override
    public ProductCachedResult getCachedProducts() {
        ProductCachedResult cachedResult = new ProductCachedResult();
        // Returns the product list that the strategy has cached.
        cachedResult.setProductInfoList(billingClientContext().queryCachedProducts());
        return cachedResult;
    }

    @Override
    public ProductCachedResult getCachedProducts(String[] productIds) {
        ProductCachedResult cachedResult = new ProductCachedResult();
        Activity topActivity = Q1ContextWrapper.getTopActivity();
        if (topActivity == null) {
            cachedResult.setCode(0);
            cachedResult.setMsg(" Activity is null ");
            return cachedResult;
        }
        if (productIds == null || productIds.length <= 0) {
            cachedResult.setCode(0);
            cachedResult.setMsg("skuList is null.");
            return cachedResult;
        }
        cachedResult.setProductInfoList(billingClientContext().queryCachedProducts(productIds));
        try {
            Locale locale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = topActivity.getResources().getConfiguration().getLocales().get(0);
            } else {
                locale = topActivity.getResources().getConfiguration().locale;
            }
            String country = locale.getCountry();
            if (!TextUtils.isEmpty(country)) {
                cachedResult.setCountry(country);
            }
        } catch (Exception e) {
            LogUtils.e("Q1SDK 捕获异常 msg = " + e.getMessage());
        } catch (Error e) {
            LogUtils.e("Q1SDK 捕获错误 msg = " + e.getMessage());
        }
        return cachedResult;
    }

    public PlatformPayCallback getPayCallback() {
        return payCallback;
    }

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.GOOGLE;
    }

    public GoogleServiceConnect googleServiceConnect() {
        return serviceConnect;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity exists only now; a connection made earlier preloads the products here.
        activity = Q1ContextWrapper.getMainActivity();
        if (billingSetupComplete) {
            refreshProductDetailsAsync();
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void pay(PayParams paymentInfo) {
        //没成功初始化
        if (!mInit) {
            // Fails through PayCallback with code "1000" and GOOGLE_INIT_ERROR, and returns before
            // paymentInfo is stored.
            LogUtils.e("支付流程","Google 支付功能初始化失败导致无法拉起支付窗口, 请游戏开发者检查 BillingClient 依赖集成, 以及channelType 是否等于0");

            PayCallback
                    .with(paymentInfo.getPlatformConstants())
                    .params(paymentInfo)
                    .fail(new PayError(paymentInfo.getPlatformConstants(), "1000", "开发者提示：Google平台初始化失败。",
                            PayErrorType.GOOGLE_INIT_ERROR));
            return;
        }

        // Must be stored before buy, because purchase updates are dispatched against it.
        this.paymentInfo = paymentInfo;
        LogUtils.d("支付流程", "Google 准备启动购买流程, 商品ID = " + paymentInfo.getProductId() + ", 价格 = " + paymentInfo.getMoney() + ", 货币 = " + paymentInfo.getCurrencyType());
        // A googlePayType of 2 means a subscription; every other value, including 0 and 1, is
        // treated as an in-app product.
        paymentInfo.setProductType(paymentInfo.getGooglePayType() == 2 ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP);
        HashMap<String, Object> payStart = PayParamsHelper.wrapperPayExtraToMap(paymentInfo);
        payStart.put("service_version", AppUtils.getGoogleServiceVersion());
        payStart.put("store_version", AppUtils.getPlayStoreVersion());

        // The check is repeated for the report, so api_version reflects the current check while
        // the strategy stays fixed at its first selection.
        boolean supportFFFFFF = billingClient.isFeatureSupported("fff").getResponseCode() == BillingClient.BillingResponseCode.OK;
        String version = supportFFFFFF ? "5.0.0" : "4.0.0";
        payStart.put("api_version", version);
        ReportHelper.track("googlePayStart", payStart);

        // buy receives the shared flag that queryPurchase later reads and clears.
        billingClientContext().buy(billingClient, paymentInfo, billingFlowInProcess);
    }

    @Override
    public void querySkuDetails(final PayParams payParams, final ResultCallback<PayParams> callback) {
        final String productType = payParams.getGooglePayType() == 2 ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP;
        BillingClient billingClient = getBillingClient();
        if (billingClient != null) {
            billingClientContext().queryProducts(billingClient, payParams.getProductId(), productType, new QueryDetailCallback() {
                @Override
                public void success(List<ProductDetail> list) {
                    String msg = "查询商品详情（金额货币）失败";
                    for (ProductDetail productDetail : list) {
                        if (TextUtils.equals(productDetail.getProductId(), payParams.getProductId())) {
                            OrderExt orderExt = new OrderExt();
                            // Amounts come in micros; for example, 4990000 / 1,000,000 gives
                            // "4.99". The result is signed with the order sign and stored as JSON
                            // on payParams.
                            orderExt.setActualAmount(String.valueOf(new Double(productDetail.getAmount()).doubleValue() / 1000000D));
                            orderExt.setActualCurrency(productDetail.getCurrencyCode());
                            orderExt.sign(payParams.getOrderSign());
                            payParams.setOrderExt(GsonUtils.toJson(orderExt));
                            msg = "查询商品详情（金额货币）成功";
                            break;
                        }
                    }
                    LogUtils.d("支付流程", msg);
                    callback.onResult(payParams);
                }

                @Override
                public void failed(PayError error) {
                    LogUtils.d("支付流程", "查询商品详情（金额货币）失败");
                    callback.onResult(payParams);
                }
            });
        } else if (callback != null) {
            LogUtils.d("支付流程", "查询商品详情（金额货币）失败");
            callback.onResult(payParams);
        }
    }

    @Override
    public void querySkuDetailsAsync(String[] productIds, int productType, QueryDetailCallback callback) {
        String ctSkuType = productType == 2 ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP;
        BillingClient billingClient = getBillingClient();
        if (billingClient != null) {
            billingClientContext().queryProductsAsync(billingClient, productIds, ctSkuType, callback);
        } else {
            if (callback != null) {
                callback.success(new ArrayList<ProductDetail>());
            }
            LogUtils.w(TAG + "查询商品详情失败（异步），BillingClient 未初始化，请确认是否正确设置了channelType值，并正确集成了BillingClient依赖。");
        }
    }

    public void querySkuDetailsAsync(String[] productIds, String skuType, boolean isQueryType) {

    }

    @Override
    public void queryPurchase() {
        if (!mInit) {
            return;
        }
        Boolean billingInProcess = billingFlowInProcess.getValue();
        LogUtils.w(TAG + "onResume billingInProcess = " + billingInProcess + ", billingSetupComplete = " + billingSetupComplete);
        if (billingSetupComplete) {
            if (billingInProcess == null || !billingInProcess) {
                refreshPurchasesAsync();
                updateCacheProductDetails();
            }
        }
        if (billingInProcess != null && billingInProcess) {
            billingFlowInProcess.postValue(false);
        }
    }

    @Override
    public void requestApi(ExpandData expandData, ExpandCallback callback) {

    }

    @Override
    public void requestGooglePoints(GooglePointsData[] pointsData) {
        // The Google points methods delegate to static GooglePointsManager calls and keep no state
        // here.
        GooglePointsManager.requestGooglePoints(pointsData);
    }

    @Override
    public void queryGooglePointsProducts() {
        GooglePointsManager.queryGooglePointsProducts();
    }

    @Override
    public void setGooglePointsListener(GooglePointsListener listener) {
        GooglePointsManager.setGooglePointsListener(listener);
    }

    @Override
    public void requestGooglePoints(GooglePointsData[] pointsData, String currentActivityName, int resumeIndex) {
        GooglePointsManager.requestGooglePoints(pointsData, currentActivityName, resumeIndex);
    }
}
