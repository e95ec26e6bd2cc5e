/*
 * Adds callback registration to PayApi. The outcome of pay arrives later through PayCallback's
 * onSuccess or onError, not as a return value.
 */
package com.q1.sdk.pay.server;

import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.error.PayError;

/**
 * 支付功能：支付结果经 {@link PayCallback} 返回
 */
public interface PayFunSDK extends PayApi {

    /**
     * Modules that deliver results keep the callback; a facade that only forwards has nothing to keep.
     */
    default void addPayCallback(PayCallback payCallback) {
    }

    /**
     * 支付结果回调
     */
    interface PayCallback {
        /**
         * The PayResult holds the paid order's PayParams.
         */
        void onSuccess(PayResult result);

        void onError(PayError error);
    }
}
