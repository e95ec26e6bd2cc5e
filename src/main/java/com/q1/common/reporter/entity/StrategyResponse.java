/*
 * Result of one strategy, built with StrategiesResponseBuilder and collected into a
 * ReportResponse.
 */
package com.q1.common.reporter.entity;

/**
 * 单个上报策略的结果，code 0 为成功
 */
public class StrategyResponse {

    private final int code;
    private final String msg;

    private StrategyResponse(StrategiesResponseBuilder builder) {
        this.code = builder.code;
        this.msg = builder.msg;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // Used when ReportResponse.toString prints its list of strategy responses.
        return "StrategyResponse{code=" + code + ", msg='" + msg + "'}";
    }

    public static class StrategiesResponseBuilder {
        /**
         * An unset code stays 0, which counts as success, so a failing strategy has to set a
         * nonzero code.
         */
        private int code;
        private String msg;

        public StrategiesResponseBuilder code(int code) {
            this.code = code;
            return this;
        }

        public StrategiesResponseBuilder msg(String msg) {
            this.msg = msg;
            return this;
        }

        public StrategyResponse build() {
            return new StrategyResponse(this);
        }
    }
}
