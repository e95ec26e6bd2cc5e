/*
 * Plain holder with a public field, delivered by getBillingConfigAsync.
 */
package com.q1.sdk.pay.server.data;

/**
 * 用户在 Google Play 中使用的国家/地区设置
 */
public class BillingConfigParams {
    public String countryCode;
}
