// Stand-in for Google Play Billing's BillingClient. It connects, answers product queries from the products the
// start's settings file or a test put in its store (addProduct), and answers every purchase unpaid: a known
// product's flow ends with USER_CANCELED, an unknown one is ITEM_UNAVAILABLE. Only a test's own setPurchase makes the next flow for a
// product end with a purchase, and only its purchaseInStore puts a purchase made in the store itself among the owned ones. Listeners are answered on the main thread, as the real client does.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class BillingClient {
    private static final Map<String, StoreProduct> store = new LinkedHashMap<>();
    private static final Map<String, Integer> purchasesToMake = new HashMap<>();
    /** Purchases made, as their JSON, by purchase token, until a backend consumes them. */
    private static final Map<String, JSONObject> ownedPurchases = new LinkedHashMap<>();

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The store's configuration (the start's settings file, a test): puts a product (type ProductType.INAPP or SUBS) in the store. */
    public static synchronized void addProduct(String productId, String productType, String title, String description,
                                               long priceAmountMicros, String currencyCode) {
        store.put(productId, new StoreProduct(productId, productType, title, description, priceAmountMicros, currencyCode));
    }

    /** A test's call: the next billing flow for this product ends with a purchase in this state (Purchase.PurchaseState). */
    public static synchronized void setPurchase(String productId, int purchaseState) {
        purchasesToMake.put(productId, purchaseState);
    }

    /** A test's call: a purchase of a store product made in the store itself (no billing flow, so no account id), owned until consumed. */
    public static synchronized void purchaseInStore(Context context, String productId) {
        StoreProduct product = store.get(productId);
        if (product == null) {
            throw new IllegalArgumentException("not in the store: " + productId);
        }
        own(context, product, Purchase.PurchaseState.PURCHASED, null, null);
    }

    /** A test's call: empties the store, the purchases set and the purchases made. */
    public static synchronized void clearStore() {
        store.clear();
        purchasesToMake.clear();
        ownedPurchases.clear();
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        // The connection is ready at once and setup always ends OK; the Play Billing client binds
        // to the Play Store service first and can end setup with an error.
        ready = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** The stand-in has the product details API ("fff") and nothing older missing. */
    public BillingResult isFeatureSupported(String feature) {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void getBillingConfigAsync(GetBillingConfigParams params, final BillingConfigResponseListener responseListener) {
        final BillingResult result = connectionResult();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The country comes from the device's default locale; the Play Billing client
                // gives the country of the user's Play account.
                responseListener.onBillingConfigResponse(result,
                        result.getResponseCode() == BillingResponseCode.OK ? new BillingConfig(Locale.getDefault().getCountry()) : null);
            }
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener responseListener) {
        final BillingResult result = connectionResult();
        final List<ProductDetails> found = new ArrayList<>();
        if (result.getResponseCode() == BillingResponseCode.OK) {
            for (QueryProductDetailsParams.Product product : params.products) {
                StoreProduct storeProduct = find(product.productId, product.productType);
                if (storeProduct != null) {
                    found.add(new ProductDetails(storeProduct));
                }
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onProductDetailsResponse(result, found);
            }
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final BillingResult result = connectionResult();
        final List<SkuDetails> found = new ArrayList<>();
        if (result.getResponseCode() == BillingResponseCode.OK) {
            for (String sku : params.skus) {
                StoreProduct storeProduct = find(sku, params.skuType);
                if (storeProduct != null) {
                    found.add(new SkuDetails(storeProduct));
                }
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onSkuDetailsResponse(result, result.getResponseCode() == BillingResponseCode.OK ? found : null);
            }
        });
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener responseListener) {
        final BillingResult result = connectionResult();
        final List<Purchase> found = new ArrayList<>();
        if (result.getResponseCode() == BillingResponseCode.OK) {
            synchronized (BillingClient.class) {
                for (JSONObject json : ownedPurchases.values()) {
                    if (params.productType.equals(json.optString("productType"))) {
                        found.add(toPurchase(json));
                    }
                }
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onQueryPurchasesResponse(result, found);
            }
        });
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener responseListener) {
        BillingResult result = connectionResult();
        if (result.getResponseCode() == BillingResponseCode.OK) {
            synchronized (BillingClient.class) {
                JSONObject json = ownedPurchases.get(params.purchaseToken);
                if (json == null) {
                    result = new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token");
                } else {
                    put(json, "acknowledged", true);
                }
            }
        }
        final BillingResult answer = result;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onAcknowledgePurchaseResponse(answer);
            }
        });
    }

    /** Opens the flow for a known product; its end (unpaid unless a test set a purchase) goes to the listener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // No purchase screen is shown and the activity is not used; the Play Billing client opens
        // Google Play's purchase UI.
        BillingResult result = connectionResult();
        if (result.getResponseCode() != BillingResponseCode.OK) {
            return result;
        }
        final String productId = params.productId();
        final StoreProduct product;
        final Integer purchaseState;
        synchronized (BillingClient.class) {
            product = productId == null ? null : store.get(productId);
            purchaseState = product == null ? null : purchasesToMake.remove(productId);
        }
        if (product == null) {
            return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "The item is not in the store");
        }
        final List<Purchase> purchases = purchaseState == null ? null
                : own(context, product, purchaseState, params.obfuscatedAccountId, params.obfuscatedProfileId);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (purchases == null) {
                    listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "The user cancelled the purchase"), null);
                } else {
                    listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), purchases);
                }
            }
        });
        return result;
    }

    private static List<Purchase> own(Context context, StoreProduct product, int purchaseState, String accountId, String profileId) {
        JSONObject json = new JSONObject();
        String token = UUID.randomUUID().toString();
        put(json, "orderId", "GPA." + UUID.randomUUID().toString().substring(0, 18));
        put(json, "packageName", context.getPackageName());
        put(json, "productId", product.productId);
        put(json, "productIds", new JSONArray().put(product.productId));
        put(json, "productType", product.productType);
        put(json, "purchaseTime", System.currentTimeMillis());
        put(json, "purchaseState", purchaseState == Purchase.PurchaseState.PENDING ? 4 : 0);
        put(json, "purchaseToken", token);
        put(json, "quantity", 1);
        put(json, "acknowledged", false);
        put(json, "obfuscatedAccountId", accountId);
        put(json, "obfuscatedProfileId", profileId);
        synchronized (BillingClient.class) {
            ownedPurchases.put(token, json);
        }
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(toPurchase(json));
        return purchases;
    }

    private static Purchase toPurchase(JSONObject json) {
        String originalJson = json.toString();
        try {
            return new Purchase(originalJson, signatureOf(originalJson));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The store's side, as a backend checks a purchase with it: the store's signature of a purchase's
     * JSON, the Base64 of its SHA-256 (there is no Play key to sign with).
     */
    public static String signatureOf(String originalJson) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(originalJson.getBytes("UTF-8"));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The store's side: a backend consumes an in-app purchase it has accepted; it is no longer owned. */
    public static synchronized void consume(String purchaseToken) {
        ownedPurchases.remove(purchaseToken);
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized StoreProduct find(String productId, String productType) {
        StoreProduct product = store.get(productId);
        return product != null && product.productType.equals(productType) ? product : null;
    }

    private BillingResult connectionResult() {
        return ready ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "The client is not connected");
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams pendingPurchasesParams) {
            // The argument is ignored and build never requires this call; Play Billing's builder
            // throws at build when pending purchases were not enabled.
            return this;
        }

        public BillingClient build() {
            // A null listener is accepted here, and launchBillingFlow then never reports an
            // outcome; Play Billing's build throws without a purchases-updated listener.
            return new BillingClient(context, listener);
        }
    }

    /** A product in the stand-in's store. */
    static final class StoreProduct {
        final String productId;
        final String productType;
        final String title;
        final String description;
        final long priceAmountMicros;
        final String currencyCode;

        StoreProduct(String productId, String productType, String title, String description, long priceAmountMicros, String currencyCode) {
            this.productId = productId;
            this.productType = productType;
            this.title = title;
            this.description = description;
            this.priceAmountMicros = priceAmountMicros;
            this.currencyCode = currencyCode;
        }

        String formattedPrice() {
            // Always formats for the US locale; the Play Billing client formats prices for the
            // user's own locale.
            NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
            format.setCurrency(Currency.getInstance(currencyCode));
            return format.format(priceAmountMicros / 1000000d);
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
        public static final int NETWORK_ERROR = 12;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }
}
