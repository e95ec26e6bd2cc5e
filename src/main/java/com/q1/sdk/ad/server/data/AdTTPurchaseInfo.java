/*
 * Pairs a purchase JSON object with its SKU details JSON object, both fixed at construction and
 * returned as the same references, plus an event id that stays null until setEventId is called.
 */
package com.q1.sdk.ad.server.data;

import org.json.JSONObject;

public class AdTTPurchaseInfo {
    private final JSONObject purchase;
    private final JSONObject skuDetails;
    private String eventId;

    public AdTTPurchaseInfo(JSONObject purchase, JSONObject skuDetails) {
        this.purchase = purchase;
        this.skuDetails = skuDetails;
    }

    public String getEventId() {
        return eventId;
    }

    public JSONObject getPurchase() {
        return purchase;
    }

    public JSONObject getSkuDetails() {
        return skuDetails;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
