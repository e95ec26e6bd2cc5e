/*
 * Stores simple values in one private SharedPreferences file through static helpers. Every access
 * goes through getSp, which opens the file lazily from Q1ContextWrapper's context when init has
 * not run, so calling init is optional. Writes use apply, which updates in-memory values at once
 * and saves to disk in the background.
 */
package com.q1.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.q1.common.Q1ContextWrapper;

/**
 * @Description SharedPreferences 存取，未 init 时使用 Q1ContextWrapper 的应用 context
 */
public class SpUtils {

    private static final String SP_NAME = "q1_common_sp";

    private static SharedPreferences sp;

    public static void init(Context context) {
        // Opens through the application context; calling init again reopens the same file by name.
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getSp() {
        if (sp == null) {
            // Lazy fallback used when init was never called.
            init(Q1ContextWrapper.getContext());
        }
        return sp;
    }

    public static void putString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        // Missing keys read as empty string, 0, 0L or false unless a default is given.
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void putInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        getSp().edit().putLong(key, value).apply();
    }

    public static long getLong(String key) {
        return getSp().getLong(key, 0L);
    }

    public static void putBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static void remove(String key) {
        getSp().edit().remove(key).apply();
    }

    public static void clear() {
        // Removes every key in this file, not only keys written through this class.
        getSp().edit().clear().apply();
    }
}
