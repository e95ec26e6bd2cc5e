/*
 * Process-wide singleton that holds the current report Config; a Config is built once through its
 * Builder and replaced as a whole with setConfig. The field is volatile, so a newly set Config is
 * visible to reporting threads. ReportCall reads it once when each call is created, so a swap
 * affects only later calls. Until setConfig runs, the Config has no interceptors, no strategies
 * and the builder's default key.
 */
package com.q1.common.reporter;

import com.q1.common.reporter.interceptor.ReportInterceptor;
import com.q1.common.reporter.strategy.ReportStrategy;

import java.util.ArrayList;

/**
 * 上报配置的存放处：拦截器、上报策略、接口版本与签名密钥。未设置时为空配置
 */
public class ReportRepository {

    private volatile Config config = new Config.Builder().build();

    private ReportRepository() {
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class Holder {
        private static final ReportRepository INSTANCE = new ReportRepository();
    }

    public static ReportRepository getInstance() {
        return Holder.INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public static class Config {
        private final ArrayList<ReportInterceptor> interceptors;
        private final ArrayList<ReportStrategy> reportStrategies;
        private final int apiVersion;
        private final String signKey;

        private Config(Builder builder) {
            // The lists are the builder's own and are not copied, so adding to the builder after
            // build also changes this Config.
            this.interceptors = builder.interceptors;
            this.reportStrategies = builder.reportStrategies;
            this.apiVersion = builder.apiVersion;
            this.signKey = builder.signKey;
        }

        /**
         * 按加入的顺序运行，位于参数校验之后、策略上报之前
         */
        public ArrayList<ReportInterceptor> getInterceptors() {
            return interceptors;
        }

        public ArrayList<ReportStrategy> getReportStrategies() {
            return reportStrategies;
        }

        public int getApiVersion() {
            return apiVersion;
        }

        public String getSignKey() {
            return signKey;
        }

        public static class Builder {
            private final ArrayList<ReportInterceptor> interceptors = new ArrayList<>();
            private final ArrayList<ReportStrategy> reportStrategies = new ArrayList<>();
            /**
             * Fixed at 1 and has no setter, so every Config built here reports apiVersion 1.
             */
            private final int apiVersion = 1;
            private String signKey = "";

            public Builder addInterceptor(ReportInterceptor interceptor) {
                interceptors.add(interceptor);
                return this;
            }

            public Builder addStrategy(ReportStrategy strategy) {
                reportStrategies.add(strategy);
                return this;
            }

            /**
             * ReportSignUtils appends this key to the text it signs, reading it at signing time.
             */
            public Builder signKey(String signKey) {
                this.signKey = signKey;
                return this;
            }

            public Config build() {
                return new Config(this);
            }
        }
    }
}
