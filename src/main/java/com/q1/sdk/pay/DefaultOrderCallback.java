/*
 * Handles the SDK-platform order response for one PayParams. A response with a non-empty order id
 * stores it on the params, reports success and calls orderSuc. An empty response or a failed
 * request schedules a retry on the main thread with a growing delay, and startRetry lets the
 * subclass resubmit. After MAX_RETRY_COUNT retries, or at once for error Q1SER_100501211, it
 * reports the failure, notifies PayCallback and calls orderFail. The retry count lives on the
 * instance, so it only carries over when the same callback is reused for each attempt.
 */
package com.q1.sdk.pay;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.q1.sdk.common.net.CommonResCallbackV1;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.pay.callback.PayCallback;
import com.q1.sdk.pay.data.OrderEntity;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;
import com.q1.sdk.report.SDKReporterUtils;

public abstract class DefaultOrderCallback<T> extends CommonResCallbackV1<OrderEntity> {
    /**
     * Bound to the main looper, so retries and the final failure path run on the main thread
     * whichever thread delivered the response.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private PayParams paymentInfo;

    private int retryCount = 0;
    private static final int MAX_RETRY_COUNT = 4;
    private static final long RECONNECT_TIMER_START_MILLISECONDS = 1000L;


    public DefaultOrderCallback(@NonNull PayParams paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    @Override
    public void onNormal(OrderEntity data) {


        // A missing or empty order id is turned into error "1001" and goes down the same retry
        // path as a failed request.
        if (data == null || TextUtils.isEmpty(data.getOrderid())) {
            PayError payError = new PayError(paymentInfo.getPlatformConstants(),
                    "1001",  "Apply order failed, sdk orderId is null.", PayErrorType.PAY_ORDER_ERROR);
            retryOrder(payError);
            return;
        }
        paymentInfo.setSdkOrderID(data.getOrderid());

        SDKReporterUtils.payOrderSuc(PayParamsHelper.getPayParamsBuilder(paymentInfo));
        orderSuc(data.getOrderid());
    }

    /**
     * 重试order请求
     */
    private void retryOrder(PayError payError) {
        // The delay uses retryCount before it is incremented: the first failure retries after 0
        // ms, then 1000, 2000 and 3000 ms; the fifth failure waits 4000 ms, finds 4 not below 4
        // and gives up, so at most five requests go out.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 重试
                if (retryCount < MAX_RETRY_COUNT) {
                    // Pre-increment passes the new count (1 to 4), and the log below prints that
                    // same value.
                    startRetry(++retryCount);
                    LogUtils.d("支付流程",
                            "重试提交SDK平台订单, 重试次数 = " + retryCount + ", 失败原因是 ："+payError.getErrorMessage());

                } else {
                    SDKReporterUtils.payOrderFail(PayParamsHelper.getPayParamsBuilder(paymentInfo),
                            payError.getErrorCode(), payError.getZhTipMessage(),
                            payError.getDevCode(), payError.getErrorMessage());//支付提交订单失败，上报
                    PayCallback.with(paymentInfo.getPlatformConstants()).params(paymentInfo).fail(payError);
                    LogUtils.w("支付流程","SDK平台下单失败, 失败原因是 : " + payError.getErrorMessage());
                    orderFail(payError.getErrorMessage());
                }
            }
        }, retryCount * RECONNECT_TIMER_START_MILLISECONDS);
    }

    /**
     * 下单请求失败处理
     */
    @Override
    public void onFail(String code, Throwable e) {
        PayErrorType errorType;
        // Code "-10000" is mapped to a network error; any other code is looked up as a server
        // error type.
        if (TextUtils.equals(code, String.valueOf(-10000))) {
            errorType = PayErrorType.Q1_NETWORK_ERROR;
        } else {
            errorType = PayErrorType.getServerPayErrorType(code);
        }
        PayError payError = new PayError(paymentInfo.getPlatformConstants(), code, e.getMessage(), errorType);
        // This server error skips the retry loop and ends at once with the same reporting and
        // notification as exhausted retries.
        if (TextUtils.equals(errorType.getCode(), PayErrorType.Q1SER_100501211.getCode())) {
            SDKReporterUtils.payOrderFail(PayParamsHelper.getPayParamsBuilder(paymentInfo),
                    payError.getErrorCode(), payError.getZhTipMessage(),
                    payError.getDevCode(), payError.getErrorMessage());//支付提交订单失败，上报
            PayCallback.with(paymentInfo.getPlatformConstants()).params(paymentInfo).fail(payError);
            LogUtils.w("支付流程","SDK平台下单失败, 失败原因是 : " + payError.getErrorMessage());
            orderFail(payError.getErrorMessage());
            return;
        }
        retryOrder(payError);
    }

    protected abstract void orderFail(String errorMsg);
    protected abstract void orderSuc(String sdkOrderId);
    /**
     * The subclass has to resubmit with this same instance for the retry count and delay to keep
     * growing.
     */
    protected abstract void startRetry(int retryCount);
}
