/*
 * Same shape as AdError: mutable code, domain and message behind an explicit no-argument
 * constructor; code starts at 0 and both strings at null until set.
 */
package com.q1.sdk.ad.server.data;

public class LoadAdError {
    private int code;
    private String domain;
    private String message;

    public LoadAdError() {
    }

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
