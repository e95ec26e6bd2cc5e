/*
 * Turns the server's order confirmation response into payment callbacks, after the parent class
 * has reported each stage. A failure becomes a PayError of type PAY_ORDER_ERROR sent to onFailed.
 * A normal response becomes a PayResult sent to onPaySucceed. What those two calls do is not
 * defined in this class.
 */
package com.q1.sdk.pay.callback;

import com.q1.sdk.common.data.BaseRespEntity;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.pay.server.callback.PlatformPayCallback;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;

public abstract class PayPlatformDefCallback extends PayReportCallback<BaseRespEntity> implements PlatformPayCallback {

    public PayPlatformDefCallback(PayParams payParams) {
        super(payParams);
    }


    @Override
    public void onFail(String errorCode, Throwable e) {
        // 上报
        super.onFail(errorCode, e);
        LogUtils.d("支付流程", "SDK订单确认失败, 订单号 = "
                + payParams.getSdkOrderID() + "," + payParams.getPlatformConstants()
                + " 订单号 = " + payParams.getPlatformOrderId());
        // The message carries a "msg=" prefix before the text built from the code and throwable,
        // and the throwable is also kept in the PayError.
        String errorMsg = "msg=" + buildErrorMessage(errorCode, e);
        onFailed(
                new PayError(payParams.platformConstants,
                        errorCode,
                        errorMsg,
                        e,
                        PayErrorType.PAY_ORDER_ERROR), payParams);

    }

    /**
     * @param httpEntity 异步请求接口调用服务端返回的实体，也就是脚手架中的{@linkplain com.q1.sdk.common.data.BaseRespEntity}
     */
    @Override
    public void onNormal(BaseRespEntity httpEntity) {
        // 上报
        super.onNormal(httpEntity);
        LogUtils.d("支付流程", "SDK订单确认成功, 订单号 = "
                + payParams.getSdkOrderID() + "," + payParams.getPlatformConstants()
                + " 订单号 = " + payParams.getPlatformOrderId());
        // The result wraps the same params; the response entity is only passed to the parent for
        // reporting.
        onPaySucceed(new PayResult(payParams));
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d("支付流程", "开始确认SDK平台订单, 订单号 = "
                + payParams.getSdkOrderID() + "," + payParams.getPlatformConstants()
                + " 订单号 = " + payParams.getPlatformOrderId());
    }

    @Override
    public void onCancel(PayError payError, PayParams payParams) {

    }
}
