/*
 * Forwards game analytics calls to ReportApi as static methods, converting caller text into the
 * types ReportApi takes. Role records arrive as JSON text and are unpacked into fields. Numeric
 * profile values arrive as decimal strings and are parsed to long or double. The static userId is
 * shared state: setUserID must run before createRole or createRoleWithTaAccountId for them to pass
 * a non-empty value, and the login methods do not use it. setAdjustAttribution turns an
 * AdjustAttribution into latest_adjust_* profile strings through profileSetString, and Utils
 * reports its Java exceptions through track.
 */
package com.cocos.game;

import android.util.Log;

import com.adjust.sdk.AdjustAttribution;
import com.q1.sdk.report.ReportApi;

import org.json.JSONException;
import org.json.JSONObject;

public class ThinkingDataTrack {

    private static String TAG = "ThinkingDataTrack";

    /**
     * Starts empty and is replaced only by setUserID; it is the last argument of both createRole
     * calls, so a role created before setUserID reports an empty string.
     */
    private static String userId = "";

    public static void clearSuperProperties() {
        ReportApi.clearSuperProperties();
    }

    /**
     * Reads eight required keys from roleJson. If any key is missing or not convertible, getString
     * or getInt throws JSONException, which is caught and printed, and nothing is reported. getInt
     * also accepts numeric text and truncates fractions, so "level":"7" and "level":7.9 both give
     * 7.
     */
    public static void createRole(String roleJson) {
        Log.d(TAG, "createRole");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(roleJson);
            String serverName = jsonObject.getString("serverName");
            String roleName = jsonObject.getString("roleName");
            int serverId = jsonObject.getInt("serverId");
            int roleId = jsonObject.getInt("roleId");
            int level = jsonObject.getInt("level");
            int vipLevel = jsonObject.getInt("vipLevel");
            int totalRevenue = jsonObject.getInt("totalRevenue");
            int gameUserId = jsonObject.getInt("gameUserId");
            // ReportApi.createRole takes serverId before serverName and roleId before roleName,
            // which differs from the order the keys are read above.
            ReportApi.createRole(serverId, serverName, roleId, roleName, level, vipLevel, totalRevenue, gameUserId, userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same parsing and failure handling as createRole, plus a required taAccountId string
     * that is logged and then passed first to the ReportApi.createRole overload that takes it.
     */
    public static void createRoleWithTaAccountId(String roleJson) {
        Log.d(TAG, "createRoleWithTaAccountId");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(roleJson);
            String serverName = jsonObject.getString("serverName");
            String roleName = jsonObject.getString("roleName");
            int serverId = jsonObject.getInt("serverId");
            int roleId = jsonObject.getInt("roleId");
            int level = jsonObject.getInt("level");
            int vipLevel = jsonObject.getInt("vipLevel");
            int totalRevenue = jsonObject.getInt("totalRevenue");
            int gameUserId = jsonObject.getInt("gameUserId");
            String taAccountId = jsonObject.getString("taAccountId");
            Log.d(TAG, "createRoleWithTaAccountId #account_id：" + taAccountId);
            ReportApi.createRole(taAccountId, serverId, serverName, roleId, roleName, level, vipLevel, totalRevenue, gameUserId, userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String getDistinctId() {
        String id = ReportApi.getThinkingDistinctId();
        return id;
    }

    public static String getPresetProperties() {
        return ReportApi.getPresetProperties();
    }

    public static void levelUp(int level) {
        ReportApi.levelUp(level);
    }

    /**
     * value must be integer text: "5" increments by 5, while null or "1.5" makes Long.parseLong
     * throw NumberFormatException to the caller, since nothing here catches it.
     */
    public static void profileIncrement(String key, String value) {
        ReportApi.profileIncrement(key, Long.parseLong(value));
    }

    public static void profileSet(String value) {
        ReportApi.profileSet(value);
    }

    public static void profileSetBoolean(String key, boolean value) {
        ReportApi.profileSet(key, value);
    }

    /**
     * A null value is skipped without any report. Any other text must parse as a double, such as
     * "2.5" or "1e3", or NumberFormatException reaches the caller.
     */
    public static void profileSetDouble(String key, String value) {
        if (value != null) {
            ReportApi.profileSet(key, Double.parseDouble(value));
        }
    }

    /**
     * Null is skipped; "12" sends 12, but "12.0" is not integer text and throws
     * NumberFormatException out of this method.
     */
    public static void profileSetLong(String key, String value) {
        if (value != null) {
            ReportApi.profileSet(key, Long.parseLong(value));
        }
    }

    public static void profileSetOnce(String value) {
        ReportApi.profileSetOnce(value);
    }

    public static void profileSetOnceBoolean(String key, boolean value) {
        ReportApi.profileSetOnce(key, value);
    }

    /**
     * Applies the same null skip and double parsing as profileSetDouble, but forwards to
     * profileSetOnce.
     */
    public static void profileSetOnceDouble(String key, String value) {
        if (value != null) {
            ReportApi.profileSetOnce(key, Double.parseDouble(value));
        }
    }

    /**
     * Applies the same null skip and integer parsing as profileSetLong, but forwards to
     * profileSetOnce.
     */
    public static void profileSetOnceLong(String key, String value) {
        if (value != null) {
            ReportApi.profileSetOnce(key, Long.parseLong(value));
        }
    }

    public static void profileSetOnceString(String key, String value) {
        ReportApi.profileSetOnce(key, value);
    }

    public static void profileSetString(String key, String value) {
        ReportApi.profileSet(key, value);
    }

    public static void registerSuperProperties(String value) {
        ReportApi.registerSuperProperties(value);
    }

    /**
     * Reads six required keys, fewer than createRole (no serverName or totalRevenue), and does not
     * use userId. A missing key aborts the report through the caught JSONException.
     * ReportApi.login takes gameUserId first and serverId last.
     */
    public static void roleLogin(String roleJson) {
        Log.d(TAG, "roleLogin");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(roleJson);
            String roleName = jsonObject.getString("roleName");
            int serverId = jsonObject.getInt("serverId");
            int roleId = jsonObject.getInt("roleId");
            int level = jsonObject.getInt("level");
            int vipLevel = jsonObject.getInt("vipLevel");
            int gameUserId = jsonObject.getInt("gameUserId");
            ReportApi.login(gameUserId, roleId, roleName, level, vipLevel, serverId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like roleLogin but also requires taAccountId, which is logged and passed as the first
     * argument of the login overload.
     */
    public static void roleLoginWithTaAccountId(String roleJson) {
        Log.d(TAG, "roleLoginWithTaAccountId");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(roleJson);
            String roleName = jsonObject.getString("roleName");
            int serverId = jsonObject.getInt("serverId");
            int roleId = jsonObject.getInt("roleId");
            int level = jsonObject.getInt("level");
            int vipLevel = jsonObject.getInt("vipLevel");
            int gameUserId = jsonObject.getInt("gameUserId");
            String taAccountId = jsonObject.getString("taAccountId");
            Log.d(TAG, "roleLoginWithTaAccountId #account_id：" + taAccountId);
            ReportApi.login(taAccountId, gameUserId, roleId, roleName, level, vipLevel, serverId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // adjust归因数据写入用户属性
    public static void setAdjustAttribution(AdjustAttribution attribution) {
        // Each of the eight attribution fields is written only when it is non-null and not "",
        // "Unattributed" or the literal text "null"; the (String) casts change nothing. The outer
        // catch keeps any runtime failure from reaching the caller, but keys written before the
        // failure stay written.
        if (attribution != null) {
            try {
                String adgroup = (String) (attribution.adgroup);
                if (adgroup != null && !adgroup.equals("") && !attribution.adgroup.equals("Unattributed") && !attribution.adgroup.equals("null")) {
                    profileSetString("latest_adjust_adgroup", attribution.adgroup);
                }

                String network = (String) (attribution.network);
                if (network != null && !network.equals("") && !attribution.network.equals("Unattributed") && !attribution.network.equals("null")) {
                    profileSetString("latest_adjust_network", attribution.network);
                }

                String campaign = (String) (attribution.campaign);
                if (campaign != null && !campaign.equals("") && !attribution.campaign.equals("Unattributed") && !attribution.campaign.equals("null")) {
                    profileSetString("latest_adjust_campaign", attribution.campaign);
                }

                String creative = (String) (attribution.creative);
                if (creative != null && !creative.equals("") && !attribution.creative.equals("Unattributed") && !attribution.creative.equals("null")) {
                    profileSetString("latest_adjust_creative", attribution.creative);
                }

                String trackerName = (String) (attribution.trackerName);
                if (trackerName != null && !trackerName.equals("") && !attribution.trackerName.equals("Unattributed") && !attribution.trackerName.equals("null")) {
                    profileSetString("latest_adjust_trackername", attribution.trackerName);
                }

                String adid = (String) (attribution.adid);
                if (adid != null && !adid.equals("") && !attribution.adid.equals("Unattributed") && !attribution.adid.equals("null")) {
                    profileSetString("latest_adjust_adid", attribution.adid);
                }
                String trackerToken = (String) (attribution.trackerToken);
                if (trackerToken != null && !trackerToken.equals("") && !attribution.trackerToken.equals("Unattributed") && !attribution.trackerToken.equals("null")) {
                    profileSetString("latest_adjust_trackertoken", attribution.trackerToken);
                }

                String clickLabel = (String) (attribution.clickLabel);
                if (clickLabel != null && !clickLabel.equals("") && !attribution.clickLabel.equals("Unattributed") && !attribution.clickLabel.equals("null")) {
                    profileSetString("latest_adjust_clicklabel", attribution.clickLabel);
                }

                // 解析fbInstallReferrer中的归因信息，覆盖对应的属性
                String fbInstallReferrer = (String) (attribution.fbInstallReferrer);
                // fbInstallReferrer must be JSON text holding all four keys, and getString throws
                // if any is missing. All four are read before any write, so one missing key means
                // none of the overrides apply, while the values written above remain.
                if (fbInstallReferrer != null && !fbInstallReferrer.equals("") && !attribution.fbInstallReferrer.equals("Unattributed") && !attribution.fbInstallReferrer.equals("null")) {
                    String jsonString = attribution.fbInstallReferrer;
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(jsonString);
                        String publisher_platform = obj.getString("publisher_platform");
                        String campaign_group_name = obj.getString("campaign_group_name");
                        String campaign_name = obj.getString("campaign_name");
                        String adgroup_name = obj.getString("adgroup_name");

                        // A JSON null value comes back from getString as the text "null", which
                        // these checks reject. The mapping crosses fields: publisher_platform
                        // replaces network, campaign_group_name replaces campaign, campaign_name
                        // replaces adgroup and adgroup_name replaces creative. Each is sent after
                        // the value written above for the same key.
                        if (publisher_platform != null && !publisher_platform.equals("") && !publisher_platform.equals("Unattributed") && !publisher_platform.equals("null")) {
                            profileSetString("latest_adjust_network", publisher_platform);
                        }
                        if (campaign_group_name != null && !campaign_group_name.equals("") && !campaign_group_name.equals("Unattributed") && !campaign_group_name.equals("null")) {
                            profileSetString("latest_adjust_campaign", campaign_group_name);
                        }
                        if (campaign_name != null && !campaign_name.equals("") && !campaign_name.equals("Unattributed") && !campaign_name.equals("null")) {
                            profileSetString("latest_adjust_adgroup", campaign_name);
                        }
                        if (adgroup_name != null && !adgroup_name.equals("") && !adgroup_name.equals("Unattributed") && !adgroup_name.equals("null")) {
                            profileSetString("latest_adjust_creative", adgroup_name);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only updates the shared userId, so it affects createRole calls made afterwards, not earlier
     * ones.
     */
    public static void setUserID(String userID) {
        userId = userID;
    }

    /**
     * Any exception from ReportApi.track is printed and logged with its text instead of
     * propagating, so the error reports that Utils sends through here cannot throw back into
     * Utils.
     */
    public static void track(String eventName, String page) {
        try {
            ReportApi.track(eventName, page);
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e(TAG, "track:" + ex.toString());
        }
    }

    public static void updateName(String roleName) {
        ReportApi.updateName(roleName);
    }

    /**
     * Null is ignored; otherwise value must be integer text such as "1999", or
     * NumberFormatException propagates.
     */
    public static void updateTotalRevenue(String value) {
        if (value != null) {
            ReportApi.updateTotalRevenue(Long.parseLong(value));
        }
    }

    public static void vipLevelUp(int vipLevel) {
        ReportApi.vipLevelUp(vipLevel);
    }
}
