/*
 * Resolves named device, app, user and game values for web pages, and keeps the stable ones in
 * memory. getData first checks the cache, then computes the value through getValueForKey. It
 * stores a result only when the result is non-empty and its name is not in the refresh set, so the
 * refresh-set names are recomputed on every call. One shared instance is reached through
 * getInstance, and both collections are created lazily on first use.
 */
package com.q1.sdk.window.widgets.webview;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.DeviceUtils;
import com.q1.common.util.NetworkUtil;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.report.data.GameDataManager;
import com.q1.sdk.report.utils.ReportSpUtils;

import java.util.HashMap;
import java.util.HashSet;

public class Properties {

    private HashMap<String, String> mProperties;
    private HashSet<String> mNeedFreshProperties;

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static Properties sInstance;

    public static Properties getInstance() {
        if (sInstance == null) {
            synchronized (Properties.class) {
                if (sInstance == null) {
                    sInstance = new Properties();
                }
            }
        }
        return sInstance;
    }

    private HashMap<String, String> getProperties() {
        if (mProperties == null) {
            mProperties = new HashMap<>();
        }
        return mProperties;
    }

    /**
     * Maps a property name to its current value; unknown names give "". Several cases need
     * Q1ContextWrapper's top activity. Values converted with +"" turn a null object into the
     * non-empty string "null".
     */
    private String getValueForKey(String propertyName) {
        switch (propertyName) {
            case "userid": return UserSpUtils.getUserInfo().getUserId();
            case "userPhoneName": return Settings.Secure.getString(Q1ContextWrapper.getTopActivity().getContentResolver(), "bluetooth_name");
            case "appName": return Q1ContextWrapper.getContext().getPackageName();
            case "packageName": return Q1ContextWrapper.getContext().getPackageName();
            case "systemName": return "Android";
            case "systemVersion": return Build.VERSION.RELEASE;
            case "screenResolution": return DeviceUtils.getScreenResolution(Q1ContextWrapper.getTopActivity());
            case "deviceModel": return android.os.Build.MODEL;
            case "imei": return AppParameter.getImei();
            case "android_adid": return AppParameter.getGoogleId();
            case "appUpdateDate": return DeviceUtils.getPackageLaseInstallTime(Q1ContextWrapper.getTopActivity());
            case "installtime": return DeviceUtils.getPackageFirstInstallTime(Q1ContextWrapper.getTopActivity());
            case "uuid": return AppParameter.uuid();
            case "netconnName": return NetworkUtil.getNetMode(Q1ContextWrapper.getContext());
            case "SDKVersion":return AppParameter.getVersion();
            case "appVersion": return DeviceUtils.getAppVer();
            case "pid": return MetaUtils.pid() +"";
            case "startNum": return ReportSpUtils.getStartNum()+"";
            case "isSimulator": return DeviceUtils.isSimulator(Q1ContextWrapper.getContext())+"";
            case "token": return UserSpUtils.getSession();
            case "environment": return AppParameter.getEnvironment()+"";
            case "radid": return MetaUtils.radid();
            case "appid": return MetaUtils.appId();
            case "rsid": return MetaUtils.rsid();
            case "screenOrientation": return DeviceUtils.getScreenOrientation(Q1ContextWrapper.getTopActivity());
            case "serverid": return GameDataManager.getInstance().getServerId()+"";
            case "actorid": return GameDataManager.getInstance().getRoleId();
            case "actorname": return GameDataManager.getInstance().getRoleName()+"";
            case "actorlevel": return GameDataManager.getInstance().getRoleLevel()+"";
            default: return "";
        }
    }

    /**
     * Names in this set are never cached by getData, so each call reads their current value. The
     * set is built once, on the first call.
     */
    private boolean isNeedFresh(String propertyName) {
        if (mNeedFreshProperties == null) {
            mNeedFreshProperties = new HashSet<>();
            mNeedFreshProperties.add("userid");
            mNeedFreshProperties.add("actorid");
            mNeedFreshProperties.add("serverid");
            mNeedFreshProperties.add("actorlevel");
            mNeedFreshProperties.add("actorname");
            mNeedFreshProperties.add("token");
            mNeedFreshProperties.add("imei");
            mNeedFreshProperties.add("android_adid");
            mNeedFreshProperties.add("uuid");
            mNeedFreshProperties.add("environment");
            mNeedFreshProperties.add("netconnName");
        }
        return mNeedFreshProperties.contains(propertyName);
    }

    /**
     * For example, the first getData("deviceModel") misses the cache, reads Build.MODEL and stores
     * it, and later calls return the stored value. getData("token") is recomputed every time. An
     * empty or null result is never cached and comes back as "".
     */
    public String getData(String propertyName) {
        String value = getProperties().get(propertyName);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        value = getValueForKey(propertyName);
        if (!TextUtils.isEmpty(value)) {
            if (!isNeedFresh(propertyName)) {
                getProperties().put(propertyName, value);
            }
            return value;
        }
        return "";
    }

}
