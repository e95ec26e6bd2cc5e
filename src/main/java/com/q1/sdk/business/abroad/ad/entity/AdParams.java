/*
 * Plain mutable holder whose fields match com.q1.sdk.ad.server.data.AdParams one for one. A caller
 * sets only what its event needs; unset fields keep Java defaults: null for strings and the params
 * map, 0 for numbers, false for flags.
 */
package com.q1.sdk.business.abroad.ad.entity;

import java.util.Map;

/**
 * 发给所有广告平台的埋点参数（旧接口），各平台取自己用到的字段
 */
@Deprecated
public class AdParams {
    public String eventToken;
    public String eventName;
    public Map<String, String> params;
    public String callbackId;
    public String orderId;
    public double payRevenue;
    public String payCurrency;
    public String registrationMethod;
    public String contentData;
    public String contentId;
    public String contentType;
    public String description;
    public boolean success;
    public String adType;
    public double value;
    public boolean paymentInfoAvailable;
    public int numItems;
    public double totalPrice;
    public int maxRatingValue;
    public double ratingGiven;
    public String searchString;
    public double totalValue;
    public double price;
    public String level;
}
