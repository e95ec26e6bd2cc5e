/*
 * Public fields are filled by ReporterManager and serialized into JSON with snake_case keys.
 */
package com.q1.sdk.report.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一次网络请求的信息：接口、起止时间、耗时、状态码与提示
 */
public class RequestModuleEntity implements ModuleData {
    public String apiName;
    public long startTime;
    public long endTime;
    public long cost;
    public int statusCode;
    public String message;

    @Override
    public JSONObject toJSONObject() {
        // Keys are snake_case, so apiName becomes api_name. A null apiName or message makes
        // org.json drop that key instead of storing null.
        JSONObject cObj = new JSONObject();
        try {
            cObj.put("api_name", apiName);
            cObj.put("start_time", startTime);
            cObj.put("end_time", endTime);
            cObj.put("cost", cost);
            cObj.put("status_code", statusCode);
            cObj.put("message", message);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return cObj;
    }
}
