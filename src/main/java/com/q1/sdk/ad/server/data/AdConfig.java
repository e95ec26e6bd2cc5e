/*
 * Mutable holder for the app token passed when an ad platform initializes.
 */
package com.q1.sdk.ad.server.data;

/**
 * 广告平台初始化参数
 */
public class AdConfig {
    public String appToken;
}
