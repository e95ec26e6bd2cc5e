/*
 * A single shared helper, created lazily by the holder class, carries events both ways.
 * triggerJSEvent wraps a name and a message in JSON and calls the page's handler through the given
 * client without waiting for a reply. H5Report forwards a page event's name and message to the SDK
 * reporter.
 */
package com.q1.sdk.window.widgets.webview.js;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.window.widgets.webview.WVJBWebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Events between the H5 page and the SDK: native events sent to the page's "triggerJSEvent"
 * handler, and the page's reports.
 */
public class JSBizHelper {

    public static JSBizHelper getInstance() {
        return JSBizHelperHolder.INSTANCE;
    }

    private static final class JSBizHelperHolder {
        private static final JSBizHelper INSTANCE = new JSBizHelper();
    }

    public void triggerJSEvent(WVJBWebViewClient client, String eventName, String msg) {
        JSONObject data = new JSONObject();
        try {
            data.put("eventName", eventName);
            data.put("msg", msg);
        } catch (JSONException e) {
            LogUtils.e("triggerJSEvent " + eventName + " failed: " + e.getMessage());
            return;
        }
        // The callback is null, so any reply from the page is ignored.
        client.callHandler("triggerJSEvent", data, null);
    }

    public void H5Report(JsEvent jsEvent) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("eventName", jsEvent.getEventName());
        properties.put("msg", jsEvent.getMsg());
        SDKReporterUtils.track(FunctionConstants.WINDOW, PlatformConstants.BC, "H5Report", properties);
    }
}
