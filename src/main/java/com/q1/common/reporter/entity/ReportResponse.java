/*
 * Immutable result of one pass through the interceptor chain, created through
 * ReportResponseBuilder; ReportCall checks its code and logs toString on failure.
 */
package com.q1.common.reporter.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次上报经过拦截链的结果，code 0 为成功，其余为失败；responses 为各策略的结果
 */
public class ReportResponse {

    private final int code;
    private final String msg;
    private final ReportRequest request;
    private final List<StrategyResponse> responses;

    private ReportResponse(ReportResponseBuilder builder) {
        this.code = builder.code;
        this.msg = builder.msg;
        this.request = builder.request;
        // Keeps the builder's own list rather than a copy, so adding through the same builder
        // after build also changes this response.
        this.responses = builder.responses;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        // action is printed as null when the response was built without a request.
        return "ReportResponse{code=" + code + ", msg='" + msg + "', action=" + (request != null ? request.getAction() : null)
                + ", responses=" + responses + "}";
    }

    public static class ReportResponseBuilder {
        /**
         * Defaults to 0 when code() is never called, and ReportCall reads 0 as success, so a
         * failure result has to set its code.
         */
        private int code;
        private String msg;
        private ReportRequest request;
        private final List<StrategyResponse> responses = new ArrayList<>();

        public ReportResponseBuilder code(int code) {
            this.code = code;
            return this;
        }

        public ReportResponseBuilder msg(String msg) {
            this.msg = msg;
            return this;
        }

        public ReportResponseBuilder request(ReportRequest request) {
            this.request = request;
            return this;
        }

        public ReportResponseBuilder addResponses(StrategyResponse response) {
            responses.add(response);
            return this;
        }

        public ReportResponse build() {
            return new ReportResponse(this);
        }
    }
}
