// Stand-in for Google Play Billing's ProductDetails, made from a product a test put in the stand-in's store.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    private final BillingClient.StoreProduct product;

    ProductDetails(BillingClient.StoreProduct product) {
        this.product = product;
    }

    public String getProductId() {
        return product.productId;
    }

    public String getProductType() {
        return product.productType;
    }

    public String getTitle() {
        return product.title;
    }

    /**
     * Gives the title; in Play Billing, getName is the product's own name, while getTitle also
     * carries the app's name.
     */
    public String getName() {
        return product.title;
    }

    public String getDescription() {
        return product.description;
    }

    /** Only one-time (inapp) products have one. */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return BillingClient.ProductType.INAPP.equals(product.productType) ? new OneTimePurchaseOfferDetails(product) : null;
    }

    /** Subscriptions have one offer with one pricing phase. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return BillingClient.ProductType.SUBS.equals(product.productType)
                ? Collections.singletonList(new SubscriptionOfferDetails(product)) : null;
    }

    /** The price of a one-time offer or of a pricing phase: the product's own. */
    static class Price {
        private final BillingClient.StoreProduct product;

        Price(BillingClient.StoreProduct product) {
            this.product = product;
        }

        public String getPriceCurrencyCode() {
            return product.currencyCode;
        }

        public long getPriceAmountMicros() {
            return product.priceAmountMicros;
        }

        public String getFormattedPrice() {
            return product.formattedPrice();
        }
    }

    public static final class OneTimePurchaseOfferDetails extends Price {
        OneTimePurchaseOfferDetails(BillingClient.StoreProduct product) {
            super(product);
        }
    }

    public static final class SubscriptionOfferDetails {
        private final BillingClient.StoreProduct product;

        SubscriptionOfferDetails(BillingClient.StoreProduct product) {
            this.product = product;
        }

        /**
         * A token built from the product id; Play returns its own opaque token for each offer.
         */
        public String getOfferToken() {
            return "offer-" + product.productId;
        }

        public PricingPhases getPricingPhases() {
            return new PricingPhases(Collections.singletonList(new PricingPhase(product)));
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase extends Price {
        PricingPhase(BillingClient.StoreProduct product) {
            super(product);
        }
    }
}
