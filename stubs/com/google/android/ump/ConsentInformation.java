// Stand-in for Google's User Messaging Platform (UMP) ConsentInformation: no server is asked. The device is taken to be
// outside the EEA unless the request's debug settings place it there; inside it, consent is required until a form is
// answered. Like the real one it keeps the IAB TCF values (IABTCF_gdprApplies, IABTCF_PurposeConsents) in the app's
// default shared preferences.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

public class ConsentInformation {

    public static class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public enum PrivacyOptionsRequirementStatus {
        UNKNOWN, NOT_REQUIRED, REQUIRED
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private final Context context;
    private int consentStatus = ConsentStatus.UNKNOWN;
    private PrivacyOptionsRequirementStatus privacyOptionsRequirementStatus = PrivacyOptionsRequirementStatus.UNKNOWN;

    ConsentInformation(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The success listener runs before this returns, and failureListener is never called.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        boolean eea = params.consentDebugSettings != null
                && params.consentDebugSettings.debugGeography == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA;
        if (eea) {
            if (consentStatus != ConsentStatus.OBTAINED) {
                consentStatus = ConsentStatus.REQUIRED;
            }
            privacyOptionsRequirementStatus = PrivacyOptionsRequirementStatus.REQUIRED;
        } else {
            consentStatus = ConsentStatus.NOT_REQUIRED;
            privacyOptionsRequirementStatus = PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        }
        // Only this key is written here, plus IABTCF_PurposeConsents after a form; UMP also writes
        // the full TC string and other TCF keys.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("IABTCF_gdprApplies", eea ? 1 : 0).apply();
        successListener.onConsentInfoUpdateSuccess();
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    public boolean canRequestAds() {
        return consentStatus == ConsentStatus.OBTAINED || consentStatus == ConsentStatus.NOT_REQUIRED;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return privacyOptionsRequirementStatus;
    }

    public void reset() {
        consentStatus = ConsentStatus.UNKNOWN;
        privacyOptionsRequirementStatus = PrivacyOptionsRequirementStatus.UNKNOWN;
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove("IABTCF_gdprApplies").remove("IABTCF_PurposeConsents").apply();
    }

    /** The user's answer on a shown form: consent to all ten TCF purposes or to none. */
    void answerForm(boolean consent) {
        consentStatus = ConsentStatus.OBTAINED;
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("IABTCF_PurposeConsents", consent ? "1111111111" : "0000000000").apply();
    }
}
