/*
 * Each constant carries the type string that H5WebView passes to the window module's web view.
 */
package com.q1.sdk.pay.platform.google.util;

/**
 * 支付中打开的网页：支付网页、客服反馈。type 为网页窗口识别的类型名
 */
public enum WebType {
    WEBPAGE("webPage"),
    FEEDBACK("feedback");

    private final String type;

    WebType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
