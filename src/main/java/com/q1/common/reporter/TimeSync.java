/*
 * Keeps the difference between the server clock and the device clock and applies it to give
 * corrected dates; until the first sync the offset is 0 and device time is used.
 */
package com.q1.common.reporter;

import java.util.Date;

/**
 * 以服务器时间校准上报时间：记下服务器时间与本机时间之差
 */
public class TimeSync {

    private volatile long offset = 0L;

    private TimeSync() {
    }

    private static class Holder {
        private static final TimeSync INSTANCE = new TimeSync();
    }

    public static TimeSync getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * @param serverTime 服务器时间（毫秒）
     */
    public void syncServerTime(long serverTime) {
        // Example: server 10000 while the device reads 9000 gives offset 1000, and getDate then
        // returns device time plus 1000 ms; each later sync replaces the offset.
        offset = serverTime - System.currentTimeMillis();
    }

    public Date getDate() {
        return new Date(System.currentTimeMillis() + offset);
    }
}
