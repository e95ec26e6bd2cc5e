/*
 * Thin static layer over the SDK's login and report APIs. Each login method starts one sign-in
 * flow on SDKLoginApi, and logout calls logoutAll. Each role-based track method builds an
 * EventParams through generateEventParams from server id, user id, role id, role name and level.
 * Some then add an action or an error message before handing the params to the matching ReportApi
 * call. init only records the version string and logs it.
 */
package com.cocos.game;

import android.app.Application;
import android.util.Log;

import com.q1.sdk.SDKLoginApi;
import com.q1.sdk.report.ReportApi;
import com.q1.sdk.report.data.EventParams;

public class Q1SdkHelper {
    private static String TAG = "Q1SdkHelper";
    private static long appVersionNameInt = 0;
    private static String appVersionName = "";

    /**
     * appContext is not used; only the version is kept, in appVersionName.
     */
    public static void init(Application appContext, String version) {
        try {
            appVersionName = version;
            Log.d(TAG, "appVersionName:" + appVersionName);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void guestLogin() {
        SDKLoginApi.getInstance().guestLogin();
    }

    public static void googleLogin() {
        SDKLoginApi.getInstance().googleLogin();
    }

    public static void amazonLogin() {
        SDKLoginApi.getInstance().amazonLogin();
    }

    public static void twitterLogin() {
        SDKLoginApi.getInstance().twitterLogin();
    }

    public static void autoLogin() {
        SDKLoginApi.getInstance().autoLogin();
    }

    public static void facebookLogin() {
        SDKLoginApi.getInstance().facebookLogin();
    }

    /**
     * Calls hwLogin on the login API.
     */
    public static void huaweiLogin() {
        SDKLoginApi.getInstance().hwLogin();
    }

    public static void logout() {
        SDKLoginApi.getInstance().logoutAll();
    }

    /**
     * Fills only the five common fields. Callers set action or message on the returned object
     * before reporting.
     */
    public static EventParams generateEventParams(int svrId, String userId, String roleId, String roleName, int roleLv){
        EventParams params = new EventParams();
        params.setServerId(svrId);
        params.setUserId(userId);
        params.setRoleId(roleId);
        params.setRoleName(roleName);
        params.setRoleLevel(roleLv);

        return params;
    }

    public static void trackCreateRole(int svrId, String userId, String roleId, String roleName, int roleLv){
        ReportApi.trackCreateRole(generateEventParams(svrId, userId, roleId, roleName, roleLv));
    }

    public static void trackLevelUp(int svrId, String userId, String roleId, String roleName, int roleLv){
        ReportApi.trackLevelUp(generateEventParams(svrId, userId, roleId, roleName, roleLv));
    }

    public static void trackRoleLogin(int svrId, String userId, String roleId, String roleName, int roleLv){
        ReportApi.trackRoleLogin(generateEventParams(svrId, userId, roleId, roleName, roleLv));
    }

    public static void trackSelectServer(int svrId, String userId, String roleId, String roleName, int roleLv){
        ReportApi.trackSelectServer(generateEventParams(svrId, userId, roleId, roleName, roleLv));
    }

    /**
     * The action string is set on top of the common fields before reporting.
     */
    public static void trackStartEvent(int svrId, String userId, String roleId, String roleName, int roleLv, String action){
        EventParams eventParams = generateEventParams(svrId, userId, roleId, roleName, roleLv);
        eventParams.setAction(action);

        ReportApi.trackStartEvent(eventParams);
    }

    /**
     * Update begin and end pass null params, so no role fields go with them. Update errors send
     * only the message string.
     */
    public static void trackUpdateBegin(){
        ReportApi.trackUpdateBegin(null);
    }

    public static void trackUpdateEnd(){ReportApi.trackUpdateEnd(null);
    }

    public static void trackUpdateError(String error){
        ReportApi.trackUpdateError(error);
    }

    public static void trackUserLogin(int svrId, String userId, String roleId, String roleName, int roleLv){
        ReportApi.trackUserLogin(generateEventParams(svrId, userId, roleId, roleName, roleLv));
    }

    /**
     * The error text goes into the message field of otherwise ordinary login params.
     */
    public static void trackUserLoginError(int svrId, String userId, String roleId, String roleName, int roleLv, String errMsg){
        EventParams eventParams = generateEventParams(svrId, userId, roleId, roleName, roleLv);
        eventParams.setMessage(errMsg);

        ReportApi.trackUserLoginError(eventParams);
    }

    public static void trackUserEvent(int svrId, String userId, String roleId, String roleName, int roleLv, String action) {
        EventParams eventParams = generateEventParams(svrId, userId, roleId, roleName, roleLv);
        eventParams.setAction(action);

        ReportApi.trackUserEvent(eventParams);
    }

}
