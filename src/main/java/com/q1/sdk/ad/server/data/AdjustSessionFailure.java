/*
 * Failed Adjust session report; willRetry tells whether Adjust will send it again.
 */
package com.q1.sdk.ad.server.data;

import org.json.JSONObject;

/**
 * Adjust 会话上报结果
 */
public class AdjustSessionFailure {
    public String adid;
    public String message;
    public String timestamp;
    public JSONObject jsonResponse;
    public boolean willRetry;
}
