/*
 * Routes payments either to a united-operation module or to the pay module, and forwards Google
 * billing, product and Points calls to the GOOGLE extension of the pay SDK. pay reads the channel
 * type from CommonConfig, tags PayParams with that channel's platform and hands it to the united
 * SDK; the default channel goes to the pay SDK. When a needed module is missing, pay,
 * getBillingConfigAsync, getCachedProducts and querySkuDetails report a PayError through
 * comPayCallback. querySkuDetailsAsync reports to its own callback, and the Google Points methods
 * do nothing.
 */
package com.q1.sdk.business;

import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.ChannelType;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.pay.server.EmptyPayFunSDK;
import com.q1.sdk.pay.server.PayApi;
import com.q1.sdk.pay.server.PayFunSDK;
import com.q1.sdk.pay.server.callback.ComPayCallback;
import com.q1.sdk.pay.server.callback.GooglePointsListener;
import com.q1.sdk.pay.server.callback.QueryDetailCallback;
import com.q1.sdk.pay.server.callback.ResultCallback;
import com.q1.sdk.pay.server.data.BillingConfigParams;
import com.q1.sdk.pay.server.data.GooglePointsData;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.ProductCachedResult;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;
import com.q1.sdk.pay.server.extinterface.GooglePayExtInterface;
import com.q1.sdk.united.server.EmptyUnitedFunSDK;

/**
 * ## 添加支付
 * ## 提供支付调用
 * ## 提供回调
 * ## 查询 Google 商品详情
 * ## Google points 支付调用与结果回调
 * **Google支付SDK + Q1SDK -支付模块**
 */
public class SDKPayApi implements PayFunSDK, GooglePayExtInterface {

    /**
     * Error sink for the failure branches of pay, getBillingConfigAsync, getCachedProducts and
     * querySkuDetails; it is null until setPayCallback runs, so that call must come before any of
     * them can fail.
     */
    private ComPayCallback comPayCallback;

    private SDKPayApi() {
    }

    public static SDKPayApi getInstance() {
        return SDKPayApiHandle.SDK_PAY_API;
    }

    @Override
    public void getBillingConfigAsync(IQ1Callback<BillingConfigParams> iQ1Callback) {
        // instanceof is also false for a null lookup, so a missing GOOGLE extension and one
        // lacking GooglePayExtInterface both take the error branch.
        DynamicApi dynamicApi = FunHandler.getInstance().getPaySdk().fundPlatformExt(PlatformConstants.GOOGLE);
        if (dynamicApi instanceof GooglePayExtInterface) {
            ((GooglePayExtInterface) dynamicApi).getBillingConfigAsync(iQ1Callback);
        } else {
            // Code 1004 marks a missing feature module; in this branch iQ1Callback is never
            // called, only comPayCallback.
            PayError error = new PayError(PlatformConstants.BC, "1004", "没有找到对应的功能模块，请检查是否已经集成", PayErrorType.Q1_MODULE_IMPORT_ERROR);
            comPayCallback.onError(error);
        }
    }

    @Override
    public ProductCachedResult getCachedProducts() {
        DynamicApi dynamicApi = FunHandler.getInstance().getPaySdk().fundPlatformExt(PlatformConstants.GOOGLE);
        if (dynamicApi instanceof GooglePayExtInterface) {
            return ((GooglePayExtInterface) dynamicApi).getCachedProducts();
        } else {
            PayError error = new PayError(PlatformConstants.BC, "1004", "没有找到对应的功能模块，请检查是否已经集成", PayErrorType.Q1_MODULE_IMPORT_ERROR);
            comPayCallback.onError(error);
        }
        // Reached only after the error is reported, so null here means the Google module was not
        // found.
        return null;
    }

    @Override
    public ProductCachedResult getCachedProducts(String[] productIds) {
        DynamicApi dynamicApi = FunHandler.getInstance().getPaySdk().fundPlatformExt(PlatformConstants.GOOGLE);
        if (dynamicApi instanceof GooglePayExtInterface) {
            return ((GooglePayExtInterface) dynamicApi).getCachedProducts(productIds);
        } else {
            PayError error = new PayError(PlatformConstants.BC, "1004", "没有找到对应的功能模块，请检查是否已经集成", PayErrorType.Q1_MODULE_IMPORT_ERROR);
            comPayCallback.onError(error);
        }
        // Same fallback as the no-argument overload: report 1004, then return null.
        return null;
    }


