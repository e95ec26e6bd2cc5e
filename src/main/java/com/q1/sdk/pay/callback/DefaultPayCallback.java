/*
 * Turns payment outcomes for one order into PlatformPayCallback calls. Each method reads the order
 * and platform from the shared PayCallback, looks up that platform's module through the
 * PayFunPlatformManager singleton and calls the module's payCallback. Cancel, success, failure and
 * pending are the four outcomes, and pending travels the failure path.
 */
package com.q1.sdk.pay.callback;

import androidx.annotation.NonNull;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.data.MultiLanguage;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.pay.PayFunPlatformManager;
import com.q1.sdk.pay.PayPlatformFun;
import com.q1.sdk.pay.server.callback.PlatformPayCallback;
import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;

/**
 * 支付回调
 */
public class DefaultPayCallback {
    /**
     * Shared with the PayCallback builder, so the payment info read here is whatever its params call
     * last set.
     */
    private PayCallback paymentBuilder;

    public DefaultPayCallback(@NonNull PayCallback paymentBuilder){
        this.paymentBuilder = paymentBuilder;
    }

    private PlatformPayCallback getPayCallback(PlatformConstants platformConstants){
        // The cast throws ClassCastException unless the module found is a PayPlatformFun. Its
        // payCallback is looked up anew on each call rather than kept.
        PayPlatformFun manager = (PayPlatformFun) PayFunPlatformManager.getInstance().findSDK(platformConstants);
        return manager.payCallback;
    }

    /**
     * 支付取消
     *
     * @param payError 支付错误
     */
    public void cancel(PayError payError) {
        LogUtils.i("支付流程", "用户取消支付, 游戏订单号 = " +paymentBuilder.getPaymentInfo().getOrderNo());
        getPayCallback(paymentBuilder.getPlatform()).onCancel(payError, paymentBuilder.getPaymentInfo());
    }


    public void end() {
        LogUtils.d("支付流程", "支付扣款完成, 游戏订单号 = " + paymentBuilder.getPaymentInfo().getOrderNo());
        MultiLanguage multiLanguage = PayErrorType.PAY_SUCCESS.getMultiLanguage();
        // The result wraps the current payment info, with result "0" and the localized success
        // text from PAY_SUCCESS.
        PayResult payResult = new PayResult(paymentBuilder.getPaymentInfo());
        payResult.setResult("0");
        payResult.setMessage(multiLanguage.getLanguage());
        getPayCallback(paymentBuilder.getPlatform()).onPaySucceed(payResult);
    }


    /**
     * 支付失败
     *
     * @param payError 出错信息
     */
    public void fail(PayError payError) {
        LogUtils.i("支付流程", "支付失败, 游戏订单号 = " + paymentBuilder.getPaymentInfo().getOrderNo()
                + ", 失败原因 = " + payError.getErrorMessage()
                + ", code = " + payError.getErrorCode());
        getPayCallback(paymentBuilder.getPlatform()).onFailed(payError, paymentBuilder.getPaymentInfo());
    }

    /**
     * 待付款状态回调
     *
     * @param payError 待付款小状态
     */
    public void pending(PayError payError) {
        LogUtils.d("支付流程", "支付订单待付款状态, 游戏订单号 = " + paymentBuilder.getPaymentInfo().getOrderNo());
        // Pending is sent as onFailed, so the receiver has to tell it from a failure by the error
        // code inside payError.
        getPayCallback(paymentBuilder.getPlatform()).onFailed(payError, paymentBuilder.getPaymentInfo());
    }


}
