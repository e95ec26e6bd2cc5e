/*
 * Calls that only the Google platform offers, outside the common pay flow. The Google Points
 * methods carry the same parameter lists as GooglePointsManager's public methods, and the rest
 * cover product details, cached products and the Play country setting.
 */
package com.q1.sdk.pay.server.extinterface;

import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.pay.server.callback.GooglePointsListener;
import com.q1.sdk.pay.server.callback.QueryDetailCallback;
import com.q1.sdk.pay.server.callback.ResultCallback;
import com.q1.sdk.pay.server.data.BillingConfigParams;
import com.q1.sdk.pay.server.data.GooglePointsData;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.ProductCachedResult;

/**
 * Google 支付平台的扩展功能：商品详情、缓存商品、国家码、Google Points
 */
public interface GooglePayExtInterface {

    /**
     * The result arrives through IQ1Callback, not as a return value.
     */
    void getBillingConfigAsync(IQ1Callback<BillingConfigParams> callback);

    ProductCachedResult getCachedProducts();

    ProductCachedResult getCachedProducts(String[] productIds);

    void querySkuDetails(PayParams payParams, ResultCallback<PayParams> callback);

    void querySkuDetailsAsync(String[] productIds, int productType, QueryDetailCallback callback);

    void queryGooglePointsProducts();

    void requestGooglePoints(GooglePointsData[] pointsData);

    void requestGooglePoints(GooglePointsData[] pointsData, String currentActivityName, int resumeIndex);

    void setGooglePointsListener(GooglePointsListener listener);
}
