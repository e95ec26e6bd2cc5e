/*
 * A plain holder of four public fields, filled in one step by the nested builder; the fields stay
 * mutable after build.
 */
package com.q1.sdk.report.config;

//投放上报组件配置项，使用时通过builder方法进行构建
public class ReportConfig {
    public String appId;
    public String serverUrl;
    public boolean adjustBackTo;
    public String distinctIdSetting;

    //builder方法
    public static final class ReportConfigBuilder {
        /**
         * Each builder setter only stores its value; a field never set reaches the config as null,
         * or as false for adjustBackTo.
         */
        private String appId;
        private String serverUrl;
        private boolean adjustBackTo;
        private String distinctIdSetting;


        public ReportConfigBuilder adjustBackTo(boolean adjustBackTo) {
            this.adjustBackTo = adjustBackTo;
            return this;
        }

        public ReportConfigBuilder distinctIdSetting(String distinctIdSetting) {
            this.distinctIdSetting = distinctIdSetting;
            return this;
        }

        public ReportConfigBuilder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Creates a new config on each call from the current builder values, so the builder can be
         * reused and later setter calls leave configs already built unchanged.
         */
        public ReportConfig build() {
            ReportConfig reportConfig = new ReportConfig();
            reportConfig.appId = this.appId;
            reportConfig.serverUrl = this.serverUrl;
            reportConfig.adjustBackTo = this.adjustBackTo;
            reportConfig.distinctIdSetting = this.distinctIdSetting;
            return reportConfig;
        }

        public ReportConfigBuilder serverUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }
    }
}
