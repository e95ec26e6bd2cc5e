// Stand-in for Google's User Messaging Platform (UMP) entry point. A form "shows" only when consent is required (or,
// for the privacy options form, when options are required) and is answered at once with userConsents: the answer a
// test sets (false, no consent, unless set).
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {
    private static ConsentInformation consentInformation;
    public static boolean userConsents;

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation(context);
        }
        return consentInformation;
    }

    /**
     * The listener is called before this returns, where a UMP form calls it only once the user
     * closes the form.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation information = getConsentInformation(activity);
        if (information.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            information.answerForm(userConsents);
        }
        listener.onConsentFormDismissed(null);
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation information = getConsentInformation(activity);
        if (information.getPrivacyOptionsRequirementStatus() != ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            listener.onConsentFormDismissed(new FormError(3, "Privacy options form is not required."));
            return;
        }
        information.answerForm(userConsents);
        listener.onConsentFormDismissed(null);
    }
}
