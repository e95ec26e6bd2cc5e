// Stand-in for Firebase Analytics: keeps the events, default parameters and consent it is given; sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final List<LoggedEvent> events = Collections.synchronizedList(new ArrayList<LoggedEvent>());
    public final Map<ConsentType, ConsentStatus> consent = Collections.synchronizedMap(new EnumMap<ConsentType, ConsentStatus>(ConsentType.class));
    public Bundle defaultEventParameters;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setDefaultEventParameters(Bundle parameters) {
        defaultEventParameters = parameters;
    }

    /**
     * Every event is kept as given, while Firebase drops events with invalid or reserved names.
     */
    public void logEvent(String name, Bundle params) {
        events.add(new LoggedEvent(name, params));
    }

    public void setConsent(Map<ConsentType, ConsentStatus> consentSettings) {
        consent.putAll(consentSettings);
    }

    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    public static class Param {
        public static final String VALUE = "value";
        public static final String CURRENCY = "currency";
    }

    public static class Event {
        public static final String PURCHASE = "purchase";
    }

    public enum ConsentType {
        AD_USER_DATA, AD_PERSONALIZATION
    }

    public enum ConsentStatus {
        GRANTED, DENIED
    }
}
