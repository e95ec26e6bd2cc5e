/*
 * Static recovery handlers for a failed Google Play payment. Each public handler returns true when
 * it takes over the order by showing a dialog, checking purchases or retrying, and false when the
 * caller should carry on. Handlers other than webPage share sSdkOrderId: they act only when the
 * order id differs from the last one recorded. A repeat call for the same order therefore returns
 * false until a refusal, a no-retry result or a debounced retry clears it. Retries go through
 * retryPay, which applies a time debounce read from preferences before calling GoogleSDK.pay
 * again.
 */
package com.q1.sdk.pay.platform.google.retry;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.SpUtils;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.ConfigRepository;
import com.q1.sdk.common.utils.StringUtil;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.pay.PayFunPlatformManager;
import com.q1.sdk.pay.PayParamsHelper;
import com.q1.sdk.pay.callback.PayCallback;
import com.q1.sdk.pay.platform.google.GoogleSDK;
import com.q1.sdk.pay.platform.google.ReportHelper;
import com.q1.sdk.pay.platform.google.billingclient.BillingClientUtils;
import com.q1.sdk.pay.platform.google.ui.BillingServiceDialog;
import com.q1.sdk.pay.platform.google.ui.BillingServiceUpdateDialog;
import com.q1.sdk.pay.platform.google.ui.PaymentExceptionDialog;
import com.q1.sdk.pay.platform.google.util.H5WebView;
import com.q1.sdk.pay.platform.google.util.WebType;
import com.q1.sdk.pay.server.callback.ResultCallback;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.error.PayError;

import java.util.HashMap;

public abstract class BillingClientRetry {

    /**
     * Result codes that BillingClientUtils.refreshPurchasesAsync passes to the callback in
     * purchaseConsume2Pay.
     */
    public static final int PAY_RETRY = 0;
    public static final int NOT_PAY_RETRY = 1;
    public static final int PAY_SUCCESS = 2;

    /**
     * Last order id a handler acted on. It is reset to null only when the user refuses, the
     * refresh says not to retry or a retry is debounced, which lets that order be handled again.
     */
    private static String sSdkOrderId;

    /**
     * Never reset in this class, so the service update dialog appears at most once while the class
     * stays loaded.
     */
    private static boolean isShowServiceUpdated = false;

    /**
     * Starts at class load time, so the first retry is also debounced against it. With a 1000 ms
     * interval, a retry 500 ms after load is refused. A retry 1500 ms after load is allowed and
     * moves this timestamp to now.
     */
    private static long updatePayRetryTime = System.currentTimeMillis();

    /**
     * 拉起支付之前检查服务状态
     */
    public static boolean connectService2Pay(@NonNull final PayParams paymentInfo, PayError payError) {

        // 防抖判断
        if (sSdkOrderId == null || !sSdkOrderId.equals(paymentInfo.getSdkOrderID())) {
            sSdkOrderId = paymentInfo.getSdkOrderID();

            // When the billing service is disconnected, BillingServiceDialog tries to reconnect.
            // Its refusal path clears the order id and reports the failure, and its retry path
            // goes through retryPay.
            if (!getGooglePay().googleServiceConnect().isConnected()) {
                new BillingServiceDialog(Q1ContextWrapper.getMainActivity(), getGooglePay().getBillingClient(), getGooglePay().googleServiceConnect(),
                        payError.getTipMessage(), new PayRetryListener() {
                    @Override
                    public void onRefuse() {
                        sSdkOrderId = null;
                        PayCallback.with(paymentInfo.getPlatformConstants()).params(paymentInfo).fail(payError);
                    }

                    @Override
                    public void onRetry() {
                        retryPay(paymentInfo, payError);
                    }
                }).show();
                return true;
            } else {
                // In the connected branch, the order id stays recorded and false is returned. The
                // caller continues, and later handlers for the same order also return false.
                if (!isShowServiceUpdated) {
                    isShowServiceUpdated = true;
                    new BillingServiceUpdateDialog(Q1ContextWrapper.getMainActivity()).show();
                }
            }
        }
        return false;
    }

    private static GoogleSDK getGooglePay() {
        // Relies on findSDK returning a GoogleSDK for the GOOGLE constant; any other type fails
        // the cast.
        return (GoogleSDK) PayFunPlatformManager.getInstance().findSDK(PlatformConstants.GOOGLE);
    }

    private static boolean isRetry() {

        // The debounce is off by default, and then every retry is allowed.
        boolean isRepeatControl = SpUtils.getBoolean("payRetryRepeatControl", false);
        if (!isRepeatControl) {
            LogUtils.i("支付流程", "支付重试防抖机制未开启");
            return true;
        }
        // The interval is in milliseconds and defaults to "1000". A value that fails to parse
        // leaves the interval at 1000.
        String highExpTimeStr = SpUtils.getString("payRetryRepeatTime", "1000");
        long repeatTimeInterval = 1000;
        try {
            repeatTimeInterval = Long.parseLong(highExpTimeStr);
        } catch (Exception e) {

        }
        LogUtils.i("支付流程", "支付重试防抖机制已开启：" + repeatTimeInterval);
        long nowTime = System.currentTimeMillis();
        // The comparison is strict: a retry exactly one interval after the last one is still
        // refused.
        if (nowTime - updatePayRetryTime > repeatTimeInterval) {
            LogUtils.i("支付流程", "间隔超过:" + repeatTimeInterval + "  开始支付重试");
            updatePayRetryTime = System.currentTimeMillis();
            return true;
        } else {
            LogUtils.i("支付流程", "间隔不超过:" + repeatTimeInterval + "  不再支付重试");
            return false;
        }

    }

