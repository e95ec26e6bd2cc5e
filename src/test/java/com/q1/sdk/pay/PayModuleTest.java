/*
 * Drives PayFunSDKModule end to end. start() registers app 1001 with SdkBackend, puts one in-app
 * product into BillingClient and routes the module's results into a queue that next() reads. A
 * Google payment first gets an order from SdkBackend, then goes to BillingClient. With no purchase
 * set it ends as a cancel; with a purchase set to PURCHASED it ends paid, and the purchase is
 * later posted to /gpay/confirm/v2. The test checks that confirmation's stored parameters and then
 * replays them. Other tests cover parsing a purchase, an order the backend refuses, and a product
 * query.
 */
package com.q1.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.q1.common.util.DigestUtils;
import com.q1.sdk.business.SDKPayApi;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.utils.Base64Utils;
import com.q1.sdk.pay.platform.google.billingclient.BillingClientConvertUtils;
import com.q1.sdk.pay.server.PayFunSDKModule;
import com.q1.sdk.pay.server.callback.ComPayCallback;
import com.q1.sdk.pay.server.callback.QueryDetailCallback;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import sdkbackend.SdkBackend;
import sdkbackend.TestBackend;

/**
 * PayModule as the framework builds it ("/pay/Server"), with its Google platform on the Play
 * Billing stand-in, against the backend stand-in; results reach the game's SDKPayCallback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayModuleTest {

    /**
     * Product id used both in BillingClient's store and in the order item built by payment().
     */
    private static final String PRODUCT = "gem_pack";

    /**
     * Collects whatever the callbacks deliver, in arrival order: a PayResult, a PayError or a
     * product list. next() takes the entries from it through TestBackend.next.
     */
    private final LinkedBlockingQueue<Object> results = new LinkedBlockingQueue<>();
    private PayFunSDKModule<?, ?> pay;

    /**
     * The app key is the one SdkBackend checks order MD5s against (the MD5 of the user id plus
     * this key). orderRefusedByTheBackendReachesTheCallback passes a different key to make that
     * check fail. The pay key is always test_pay_key, which postConfirmation signs with as well.
     */
    private void start(String appKey) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.start(app);
        SdkBackend.app("1001", appKey, "test_pay_key");
        // Clearing first drops any products and purchases left over before the single product is
        // added.
        BillingClient.clearStore();
        // 4990000 at a million units per currency unit is 4.99, the actualAmount later asserted in
        // the order's orderExt.
        BillingClient.addProduct(PRODUCT, BillingClient.ProductType.INAPP, "Gems", "A pack of gems", 4990000L, "USD");
        pay = TestBackend.startModule(app, "/pay/Server");
        pay.addPayCallback(new ComPayCallback(TestBackend.payResults(results)));
    }

    /** PaySDK refuses a pay within two seconds (of the wall clock) of the last one. */
    private void payPastRepeatClickGuard(PayParams payParams) throws InterruptedException {
        // 2100 ms is 100 ms more than the window, so back-to-back calls pass it, and so does the
        // first call right after start.
        Thread.sleep(2100);
        pay.pay(payParams);
    }

    @After
    public void tearDown() {
        SdkBackend.stop();
        // Also clears BillingClient, so a purchase set to PURCHASED does not carry over into the
        // next test.
        BillingClient.clearStore();
    }

    private Object next() throws InterruptedException {
        return TestBackend.next(results);
    }

    /**
     * Parameters for a Google payment of the one product. The order item ends in PRODUCT after
     * '*'. userId u42, roleId r7 and orderNo G-1 are the values the confirmation's ext is checked
     * against.
     */
    private static PayParams payment() {
        return new PayParams.Builder()
                .platformConstants(PlatformConstants.GOOGLE)
                .orderItem("Gems*" + PRODUCT)
                .orderNo("G-1")
                .orderSign("sign")
                .money("4.99")
                .currencyType("USD")
                .userId("u42")
                .roleId("r7")
                .serverId(3)
                .googlePayType(1)
                .build();
    }

    @Test
    public void paymentGetsAnOrderAndEndsUnpaidUnlessTheTestSetsAPurchaseWhichIsConfirmed() throws Exception {
        start("test_app_key");

        payPastRepeatClickGuard(payment());
        // With no purchase set in BillingClient the flow ends as GOOGLE_PAY_CANCEL, but SdkBackend
        // has already issued an order for it.
        PayError unpaid = (PayError) next();
        assertEquals(PayErrorType.GOOGLE_PAY_CANCEL, unpaid.getPayErrorType());
        assertEquals(1, SdkBackend.orders().size());
        // The order carries the amount Play quoted for the product.
        String orderExt = SdkBackend.orders().get(0).params.get("orderExt");
        assertEquals("4.99", JsonParser.parseString(orderExt).getAsJsonObject().get("actualAmount").getAsString());
        assertTrue(SdkBackend.confirmations().isEmpty());

        BillingClient.setPurchase(PRODUCT, Purchase.PurchaseState.PURCHASED);
        payPastRepeatClickGuard(payment());
        PayResult paid = (PayResult) next();
        // Index 1 is used because the order from the first, cancelled payment stays in the list,
        // so the paid order comes second.
        String sdkOrderId = SdkBackend.orders().get(1).params.get("orderid");
        assertEquals(sdkOrderId, paid.getPayParams().getSdkOrderID());
        assertEquals("G-1", paid.getPayParams().getOrderNo());
        // The confirmation may not have reached SdkBackend when the result arrives. The test
        // therefore polls, up to 1000 rounds of about 10 ms, until a confirmation is recorded.
        for (int i = 0; i < 1000 && SdkBackend.confirmations().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        SdkBackend.Received confirmed = SdkBackend.confirmations().get(0);
        assertEquals("/gpay/confirm/v2", confirmed.path);
        // ext is a JSON string carried inside the form. It ties the purchase back to the SDK
        // order, the user, the role and the game's order number.
        JsonObject ext = JsonParser.parseString(confirmed.params.get("ext")).getAsJsonObject();
        assertEquals(sdkOrderId, ext.get("orderId").getAsString());
        assertEquals("u42", ext.get("userid").getAsString());
        assertEquals("r7", ext.get("actorid").getAsString());
        assertEquals("G-1", ext.get("gameOrderId").getAsString());

        // Posted again, the purchase is answered as done and kept once; with a signature the store
        // never made, it is refused though its MD5 is right.
        assertEquals(0, postConfirmation(confirmed.params, confirmed.params.get("datasign")));
        assertEquals(1, SdkBackend.confirmations().size());
        // SdkBackend compares datasign with BillingClient.signatureOf(purchasedata) only after the
        // MD5 check passes, so this refusal can only come from that signature comparison.
        assertEquals(SdkBackend.CODE_PURCHASE_INVALID, postConfirmation(confirmed.params, "not-a-signature"));
    }

    /** Posts a confirmation as the SDK does (PayRequest.orderConfirm) with this datasign; returns the answer's code. */
    private static int postConfirmation(Map<String, String> params, String datasign) throws Exception {
        // The copy keeps the form's field order. Putting datasign and md5 replaces their values in
        // place, because a LinkedHashMap keeps a key's position when the key is put again.
        Map<String, String> form = new LinkedHashMap<>(params);
        form.put("datasign", datasign);
        // This is the string SdkBackend.confirm signs for this path: the five fields in order,
        // each followed by '&', then the pay key. It is computed after datasign is set, so the MD5
        // matches whatever signature is posted.
        form.put("md5", DigestUtils.getMD5(String.format("datasign=%s&ext=%s&gameid=%s&purchasedata=%s&time=%s&%s",
                datasign, form.get("ext"), form.get("gameid"), form.get("purchasedata"), form.get("time"), "test_pay_key")));
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            // ext and purchasedata hold JSON, whose quotes and braces must be URL-encoded.
            // SdkBackend decodes them again in parseForm.
            body.append(body.length() > 0 ? "&" : "").append(entry.getKey()).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return TestBackend.postForm("/gpay/confirm/v2", body.toString());
    }

    @Test
    public void aPurchaseWithNoOrderKeptForItTakesItsIdsFromTheAccountIdEvenWithNoRoleId() throws Exception {
        start("test_app_key");
        String accountId = Base64Utils.encodeToString(PayParamsHelper.wrapperOrderInfo(
                new PayParams.Builder().sdkOrderID("S-404").userId("u42").roleId("").build()));
        Purchase purchase = new Purchase(new JSONObject().put("productId", PRODUCT)
                .put("obfuscatedAccountId", accountId).toString(), "signature");

        PayParams parsed = BillingClientConvertUtils.parsePurchase(purchase);
        assertEquals("S-404", parsed.getSdkOrderID());
        assertEquals("u42", parsed.getUserId());
        // The empty role id comes back as an empty string, not as null.
        assertEquals("", parsed.getRoleId());
        assertEquals(PRODUCT, parsed.getProductId());
    }

    @Test
    public void orderRefusedByTheBackendReachesTheCallback() throws Exception {
        // SdkBackend checks the order's md5 as the MD5 of the user id plus this key, and the SDK's
        // md5 does not match it. order() therefore throws CODE_PAY_SIGN before recording anything,
        // and the callback receives Q1SER_100501211.
        start("another_app_key");

        payPastRepeatClickGuard(payment());
        PayError error = (PayError) next();
        assertEquals(PayErrorType.Q1SER_100501211, error.getPayErrorType());
        assertTrue(SdkBackend.orders().isEmpty());
    }

    @Test
    public void productQueryAnswersWithTheStoreProducts() throws Exception {
        start("test_app_key");

        SDKPayApi.getInstance().querySkuDetailsAsync(new String[]{PRODUCT, "unknown"}, 1, new QueryDetailCallback() {
            @Override
            public void success(List<ProductDetail> productDetails) {
                // Both branches add to the same queue, so next() gets the list or the error,
                // whichever comes.
                results.add(productDetails);
            }

            @Override
            public void failed(PayError error) {
                results.add(error);
            }
        });
        @SuppressWarnings("unchecked")
        List<ProductDetail> products = (List<ProductDetail>) next();
        // The unknown id is left out of the answer, so only the one store product comes back.
        assertEquals(1, products.size());
        assertEquals(PRODUCT, products.get(0).getProductId());
        // The amount stays in the units it was added with, 4990000, unlike the 4.99 carried in the
        // order.
        assertEquals(4990000L, products.get(0).getAmount());
        assertEquals("USD", products.get(0).getCurrencyCode());
    }
}
