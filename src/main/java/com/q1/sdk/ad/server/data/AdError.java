/*
 * Plain mutable holder for an error's integer code, domain and message; code starts at 0 and both
 * strings at null until the setters run, with no validation.
 */
package com.q1.sdk.ad.server.data;

public class AdError {
    private int code;
    private String domain;
    private String message;

    public int getCode() {
        return code;
    }

    public String getDomain() {
        return domain;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
