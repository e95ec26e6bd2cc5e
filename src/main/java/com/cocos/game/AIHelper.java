/*
 * Static wrapper around SDKCustomerApi for the customer-service SDK. Every forwarding method
 * checks the inited flag first; until setInit(true) has been called, it logs an error and returns
 * without touching the SDK. setUserID only stores an id that updateUserInfo falls back on when the
 * role fields can't be read from its JSON. So setInit should precede the other calls, and
 * setUserID should precede updateUserInfo.
 */
package com.cocos.game;

import android.util.Log;

import com.q1.sdk.SDKCustomerApi;
import com.q1.sdk.customer.server.data.v2.UserConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方工具  AI 工具 SDK 接入
 */
public class AIHelper {
    private static String TAG = "AIHelper";
    /**
     * Starts false, and within this class only setInit changes it.
     */
    private static boolean inited;
    /**
     * Used only as a fallback in updateUserInfo: "user_" plus this id for the name, and the id
     * itself for role_id.
     */
    private static String mUserID = "";

    public static void enableLogging(boolean enableLog) {
        if (!inited) {
            Log.e(TAG, "enableLogging,未初始化成功");
            return;
        }
        SDKCustomerApi.getInstance().enableLogging(enableLog);
    }

    public static void setInit(boolean flag) {
        inited = flag;
    }

    public static void setNetworkCheckHostAddress(String url) {
        if (!inited) {
            Log.e(TAG, "setNetworkCheckHostAddress,未初始化成功");
            return;
        }
        SDKCustomerApi.getInstance().setNetworkCheckHostAddress(url);
    }

    public static void setOnUnreadMessageCountPolling() {
        if (!inited) {
            Log.e(TAG, "setOnUnreadMessageCountPolling,未初始化成功");
            return;
        }
        SDKCustomerApi.getInstance().setOnUnreadMessageCountPolling();
    }

    public static void setUploadLogPath(String url) {
        if (!inited) {
            Log.e(TAG, "setUploadLogPath,未初始化成功");
            return;
        }
        SDKCustomerApi.getInstance().setUploadLogPath(url);
    }

    public static void setUserID(String strUserID) {
        mUserID = strUserID;
    }

    public static void showRPA(String txt, String question) {
        if (!inited) {
            Log.e(TAG, "showRPA,未初始化成功");
            return;
        }
        SDKCustomerApi.getInstance().showRPA(txt, question);
    }

    public static void updateLanguage(String lang) {
        if (!inited) {
            Log.e(TAG, "updateLanguage,未初始化成功");
            return;
        }
        SDKCustomerApi.getInstance().updateLanguage(lang);
    }

    public static void updateUserInfo(String strJson) {
        if (!inited) {
            Log.e(TAG, "updateUserInfo,未初始化成功");
            return;
        }
        try {
            String tags = "";
            // The fallbacks survive only up to the first key that fails to read, because getString
            // throws on a missing key and the keys are read in order. For example, if "user_tags"
            // is missing, name comes from the JSON, tags stays "", and role_id stays mUserID.
            String name = "user_" + mUserID;
            String role_id = mUserID;
            try {
                // Malformed strJson throws here, so all three fallbacks are kept and the update is
                // still sent.
                JSONObject jsonObject = new JSONObject(strJson);
                name = jsonObject.getString("role_name");
                tags = jsonObject.getString("user_tags");
                role_id = jsonObject.getString("role_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            //此处可以自定义需要的信息上传，也可统一走formatCustomData自定义格式上传
            UserConfig userInfo = new UserConfig.UserConfigBuilder()
                    .userId(role_id)
                    .userName(name)
                    .userTags(tags)
                    .formatCustomData(strJson)
                    .build();
            Log.d(TAG, "updateUserInfo");
            // The builder gets the raw strJson as custom data as well as the three parsed fields.
            SDKCustomerApi.getInstance().updateUserInfo(userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
