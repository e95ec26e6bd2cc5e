// Stand-in for ThinkingData's preset properties: the device id and os the stand-in knows.
package cn.thinkingdata.analytics;

import org.json.JSONException;
import org.json.JSONObject;

public class TDPresetProperties {
    private final String deviceId;

    TDPresetProperties(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Only #device_id and #os; ThinkingData's presets hold many more keys.
     */
    public JSONObject toEventPresetProperties() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("#device_id", deviceId);
            properties.put("#os", "Android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return properties;
    }
}
