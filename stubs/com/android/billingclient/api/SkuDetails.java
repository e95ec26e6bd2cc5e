// Stand-in for Google Play Billing's SkuDetails, made from a product a test put in the stand-in's store.
package com.android.billingclient.api;

public final class SkuDetails {
    private final BillingClient.StoreProduct product;

    SkuDetails(BillingClient.StoreProduct product) {
        this.product = product;
    }

    public String getSku() {
        return product.productId;
    }

    public String getType() {
        return product.productType;
    }

    public String getTitle() {
        return product.title;
    }

    public String getDescription() {
        return product.description;
    }

    public String getPrice() {
        return product.formattedPrice();
    }

    public long getPriceAmountMicros() {
        return product.priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return product.currencyCode;
    }
}
