/*
 * Submits a payment order to the SDK platform and, once an SDK order id comes back, hands the same
 * PayParams to the matching platform SDK to pay. order builds a DefaultOrderCallback whose success
 * hook stores the SDK order id and the packed order info on the params before calling pay through
 * PayFunPlatformManager, and whose retry hook re-enters beginOrder with isRetry true. For GOOGLE
 * the submit waits until the pay module's Google extension finishes querySkuDetails; every other
 * platform submits at once. beginOrder reports the order only on the first attempt, then
 * startOrder sends the request.
 */
package com.q1.sdk.pay;

import androidx.annotation.NonNull;

import com.q1.common.util.CommLogUtils;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.net.CommonResCallbackV1;
import com.q1.sdk.common.sdk.CommonFunSDK;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.pay.data.OrderEntity;
import com.q1.sdk.pay.net.PayRequest;
import com.q1.sdk.pay.server.EmptyPayFunSDK;
import com.q1.sdk.pay.server.PayFunSDKModule;
import com.q1.sdk.pay.server.callback.ResultCallback;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.extinterface.GooglePayExtInterface;
import com.q1.sdk.report.SDKReporterUtils;

public class ApplyOrder {


    /**
     * 创建订单
     * @param paymentInfo 支付参数
     * @param originalCall 请求回调
     * @param isRetry 是否继续提交
     */
    private static void beginOrder(@NonNull PayParams paymentInfo, @NonNull CommonResCallbackV1 originalCall,
                                   boolean isRetry) {
        LogUtils.d("支付流程", "开始提交SDK平台订单");
        // 向sdk平台提交订单
        if (!isRetry) { // 是否重试
            // Retries come back through here with isRetry true, so the pay-order event is reported
            // once per order and not once per attempt.
            SDKReporterUtils.payOrder(PayParamsHelper.getPayParamsBuilder(paymentInfo));
        }
        startOrder(paymentInfo, originalCall);
    }

    /**
     * sdk平台订单
     * @param paymentInfo 下单参数
     */
    public static void order(@NonNull PayParams paymentInfo) {
        CommonResCallbackV1 originalCall = new DefaultOrderCallback<OrderEntity>(paymentInfo) {
            @Override
            protected void orderFail(String errorMsg) {
                // 提交订单失败
                CommLogUtils.d("errorMsg");
            }

            @Override
            protected void orderSuc(String sdkOrderId) {
                // 支付
                LogUtils.d("支付流程", "成功提交SDK平台订单, SDK订单号 = " + sdkOrderId);
                // The SDK order id must be set before wrapperOrderInfo runs, because the extra is
                // built from it as "sdkOrderId*userId*roleId", e.g. "S1*U2*R3".
                paymentInfo.setSdkOrderID(sdkOrderId);
                paymentInfo.setExtra(PayParamsHelper.wrapperOrderInfo(paymentInfo));
                PayFunPlatformManager.getInstance().findSDK(paymentInfo.platformConstants).pay(paymentInfo);
            }

            @Override
            protected void startRetry(int retryCount) {
                // Passing this same callback keeps its retryCount growing across attempts, so
                // DefaultOrderCallback's retry limit applies to the whole order.
                ApplyOrder.beginOrder(paymentInfo, this, true);
            }
        };
        switch (paymentInfo.getPlatformConstants()) {
            case GOOGLE: // google 时，应该先查询商品详情，获取对应的支付币种和金额
                LogUtils.d("支付流程", "开始查询商品详情（金额货币）");
                // A missing pay module falls back to EmptyPayFunSDK, so fundPlatformExt is still
                // called on a non-null object.
                CommonFunSDK module = (PayFunSDKModule) QModuleApi.getModule("/pay/Server");
                final DynamicApi googlePayExt = (module == null ? new EmptyPayFunSDK() : module)
                        .fundPlatformExt(PlatformConstants.GOOGLE);
                if (googlePayExt instanceof GooglePayExtInterface) {
                    ((GooglePayExtInterface) googlePayExt).querySkuDetails(paymentInfo, new ResultCallback<PayParams>() {
                        @Override
                        public void onResult(PayParams params) {
                            // The params handed to onResult are not used; the original paymentInfo
                            // object is what goes on to be submitted.
                            ApplyOrder.beginOrder(paymentInfo, originalCall, false);
                        }
                    });
                }
                break;
            default:
                beginOrder(paymentInfo, originalCall, false);
        }
    }

    private static void startOrder(@NonNull PayParams paymentInfo, @NonNull CommonResCallbackV1 originalCall) {
        // Each attempt, first or retry, reads the shared PayParams fields as they stand at that
        // moment and passes the same callback, whose onNormal or onFail then decides between
        // success, retry and failure.
        PayRequest.order(
                paymentInfo.platformConstants,
                paymentInfo.serverId,
                paymentInfo.userId,
                paymentInfo.roleId,
                paymentInfo.money,
                paymentInfo.orderItem,
                paymentInfo.orderNo,
                paymentInfo.orderSign,
                paymentInfo.currencyType,
                paymentInfo.payNotifyUrl,
                paymentInfo.developerPayload,
                paymentInfo.googlePayType,
                paymentInfo.getOrderExt(),
                originalCall
        );
    }
}
