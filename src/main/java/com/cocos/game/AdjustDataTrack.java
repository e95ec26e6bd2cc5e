/*
 * Sends Adjust events through SDKOpenAdApi, tagged with a uuid that setUUID stores in a static
 * field. Both track methods drop the event while uuid is empty, so setUUID must run first or every
 * event is lost, with only a debug log. getAdjustAttribution returns the SDK's attribution as a
 * string, or "" when there is none or the call fails.
 */
package com.cocos.game;

import android.util.Log;

import com.adjust.sdk.Adjust;
import com.q1.sdk.ad.server.data.AdjustAttribution;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.open.SDKOpenAdApi;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdjustDataTrack {
    private static final String TAG = "AdjustDataTrack";
    /**
     * The empty string means "not set". If setUUID(null) is called, the equals check throws
     * NullPointerException, the surrounding catch swallows it, and the event is dropped.
     */
    private static String uuid = "";

    public static void addSessionCallbackParameter(String key, String value) {
        // This call goes straight to Adjust rather than through SDKOpenAdApi, and it doesn't
        // depend on uuid.
        Adjust.addSessionCallbackParameter(key, value);
    }

    public static String getAdjustAttribution() {
        String result = "";
        try {
            AdjustAttribution adjustAttribution = SDKOpenAdApi.getAdjustAttribution();
            if (adjustAttribution != null) {
                result = adjustAttribution.toString();
            } else {
                Log.d(TAG, "getAdjustAttribution null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 设置UUID
     */
    public static void setUUID(String id) {
        uuid = id;
        Log.d(TAG, "setUUID success");
    }

    /**
     * 自定义事件上传，只上传uuid
     *
     * @param EventToken 自定义事件的token
     */
    public static void trackEvent(String EventToken) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            if (!uuid.equals("")) {
                params.put("uuid", uuid);
                BaseParams.AdjustParams adjustParams = new BaseParams.AdjustParams();
                adjustParams.eventToken = EventToken;//事件代码
                // The same map object serves as both partner and callback parameters.
                adjustParams.partnerParams = params;
                adjustParams.callBackParams = params;
                SDKOpenAdApi.track(adjustParams);
            } else {
                Log.d(TAG, "trackEvent uuid为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义事件上传(带Json参数),自动添加uuid
     */
    public static void trackEventJsonData(String EventToken, String strJson) {
        Log.d(TAG, "trackEventJsonData token:" + EventToken + ",jsonstr:" + strJson);
        try {
            Map<String, String> params = new HashMap<String, String>();
            // Malformed JSON throws here, so nothing is tracked. Each value is flattened with
            // toString, so {"level":5} becomes "level" → "5".
            JSONObject jsonObject = new JSONObject(strJson);
            for (Iterator<String> iterator = jsonObject.keys(); iterator.hasNext(); ) {
                String jsonKey = iterator.next();
                // A per-key catch lets one unreadable value be skipped while the remaining keys
                // are still copied.
                try {
                    String jsonValue = jsonObject.get(jsonKey).toString();
                    params.put(jsonKey, jsonValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (!uuid.equals("")) {
                // uuid is put after the JSON entries, so a "uuid" key in strJson is overwritten by
                // the stored one.
                params.put("uuid", uuid);
                BaseParams.AdjustParams adjustParams = new BaseParams.AdjustParams();
                adjustParams.eventToken = EventToken;//事件代码
                adjustParams.partnerParams = params;
                adjustParams.callBackParams = params;
                SDKOpenAdApi.track(adjustParams);
            } else {
                Log.d(TAG, "trackEventJsonData uuid为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
