/*
 * Plain value holder for a named event and its millisecond timestamp, which the restart helper
 * writes to shared preferences as JSON and reads back.
 */
package com.q1.sdk.common.error.init;

public class EventData {
    private String eventName;
    private long currentTime;

    public long getCurrentTime() {
        return currentTime;
    }

    public String getEventName() {
        return eventName;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
