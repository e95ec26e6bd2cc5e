/*
 * Keeps the Context given to init in a static field for toast use.
 */
package com.q1.common.util;

import android.content.Context;

/**
 * @Description 保存弹提示所用的 context
 */
public class ToastUtils {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }
}
