/*
 * Sends payment analytics events through ReportApi in two shapes. The overloads taking PayParams
 * turn them into EventParams via PayParamsHelper and send them with trackGoogleDispatch. The
 * overloads taking a map wrap it as extras and send it with trackUserEvent. The code-and-message
 * variants attach the result to the event before sending.
 */
package com.q1.sdk.pay;

import androidx.annotation.NonNull;

import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.report.ReportApi;
import com.q1.sdk.report.data.EventParams;

import java.util.Map;

/**
 * 支付事件上报
 */
public class PayReport {

    private static final String LOG_PAY_LOGCAT = "PayReport";

    public static void track(@NonNull PayParams params, @NonNull String action) {
        EventParams eventParams = PayParamsHelper.getPaymentEventParams(params);
        eventParams.setAction(action);
        LogUtils.i(LOG_PAY_LOGCAT + "星河事件上报, 事件名 = " + action
                + ", 事件属性 = " + GsonUtils.toJson(eventParams));
        ReportApi.trackGoogleDispatch(eventParams);
    }

    public static void track(@NonNull PayParams params, @NonNull String action, int code, String message) {
        EventParams eventParams = PayParamsHelper.getPaymentEventParams(params);
        eventParams.setAction(action);
        // The result is appended after any existing extra text, so an extra of "a=1;" with code 3
        // and message "x" becomes "a=1;code=3;message=x;". A null extra starts from empty.
        String extra = eventParams.getExtra();
        extra = (extra == null ? "" : extra);
        extra += "code=" + code + ";message=" + message + ";";
        eventParams.setExtra(extra);
        ReportApi.trackGoogleDispatch(eventParams);
    }

    public static void track(@NonNull Map<String, Object> map, @NonNull String action) {
        EventParams eventParams = new EventParams.Builder()
                .action(action)
                .extras(map)
                .build();
        ReportApi.trackUserEvent(eventParams);
        LogUtils.i(LOG_PAY_LOGCAT, "星河事件上报, 事件名 = " + action
                + ", 事件属性 = " + GsonUtils.toJson(eventParams));
    }

    public static void track(@NonNull Map<String, Object> map, @NonNull String action, int code, String message) {
        // Writes into the caller's map, overwriting any existing "code" or "message" keys, and the
        // map stays changed after the call.
        map.put("code", code);
        map.put("message", message);
        EventParams eventParams = new EventParams.Builder()
                .action(action)
                .extras(map)
                .build();
        ReportApi.trackUserEvent(eventParams);
        LogUtils.i(LOG_PAY_LOGCAT, "星河事件上报, 事件名 = " + action
                + ", 事件属性 = " + GsonUtils.toJson(eventParams));
    }
}
