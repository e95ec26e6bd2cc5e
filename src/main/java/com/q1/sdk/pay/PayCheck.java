/*
 * Sends a completed platform purchase to the server for confirmation. getCmdForPayType picks the
 * router command by platform, and orderConfirm builds the developer payload as JSON from the
 * params, or the fixed text "huawei" for Huawei. It then calls PayRequest.orderConfirm with a
 * PayPlatformDefCallback whose three overrides pass results on to the caller's callback when there
 * is one. The one-argument overload passes null, so those overrides do nothing.
 */
package com.q1.sdk.pay;

import androidx.annotation.NonNull;

import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.pay.callback.PayPlatformDefCallback;
import com.q1.sdk.pay.net.PayRequest;
import com.q1.sdk.pay.server.callback.PlatformPayCallback;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.error.PayError;

import java.util.List;

/**
 * 购买平台订单确认、
 */
public class PayCheck {

    private static Router.Cmd getCmdForPayType(@NonNull PlatformConstants payPlatformType){
        // OneStore, Huawei and Amazon have their own commands; any other platform, Catappult
        // included, falls through to GoogleOrderConfirm.
        return payPlatformType == PlatformConstants.OneStore ? Router.Cmd.OneStoreOrderConfirm :
                (payPlatformType == PlatformConstants.Huawei ? Router.Cmd.HuaWeiOrderConfirm :
                (payPlatformType == PlatformConstants.Amazon ? Router.Cmd.AmazonOrderConfirm :
                        Router.Cmd.GoogleOrderConfirm));
    }

    public static void orderConfirm(@NonNull PayParams platformPay) {
        orderConfirm(platformPay, null);
    }

    /**
     * 提交平台订单到服务器处理
     */
    public static void orderConfirm(@NonNull PayParams platformPay, PlatformPayCallback callback) {
        // The map always holds userid and actorid, then orderId, purchaseOrderId and gameOrderId
        // only when non-empty, serialized in that insertion order.
        String developerPayload = GsonUtils.toJson(PayParamsHelper.wrapperDeveloperPayloadToMap(platformPay));
        if(platformPay.getPlatformConstants() == PlatformConstants.Huawei){
            // For Huawei the JSON built above is discarded and the literal "huawei" is sent
            // instead.
            developerPayload = "huawei";
        }
        PayRequest.orderConfirm(getCmdForPayType(platformPay.getPlatformConstants()), platformPay.getPlatformPurchaseData(),
                platformPay.getPlatformDataSignature(), developerPayload,
                new PayPlatformDefCallback(platformPay) {
                    @Override
                    public void onFailed(PayError error, PayParams payParams) {
                        // The null checks make the caller's callback optional; with none, a
                        // failure ends here with no notice.
                        if(callback != null){
                            callback.onFailed(error, payParams);
                        }
                    }

                    @Override
                    public void onPaySucceed(PayResult result) {
                        if(callback != null){
                            callback.onPaySucceed(result);
                        }
                    }

                    @Override
                    public void onSkuDetailsSucceed(List<ProductDetail> skuList) {
                        if(callback != null){
                            callback.onSkuDetailsSucceed(skuList);
                        }
                    }
                });
    }
}
