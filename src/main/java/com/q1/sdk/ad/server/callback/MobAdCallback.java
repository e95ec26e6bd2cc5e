package com.q1.sdk.ad.server.callback;

/**
 * admob 广告展示回调
 */
public interface MobAdCallback {
}
