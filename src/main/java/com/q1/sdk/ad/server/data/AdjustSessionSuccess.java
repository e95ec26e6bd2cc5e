/*
 * Successful Adjust session report with the adid and the raw JSON response.
 */
package com.q1.sdk.ad.server.data;

import org.json.JSONObject;

/**
 * Adjust 会话上报结果
 */
public class AdjustSessionSuccess {
    public String adid;
    public String message;
    public String timestamp;
    public JSONObject jsonResponse;
}
