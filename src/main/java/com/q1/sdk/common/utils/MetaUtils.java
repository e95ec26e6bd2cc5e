/*
 * Reads the app's manifest meta-data through read(), which queries PackageManager on every call.
 * Typed accessors each choose a key and a default. radid and rsid prefer values saved in SpUtils
 * over the manifest and memoize them in static fields. setRadidAndRsid writes only to SpUtils, so
 * values already memoized in this process stay unchanged.
 */
package com.q1.sdk.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.SpUtils;
import com.q1.sdk.common.config.CommonConfig;

/**
 * <p>description:配置读取<p>
 */
public class MetaUtils {
    /**
     * These are memoized only once non-empty. An empty result is looked up again on every call.
     */
    private static String radId = "";
    private static String rsId = "";
    private static Bundle mMetaBundle;

    /**
     * Bundle.getString without a default returns null for a missing key.
     */
    public static String adjustAppToken() {
        return read().getString("Q1_ADJUST_APP_TOKEN");
    }

    public static boolean adjustBackTo() {
        return read().getBoolean("Q1_ADJUST_BACKTO_THINKING", false);
    }

    /**
     * 0 stands for absent. A numeric manifest value such as 1001 is stored as an Integer and
     * returned as "1001".
     */
    public static String appId() {
        int appId = read().getInt("Q1_APPID", 0);
        if (appId == 0) {

            return "";
        }
        return String.valueOf(appId);
    }

    /**
     * In debug mode the app key is replaced by the Q1_DEBUG value.
     */
    public static String appKey() {
        if (CommonConfig.isDebug()) {
            return debugKey();
        } else {
            return getString("Q1_APPKEY");
        }
    }

    public static String appsflyerDevKey() {
        return read().getString("Q1_BC_APPSFLYER_DEV_KEY");
    }

    public static String awAppId() {
        return getString("AW_APP_ID");
    }

    public static boolean closeInitRetry() {
        return getBoolean("Q1_CLOSE_INIT_RETRY", false);
    }

    public static String debugKey() {
        return getString("Q1_DEBUG");
    }

    public static int environment() {
        return read().getInt("Q1_ENVIRONMENT", 0);
    }

    /**
     * read() returns null when the application declares no meta-data. This catch turns that, or
     * any other exception, into def.
     */
    public static boolean getBoolean(String key, boolean def) {
        boolean aBoolean;
        try {
            aBoolean = read().getBoolean(key, def);
        } catch (Exception e) {
            aBoolean = def;
        }
        return aBoolean;
    }

    public static boolean getFB_FRIEND() {
        return read().getBoolean("Q1_FB_FRIEND", false);
    }

    /**
     * Returns -1 when the key is missing or not an int.
     */
    public static int getInt(String key) {
        return read().getInt(key, -1);
    }

    public static String getMenderId() {
        return getString("Q1_MENDER_ID");
    }

    public static String getString(String key) {
        return read().getString(key, "");
    }

    public static boolean getUMPUnderAge() {
        return read().getBoolean("Q1_UMP_Under_Age", false);
    }

    public static String googleClientId() {
        return getString("Q1_Google_Client_Id");
    }

    public static boolean isOpenScene() {
        return read().getBoolean("Q1Scene", false);
    }

    public static String payKey() {
        return getString("Q1_PAY_KEY");
    }

    /**
     * Bundle.getInt without a default returns 0 when the key is absent.
     */
    public static int pid() {
        return read().getInt("Q1_Pid");
    }

    public static String pidName() {
        return "";
    }

    public static int puid() {
        return read().getInt("Q1_Puid");
    }

    /**
     * A value in SpUtils takes precedence over the manifest entry.
     */
    public static String radid() {
        if (TextUtils.isEmpty(radId)) {
            radId = SpUtils.getString("Q1_Radid");
            if (TextUtils.isEmpty(radId)) {
                radId = getString("Q1_Radid");
            }
        }
        return radId;
    }

    /**
     * The bundle is re-read on every call, and mMetaBundle keeps only the latest result.
     */
    private static Bundle read() {
        try {
            Context context = Q1ContextWrapper.getContext();
            mMetaBundle = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (Exception e) {
            // A failed lookup installs an empty Bundle so accessors fall back to their defaults.
            // An Error leaves the previous bundle in place.
            mMetaBundle = new Bundle();
        } catch (Error e) {
            // this space is intentionally left blank
        }

        return mMetaBundle;
    }

    public static String rsid() {
        if (TextUtils.isEmpty(rsId)) {
            rsId = SpUtils.getString("Q1_Rsid");
            if (TextUtils.isEmpty(rsId)) {
                rsId = getString("Q1_Rsid");
            }
        }
        return rsId;
    }

    public static String sensorsServerUrl() {
        return "Q1_SENSORS_SERVER_URL";
    }

    /**
     * Only non-empty values are written. The parameters shadow the static fields, so the memoized
     * radId and rsId are not refreshed in this process.
     */
    public static void setRadidAndRsid(String radId, String rsId) {
        if (!TextUtils.isEmpty(rsId)) {
            SpUtils.putString("Q1_Rsid", rsId);
        }
        if (!TextUtils.isEmpty(radId)) {
            SpUtils.putString("Q1_Radid", radId);
        }

    }


    public static String shAppId() {
        return getString("SHENHUN_APP_ID");
    }

    public static String thinkingAppId() {
        return getString("Q1_THINKING_APPID");
    }

    public static String thinkingServerUrl() {
        return getString("Q1_THINKING_URL");
    }

    /**
     * Integer meta-data such as 12345 is returned as "12345". A string entry makes getInt return
     * -1, which falls through to the string read.
     */
    public static String toutiaoAppId() {
        try {
            int id = read().getInt("Q1_TOUTIAO_APPID", -1);
            if (id != -1) {
                return id + "";
            } else {
                return getString("Q1_TOUTIAO_APPID");
            }
        } catch (Exception e) {
            return getString("Q1_TOUTIAO_APPID");
        }
    }

    /**
     * A string entry gives id 0 and a non-empty str, so str is returned as is. An integer 678
     * gives "678". A missing key gives id 0 and str "", so "0" is returned.
     */
    public static String twAppId() {
        try {
            int id = read().getInt("TPLAY_APP_ID");
            String str = getString("TPLAY_APP_ID");
            return id == 0 && !TextUtils.isEmpty(str) ? str : String.valueOf(id);
        } catch (ClassCastException ex) {
            ex.printStackTrace();
            return getString("TPLAY_APP_ID");
        }
    }
}
