/*
 * Immutable pair of strings passed on as module data. Both values are fixed in the constructor,
 * and toJSONObject copies them into a JSON object under the keys stream_event and stream_cost.
 */
package com.q1.sdk.report.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InitModuleEntity implements ModuleData {

    private final String stream_event;
    private final String stream_cost;

    public InitModuleEntity(String stream_event, String stream_cost) {
        this.stream_event = stream_event;
        this.stream_cost = stream_cost;
    }

    public String getStreamCost() {
        return stream_cost;
    }

    public String getStreamEvent() {
        return stream_event;
    }

    @Override
    public JSONObject toJSONObject() {
        // A new object is built on each call. With org.json a null field is left out rather than
        // written. If a put fails, the trace is printed and the partly filled object is still
        // returned.
        JSONObject cObj = new JSONObject();
        try {
            cObj.put("stream_event", stream_event);
            cObj.put("stream_cost", stream_cost);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return cObj;
    }

    @Override
    public String toString() {
        return "InitModuleEntity{" +
                "stream_event='" + stream_event + '\'' +
                ", stream_cost=" + stream_cost +
                '}';
    }
}
