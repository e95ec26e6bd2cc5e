/*
 * Holds one shared Activity reference in a static field: setActivity stores it, getActivity reads
 * it, and reset clears it to null.
 */
package com.cocos.game;

import android.app.Activity;

/**
 * 持有当前游戏 Activity, 供脚本调用的静态方法使用
 */
public class MyGlobalObject {
    private static Activity activity;

    public static void setActivity(Activity act) {
        activity = act;
    }

    /**
     * null before setActivity and after reset.
     */
    public static Activity getActivity() {
        return activity;
    }

    public static void reset() {
        activity = null;
    }
}
