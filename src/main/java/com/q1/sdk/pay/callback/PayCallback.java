/*
 * Holds a platform and, once params is called, the payment info, then wraps itself in a
 * DefaultPayCallback; with is only a shorthand for the constructor.
 */
package com.q1.sdk.pay.callback;

import androidx.annotation.NonNull;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.pay.server.data.PayParams;

public class PayCallback {
    private PlatformConstants platformConstants;
    private PayParams paymentInfo;

    public PayCallback(PlatformConstants platformConstants) {
        this.platformConstants = platformConstants;
    }

    public static PayCallback with(PlatformConstants platformConstants) {
        return new PayCallback(platformConstants);
    }

    public PayParams getPaymentInfo() {
        return paymentInfo;
    }

    public PlatformConstants getPlatform() {
        return platformConstants;
    }
    /**
     * @param paymentInfo 支付信息
     */
    public DefaultPayCallback params(@NonNull PayParams paymentInfo){
        // The info is stored on this object before wrapping, so getPaymentInfo returns null until
        // params is called, and a later call replaces what earlier wrappers see.
        this.paymentInfo = paymentInfo;
        return new DefaultPayCallback(this);
    }

}
