/*
 * Resolves string resources by name in the app's own package.
 */
package com.q1.common.util;

import android.content.Context;

/**
 * @Description 按名称读取资源
 */
public class ResUtils {

    /**
     * 字符串资源名对应的 id，找不到返回 0
     */
    public static int getString(Context context, String name) {
        // Returns the resource id, not the text, found by name among the package's string
        // resources.
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public static String getString(Context context, int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    /**
     * 字符串资源名对应的值，找不到返回空串
     */
    public static String getStringValue(Context context, String name) {
        int resId = getString(context, name);
        // Id 0 means the name was not found, so no lookup is attempted.
        return resId == 0 ? "" : context.getString(resId);
    }
}
