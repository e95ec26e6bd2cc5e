/*
 * Singleton queue of failed reports, each kept with its URL and the parameter map it was first
 * sent with; retry() sends each one again once through HttpHelper.reportSync. ReportCall calls
 * retry() after every successful report.
 */
package com.q1.common.reporter;

import com.q1.common.reporter.entity.ReportEntity;
import com.q1.common.util.CommLogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 保存发送失败的冰川上报，retry() 时按原地址与原参数（含原签名）重发
 */
public class ReportRetry {

    private final List<Event> events = new ArrayList<>();

    private ReportRetry() {
    }

    private static class Holder {
        private static final ReportRetry INSTANCE = new ReportRetry();
    }

    public static ReportRetry getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The map is stored as passed and not copied, so later changes made by the caller appear in
     * the resend.
     */
    public synchronized void addEvent(String url, HashMap<String, Object> params) {
        events.add(new Event(url, params));
    }

    /**
     * 每个事件重发一次：成功的移除，失败的仍按 BCCommonStrategy 的规则决定是否保留（-1、-2、-3 不再重试）
     */
    public void retry() {
        List<Event> pending;
        synchronized (this) {
            if (events.isEmpty()) {
                return;
            }
            // Takes a snapshot and empties the list while holding the lock, then sends without it,
            // so network calls do not block addEvent on other threads and events re-added below go
            // into the fresh list.
            pending = new ArrayList<>(events);
            events.clear();
        }
        for (Event event : pending) {
            ReportEntity report = HttpHelper.reportSync(event.url, event.params);
            int code = report.getCode();
            // Code 1 drops the event as delivered; -1, -2 and -3 drop it and log it; any other
            // code, such as -10000 from a network error, queues it again for the next retry().
            if (code != 1 && code != -1 && code != -2 && code != -3) {
                addEvent(event.url, event.params);
            } else if (code != 1) {
                CommLogUtils.e("冰川上报重试失败, code [ " + code + " ]  msg [ " + report.getMessage() + " ]");
            }
        }
    }

    private static class Event {
        private final String url;
        private final HashMap<String, Object> params;

        Event(String url, HashMap<String, Object> params) {
            this.url = url;
            this.params = params;
        }
    }
}
