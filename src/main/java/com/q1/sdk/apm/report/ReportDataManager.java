/*
 * Process-wide singleton holding base key-value pairs and the host's ReportCallbackV2. report
 * merges the base data with an event's values into one JSON string and hands a ReportBean to the
 * callback on the calling thread.
 */
package com.q1.sdk.apm.report;

import com.q1.sdk.apm.bean.ReportBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 基础数据（随每条事件上报）和事件的交付：事件内容与基础数据合成 JSON，交给注册的回调
 */
public class ReportDataManager {

    /**
     * Concurrent map because init and the crash, watcher and check threads may touch it at the
     * same time; null keys and values are rejected.
     */
    private final Map<String, String> baseData = new ConcurrentHashMap<>();
    private volatile ReportCallbackV2 callback;

    private ReportDataManager() {
    }

    public static ReportDataManager getInstance() {
        // The Holder class creates the single instance on the first call, through JVM class
        // initialization.
        return Holder.INSTANCE;
    }

    public void putBaseData(String key, String value) {
        baseData.put(key, value);
    }

    public void setReportCallback(ReportCallbackV2 callback) {
        this.callback = callback;
    }

    /**
     * The event's own values are put over the base data, so a key present in both takes the
     * event's value. Without a registered callback the event is dropped.
     */
    public void report(String eventName, Map<String, Object> values) {
        // Read once into a local, so a concurrent setReportCallback cannot change the target
        // during a report.
        ReportCallbackV2 target = callback;
        if (target == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : baseData.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            // After a JSONException the keys put so far are still sent; the event is not dropped.
            e.printStackTrace();
        }
        target.apmReportEventV2(new ReportBean(eventName, json.toString()));
    }

    private static final class Holder {
        private static final ReportDataManager INSTANCE = new ReportDataManager();
    }
}
