/*
 * Public payment facade: each method fetches the com.q1.sdk.business SDKPayApi singleton and
 * forwards its arguments unchanged, returning its result where there is one. Purchase and query
 * results mostly come back through callbacks, while the getCachedProducts overloads return
 * synchronously. The class keeps no state besides its lazily built holder instance.
 */
package com.q1.sdk;

import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.pay.server.callback.GooglePointsListener;
import com.q1.sdk.pay.server.callback.QueryDetailCallback;
import com.q1.sdk.pay.server.callback.ResultCallback;
import com.q1.sdk.pay.server.data.BillingConfigParams;
import com.q1.sdk.pay.server.data.GooglePointsData;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.ProductCachedResult;

public class SDKPayApi {

    private SDKPayApi() {
    }

    /**
     * The holder class is initialized, and SDK_PAY_API built, only on the first call here.
     */
    public static SDKPayApi getInstance() {
        return SDKPayApiHandle.SDK_PAY_API;
    }


    private static final class SDKPayApiHandle {
        private static final SDKPayApi SDK_PAY_API = new SDKPayApi();
    }

    public void pay(PayParams payParams) {
        com.q1.sdk.business.SDKPayApi.getInstance().pay(payParams);
    }

    public void getBillingConfigAsync(IQ1Callback<BillingConfigParams> callback) {
        com.q1.sdk.business.SDKPayApi.getInstance().getBillingConfigAsync(callback);
    }

    /**
     * productIds and productType are forwarded without validation; results arrive through callback
     * rather than a return value.
     */
    public void querySkuDetailsAsync(String[] productIds, int productType,QueryDetailCallback callback) {
        com.q1.sdk.business.SDKPayApi.getInstance().querySkuDetailsAsync(productIds,productType, callback);
    }

    /**
     * The same PayParams object is forwarded, and the result is typed to PayParams through the
     * callback.
     */
    public void querySkuDetails(PayParams payParams, ResultCallback<PayParams> callback) {
        com.q1.sdk.business.SDKPayApi.getInstance().querySkuDetails(payParams, callback);
    }

    public ProductCachedResult getCachedProducts(String[] productId){
       return com.q1.sdk.business.SDKPayApi.getInstance().getCachedProducts(productId);
    }
    /**
     * No-argument overload; the filtered overload above passes the requested ids through.
     */
    public ProductCachedResult getCachedProducts(){
       return com.q1.sdk.business.SDKPayApi.getInstance().getCachedProducts();
    }

    public void queryGooglePointsProducts(){
        com.q1.sdk.business.SDKPayApi.getInstance().queryGooglePointsProducts();
    }

    public void requestGooglePoints(GooglePointsData[] googlePointsData){
        com.q1.sdk.business.SDKPayApi.getInstance().requestGooglePoints(googlePointsData);
    }

    /**
     * Overload that additionally forwards uid and scene unchanged.
     */
    public void requestGooglePoints(GooglePointsData[] googlePointsData,String uid , int scene){
        com.q1.sdk.business.SDKPayApi.getInstance().requestGooglePoints(googlePointsData,uid,scene);
    }

    public void setGooglePointsListener(GooglePointsListener googlePointsListener){
        com.q1.sdk.business.SDKPayApi.getInstance().setGooglePointsListener(googlePointsListener);
    }


}
