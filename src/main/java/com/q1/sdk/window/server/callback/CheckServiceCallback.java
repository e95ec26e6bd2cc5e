/*
 * Handed to showCheckServiceDialog; EmptyWindowFunSDK drops it without calling onConfirm.
 */
package com.q1.sdk.window.server.callback;

/**
 * Called when the player confirms the check-service dialog.
 */
public interface CheckServiceCallback {
    void onConfirm();
}