    /**
     * 按渠道类型分发到联运模块或冰川支付模块
     */
    @Override
    public void pay(PayParams payParams) {
        // Only the channel type picks the route; for example, a value equal to CHANNEL_SN's code
        // sets platformConstants to SN and calls the united SDK, while a value matching no branch
        // ends in error 1000.
        int channelType = CommonConfig.getChannelType();
        if (channelType == ChannelType.CHANNEL_TW.getChanelCode() || channelType == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
            // Writes into the caller's PayParams so the united module receives this channel's
            // platform; CHANNEL_TW and CHANNEL_TW_V2 both map to TanWan.
            payParams.platformConstants = PlatformConstants.TanWan;
            PayApi unitedFunSDK = FunHandler.getInstance().getUnitedSdk();
            // An EmptyUnitedFunSDK counts as no united module, so the order falls through to error
            // 1003.
            if (!(unitedFunSDK instanceof EmptyUnitedFunSDK)) {
                unitedFunSDK.pay(payParams);
                // Returning here skips the error report below; without it every successful
                // hand-off would also fire onError.
                return;
            }
            PayError error = new PayError(PlatformConstants.BC, "1003", "没有找到对应的联运模块，请检查是否已经集成", PayErrorType.Q1_MODULE_IMPORT_ERROR);
            comPayCallback.onError(error);
        } else if (channelType == ChannelType.CHANNEL_SN.getChanelCode()) {
            payParams.platformConstants = PlatformConstants.SN;
            PayApi unitedFunSDK = FunHandler.getInstance().getUnitedSdk();
            if (!(unitedFunSDK instanceof EmptyUnitedFunSDK)) {
                unitedFunSDK.pay(payParams);
                return;
            }
            PayError error = new PayError(PlatformConstants.BC, "1003", "没有找到对应的联运模块，请检查是否已经集成", PayErrorType.Q1_MODULE_IMPORT_ERROR);
            comPayCallback.onError(error);
        } else if (channelType == ChannelType.CHANNEL_AW.getChanelCode() || channelType == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            // CHANNEL_AW and CHANNEL_AW_V3 share AiWan, as the two TanWan codes do above.
            payParams.platformConstants = PlatformConstants.AiWan;
            PayApi unitedFunSDK = FunHandler.getInstance().getUnitedSdk();
            if (!(unitedFunSDK instanceof EmptyUnitedFunSDK)) {
                unitedFunSDK.pay(payParams);
                return;
            }
            PayError error = new PayError(PlatformConstants.BC, "1003", "没有找到对应的联运模块，请检查是否已经集成", PayErrorType.Q1_MODULE_IMPORT_ERROR);
            comPayCallback.onError(error);
        } else if (channelType == ChannelType.CHANNEL_SH.getChanelCode()) {
            payParams.platformConstants = PlatformConstants.ShenHun;
            PayApi unitedFunSDK = FunHandler.getInstance().getUnitedSdk();
            if (!(unitedFunSDK instanceof EmptyUnitedFunSDK)) {
                unitedFunSDK.pay(payParams);
                return;
            }
            PayError error = new PayError(PlatformConstants.BC, "1003", "没有找到对应的联运模块，请检查是否已经集成", PayErrorType.Q1_MODULE_IMPORT_ERROR);
            comPayCallback.onError(error);
        }
        else if (channelType == ChannelType.CHANNEL_TW3.getChanelCode()) {
            payParams.platformConstants = PlatformConstants.TanWan3;
            PayApi unitedFunSDK = FunHandler.getInstance().getUnitedSdk();
            if (!(unitedFunSDK instanceof EmptyUnitedFunSDK)) {
                unitedFunSDK.pay(payParams);
                return;
            }
            PayError error = new PayError(PlatformConstants.BC, "1003", "没有找到对应的联运模块，请检查是否已经集成", PayErrorType.Q1_MODULE_IMPORT_ERROR);
            comPayCallback.onError(error);
        }  else if (channelType == ChannelType.CHANNEL_THREEGUN.getChanelCode()) {
            payParams.platformConstants = PlatformConstants.Threegun;
            PayApi unitedFunSDK = FunHandler.getInstance().getUnitedSdk();
            if (!(unitedFunSDK instanceof EmptyUnitedFunSDK)) {
                unitedFunSDK.pay(payParams);
                return;
            }
            PayError error = new PayError(PlatformConstants.BC, "1003", "没有找到对应的联运模块，请检查是否已经集成", PayErrorType.Q1_MODULE_IMPORT_ERROR);
            comPayCallback.onError(error);
        }
        else if (channelType == ChannelType.CHANNEL_YUENAN.getChanelCode()) {
            payParams.platformConstants = PlatformConstants.Yuenan;
            PayApi unitedFunSDK = FunHandler.getInstance().getUnitedSdk();
            if (!(unitedFunSDK instanceof EmptyUnitedFunSDK)) {
                unitedFunSDK.pay(payParams);
                return;
            }
            PayError error = new PayError(PlatformConstants.BC, "1003", "没有找到对应的联运模块，请检查是否已经集成", PayErrorType.Q1_MODULE_IMPORT_ERROR);
            comPayCallback.onError(error);
        }else if (channelType == ChannelType.CHANNEL_DEFAULT.getChanelCode()) {
            // The default channel bypasses the united SDK and leaves payParams.platformConstants
            // as the caller set it.
            PayApi payFunSDK = FunHandler.getInstance().getPaySdk();
            if (!(payFunSDK instanceof EmptyPayFunSDK)) {
                payFunSDK.pay(payParams);
                return;
            }
            // Same 1003 code as the united branches, but the message names the pay module, and
            // EmptyPayFunSDK is the type that triggers it.
            PayError error = new PayError(PlatformConstants.BC, "1003", "没有找到对应的冰川支付模块，请检查是否已经集成", PayErrorType.Q1_MODULE_IMPORT_ERROR);
            comPayCallback.onError(error);
        } else {

            // Code 1000 with Q1_INIT_CONFIG_ERROR: the configured channel type matched none of the
            // listed channels, so no module is tried.
            PayError error = new PayError(PlatformConstants.BC, "1000", "没有找到对应的渠道类型，请检查string配置文件中的q1_channel_type是否配置正确", PayErrorType.Q1_INIT_CONFIG_ERROR);
            comPayCallback.onError(error);
        }
    }


