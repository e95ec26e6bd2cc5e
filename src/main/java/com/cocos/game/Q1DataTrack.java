/*
 * Bridges JSON strings from game script to the SDK event reporting in Q1SdkHelper. The role-event
 * methods parse the JSON on the game thread through CocosHelper.runOnGameThread. They read
 * serverId, roleId, roleName and roleLevel, plus action or errMsg for some events, and forward
 * them with the user id stored by setUserID. Malformed JSON or a missing key throws JSONException,
 * which is printed, and the event is not reported. The update methods forward straight away on the
 * caller's thread.
 */
package com.cocos.game;

import com.cocos.lib.CocosHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class Q1DataTrack {

    /**
     * Every event task reads this when it runs, not when its method is called. A setUserID call in
     * between therefore changes the id that a pending event carries.
     */
    private static String userId = "";

    /**
     * Expects e.g. {"serverId":1,"roleId":"r1","roleName":"n","roleLevel":5}. getInt also accepts
     * numeric strings such as "1".
     */
    public static void createRole(final String json) {
        // Parsing happens inside the task, so a bad string fails on the game thread and the caller
        // never sees the error.
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(json);

                    int svrId =  jsonObj.getInt("serverId");
                    String roleId = jsonObj.getString("roleId");
                    String roleName = jsonObj.getString("roleName");
                    int roleLevel = jsonObj.getInt("roleLevel");

                    Q1SdkHelper.trackCreateRole(svrId, userId, roleId, roleName, roleLevel);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same four fields as createRole, reported as a level-up.
     */
    public static void levelUp(final String json) {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(json);

                    int svrId =  jsonObj.getInt("serverId");
                    String roleId = jsonObj.getString("roleId");
                    String roleName = jsonObj.getString("roleName");
                    int roleLevel = jsonObj.getInt("roleLevel");

                    Q1SdkHelper.trackLevelUp(svrId, userId, roleId, roleName, roleLevel);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only a true success value leads to trackRoleLogin. The role fields are read before that
     * check, so a failure payload that lacks them still throws.
     */
    public static void roleLogin(final String json) {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(json);

                    boolean success = jsonObj.getBoolean("success");
                    int svrId =  jsonObj.getInt("serverId");
                    String roleId = jsonObj.getString("roleId");
                    String roleName = jsonObj.getString("roleName");
                    int roleLevel = jsonObj.getInt("roleLevel");

                    if(success){
                        Q1SdkHelper.trackRoleLogin(svrId, userId, roleId, roleName, roleLevel);
                    }else{
                        String errMsg = jsonObj.getString("errMsg");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void sdkLogin(final String json) {
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(json);

            boolean success = jsonObj.getBoolean("success");
            if(!success){
                String errMsg = jsonObj.getString("errMsg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same four fields as createRole, reported as a server selection.
     */
    public static void selectServer(final String json) {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(json);

                    int svrId =  jsonObj.getInt("serverId");
                    String roleId = jsonObj.getString("roleId");
                    String roleName = jsonObj.getString("roleName");
                    int roleLevel = jsonObj.getInt("roleLevel");

                    Q1SdkHelper.trackSelectServer(svrId, userId, roleId, roleName, roleLevel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Stores the id that every event task run afterwards passes as userId.
     */
    public static void setUserID(String id){
        userId = id;
    }

    /**
     * Requires an action string on top of the four role fields.
     */
    public static void startEvent(final String json) {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(json);

                    int svrId =  jsonObj.getInt("serverId");
                    String roleId = jsonObj.getString("roleId");
                    String roleName = jsonObj.getString("roleName");
                    int roleLevel = jsonObj.getInt("roleLevel");
                    String action = jsonObj.getString("action");

                    Q1SdkHelper.trackStartEvent(svrId, userId, roleId, roleName, roleLevel, action);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread, unlike the role events.
     */
    public static void updateBegin() {
        Q1SdkHelper.trackUpdateBegin();
    }

    public static void updateEnd() {
        Q1SdkHelper.trackUpdateEnd();
    }

    public static void updateError(String message) {
        Q1SdkHelper.trackUpdateError(message);
    }

    /**
     * Same fields as startEvent, sent through trackUserEvent.
     */
    public static void userEvent(final String json) {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(json);

                    int svrId =  jsonObj.getInt("serverId");
                    String roleId = jsonObj.getString("roleId");
                    String roleName = jsonObj.getString("roleName");
                    int roleLevel = jsonObj.getInt("roleLevel");
                    String action = jsonObj.getString("action");

                    Q1SdkHelper.trackUserEvent(svrId, userId, roleId, roleName, roleLevel, action);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * success is mapped to 1 or 0 and decides the report. True sends trackUserLogin. False also
     * requires errMsg and sends trackUserLoginError with it; without errMsg the exception is
     * printed and nothing is sent.
     */
    public static void userLogin(final String json) {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(json);

                    int success = jsonObj.getBoolean("success")?1:0;
                    int svrId =  jsonObj.getInt("serverId");
                    String roleId = jsonObj.getString("roleId");
                    String roleName = jsonObj.getString("roleName");
                    int roleLevel = jsonObj.getInt("roleLevel");

                    if(success == 1){
                        Q1SdkHelper.trackUserLogin(svrId, userId, roleId, roleName, roleLevel);
                    }else {
                        String errMsg = jsonObj.getString("errMsg");
                        Q1SdkHelper.trackUserLoginError(svrId, userId, roleId, roleName, roleLevel, errMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
