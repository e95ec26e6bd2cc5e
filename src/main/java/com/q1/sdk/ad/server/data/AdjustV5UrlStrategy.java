/*
 * Holds a list of domains and two flags, useSubdomains and data residency, set either through the
 * setters or through the nested Builder. Builder keeps its own copies of the three values, and
 * build() copies them into a fresh instance through the setters, so one builder can produce
 * several instances that share the same domain list reference. Values never set come out as a null
 * list and false flags.
 */
package com.q1.sdk.ad.server.data;

import java.util.List;

public class AdjustV5UrlStrategy {
    /**
     * Stored by reference, not copied; null unless set.
     */
    private List<String> urlStrategyDomains;
    private boolean useSubdomains;
    private boolean isDataResidency;

    public List<String> getUrlStrategyDomains() {
        return urlStrategyDomains;
    }

    public boolean isDataResidency() {
        return isDataResidency;
    }

    public boolean isUseSubdomains() {
        return useSubdomains;
    }

    public void setDataResidency(boolean dataResidency) {
        isDataResidency = dataResidency;
    }

    public void setUrlStrategyDomains(List<String> urlStrategyDomains) {
        this.urlStrategyDomains = urlStrategyDomains;
    }

    public void setUseSubdomains(boolean useSubdomains) {
        this.useSubdomains = useSubdomains;
    }

    /**
     * Each option method returns this so calls chain; for example new
     * Builder().useSubdomains(true).build() yields a null domain list, useSubdomains true and
     * isDataResidency false.
     */
    public static final class Builder {
        private List<String> urlStrategyDomains;
        private boolean useSubdomains;
        private boolean isDataResidency;

        /**
         * Constructs a new instance of the {@link AdjustV5UrlStrategy}.
         *
         * @return A complete {@link AdjustV5UrlStrategy}.
         */
        public AdjustV5UrlStrategy build() {
            AdjustV5UrlStrategy adjustV5UrlStrategy = new AdjustV5UrlStrategy();
            adjustV5UrlStrategy.setUrlStrategyDomains(urlStrategyDomains);
            adjustV5UrlStrategy.setUseSubdomains(useSubdomains);
            adjustV5UrlStrategy.setDataResidency(isDataResidency);
            return adjustV5UrlStrategy;
        }

        public Builder isDataResidency(boolean dataResidency) {
            isDataResidency = dataResidency;
            return this;
        }

        public Builder urlStrategyDomains(List<String> domains) {
            urlStrategyDomains = domains;
            return this;
        }

        public Builder useSubdomains(boolean subdomains) {
            useSubdomains = subdomains;
            return this;
        }
    }
}
