/*
 * Called synchronously at the end of each init that passes one.
 */
package com.q1.sdk.apm.core;

/**
 * APM 初始化回调
 */
public interface APMCallback {
    void onInitFinish();
}
