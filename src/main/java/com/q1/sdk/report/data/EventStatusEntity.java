/*
 * Records one status event: its type, an optional extension map, an id set afterwards, and two
 * values fixed at construction, the current event source name read from ReportTraceRepository and
 * the creation time in milliseconds. toString prints all five fields.
 */
package com.q1.sdk.report.data;

import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.report.repository.ReportTraceRepository;

import java.util.HashMap;

public class EventStatusEntity {
    private String stream_id; // 每条数据的标识
    // 事件类型
    private String stream_event;
    private HashMap<String, Object> stream_ext;
    // 事件来自哪里
    private final String stream_from = CacheFactory.obtainRepository(ReportTraceRepository.class).getCurEventFromType().name();
    // 事件时间
    private final long timestamp = System.currentTimeMillis();

    public EventStatusEntity(String stream_event) {
        this.stream_event = stream_event;
    }

    public EventStatusEntity(String stream_event, HashMap<String, Object> stream_ext) {
        this.stream_event = stream_event;
        this.stream_ext = stream_ext;
    }

    public String getStreamEvent() {
        return stream_event;
    }

    public void setStreamExt(HashMap<String, Object> stream_ext) {
        this.stream_ext = stream_ext;
    }

    public void setStreamId(String stream_id) {
        this.stream_id = stream_id;
    }

    @Override
    public String toString() {
        return "EventStatusEntity{" +
                "stream_id='" + stream_id + '\'' +
                ", stream_event='" + stream_event + '\'' +
                ", stream_ext=" + stream_ext +
                ", stream_from='" + stream_from + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
