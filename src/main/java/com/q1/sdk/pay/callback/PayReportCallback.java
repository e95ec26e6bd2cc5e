/*
 * Reports the stages of an order confirmation request: onStart sends payCheck, onNormal sends
 * payCheckOk and onFail sends payCheckError. Each uses a builder made from the PayParams given at
 * construction. Orders on the Google platform only log and send none of these.
 */
package com.q1.sdk.pay.callback;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.data.BaseRespEntity;
import com.q1.sdk.common.net.CommonResCallbackV1;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.pay.PayParamsHelper;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.report.SDKReporterUtils;

/**
 * 影响到报告的支付回调
 */
public abstract class PayReportCallback<Entity extends BaseRespEntity> extends CommonResCallbackV1<Entity> {
    /**
     * Set once in the constructor; subclasses read it for logging and for building errors and
     * results.
     */
    protected final PayParams payParams;

    public PayReportCallback(PayParams payParams){
        this.payParams = payParams;
    }
    
    @Override
    public void onFail(String errorCode, Throwable e) {
        if(payParams.platformConstants == PlatformConstants.GOOGLE) {
            LogUtils.d("Google确认订单不用上报：payCheckError");
            return;
        }
        LogUtils.d("确认订单出错：" + e.getMessage());
        // errorCode is passed in both the second and fourth positions, with fixed Chinese text
        // between them.
        SDKReporterUtils.payCheckError(PayParamsHelper.getPayParamsBuilder(payParams), errorCode,"确认订单出错", errorCode,e.getMessage());
    }

    @Override
    public void onNormal(Entity httpEntity) {
        if(payParams.platformConstants == PlatformConstants.GOOGLE) {
            LogUtils.d("Google确认订单不用上报：payCheckOk");
            return;
        }
        LogUtils.d("确认订单成功：" + httpEntity);
        SDKReporterUtils.payCheckOk(PayParamsHelper.getPayParamsBuilder(payParams));
    }

    @Override
    public void onStart() {
        // super.onStart runs before the Google check, so the parent's start handling happens for
        // every platform.
        super.onStart();
        if(payParams.platformConstants == PlatformConstants.GOOGLE){
            LogUtils.d("Google确认订单不用上报：payCheck");
            return;
        }
        LogUtils.d("开始确认订单");
        SDKReporterUtils.payCheck(PayParamsHelper.getPayParamsBuilder(payParams));
    }
}
