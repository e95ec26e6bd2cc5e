// Stand-in for Adjust's AdjustSessionFailure: the fields the app reads.
package com.adjust.sdk;

import org.json.JSONObject;

public class AdjustSessionFailure {
    public String message;
    public String timestamp;
    public String adid;
    public JSONObject jsonResponse;
    public boolean willRetry;
}
