/*
 * Converts Play Billing results into the SDK's payment types. A response code becomes a PayError
 * tagged GOOGLE. A Purchase becomes PayParams: when its account id yields an SDK order id, the
 * order stored for that id in GooglePayFixCache is reused, and otherwise a new order is built from
 * the parsed ids. The list overload filters purchases by product id and sends each match through
 * the single-purchase overload. Every method is static and keeps no state of its own.
 */
package com.q1.sdk.pay.platform.google.billingclient;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.pay.PayParamsHelper;
import com.q1.sdk.pay.platform.google.cache.GooglePayFixCache;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;

import java.util.ArrayList;
import java.util.List;

/**
 * Play 结算库的结果与 SDK 支付数据之间的转换
 */
public class BillingClientConvertUtils {

    /**
     * Play 返回码对应的支付错误，debugMessage 作为错误信息
     */
    public static PayError responseCodeToPayError(int responseCode, String debugMessage) {
        // SERVICE_TIMEOUT and SERVICE_UNAVAILABLE share one error type. Any code without a case
        // falls to GOOGLE_PAY_FAIL, OK included, so a success code passed here is reported as a
        // failure.
        PayErrorType errorType;
        switch (responseCode) {
            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                errorType = PayErrorType.GOOGLE_SERVICE_UNAVAILABLE;
                break;
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                errorType = PayErrorType.GOOGLE_FEATURE_NOT_SUPPORTED;
                break;
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                errorType = PayErrorType.GOOGLE_SERVICE_DISCONNECTED;
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                errorType = PayErrorType.GOOGLE_PAY_CANCEL;
                break;
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                errorType = PayErrorType.GOOGLE_BILLING_UNAVAILABLE;
                break;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                errorType = PayErrorType.GOOGLE_ITEM_UNAVAILABLE;
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                // The purchase was launched with product details Play no longer accepts.
                errorType = PayErrorType.GOOGLE_DEVELOPER_DETAILS_ERROR;
                break;
            case BillingClient.BillingResponseCode.ERROR:
                errorType = PayErrorType.GOOGLE_ERROR;
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                errorType = PayErrorType.GOOGLE_ITEM_ALREADY_OWNED;
                break;
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                errorType = PayErrorType.GOOGLE_ITEM_NOT_OWNED;
                break;
            case BillingClient.BillingResponseCode.NETWORK_ERROR:
                errorType = PayErrorType.GOOGLE_NETWORK_ERROR;
                break;
            default:
                errorType = PayErrorType.GOOGLE_PAY_FAIL;
                break;
        }
        // The raw responseCode is kept beside the mapped type, so two codes that share a type can
        // still be told apart.
        return new PayError(PlatformConstants.GOOGLE, responseCode, debugMessage, errorType);
    }

    /**
     * The purchase's order is found by the SDK order id in its obfuscated account id
     * (sdkOrderId*userId*roleId): the order whose purchase screen opened here, or else one built
     * from the ids. Either way it then carries the purchase data for confirmation.
     */
    public static PayParams parsePurchase(@NonNull Purchase purchase) {
        // getAccountIdentifiers can return null when the purchase carries neither an account id
        // nor a profile id, hence the checks; both ids are then null.
        AccountIdentifiers identifiers = purchase.getAccountIdentifiers();
        String accountId = identifiers == null ? null : identifiers.getObfuscatedAccountId();
        String profileId = identifiers == null ? null : identifiers.getObfuscatedProfileId();
        String sdkOrderId = PayParamsHelper.parseSdkOrderId(accountId);

        // paymentInfo stays null when the order id is null or empty, which skips the lookup, or
        // when the cache has no entry for it; both cases fall to building an order below.
        PayParams paymentInfo = TextUtils.isEmpty(sdkOrderId) ? null : GooglePayFixCache.getInstance().get(sdkOrderId);
        if (paymentInfo == null) {
            // The built order sets only the platform, the order, user and role ids and the product
            // type taken from the profile id; every other field keeps the builder's default.
            paymentInfo = new PayParams.Builder()
                    .platformConstants(PlatformConstants.GOOGLE)
                    .sdkOrderID(sdkOrderId)
                    .userId(PayParamsHelper.parseUserId(accountId))
                    .roleId(PayParamsHelper.parseRoleId(accountId))
                    .productType(PayParamsHelper.parseProductType(profileId))
                    .build();
        }
        // Only the first product is copied. An empty list leaves productId as it was on the cached
        // or built order.
        List<String> products = purchase.getProducts();
        if (!products.isEmpty()) {
            paymentInfo.setProductId(products.get(0));
        }
        // The original JSON is kept unparsed beside its signature, since Play's signature covers
        // that exact string; the raw account and profile ids are copied too.
        paymentInfo.setPlatformOrderId(purchase.getOrderId());
        paymentInfo.setPlatformPurchaseData(purchase.getOriginalJson());
        paymentInfo.setPlatformDataSignature(purchase.getSignature());
        paymentInfo.setPlatformObfuscatedAccountId(accountId);
        paymentInfo.setPlatformObfuscatedProfileId(profileId);
        return paymentInfo;
    }

    /**
     * The purchases that include productId, as orders.
     */
    public static List<PayParams> parsePurchase(List<Purchase> purchases, String productId) {
        // Returns a new list in input order, empty when no purchase contains productId. A purchase
        // with several products still matches, but its PayParams keeps only the first product id,
        // which may not be productId.
        List<PayParams> paymentInfos = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (purchase.getProducts().contains(productId)) {
                paymentInfos.add(parsePurchase(purchase));
            }
        }
        return paymentInfos;
    }
}
