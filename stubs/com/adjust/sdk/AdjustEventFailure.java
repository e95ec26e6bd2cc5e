// Stand-in for Adjust's AdjustEventFailure: the fields the app reads.
package com.adjust.sdk;

import org.json.JSONObject;

public class AdjustEventFailure {
    public String message;
    public String timestamp;
    public String adid;
    public String eventToken;
    public String callbackId;
    public JSONObject jsonResponse;
    public boolean willRetry;
}
