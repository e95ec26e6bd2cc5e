/*
 * Region choices for Adjust endpoints: China and India URL sets, or EU, TR or US data residency.
 */
package com.q1.sdk.ad.server.data;

/**
 * Adjust 上报域名策略
 */
public enum AdjustUrlStrategy {
    URL_STRATEGY_CHINA,
    URL_STRATEGY_CN_ONLY,
    URL_STRATEGY_INDIA,
    URL_STRATEGY_CN,
    DATA_RESIDENCY_EU,
    DATA_RESIDENCY_TR,
    DATA_RESIDENCY_US
}
