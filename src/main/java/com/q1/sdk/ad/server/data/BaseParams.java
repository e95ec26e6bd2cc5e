/*
 * Parameters for one ad platform, where the nested subtype a caller picks selects the platform.
 * Adjust carries an event token, revenue with currency, and separate callback and partner maps;
 * Facebook and Firebase carry an event name and an Object-valued map.
 */
package com.q1.sdk.ad.server.data;

import java.util.Map;

/**
 * 只发给一个广告平台的埋点参数，子类型决定平台
 */
public abstract class BaseParams {

    public static class AdjustParams extends BaseParams {
        public String eventToken;
        public String orderId;
        public double payRevenue;
        public String payCurrency;
        public Map<String, String> callBackParams;
        public Map<String, String> partnerParams;
        public String callBackId;
    }

    public static class FacebookParams extends BaseParams {
        public String eventName;
        public Map<String, Object> params;
        public double payRevenue;
        public String payCurrency;
    }

    public static class FirebaseParams extends BaseParams {
        public String eventName;
        public Map<String, Object> params;
        public double payRevenue;
        public String payCurrency;
    }

    /**
     * No fields; the subtype alone marks the target platform.
     */
    public static class AppsflyerParams extends BaseParams {
    }

    public static class TTParams extends BaseParams {
    }
}
