/*
 * Holds a developer configuration response whose settings live in the nested resultBean: switches
 * and levels for logging, crash and blocked (frame-rate) reporting, blacklists, custom parameters
 * and time fields. Every member is a plain getter or setter with no validation, so callers get
 * values exactly as they were stored. Custom parameters are kept twice, as the raw customParams
 * string and as mCustomParamsMap, and only the code calling both setters keeps them in step. The
 * nested CustomParams type is a separate Key/Value string holder.
 */
package com.q1.sdk.common.data;

import java.util.Map;

/**
 * Adds only the result field on top of BaseRespEntityV2; result stays null until setResult is
 * called, so callers must null-check getResult().
 */
public class DeveloperConfigEntity extends BaseRespEntityV2{
    private resultBean result;

    public resultBean getResult() {
        return result;
    }

    public void setResult(resultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without an outer DeveloperConfigEntity instance.
     */
    public static class resultBean {

        /**
         * Fields typed Object keep whatever value type was stored in them, so callers of these
         * getters must check the runtime type before casting.
         */
        private Object id;
        private Object name;
        /**
         * Primitive fields cannot be null: a fresh instance holds false and 0, so an unset value
         * looks the same as an explicit false or 0.
         */
        private boolean openLog;
        private int logcatLevel;
        private int reportLevel;
        private int logLevel;
        private Object logKey;
        private int logValidity;
        private int logUpLoading;
        private Object logUpLoadingUrl;
        private boolean openCrash;
        private boolean openBlocked;
        private int blockedFps;
        private int blockedIntervalValue;
        private Object reportBlackList;
        private Object paramsBlackList;
        private Object reportParams;
        private Object reportEvent;
        /**
         * Raw custom parameter string; setting it does not update mCustomParamsMap.
         */
        private String customParams;

        private Object updateTime;
        private Object startTime;
        private Object endTime;
        /**---------------解析之后的json串-----------------**/
        private Map<String,Object> mCustomParamsMap;

        public int getBlockedFps() {
            return blockedFps;
        }

        public int getBlockedIntervalValue() {
            return blockedIntervalValue;
        }

        public String getCustomParams() {
            return customParams;
        }

        /**
         * Returns null until setCustomParamsMap is called, because no method here parses
         * customParams into the map; the stored reference itself is returned, so changes to it are
         * seen by this object.
         */
        public Map<String, Object> getCustomParamsMap() {
            return mCustomParamsMap;
        }

        public Object getEndTime() {
            return endTime;
        }

        public Object getId() {
            return id;
        }

        public Object getLogKey() {
            return logKey;
        }

        public int getLogLevel() {
            return logLevel;
        }

        public int getLogUpLoading() {
            return logUpLoading;
        }

        public Object getLogUpLoadingUrl() {
            return logUpLoadingUrl;
        }

        public int getLogValidity() {
            return logValidity;
        }

        public int getLogcatLevel() {
            return logcatLevel;
        }

        public Object getName() {
            return name;
        }

        public Object getParamsBlackList() {
            return paramsBlackList;
        }

        public Object getReportBlackList() {
            return reportBlackList;
        }

        public Object getReportEvent() {
            return reportEvent;
        }

        public int getReportLevel() {
            return reportLevel;
        }

        public Object getReportParams() {
            return reportParams;
        }

        public Object getStartTime() {
            return startTime;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public boolean isOpenBlocked() {
            return openBlocked;
        }

        public boolean isOpenCrash() {
            return openCrash;
        }

        public boolean isOpenLog() {
            return openLog;
        }

        public void setBlockedFps(int blockedFps) {
            this.blockedFps = blockedFps;
        }

        public void setBlockedIntervalValue(int blockedIntervalValue) {
            this.blockedIntervalValue = blockedIntervalValue;
        }

        public void setCustomParams(String customParams) {
            this.customParams = customParams;
        }

        /**
         * Stores the caller's map reference as given; the caller must keep it consistent with
         * customParams.
         */
        public void setCustomParamsMap(Map<String, Object> mCustomParamsMap) {
            this.mCustomParamsMap = mCustomParamsMap;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public void setLogKey(Object logKey) {
            this.logKey = logKey;
        }

        public void setLogLevel(int logLevel) {
            this.logLevel = logLevel;
        }

        public void setLogUpLoading(int logUpLoading) {
            this.logUpLoading = logUpLoading;
        }

        public void setLogUpLoadingUrl(Object logUpLoadingUrl) {
            this.logUpLoadingUrl = logUpLoadingUrl;
        }

        public void setLogValidity(int logValidity) {
            this.logValidity = logValidity;
        }

        public void setLogcatLevel(int logcatLevel) {
            this.logcatLevel = logcatLevel;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public void setOpenBlocked(boolean openBlocked) {
            this.openBlocked = openBlocked;
        }

        public void setOpenCrash(boolean openCrash) {
            this.openCrash = openCrash;
        }

        public void setOpenLog(boolean openLog) {
            this.openLog = openLog;
        }

        public void setParamsBlackList(Object paramsBlackList) {
            this.paramsBlackList = paramsBlackList;
        }

        public void setReportBlackList(Object reportBlackList) {
            this.reportBlackList = reportBlackList;
        }

        public void setReportEvent(Object reportEvent) {
            this.reportEvent = reportEvent;
        }

        public void setReportLevel(int reportLevel) {
            this.reportLevel = reportLevel;
        }

        public void setReportParams(Object reportParams) {
            this.reportParams = reportParams;
        }

        public void setStartTime(Object startTime) {
            this.startTime = startTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }


        /**
         * Key/Value string pair; no field of resultBean has this type. Its fields start with
         * capital letters and keep those names.
         */
        public static class CustomParams
        {
            private String Key;
            private String Value;

            public String getKey() {
                return Key;
            }

            public String getValue() {
                return Value;
            }

            public void setKey(String key) {
                Key = key;
            }

            public void setValue(String value) {
                Value = value;
            }
        }

        /**
         * Prints every field except updateTime, startTime and endTime; customParams is wrapped in
         * single quotes, and null values print as null.
         */
        @Override
        public String toString() {
            return "DeveloperConfigEntity{" +
                    "id=" + id +
                    ", name=" + name +
                    ", openLog=" + openLog +
                    ", logcatLevel=" + logcatLevel +
                    ", reportLevel=" + reportLevel +
                    ", logLevel=" + logLevel +
                    ", logKey=" + logKey +
                    ", logValidity=" + logValidity +
                    ", logUpLoading=" + logUpLoading +
                    ", logUpLoadingUrl=" + logUpLoadingUrl +
                    ", openCrash=" + openCrash +
                    ", openBlocked=" + openBlocked +
                    ", blockedFps=" + blockedFps +
                    ", blockedIntervalValue=" + blockedIntervalValue +
                    ", reportBlackList=" + reportBlackList +
                    ", paramsBlackList=" + paramsBlackList +
                    ", reportParams=" + reportParams +
                    ", reportEvent=" + reportEvent +
                    ", customParams='" + customParams + '\'' +
                    ", mCustomParamsMap=" + mCustomParamsMap +
                    '}';
        }
    }


}
