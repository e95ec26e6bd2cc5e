// Stand-in for ThinkingData's static TDAnalytics: tracks on the first instance made; sends nothing.
package cn.thinkingdata.analytics;

import org.json.JSONObject;

public class TDAnalytics {
    public static void track(String eventName, JSONObject properties) {
        ThinkingAnalyticsSDK instance = ThinkingAnalyticsSDK.defaultInstance;
        if (instance != null) {
            instance.track(eventName, properties);
        }
    }

    /**
     * Does nothing; ThinkingData's flush sends queued events.
     */
    public static void flush() {
    }
}
