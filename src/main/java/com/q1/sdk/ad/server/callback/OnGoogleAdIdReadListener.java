/*
 * Single-method listener that receives the Google advertising id string once it is read.
 */
package com.q1.sdk.ad.server.callback;

/**
 * 读取 Google 广告 id (gaid) 的回调
 */
public interface OnGoogleAdIdReadListener {
    void onGoogleAdIdRead(String googleAdId);
}
