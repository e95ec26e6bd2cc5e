/*
 * Each check call starts its own named thread, so the caller never waits and several checks may
 * run at once. The result reaches the host only through ReportDataManager, under the keys url,
 * code, error (only on failure) and cost.
 */
package com.q1.sdk.apm.network.check;

import android.os.SystemClock;

import com.q1.sdk.apm.report.ReportDataManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络检测：在后台线程请求一次地址，把响应码（失败时为 -1 和原因）与耗时作为事件上报
 */
public class NetWorkStateCheckUtil {

    public static final String EVENT_NET_CHECK = "apm_net_check";

    /**
     * Applied to both connecting and reading, so one check can take about 20 s before failing.
     */
    private static final int TIMEOUT_MS = 10000;

    public static void check(String url) {
        new Thread(() -> {
            Map<String, Object> values = new HashMap<>();
            values.put("url", url);
            long start = SystemClock.uptimeMillis();
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                // getResponseCode performs the request; any HTTP status, 4xx and 5xx included, is
                // reported as it is, not as a failure.
                values.put("code", connection.getResponseCode());
            } catch (IOException e) {
                // A malformed URL also lands here, since MalformedURLException is an IOException.
                values.put("code", -1);
                values.put("error", String.valueOf(e.getMessage()));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // Cost in ms of uptime, covering failed attempts as well.
            values.put("cost", SystemClock.uptimeMillis() - start);
            ReportDataManager.getInstance().report(EVENT_NET_CHECK, values);
        }, "q1-apm-net-check").start();
    }
}
