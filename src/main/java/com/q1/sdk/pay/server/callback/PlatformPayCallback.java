/*
 * A platform reports back through these: product details, a success with its PayResult, or a
 * failure or a cancel with its PayError and the order's params.
 */
package com.q1.sdk.pay.server.callback;

import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.error.PayError;

import java.util.List;

/**
 * 支付平台回调：平台支付的结果由此交给支付模块
 */
public interface PlatformPayCallback {

    void onSkuDetailsSucceed(List<ProductDetail> productDetails);

    void onPaySucceed(PayResult result);

    void onFailed(PayError error, PayParams params);

    void onCancel(PayError error, PayParams params);
}
