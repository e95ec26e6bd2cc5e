/*
 * Holds the code and message read from one report reply; HttpHelper fills it, and ReportRetry uses
 * the code to decide whether to resend.
 */
package com.q1.common.reporter.entity;

/**
 * 冰川上报接口的返回，code 1 为成功
 */
public class ReportEntity {

    private int code;
    private String message;

    public ReportEntity(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
