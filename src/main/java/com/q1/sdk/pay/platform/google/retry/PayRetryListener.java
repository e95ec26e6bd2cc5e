/*
 * Implementers handle each choice through its own method: onRefuse when the user declines, onRetry
 * when the user tries again.
 */
package com.q1.sdk.pay.platform.google.retry;

/**
 * 支付异常弹窗中用户的选择
 */
public interface PayRetryListener {

    void onRefuse();

    void onRetry();
}
