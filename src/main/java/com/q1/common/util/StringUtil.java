/*
 * Small string helpers: joins a map into a query-like string, lowercases with a fixed locale and
 * formats millisecond timestamps.
 */
package com.q1.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * @Description 字符串工具
 */
public class StringUtil {

    /**
     * 按 map 的迭代顺序拼成 k1=v1&k2=v2
     */
    public static String convertMap2String(Map<String, ?> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            // Keys and values are not URL-encoded and a null value appears as "null", e.g. {a=1,
            // b=null} gives "a=1&b=null".
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return sb.toString();
    }

    public static String toLowerCaseEN(String str) {
        // A fixed English locale keeps results stable on devices whose default locale has
        // different case rules, such as Turkish dotted i.
        return str.toLowerCase(Locale.ENGLISH);
    }

    /**
     * 毫秒时间戳转 yyyy-MM-dd HH:mm:ss
     */
    public static String timeStampDate(long timeStamp) {
        // A new formatter per call because SimpleDateFormat is not thread-safe; output uses the
        // device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(timeStamp));
    }
}
