/*
 * Static helper so callers can pause without handling InterruptedException.
 */
package com.q1.sdk.window.ui.utils;

public class ThreadUtils {

    /**
     * Sleeps the calling thread; an interrupt ends the sleep early and is kept on the thread.
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restoring the flag lets callers further up still see the interrupt.
            Thread.currentThread().interrupt();
        }
    }
}
