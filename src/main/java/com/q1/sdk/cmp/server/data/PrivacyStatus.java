/*
 * Consent dialog outcomes, each fixed to an int status read through getStatus: 1 agree, 0 refuse,
 * -1 not opened.
 */
package com.q1.sdk.cmp.server.data;

/**
 * 隐私弹框结果
 */
public enum PrivacyStatus {
    /**
     * 用户同意
     */
    PrivacyAgree(1),
    /**
     * 用户拒绝
     */
    PrivacyRefuse(0),
    /**
     * 未开启隐私弹框
     */
    PrivacyNoOpen(-1);

    private final int status;

    PrivacyStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
