package com.q1.sdk.ad.server.callback;

/**
 * admob 广告加载回调
 */
public interface LoadMobAdCallback {
}
