/*
 * Reads the ThinkingData push payload carried in te_extras: one method reports the
 * te_ops_push_click event with the push's receipt properties and flushes it, and the other opens
 * the URL named by an OPEN_URL payload and reports pushOpenUrl. Empty or unparseable payloads end
 * either method with a warning log.
 */
package com.q1.sdk.push.platform.firebase;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.thinkingdata.analytics.TDAnalytics;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.reporter.ReportApi;
import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.common.utils.JSONObjectUtils;
import com.q1.sdk.common.utils.UriUtils;
import com.q1.sdk.common.utils.log.LogUtils;

import org.json.JSONObject;

public class TEPushUtil {
    private static final String TAG = "TEPushUtil";

    public static void handleTEPushAction(Intent intent, String extras) {
        if (TextUtils.isEmpty(extras)) {
            LogUtils.w(TAG, "handleTEPushAction, extras为空");
            return;
        }

        JSONObject jsonObject = JSONObjectUtils.getJSONObject(extras);
        if (null == jsonObject) {
            LogUtils.w(TAG, "handleTEPushAction, jsonObject为空");
            return;
        }

        String type = jsonObject.optString("ops_loading_type");
        if (TextUtils.isEmpty(type)) {
            LogUtils.w(TAG, "handleTEPushAction, type为空");
            return;
        }

        if ("OPEN_APP".equals(type)) {

        } else if ("OPEN_URL".equals(type)) {
            // optString yields "" for a missing key, so an absent ops_url takes the same return as
            // an empty one.
            String url = jsonObject.optString("ops_url");
            if (TextUtils.isEmpty(url)) {
                // URL为空
                return;
            }
            Uri uri = UriUtils.string2Uri(url);
            if (uri == null) {
                // 不是合法的URL
                return;
            }
            // Same open-and-report steps as the webUrl path in FirebaseSDK, including the
            // pushOpenUrl event on the SDK target.
            Intent v = new Intent(Intent.ACTION_VIEW);
            v.setData(uri);
            Q1ContextWrapper.getTopActivity().startActivity(v);
            ReportApi.action("pushOpenUrl").params("webUrl", url).target(ReportTarget.THINKING_SDK).track();
        } else if ("CUSTOMIZED".equals(type)) {
            String customized = jsonObject.optString("ops_customized");
            if (TextUtils.isEmpty(customized)) {

            } else {

            }
        }
    }

    public static void trackAppOpenNotification(String extras) {
        if (TextUtils.isEmpty(extras)) {
            LogUtils.w(TAG, "trackAppOpenNotification, extras为空");
            return;
        }

        JSONObject jsonObject = JSONObjectUtils.getJSONObject(extras);
        // A fresh object for the event properties; only the receipt properties are copied into it.
        JSONObject propertiesJSONObject = JSONObjectUtils.getJSONObject();
        if (jsonObject == null || propertiesJSONObject == null) {
            LogUtils.w(TAG, "trackAppOpenNotification, jsonObject或properties为空");
            return;
        }

        // opt returns null when the key is missing, so a payload without receipt properties sends
        // no click event.
        Object obj = jsonObject.opt("#ops_receipt_properties");
        if (obj == null) {
            LogUtils.w(TAG, "trackAppOpenNotification, obj为空");
            return;
        }

        // The receipt properties may arrive as JSON text or as a nested object; both become the
        // same JSONObject before being attached.
        JSONObject jsonObject1 = null;
        if (obj instanceof String) {
            jsonObject1 = JSONObjectUtils.getJSONObject((String) obj);
        } else if (obj instanceof JSONObject) {
            jsonObject1 = (JSONObject) obj;
        }

        JSONObjectUtils.put(propertiesJSONObject, "#ops_receipt_properties", jsonObject1);
        TDAnalytics.track("te_ops_push_click", propertiesJSONObject);
        // Flushing right after tracking sends the click without waiting for the next batch.
        TDAnalytics.flush();
    }
}
