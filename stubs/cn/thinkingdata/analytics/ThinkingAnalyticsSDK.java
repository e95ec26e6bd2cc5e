// Stand-in for ThinkingData's ThinkingAnalyticsSDK: keeps events (with super and dynamic properties), user
// properties, distinct and account ids; sends nothing.
package cn.thinkingdata.analytics;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class ThinkingAnalyticsSDK {
    /** Read by the app only to see that the SDK is there. */
    public static int a_5;
    public static boolean trackLogEnabled;
    public static long calibratedTime;

    private static final Map<String, ThinkingAnalyticsSDK> instances = new HashMap<>();
    static ThinkingAnalyticsSDK defaultInstance;

    public final TDConfig config;
    public final String deviceId = UUID.randomUUID().toString();
    public String distinctId = deviceId;
    public String accountId;
    public final JSONObject superProperties = new JSONObject();
    public final JSONObject userProperties = new JSONObject();
    public DynamicSuperPropertiesTracker dynamicSuperPropertiesTracker;
    public final List<AutoTrackEventType> autoTrackEvents = new ArrayList<>();
    public int thirdPartySharing;
    public final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());

    private ThinkingAnalyticsSDK(TDConfig config) {
        this.config = config;
    }

    public static synchronized ThinkingAnalyticsSDK sharedInstance(TDConfig config) {
        ThinkingAnalyticsSDK instance = instances.get(config.appId);
        if (instance == null) {
            instance = new ThinkingAnalyticsSDK(config);
            instances.put(config.appId, instance);
            if (defaultInstance == null) {
                defaultInstance = instance;
            }
        }
        return instance;
    }

    public static void enableTrackLog(boolean enable) {
        // Only stored; no event is ever logged, unlike ThinkingData, which prints tracked events
        // when this is on.
        trackLogEnabled = enable;
    }

    public static void calibrateTime(long timestamp) {
        // Only stored: events keep the Date they are given, whereas ThinkingData shifts event
        // times by the calibrated server time.
        calibratedTime = timestamp;
    }

    public void identify(String identity) {
        distinctId = identity;
    }

    public String getDistinctId() {
        return distinctId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void login(String loginId) {
        accountId = loginId;
    }

    public void logout() {
        accountId = null;
    }

    public synchronized void setSuperProperties(JSONObject properties) {
        merge(superProperties, properties);
    }

    public synchronized void unsetSuperProperty(String key) {
        superProperties.remove(key);
    }

    public synchronized void clearSuperProperties() {
        Iterator<String> keys = superProperties.keys();
        while (keys.hasNext()) {
            keys.next();
            keys.remove();
        }
    }

    public synchronized JSONObject getSuperProperties() {
        return copy(superProperties);
    }

    public TDPresetProperties getPresetProperties() {
        return new TDPresetProperties(deviceId);
    }

    public void setDynamicSuperPropertiesTracker(DynamicSuperPropertiesTracker tracker) {
        dynamicSuperPropertiesTracker = tracker;
    }

    public void enableAutoTrack(List<AutoTrackEventType> eventTypes) {
        // Only records the types. No install, start, end or crash event is ever tracked here,
        // unlike ThinkingData, which tracks those itself.
        autoTrackEvents.addAll(eventTypes);
    }

    public void enableThirdPartySharing(int types) {
        // Only stored; nothing is shared with any third party.
        thirdPartySharing = types;
    }

    public void track(String eventName, JSONObject properties) {
        track(eventName, properties, new Date(), TimeZone.getDefault());
    }

    /**
     * Keeps the event with the super properties, then the dynamic ones, then its own on top. When
     * the dynamic properties fail, the event is kept without them.
     */
    public void track(String eventName, JSONObject properties, Date time, TimeZone timeZone) {
        JSONObject all;
        synchronized (this) {
            all = copy(superProperties);
        }
        if (dynamicSuperPropertiesTracker != null) {
            try {
                merge(all, dynamicSuperPropertiesTracker.getDynamicSuperProperties());
            } catch (RuntimeException e) {
                Log.w("ThinkingAnalyticsSDK", "dynamic super properties failed", e);
            }
        }
        merge(all, properties);
        events.add(new Event(eventName, all, time, timeZone, distinctId, accountId));
    }

    public synchronized void user_set(JSONObject properties) {
        merge(userProperties, properties);
    }

    public synchronized void user_setOnce(JSONObject properties) {
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!userProperties.has(key)) {
                put(userProperties, key, properties.opt(key));
            }
        }
    }

    public synchronized void user_add(String property, Number value) {
        // Sums locally as a double, so adding 1 then 2 leaves 3.0. ThinkingData sends an add
        // operation for its server to apply instead.
        put(userProperties, property, userProperties.optDouble(property, 0) + value.doubleValue());
    }

    public synchronized void user_append(JSONObject properties) {
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONArray list = userProperties.optJSONArray(key);
            if (list == null) {
                list = new JSONArray();
                put(userProperties, key, list);
            }
            Object value = properties.opt(key);
            if (value instanceof JSONArray) {
                for (int i = 0; i < ((JSONArray) value).length(); i++) {
                    list.put(((JSONArray) value).opt(i));
                }
            } else {
                list.put(value);
            }
        }
    }

    private static JSONObject copy(JSONObject source) {
        JSONObject copy = new JSONObject();
        merge(copy, source);
        return copy;
    }

    private static void merge(JSONObject target, JSONObject source) {
        if (source == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            put(target, key, source.opt(key));
        }
    }

    private static void put(JSONObject target, String key, Object value) {
        try {
            target.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public interface DynamicSuperPropertiesTracker {
        JSONObject getDynamicSuperProperties();
    }

    public enum AutoTrackEventType {
        APP_INSTALL, APP_START, APP_END, APP_CRASH
    }

    public static final class Event {
        public final String name;
        public final JSONObject properties;
        public final Date time;
        public final TimeZone timeZone;
        public final String distinctId;
        public final String accountId;

        Event(String name, JSONObject properties, Date time, TimeZone timeZone, String distinctId, String accountId) {
            this.name = name;
            this.properties = properties;
            this.time = time;
            this.timeZone = timeZone;
            this.distinctId = distinctId;
            this.accountId = accountId;
        }
    }
}
