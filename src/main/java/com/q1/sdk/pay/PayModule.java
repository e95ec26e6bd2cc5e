/*
 * Pay module registered as a singleton under "/pay/Server", the name ApplyOrder looks up.
 * addPayCallback lets the base PaySDK handle the callback first, then wraps the payCallback field
 * in PlatformPayCallbackExecution and hands it to the manager, which sets it on every platform.
 * createPlatformManager always returns the shared PayFunPlatformManager.
 */
package com.q1.sdk.pay;

import com.q1.sdk.module.annotation.InjectModule;
import com.q1.sdk.pay.server.PayFunSDK;

@InjectModule(moduleName = "/pay/Server", singleton = true)
public class PayModule extends PaySDK<PayPlatformFun, PayFunPlatformManager> {
    @Override
    public void addPayCallback(PayFunSDK.PayCallback callback) {
        super.addPayCallback(callback);
        manager.setPayListener(new PlatformPayCallbackExecution(payCallback));
    }

    @Override
    public PayFunPlatformManager createPlatformManager() {
        return PayFunPlatformManager.getInstance();
    }
}