    /**
     * 查询道具
     */
    @Override
    public void queryGooglePointsProducts() {
        DynamicApi dynamicApi = FunHandler.getInstance().getPaySdk().fundPlatformExt(PlatformConstants.GOOGLE);
        // No else branch, so without the GOOGLE extension the query is dropped and nothing is
        // reported.
        if (dynamicApi instanceof GooglePayExtInterface) {
            ((GooglePayExtInterface) dynamicApi).queryGooglePointsProducts();
        }
    }

    /**
     * 查询商品
     */
    @Override
    public void querySkuDetails(PayParams payParams, ResultCallback<PayParams> iQ1Callback) {
        DynamicApi dynamicApi = FunHandler.getInstance().getPaySdk().fundPlatformExt(PlatformConstants.GOOGLE);
        if (dynamicApi instanceof GooglePayExtInterface) {
            ((GooglePayExtInterface) dynamicApi).querySkuDetails(payParams, iQ1Callback);
        } else {
            PayError error = new PayError(PlatformConstants.BC, "1004", "没有找到对应的功能模块，请检查是否已经集成", PayErrorType.Q1_MODULE_IMPORT_ERROR);
            comPayCallback.onError(error);
        }
    }

    @Override
    public void querySkuDetailsAsync(String[] skuIds, int payType, QueryDetailCallback callback) {
        DynamicApi dynamicApi = FunHandler.getInstance().getPaySdk().fundPlatformExt(PlatformConstants.GOOGLE);
        if (dynamicApi instanceof GooglePayExtInterface) {
            ((GooglePayExtInterface) dynamicApi).querySkuDetailsAsync(skuIds, payType, callback);
        } else {
            // Errors go to the supplied callback, tagged PlatformConstants.Default rather than BC;
            // with a null callback the failure is not reported anywhere, not even to
            // comPayCallback.
            if (callback != null) {
                PayError error = new PayError(PlatformConstants.Default, "1004", "没有找到对应的功能模块，请检查是否已经集成", PayErrorType.Q1_MODULE_IMPORT_ERROR);
                callback.failed(error);
            }
        }
    }


    /**
     * 请求Google points支付
     */
    @Override
    public void requestGooglePoints(GooglePointsData[] polling) {
        DynamicApi dynamicApi = FunHandler.getInstance().getPaySdk().fundPlatformExt(PlatformConstants.GOOGLE);
        // Silent no-op when the extension is missing, as in the other Google Points methods.
        if (dynamicApi instanceof GooglePayExtInterface) {
            ((GooglePayExtInterface) dynamicApi).requestGooglePoints(polling);
        }
    }

    /**
     * 请求Google points支付
     *
     * @param pollingTimes 轮询次数
     */
    @Override
    public void requestGooglePoints(GooglePointsData[] polling, String boardId, int pollingTimes) {
        DynamicApi dynamicApi = FunHandler.getInstance().getPaySdk().fundPlatformExt(PlatformConstants.GOOGLE);
        // boardId and pollingTimes are passed through unchanged; this class applies no check to
        // them.
        if (dynamicApi instanceof GooglePayExtInterface) {
            ((GooglePayExtInterface) dynamicApi).requestGooglePoints(polling, boardId, pollingTimes);
        }
    }


    /**
     * 设置Google Points监听
     */
    @Override
    public void setGooglePointsListener(GooglePointsListener pointsListener) {
        DynamicApi dynamicApi = FunHandler.getInstance().getPaySdk().fundPlatformExt(PlatformConstants.GOOGLE);
        // A listener given while the GOOGLE extension is absent is discarded, not kept for a later
        // retry.
        if (dynamicApi instanceof GooglePayExtInterface) {
            ((GooglePayExtInterface) dynamicApi).setGooglePointsListener(pointsListener);
        }
    }

    /**
     * Package-private; stores the callback for this class's own error reports and also passes it
     * to the pay SDK through addPayCallback. A second call replaces the stored callback and calls
     * addPayCallback again.
     */
    void setPayCallback(ComPayCallback comPayCallback) {
        this.comPayCallback = comPayCallback;
        FunHandler.getInstance().getPaySdk().addPayCallback(this.comPayCallback);
    }

    /**
     * SDK_PAY_API is built when getInstance first touches this holder, once per class loader.
     */
    private static final class SDKPayApiHandle {
        private static final SDKPayApi SDK_PAY_API = new SDKPayApi();
    }
}
