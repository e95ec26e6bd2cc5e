/*
 * Singleton registry of payment platform SDKs for the PAY function. It gives the base
 * CommPlatformManager the function constant, the supported platform list, a class-name pattern and
 * a ReportInitCallback. setPayListener keeps the listener and pushes it into each platform the
 * base class currently returns.
 */
package com.q1.sdk.pay;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.pay.server.callback.PlatformPayCallback;
import com.q1.sdk.report.ReportInitCallback;

public class PayFunPlatformManager extends CommPlatformManager<PayPlatformFun> {

    public PlatformPayCallback listener;
    private final String TAG = getClass().getSimpleName();

    /*サポートするプラットフォームはここに追加しよう*/
    private static final PlatformConstants[] sPayPlatform = {
            PlatformConstants.GOOGLE, PlatformConstants.Amazon, PlatformConstants.Huawei
            ,PlatformConstants.Catappult,PlatformConstants.OneStore

    };

    private PayFunPlatformManager() {
    }

    public static PayFunPlatformManager getInstance(){
        return PayFunPlatformManagerHandler.PAY_FUN_PLATFORM_MANAGER;
    }

    @Override
    protected FunctionConstants getFunctionConstants() {
        return FunctionConstants.PAY;
    }

    /**
     * Holder class: the instance is created on first getInstance, and class initialization makes
     * it exactly once.
     */
    private static final class PayFunPlatformManagerHandler{
        private static final PayFunPlatformManager PAY_FUN_PLATFORM_MANAGER
                = new PayFunPlatformManager();
    }

    /**
     * Pattern with two %s placeholders, one in the package path and one as the prefix of a class
     * name ending in SDK.
     */
    private static final String PAY_PKG_PATH = "com.q1.sdk.pay.platform.%s.%sSDK";

    @Override
    public String getPath() {
        return PAY_PKG_PATH;
    }

    @Override
    public PlatformConstants[] getPlatforms() {
        return sPayPlatform;
    }


    @Override
    protected InitCallback initCallback() {
        return new ReportInitCallback();
    }

    /**
     * 支付回调注册
     */
    void setPayListener(PlatformPayCallback mActivityPayListener) {
        // The listener is kept in the field and also set on each platform getAllPlatform returns
        // at the time of the call.
        this.listener = mActivityPayListener;
        for (PayPlatformFun sdk : getAllPlatform()) {
            sdk.setPayCallback(mActivityPayListener);
        }
    }
}