    /**
     * 检查是否商品已消耗
     */
    public static boolean purchaseConsume2Pay(@NonNull final PayParams paymentInfo, PayError payError) {
        // The purchase check is asynchronous. True is returned at once, and the outcome is handled
        // later in the callback.
        if (sSdkOrderId == null || !sSdkOrderId.equals(paymentInfo.getSdkOrderID())) {
            sSdkOrderId = paymentInfo.getSdkOrderID();
            // 检查购买历史记录中是否有未处理的订单，根据结果决定是否重新拉起支付流程
            BillingClientUtils.refreshPurchasesAsync(getGooglePay().getBillingClient(),
                    paymentInfo.getProductType(), paymentInfo.getProductId(), sSdkOrderId, new ResultCallback<Integer>() {
                        @Override
                        public void onResult(Integer result) {
                            // PAY_SUCCESS ends the order because the purchase already went
                            // through. PAY_RETRY pays again through retryPay. NOT_PAY_RETRY and
                            // any other value clear the order id and report the failure.
                            switch (result) {
                                case BillingClientRetry.PAY_SUCCESS:
                                    LogUtils.i("支付流程", "实际已经支付成功，不再重新启动 Google 购买流程，productId = " + paymentInfo.getProductId());
                                    PayCallback.with(paymentInfo.getPlatformConstants()).params(paymentInfo).end();
                                    break;
                                case BillingClientRetry.PAY_RETRY:
                                    LogUtils.i("支付流程", "已购买商品消耗成功，正在重新启动 Google 购买流程，productId = " + paymentInfo.getProductId());
                                    retryPay(paymentInfo, payError);
                                    break;
                                case BillingClientRetry.NOT_PAY_RETRY:
                                default:
                                    LogUtils.i("支付流程", "支付失败且不再重新启动 Google 购买流程，productId = " + paymentInfo.getProductId());
                                    sSdkOrderId = null;
                                    PayCallback.with(paymentInfo.getPlatformConstants()).params(paymentInfo).fail(payError);
                                    break;
                            }
                        }
                    });
            return true;
        }

        return false;
    }

    /**
     * 自动重试
     *
     * @param params
     */
    private static void retryPay(@NonNull PayParams params, PayError payError) {
        // Marks the params with retry state "1" before paying again. When debounced, the order id
        // is cleared and the failure reported, as on refusal.
        if (isRetry()) {
            params.setRetry_state("1");
            getGooglePay().pay(params);
        } else {
            sSdkOrderId = null;
            PayCallback.with(params.getPlatformConstants()).params(params).fail(payError);
        }
    }

    /**
     * 切换缓存的商品（重新定位商品）
     */
    public static boolean updateCacheProductDetails2Pay(@NonNull final PayParams params, PayError payError) {

        if (sSdkOrderId == null || !sSdkOrderId.equals(params.getSdkOrderID())) {
            sSdkOrderId = params.getSdkOrderID();
            // Only GOOGLE_DEVELOPER_DETAILS_ERROR is handled. Any other error type still records
            // the order id but returns false.
            switch (payError.getPayErrorType()) {
                case GOOGLE_DEVELOPER_DETAILS_ERROR: {
                    // 清除原缓存的 ProductDetails，重新定位商品或重新拉起购买流程
                    getGooglePay().deleteCacheProductDetails(params.productId);
                    // The cached product details are removed first, so the retried payment has to
                    // locate the product again.
                    retryPay(params, payError);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 用户交互处理
     */
    public static boolean userRetry2Pay(@NonNull final PayParams paymentInfo, PayError payError) {
        if (sSdkOrderId == null || !sSdkOrderId.equals(paymentInfo.getSdkOrderID())) {
            sSdkOrderId = paymentInfo.getSdkOrderID();
            // Unlike connectService2Pay, the dialog is shown without checking connection state;
            // both of its choices behave as in that dialog.
            new PaymentExceptionDialog(Q1ContextWrapper.getMainActivity(), payError.getTipMessage(), new PayRetryListener() {
                @Override
                public void onRefuse() {
                    sSdkOrderId = null;
                    PayCallback.with(paymentInfo.getPlatformConstants()).params(paymentInfo).fail(payError);
                }

                @Override
                public void onRetry() {
                    retryPay(paymentInfo, payError);
                }
            }).show();

            return true;
        }
        return false;
    }

    /**
     * 拉网页处理
     */
    public static boolean webPage(@NonNull final PayParams paymentInfo, PayError payError) {
        String webPage = CacheFactory.obtainRepository(ConfigRepository.class).getExtKeys("webPage");
        String tipMsg;
        if (TextUtils.isEmpty(webPage)) {
            tipMsg = "拉起网页失败，webPage == null.";
        } else {
            // 检查网址有效性
            if (webPage.startsWith("http://") || webPage.startsWith("https://")) {
                H5WebView.open(webPage, WebType.WEBPAGE);

                // The report carries the pay extras, the URL and the error code converted to an
                // int.
                HashMap<String, Object> reportMap = PayParamsHelper.wrapperPayExtraToMap(paymentInfo);
                reportMap.put("webPage", webPage);
                reportMap.put("code", StringUtil.stringToInt(payError.getErrorCode()));
                ReportHelper.track("webPageOpen", reportMap);

                return true;
            } else {
                HashMap<String, Object> reportMap = PayParamsHelper.wrapperPayExtraToMap(paymentInfo);
                reportMap.put("webPage", webPage);
                reportMap.put("code", StringUtil.stringToInt(payError.getErrorCode()));
                reportMap.put("msg", "webPage not web url.");
                ReportHelper.track("webPageOpenFail", reportMap);

                tipMsg = "拉起网页失败，webPage not web url.";
            }
        }
        // Both failure paths log the tip and return false. Only the non-URL case sends a failure
        // report.
        LogUtils.i("支付开发者提示", tipMsg);
        return false;
    }
}
