/*
 * Adapts platform payment events to the game-facing PayFunSDK.PayCallback. Each outcome is first
 * reported through SDKReporterUtils, using a builder made from the order's PayParams, and then
 * forwarded. Success goes to onSuccess, while failure, pending and cancel all reach the game as
 * onError.
 */
package com.q1.sdk.pay;

import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.pay.server.PayFunSDK;
import com.q1.sdk.pay.server.callback.PlatformPayCallback;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.data.EventParams;

import java.util.List;

public class PlatformPayCallbackExecution implements PlatformPayCallback {
    private static final String TAG = "PlatformPayCallbackExecution";
    /**
     * Receives every outcome forwarded to the game.
     */
    private final PayFunSDK.PayCallback payCallback;

    public PlatformPayCallbackExecution(PayFunSDK.PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void onSkuDetailsSucceed(List<ProductDetail> productDetailList) {
        // Product detail results are only logged and are not forwarded.
        LogUtils.i(TAG + "onSkuDetailsSucceed");
    }

    @Override
    public void onPaySucceed(PayResult payResult) {
        LogUtils.i(TAG + "onPaySucceed");
        SDKReporterUtils.payEnd(PayParamsHelper.getPayParamsBuilder(payResult.getPayParams()));
        payCallback.onSuccess(payResult);
    }

    @Override
    public void onFailed(PayError payError, PayParams payParams) {
        LogUtils.i(TAG + "onFailed" + payError.getErrorMessage());
        EventParams.Builder paymentBuilder = PayParamsHelper.getPayParamsBuilder(payParams);
        // Pending arrives through onFailed and is told apart only by its error code matching
        // PAY_PENDING. It is reported as pending but still delivered to the game as an error.
        if (payError.getErrorCode() == PayErrorType.PAY_PENDING.getCode()) {
            SDKReporterUtils.payPending(paymentBuilder, payError.getErrorCode(), payError.getZhTipMessage(), payError.getDevCode(), payError.getErrorMessage());

        } else {
            SDKReporterUtils.payError( paymentBuilder,payError.getErrorCode(), payError.getZhTipMessage(), payError.getDevCode(), payError.getErrorMessage());
        }
        payCallback.onError(payError);
    }

    @Override
    public void onCancel(PayError payError, PayParams payParams) {
        LogUtils.i(TAG + "onCancel");
        // Cancel is reported separately from failure but reaches the game through the same onError
        // call.
        SDKReporterUtils.payCancel( PayParamsHelper.getPayParamsBuilder(payParams),payError.getErrorCode(), payError.getZhTipMessage(), payError.getDevCode(), payError.getErrorMessage());

        payCallback.onError(payError);
    }
}
