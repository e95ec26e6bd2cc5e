/*
 * Passed to showPrivacyPolicy, and cast from params[0] by CommonUIWindow for both privacy dialogs.
 */
package com.q1.sdk.window.server.interf;

/**
 * The player's answers to the privacy policy dialog.
 */
public interface PrivacyPolicyCallback {
    void onAgreed();

    void onRefused();

    void onClickUserAgreement();

    void onClickPrivacyPolicy();
}
