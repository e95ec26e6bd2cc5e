/*
 * Helper that turns the free-form extra text attached to report events into a property map.
 */
package com.q1.sdk.report;

import android.text.TextUtils;

import com.q1.sdk.report.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报参数工具
 */
public class ReportUtils {

    /**
     * 拆分拓展参数为键值对：JSON 对象文本取其各个键；否则按 "k1=v1;k2=v2" 拆分，
     * 例如 "AppOnline=4;GameOnline=2" 得到 {AppOnline=4, GameOnline=2}，值在第一个 "=" 之后，
     * 不含 "=" 的段落被忽略；一个键值对也没有时，整段文本以 "extra" 保留（例如更新失败的错误信息）。
     * 为空时返回空的 Map。返回的 Map 可修改。
     */
    public static Map<String, Object> decomposeExtra(String extra) {
        Map<String, Object> result = new HashMap<>();
        if (TextUtils.isEmpty(extra)) {
            return result;
        }
        // Whitespace is trimmed only for this test. If JSON parsing fails, the text falls through
        // to the semicolon split, so "{bad" has no '=' segment and ends up as {extra={bad}.
        if (extra.trim().startsWith("{")) {
            try {
                return JsonUtils.jsonToMap(new JSONObject(extra));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        for (String pair : extra.split(";")) {
            int index = pair.indexOf('=');
            // Index 0 means an empty key, as in "=5", so such a segment is skipped just like one
            // without '='. A trimmed key may still end up empty, as in " =5".
            if (index <= 0) {
                continue;
            }
            result.put(pair.substring(0, index).trim(), pair.substring(index + 1));
        }
        if (result.isEmpty()) {
            result.put("extra", extra);
        }
        return result;
    }
}
