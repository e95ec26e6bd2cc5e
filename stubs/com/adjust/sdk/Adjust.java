// Stand-in for the Adjust SDK's static entry point: keeps what it is given (config, events, revenue, sharing, parameters); sends nothing.
package com.adjust.sdk;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Adjust {
    public static AdjustConfig config;
    public static String adid;
    public static AdjustAttribution attribution;
    public static String pushToken;
    public static boolean resumed;
    public static final Map<String, String> sessionCallbackParameters = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    public static final List<AdjustEvent> events = Collections.synchronizedList(new ArrayList<AdjustEvent>());
    public static final List<AdjustAdRevenue> adRevenues = Collections.synchronizedList(new ArrayList<AdjustAdRevenue>());
    public static final List<AdjustThirdPartySharing> thirdPartySharings = Collections.synchronizedList(new ArrayList<AdjustThirdPartySharing>());

    /** Starts the stand-in: the device gets an adid and, with no ad click behind the install, an organic attribution. */
    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        if (adid == null) {
            // Gives a random 32-hex-character id that later calls keep; the Adjust SDK gets the
            // adid from its backend instead.
            adid = UUID.randomUUID().toString().replace("-", "");
        }
        AdjustAttribution organic = new AdjustAttribution();
        organic.trackerToken = adjustConfig.defaultTracker;
        organic.trackerName = "Organic";
        organic.network = "Organic";
        organic.adid = adid;
        // No cost data: Adjust reads a missing cost amount as NaN.
        organic.costAmount = Double.NaN;
        attribution = organic;
        // The organic attribution and the session success reach the listeners at once, here, on
        // the caller's thread; the Adjust SDK reports both only after its backend answers.
        if (adjustConfig.onAttributionChangedListener != null) {
            adjustConfig.onAttributionChangedListener.onAttributionChanged(organic);
        }
        if (adjustConfig.onSessionTrackingSucceededListener != null) {
            AdjustSessionSuccess success = new AdjustSessionSuccess();
            success.adid = adid;
            success.message = "Session tracked";
            success.timestamp = String.valueOf(System.currentTimeMillis());
            adjustConfig.onSessionTrackingSucceededListener.onFinishedSessionTrackingSucceeded(success);
        }
    }

    public static void addSessionCallbackParameter(String key, String value) {
        sessionCallbackParameters.put(key, value);
    }

    public static void removeSessionCallbackParameter(String key) {
        sessionCallbackParameters.remove(key);
    }

    /** Keeps the event; once started, reports it tracked to the config's listener. */
    public static void trackEvent(AdjustEvent event) {
        events.add(event);
        // Success is reported at once and failure never; the Adjust SDK reports either one only
        // after its backend answers.
        if (config != null && config.onEventTrackingSucceededListener != null) {
            AdjustEventSuccess success = new AdjustEventSuccess();
            success.adid = adid;
            success.eventToken = event.eventToken;
            success.callbackId = event.callbackId;
            success.message = "Event tracked";
            success.timestamp = String.valueOf(System.currentTimeMillis());
            config.onEventTrackingSucceededListener.onFinishedEventTrackingSucceeded(success);
        }
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        adRevenues.add(adRevenue);
    }

    public static void trackThirdPartySharing(AdjustThirdPartySharing thirdPartySharing) {
        thirdPartySharings.add(thirdPartySharing);
    }

    public static String getAdid() {
        return adid;
    }

    public static AdjustAttribution getAttribution() {
        return attribution;
    }

    public static void getGoogleAdId(Context context, OnDeviceIdsRead onDeviceIdsRead) {
        onDeviceIdsRead.onGoogleAdIdRead(AdvertisingIdClient.getAdvertisingIdInfo(context).getId());
    }

    public static void setPushToken(String token, Context context) {
        pushToken = token;
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }
}
