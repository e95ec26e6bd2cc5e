package com.q1.sdk.pay.platform.google.billingclient;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.q1.sdk.pay.server.data.PayParams;

/**
 * Play 结算库的一种 API 用法（V4 SkuDetails / V5 ProductDetails）：拉起购买与商品详情
 */
public interface BillingClientStrategy extends IProductDetails {

    /**
     * 拉起支付，拉起结果通过 billingFlowInProcess 发布
     */
    void buy(BillingClient billingClient, @NonNull PayParams payParams, MutableLiveData<Boolean> billingFlowInProcess);
}
