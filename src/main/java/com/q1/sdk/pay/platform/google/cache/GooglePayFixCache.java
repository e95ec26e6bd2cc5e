/*
 * A process-wide instance, created on the first getInstance call by the holder class, maps each
 * SDK order id to its PayParams. Hashtable locks every put and get, so any thread may call insert
 * and get.
 */
package com.q1.sdk.pay.platform.google.cache;

import com.q1.sdk.pay.server.data.PayParams;

import java.util.Hashtable;

/**
 * Orders whose Google purchase screen has opened, by SDK order id, so a purchase that comes back
 * can be paired with its order again.
 */
public class GooglePayFixCache {

    private final Hashtable<String, PayParams> orders = new Hashtable<>();

    private GooglePayFixCache() {
    }

    public static GooglePayFixCache getInstance() {
        return GooglePayFixCacheHolder.INSTANCE;
    }

    private static final class GooglePayFixCacheHolder {
        private static final GooglePayFixCache INSTANCE = new GooglePayFixCache();
    }

    /**
     * Hashtable throws NullPointerException for a null id or null params. A second insert with the
     * same id replaces the first.
     */
    public void insert(String sdkOrderId, PayParams payParams) {
        orders.put(sdkOrderId, payParams);
    }

    public PayParams get(String sdkOrderId) {
        return orders.get(sdkOrderId);
    }
}
