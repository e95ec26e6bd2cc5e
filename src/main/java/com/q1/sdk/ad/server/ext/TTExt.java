/*
 * Identifies the user to TikTok by email, phone and name, or logs out.
 */
package com.q1.sdk.ad.server.ext;

/**
 * TikTok扩展方法
 */
public interface TTExt {

    void identify(String email, String phoneNumber, String firstName, String lastName);

    void logout();
}
