/*
 * Contract for one payment platform, built on PlatformSDK and DynamicApi: it reports which
 * platform it is, pays from PayParams, queries purchases and takes a PlatformPayCallback.
 */
package com.q1.sdk.pay;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.PlatformSDK;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.pay.server.callback.PlatformPayCallback;
import com.q1.sdk.pay.server.data.PayParams;

/**
 * 支付平台（Google ...），由支付平台管理器构建
 */
public interface PayPlatformFunIpm extends PlatformSDK, DynamicApi {

    PlatformConstants getPlatform();

    void pay(PayParams payParams);

    void queryPurchase();

    void setPayCallback(PlatformPayCallback payCallback);
}
