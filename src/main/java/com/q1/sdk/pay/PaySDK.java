/*
 * Runs the shared payment entry flow for the platform modules held by the manager. pay reports a
 * begin event, rejects clicks that come within 2000 ms of the last accepted one, and then routes
 * the order. On a non-default channel the matching platform module pays directly; on the default
 * channel the params are checked and the order goes to ApplyOrder. Each rejection is delivered as
 * a PayError through the listener of the PayFunPlatformManager singleton. onResume asks each
 * platform module to query its purchases.
 */
package com.q1.sdk.pay;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.ChannelType;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.pay.server.PayFunSDKModule;
import com.q1.sdk.pay.server.callback.PlatformPayCallback;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.data.EventParams;

/**
 * 支付SDK
 */
public abstract class PaySDK<S extends PayPlatformFunIpm, M extends CommPlatformManager<S>>
        extends PayFunSDKModule<S, M> {
    /**
     * Time of the last accepted pay click in milliseconds; starting at 0 lets the first click
     * through.
     */
    private long mLastTimestamp = 0;

    @Override
    public void init() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after the superclass resume, once for each platform module the manager returns.
        for (S s : manager.getAllPlatform()) {
            s.queryPurchase();
        }

    }

    @Override
    public void pay(PayParams payParams) {
        PayParamsHelper.createPaymentInfo(payParams);
        EventParams.Builder paymentBuilder = PayParamsHelper.getPayParamsBuilder(payParams);
        // The begin event is reported before the repeat check, so a rejected rapid click is still
        // counted as a begin.
        SDKReporterUtils.payBegin(payParams.platformConstants.getPayType(), paymentBuilder);
        // 频繁点击
        if (isRepeatPayClick()) {
            LogUtils.w("支付流程", "重复点击下单");

            getPayCallback(payParams.getPlatformConstants())
                    .onFailed(new PayError(
                                    PlatformConstants.BC,
                                    "1002",
                                    "2000毫秒内重复点击支付",
                                    PayErrorType.Q1_CALLS_FREQUENT),
                            payParams);
            return;
        }

        // 执行下单
        payOrderRequest(payParams);
    }


    /**
     * 支付订单下单
     *
     * @param payParams 支付参数
     */
    private void payOrderRequest(PayParams payParams) {
        // 非默认渠道, 直接交由对应平台模块支付
        int channelType = CommonConfig.getChannelType();
        if (channelType != ChannelType.CHANNEL_DEFAULT.getChanelCode()) {
            // 联运渠道模式
            LogUtils.d("联运渠道不需要下单 , channelType:" + channelType);
            // On this path no server order is created: the platform module handles payment itself,
            // and a missing module fails with code 1003.
            S sdk = manager.findSDK(payParams.platformConstants);
            if (sdk != null) {
                sdk.pay(payParams);
            } else {
                // 联运模块没有找到对应的平台支付模块
                getPayCallback(payParams.getPlatformConstants())
                        .onFailed(
                                new PayError(
                                        PlatformConstants.BC,
                                        "1003",
                                        "没有找到对应的联运模块，请检查是否已经集成",
                                        PayErrorType.Q1_MODULE_IMPORT_ERROR),
                                payParams);
            }
        } else {
            // 默认渠道, 需要判断有没有对应平台的支付模块，以便合理的提示用户
            S sdk = manager.findSDK(payParams.platformConstants);
            if (sdk != null) {
                // 支持的话就进行下单
                // 参数合法性校验
                if (checkOrderParams(payParams)) {
                    // Only reached when the module exists and both checks pass; a missing module
                    // fails with 1004 instead.
                    ApplyOrder.order(payParams);
                }
            } else {
                // 没有就进行回调
                getPayCallback(payParams.getPlatformConstants())
                        .onFailed(new PayError(
                                        PlatformConstants.BC,
                                        "1004",
                                        "没有找到对应的星河支付模块，请检查是否已经集成",
                                        PayErrorType.Q1_MODULE_IMPORT_ERROR),
                                payParams);
            }
        }
    }

    /**
     * 检查订单
     *
     * @param payParams 支付参数
     * @return 如果合格，则返回true; 不合格，返回false;
     */
    private boolean checkOrderParams(@NonNull PayParams payParams) {
        // Debug builds skip the pay key check; in release an empty key fails with 1005 before the
        // params are looked at.
        if (!CommonConfig.isDebug() && TextUtils.isEmpty(MetaUtils.payKey())) {
            // 未配置PAY_KEY
            String errorMsg = "Q1_PAY_KEY未配置配置，请在AndroidManifest.xml中配置";
            getPayCallback(payParams.getPlatformConstants())
                    .onFailed(
                            new PayError(PlatformConstants.BC,
                                    "1005",
                                    errorMsg,
                                    PayErrorType.Q1_PAYKEY_CONFIG_EMPTY),
                            payParams);
            LogUtils.e("支付流程", "Q1_PAY_KEY未配置配置");
            return false;
        }

        // checkInvalid returns null for valid params, and any returned error is passed to the
        // listener as is.
        PayError payError = payParams.checkInvalid();
        if (null != payError) {
            // 支付参数不合法
            getPayCallback(payParams.getPlatformConstants()).onFailed(payError, payParams);
            LogUtils.e("支付流程", "游戏传入非法参数, 错误信息: " + payError.getErrorMessage());
            return false;
        }
        return true;
    }

    private boolean isRepeatPayClick() {
        long timestamp = System.currentTimeMillis();
        // A click counts as repeated when 2000 ms or less has passed: with the last accepted click
        // at 10000 and now 11500, the gap of 1500 is a repeat. Rejected clicks do not move
        // mLastTimestamp, so a click at 12001 passes.
        if (timestamp - mLastTimestamp > 2000) {
            mLastTimestamp = timestamp;
            return false;
        }
        return true;
    }


    private PlatformPayCallback getPayCallback(PlatformConstants platformConstants) {
        // The listener comes from the manager singleton, so failures for every platform reach the
        // same callback.
        PayFunPlatformManager manager = PayFunPlatformManager.getInstance();
        return manager.listener;
    }

}
