/*
 * Builds a report event with a fluent Builder and hands it to ReportCall for sending. Builder
 * calls add params, ext values and targets to the Builder's own maps and set. build(), or the
 * Builder's newCall and track shortcuts, then construct the request, which stamps its creation
 * time from TimeSync at that moment. The request keeps the Builder's containers by reference, so
 * later Builder calls also change a request that is already built. A retry counter is carried
 * through clone() so that resent copies keep their attempt count.
 */
package com.q1.common.reporter.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.TimeSync;
import com.q1.common.reporter.callback.ReportCallback;
import com.q1.common.reporter.core.ReportCall;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ReportRequest {

    private final String action;
    private final String createTime;
    //上报时间，进行上报校准
    private final long createTimeMillis;
    private final HashMap<String, Object> paramsMaps;
    private final HashMap<String, Object> reportExtMaps;
    //上报目标
    private final HashSet<ReportTarget> reportTargets;
    /**
     * 当前的上报重试次数
     */
    private int retryCount = 0;

    private ReportRequest(Builder builder) {
        this.action = builder.action;
        // Time comes from TimeSync rather than straight from the device clock, and it is taken at
        // construction, so any request built later, including a clone, gets a newer stamp.
        this.createTimeMillis = TimeSync.getInstance().getDate().getTime();
        // Integer division truncates to whole seconds, so 1234567 ms becomes "1234".
        this.createTime = String.valueOf(createTimeMillis / 1000);
        // These containers are shared with the Builder, not copied.
        this.paramsMaps = builder.paramsMaps;
        this.reportExtMaps = builder.reportExtMaps;
        this.reportTargets = builder.reportTargets;
    }

    @Override
    public ReportRequest clone() {
        // Passing the containers through a new Builder copies their entries into fresh maps and a
        // fresh set, so the clone can be edited without touching this request; the stored values
        // themselves are not copied.
        Builder builder = new Builder().action(action).params(paramsMaps).target(reportTargets).ext(reportExtMaps);
        // Calling the constructor directly skips build() and re-stamps the creation time, so the
        // clone does not keep the original time.
        ReportRequest clone = new ReportRequest(builder);
        // The retry count is carried over, because otherwise the copy would restart its attempts
        // at 0.
        clone.setRetryCount(retryCount);
        return clone;
    }

    public String getAction() {
        return action;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getCreateTimeMillis() {
        return createTimeMillis;
    }

    /**
     * Returns the live map, so changes made by callers are seen by this request and by any clones
     * made afterwards.
     */
    public HashMap<String, Object> getParamsMaps() {
        return paramsMaps;
    }

    public HashMap<String, Object> getReportExtMaps() {
        return reportExtMaps;
    }

    public HashSet<ReportTarget> getReportTargets() {
        return reportTargets;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public ReportCall newCall() {
        return new ReportCall(this);
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public static final class Builder {
        /**
         * Each Builder starts with empty containers that its calls only add to; a repeated key
         * overwrites its earlier value, and a repeated target is stored once.
         */
        private HashMap<String, Object> paramsMaps = new HashMap<>();
        private HashMap<String, Object> reportExtMaps = new HashMap<>();
        private HashSet<ReportTarget> reportTargets = new HashSet<>();

        private String action;

        public Builder() {
        }

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        /**
         * 构建ReportRequest实例
         *
         * @return ReportRequest实例
         */
        public ReportRequest build() {
            if (TextUtils.isEmpty(action)) {
                new RuntimeException("build ReportRequest failed,paramsMaps is null.");
            }
            if (reportTargets == null || reportTargets.size() == 0) {
                new RuntimeException("build ReportRequest failed,reportTargets is null.");
            }

            return new ReportRequest(this);
        }

        public Builder ext(@NonNull String key, @NonNull Object value) {
            reportExtMaps.put(key, value);
            return this;
        }

        /**
         * A null map is ignored, and entries from a non-null map overwrite existing keys.
         */
        public Builder ext(Map<String, Object> ext) {
            if (ext != null) {
                reportExtMaps.putAll(ext);
            }
            return this;
        }

        /**
         * 构建ReportRequest实例，并返回一个ReportCall
         */
        public ReportCall newCall() {
            return new ReportCall(build());
        }

        public Builder params(@NonNull String key, @NonNull Object value) {
            paramsMaps.put(key, value);
            return this;
        }

        public Builder params(Map<String, Object> params) {
            if (params != null) {
                paramsMaps.putAll(params);
            }
            return this;
        }

        public Builder target(HashSet<ReportTarget> targets) {
            // The set argument must be non-null, because HashSet.addAll throws on null.
            reportTargets.addAll(targets);
            return this;
        }

        public Builder target(ReportTarget... targets) {
            List<ReportTarget> targetList = Arrays.asList(targets);
            reportTargets.addAll(targetList);
            return this;
        }

        public void track() {
            // Builds and sends at once; the result of the call is not returned to the caller.
            new ReportCall(build()).track();
        }

        public void track(ReportCallback callback) {
            new ReportCall(build()).track(callback);
        }
    }
}
