/*
 * Holds one purchasable product's price, currency, localized text and identifiers as plain mutable
 * fields. Values arrive either through the setters or through the nested Builder, which writes
 * straight into a single instance it creates up front. Several Builder methods are aliases that
 * target the same field, so the last one called wins. Country code and local currency symbol can
 * only be filled through setters.
 */
package com.q1.sdk.pay.server.data;

public class ProductDetail {
    /**
     * No unit or scale is fixed here; it stays 0 when neither the Builder nor setAmount supplies
     * it, while the String fields stay null.
     */
    long amount;
    String countryCode;
    String currencyCode;
    String localCurrencySymbol;
    String localePrice;
    String localizedDescription;
    String localizedTitle;
    String name;
    String productId;
    String productType;
    String type;
    public static class Builder {
        /**
         * Created once per Builder, so every build() on the same Builder returns this same object,
         * and chained calls after build() still change a product already handed out.
         */
        ProductDetail mProductDetail = new ProductDetail();

        public Builder amount(long amount) {
            mProductDetail.amount = amount;
            return this;
        }

        /**
         * Does no validation or copying; fields never set come back as 0 or null.
         */
        public ProductDetail build() {
            return mProductDetail;
        }

        public Builder currencyCode(String code) {
            mProductDetail.currencyCode = code;
            return this;
        }

        /**
         * Writes the same field as localizedDescription, so calling both keeps only the later
         * value.
         */
        public Builder description(String des) {
            mProductDetail.localizedDescription = des;
            return this;
        }

        public Builder localePrice(String code) {
            mProductDetail.localePrice = code;
            return this;
        }

        public Builder localizedDescription(String code) {
            mProductDetail.localizedDescription = code;
            return this;
        }

        public Builder localizedTitle(String str) {
            mProductDetail.localizedTitle = str;
            return this;
        }

        public Builder name(String tempName) {
            mProductDetail.name = tempName;
            return this;
        }

        /**
         * Alias of localePrice: price("a").localePrice("b") leaves the locale price as "b".
         */
        public Builder price(String code) {
            mProductDetail.localePrice = code;
            return this;
        }

        public Builder productId(String code) {
            mProductDetail.productId = code;
            return this;
        }

        public Builder productType(String tempType) {
            mProductDetail.productType = tempType;
            return this;
        }

        /**
         * Shares the localized title field with localizedTitle; whichever of the two is called
         * last decides the value.
         */
        public Builder title(String str) {
            mProductDetail.localizedTitle = str;
            return this;
        }

        public Builder type(String str) {
            mProductDetail.type = str;
            return this;
        }
    }


    public long getAmount() {
        return this.amount;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getCurrencyCode() {
        return this.currencyCode;
    }

    public String getLocalCurrencySymbol() {
        return this.localCurrencySymbol;
    }



    public String getLocalePrice() {
        return this.localePrice;
    }

    public String getLocalizedDescription() {
        return this.localizedDescription;
    }

    public String getLocalizedTitle() {
        return this.localizedTitle;
    }

    public String getName() {
        return this.name;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getProductType() {
        return this.productType;
    }

    public String getType() {
        return this.type;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    /**
     * Country code has no Builder method, so this setter is the only way to fill it after
     * construction.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * The Builder never sets the currency symbol either; only this setter does.
     */
    public void setLocalCurrencySymbol(String localCurrencySymbol) {
        this.localCurrencySymbol = localCurrencySymbol;
    }


    public void setLocalePrice(String localePrice) {
        this.localePrice = localePrice;
    }

    public void setLocalizedDescription(String localizedDescription) {
        this.localizedDescription = localizedDescription;
    }

    public void setLocalizedTitle(String localizedTitle) {
        this.localizedTitle = localizedTitle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
