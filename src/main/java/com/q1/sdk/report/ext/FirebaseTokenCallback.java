/*
 * Pulls the current push token on demand, returning it as a String.
 */
package com.q1.sdk.report.ext;

/**
 * 获取推送 token
 */
public interface FirebaseTokenCallback {

    String getFirebaseToken();
}
