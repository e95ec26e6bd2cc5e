/*
 * Failed Adjust event report; willRetry tells whether Adjust will send it again.
 */
package com.q1.sdk.ad.server.data;

import org.json.JSONObject;

/**
 * Adjust 事件上报结果
 */
public class AdjustEventFailure {
    public String adid;
    public String message;
    public String timestamp;
    public String eventToken;
    public String callbackId;
    public JSONObject jsonResponse;
    public boolean willRetry;
}
