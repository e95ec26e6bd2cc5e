// Stand-in for Adjust's AdjustSessionSuccess: the fields the app reads.
package com.adjust.sdk;

import org.json.JSONObject;

public class AdjustSessionSuccess {
    public String message;
    public String timestamp;
    public String adid;
    public JSONObject jsonResponse;
}
