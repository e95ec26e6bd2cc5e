/*
 * Handed to showRetryDialog; EmptyWindowFunSDK drops it without calling doRetry.
 */
package com.q1.sdk.window.server.callback;

/**
 * Called when the player taps retry on the retry dialog.
 */
public interface RetryListener {
    void doRetry();
}
