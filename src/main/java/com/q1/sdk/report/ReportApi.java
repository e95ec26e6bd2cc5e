/*
 * Static entry points that turn SDK lifecycle, payment, update, login and role activity into
 * report requests. Events built as EventParams go through trackStartEvent or trackUserEvent, which
 * send them to a BC stream and THINKING_SDK, pass them to the optional bcReportCallback, run
 * BcReportEventCheck, and wrap the send in GameDataManager's saveIfNeed and cleanIfNeed.
 * Game-facing calls such as track, trackEvent, the profile methods and the role methods report to
 * THINKING_GAME, either through the common ReportApi request builder or through ReportManager's
 * attributes builder. GameDataManager holds the current role: createRole and roleLogin save it
 * before anything else, and updateName, levelUp and vipLevelUp read the old value from it before
 * overwriting it. Callbacks and the context are static fields that the setters and init replace,
 * so the last call wins.
 */
package com.q1.sdk.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.util.TimeUtils;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.utils.JSONObjectUtils;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.report.data.EventParams;
import com.q1.sdk.report.data.GameData;
import com.q1.sdk.report.data.GameDataManager;
import com.q1.sdk.report.ext.FirebaseTokenCallback;
import com.q1.sdk.report.ext.RoleLoginCallback;
import com.q1.sdk.report.stand.LoginStand;
import com.q1.sdk.report.utils.ReportSpUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行为汇报API
 */
public class ReportApi {

    /**
     * Null until setBcReportCallback is called. While it is null, the trackThird methods do
     * nothing.
     */
    private static BCReportCallback bcReportCallback;

    /**
     * Copies each top-level key of extraJson into the params map, so a nested object or array
     * stays as one JSONObject or JSONArray value. The request is built inside the try block, so
     * JSON that fails to parse sends nothing. Compare track, which still sends with an empty map.
     */
    public static void trackEvent(String action, String extraJson) {
        try {
            JSONObject obj = new JSONObject(extraJson);
            Map<String, Object> params = new HashMap<>();
            Iterator<String> iterator = obj.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = obj.get(key);
                params.put(key, value);
            }
            ReportRequest.Builder builder = com.q1.common.reporter.ReportApi.action(action)
                    .params(params)
                    .target(ReportTarget.THINKING_GAME);
            builder.track();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Read by loginInternal. When no callback is set, the reported token is the empty string.
     */
    public static FirebaseTokenCallback firebaseTokenCallback;

    /**
     * Replaces any earlier callback. Passing null clears it.
     */
    public static void setFirebaseTokenCallback(FirebaseTokenCallback callback) {
        firebaseTokenCallback = callback;
    }

    /**
     * Holds the callback from setRoleLoginCallback, and the last call wins.
     */
    public static RoleLoginCallback roleLoginCallback;

    public static void setRoleLoginCallback(RoleLoginCallback callback) {
        roleLoginCallback = callback;
    }

    private static Context mContext;

    /**
     * Stores the context and hands it to ReportManager.reportInit. The other methods reach
     * ReportManager through getInstance.
     */
    public static void init(Context context) {
        mContext = context;
        ReportManager.getInstance().reportInit(context);
    }

    /**
     * The start count and isFirst flag are read before saveStartNum and saveFirst(0) run. This way
     * the onCreate and on_start events carry the stored values as they were before this launch
     * updates them.
     */
    public static void onCreateReport() {
        Map<String, Object> extra = new HashMap<>();
        extra.put("startNum", ReportSpUtils.getStartNum());
        // start_reason is the JSON string built from the main activity's intent.
        extra.put("start_reason", getStartReason());
        EventParams onCreate = new EventParams.Builder().action("onCreate").extras(extra).build();
        trackStartEvent(onCreate);
        ReportRequest.Builder builder = com.q1.common.reporter.ReportApi.action("on_start")
                .params("isfirst", ReportSpUtils.isFirst())
                .target(ReportTarget.THINKING_GAME);
        builder.track();
        ReportSpUtils.saveStartNum();
        ReportSpUtils.saveFirst(0);
        // The extra onStart start event is sent only when isFirstRun returns true. This is on top
        // of the onCreate event already sent.
        if (ReportSpUtils.isFirstRun()) {
            EventParams start = new EventParams.Builder().action("onStart").build();
            trackStartEvent(start);
        }
    }

    /**
     * Builds a JSON string from the main activity's intent. A non-empty data string goes under
     * "url", and the extras bundle goes under "data". With no intent the result is "{}".
     */
    private static String getStartReason() {
        JSONObject jsonObject = new JSONObject();
        JSONObject extra = new JSONObject();
        try {
            Intent intent = Q1ContextWrapper.getMainActivity().getIntent();
            if (intent != null) {
                String url = intent.getDataString();
                if (!TextUtils.isEmpty(url)) {
                    jsonObject.put("url", url);
                }
                Bundle bundle = intent.getExtras();
                if (null != bundle) {
                    Set<String> keys = bundle.keySet();
                    for (String key : keys) {
                        Object o = bundle.get(key);
                        Object wrap = JSONObjectUtils.wrap(o);
                        // Extras whose wrapped value is null or JSONObject.NULL are dropped, so
                        // they never appear under "data".
                        if (wrap != null && wrap != JSONObject.NULL)
                            extra.put(key, JSONObjectUtils.wrap(o));
                    }
                    // "data" is added whenever a bundle exists, even if every entry was dropped,
                    // which gives "data":{}.
                    jsonObject.put("data", extra);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing main activity or an extra that cannot be read,
            // returns whatever was built so far instead of failing the onCreate report.
            return jsonObject.toString();
        }
        return jsonObject.toString();
    }

    /**
     * Sends three reports: an onPause start event, an on_pause game event, and the
     * latest_appendtime user property set to the current time.
     */
    public static void onPauseReport() {
        EventParams eventParams = new EventParams.Builder().action("onPause").build();
        trackStartEvent(eventParams);
        ReportRequest.Builder builder = com.q1.common.reporter.ReportApi.action("on_pause")
                .target(ReportTarget.THINKING_GAME);
        builder.track();
        ReportManager.getInstance().thinkingAttributesBuilder()
                .setUserSet("latest_appendtime", TimeUtils.currentTime())
                .addThinking(ReportTarget.THINKING_GAME)
                .userSet();
    }

    /**
     * Mirrors onPauseReport but sets no user property.
     */
    public static void onResumeReport() {
        EventParams eventParams = new EventParams.Builder().action("onResume").build();
        trackStartEvent(eventParams);
        ReportRequest.Builder builder = com.q1.common.reporter.ReportApi.action("on_resume")
                .target(ReportTarget.THINKING_GAME);
        builder.track();
    }

    /**
     * Each of these three getters asks the attributes builder, scoped to THINKING_GAME, for one
     * value and returns it unchanged.
     */
    public static String getThinkingDistinctId() {
        return ReportManager.getInstance().thinkingAttributesBuilder().addThinking(ReportTarget.THINKING_GAME).getThinkingDistinctId();
    }

    public static String getThinkingDeviceId() {
        return ReportManager.getInstance().thinkingAttributesBuilder().addThinking(ReportTarget.THINKING_GAME).getThinkingDeviceId();
    }

    public static String getPresetProperties(){
        return  ReportManager.getInstance().thinkingAttributesBuilder().addThinking(ReportTarget.THINKING_GAME).getThinkingPresetProperties();
    }

    /**
     * 打开sdk
     */
    public static void openSdk() {
        // A plain start event with no extras or properties.
        EventParams openSdk = new EventParams.Builder().action("openSDK").build();
        trackStartEvent(openSdk);
    }

    public static void openSdkError(String error) {
        // The error string becomes the event's single extra, which trackStartEvent expands through
        // ReportUtils.decomposeExtra.
        EventParams openSdkError = new EventParams.Builder().action("openSdkError").extra(error).build();
        trackStartEvent(openSdkError);
    }

    /**
     * trackStartEvent calls this after its own send, so the callback sees the same EventParams,
     * including any action set by the caller.
     */
    public static void trackThirdStartEvent(EventParams eventParams) {
        if (bcReportCallback != null) {
            bcReportCallback.trackThirdStartEvent(eventParams);
        }
    }

    /**
     * trackUserEvent calls this after its own send.
     */
    public static void trackThirdUserEvent(EventParams eventParams) {
        if (bcReportCallback != null) {
            bcReportCallback.trackThirdUserEvent(eventParams);
        }
    }

    public static void trackThirdTrackEvent(EventParams eventParams) {
        if (bcReportCallback != null) {
            bcReportCallback.trackThirdTrackEvent(eventParams);
        }
    }

    /**
     * A user-stream event with no extras.
     */
    public static void trackLogout() {
        EventParams eventParams = new EventParams.Builder().action("sdkLogout").build();
        trackUserEvent(eventParams);
    }

    /**
     * 用户登录发起支付
     *
     * @param extra
     */
    public static void trackPayBegin(EventParams extra) {
        // setAction changes the caller's EventParams, so reusing the object afterwards keeps
        // "payBegin" as its action. A null argument throws a NullPointerException before anything
        // is sent.
        extra.setAction("payBegin");
        trackUserEvent(extra);
    }

    /**
     * 支付结束
     *
     * @param extra
     */
    public static void trackPayEnd(EventParams extra) {
        // Like every pay and Google method here, this overwrites the action on the passed object
        // and then sends it as a user event.
        extra.setAction("payEnd");
        trackUserEvent(extra);
    }

    /**
     * 支付失败
     *
     * @param extra
     */
    public static void trackPayError(EventParams extra) {
        extra.setAction("payError");
        trackUserEvent(extra);
    }

    /**
     * 支付验证调用
     *
     * @param extra
     */
    public static void trackPayCheckOk(EventParams extra) {
        extra.setAction("payCheckOk");
        trackUserEvent(extra);
    }

    public static void trackPayCheckError(EventParams extra) {
        extra.setAction("payCheckError");
        trackUserEvent(extra);
    }

    public static void trackGooglePending(EventParams extra) {
        // The action sent is payPendingGoogle, which does not match the method name, so analytics
        // queries must use that string.
        extra.setAction("payPendingGoogle");
        trackUserEvent(extra);
    }

    public static void trackPayCancel(EventParams extra) {
        extra.setAction("payCancel");
        trackUserEvent(extra);
    }

    /**
     * gp派发事件
     *
     * @param extra
     */
    public static void trackGoogleDispatch(EventParams extra) {
        extra.setAction("googleDispatch");
        trackUserEvent(extra);
    }

    /**
     * gp发起支付
     *
     * @param extra
     */
    public static void trackGoogleLaunch(EventParams extra) {
        extra.setAction("googleLaunch");
        trackUserEvent(extra);
    }

    /**
     * google订阅事件
     *
     * @param extra
     */
    public static void trackGoogleSubs(EventParams extra) {
        extra.setAction("googleSubs");
        trackUserEvent(extra);
    }

    /**
     * google购买成功事件
     */
    public static void trackGooglePurchased(EventParams extra) {
        extra.setAction("googlePurchased");
        trackUserEvent(extra);
    }


    public static void trackUpdateBegin(String extra) {
        // Update begin, end and error build a fresh start event whose raw extra string is split by
        // decomposeExtra in trackStartEvent.
        EventParams eventParams = new EventParams.Builder().action("updateBegin").extra(extra).build();
        trackStartEvent(eventParams);
    }

    public static void trackUpdateEnd(String extra) {
        EventParams eventParams = new EventParams.Builder().action("updateEnd").extra(extra).build();
        trackStartEvent(eventParams);
    }

    public static void trackUpdateError(String extra) {
        EventParams eventParams = new EventParams.Builder().action("updateError").extra(extra).build();
        trackStartEvent(eventParams);
    }

    public static void trackUserLogin(EventParams extra) {
        // Sends userLogin as a user event. The role-level trackRoleLogin sends "login", and
        // roleLogin further down reports to THINKING_GAME instead.
        extra.setAction("userLogin");
        trackUserEvent(extra);
    }

    public static void trackUserLoginError(EventParams extra) {
        extra.setAction("userLoginError");
        trackUserEvent(extra);
    }

    public static void trackSelectServer(EventParams extra) {
        extra.setAction("selectServer");
        trackUserEvent(extra);
    }

    public static void trackRoleLogin(EventParams extra) {
        // The action is the bare "login". This is the same name roleLogin uses for its
        // THINKING_GAME event, but it goes to a different target.
        extra.setAction("login");
        trackUserEvent(extra);
    }

    public static void trackRoleLoginError(EventParams extra) {
        extra.setAction("loginError");
        trackUserEvent(extra);
    }

    public static void trackRoleLogout(EventParams extra) {
        extra.setAction("logout");
        trackUserEvent(extra);
    }

    public static void trackCreateRole(EventParams extra) {
        extra.setAction("create");
        trackUserEvent(extra);
    }

    public static void trackLevelUp(EventParams extra) {
        // The action sent is "upgrade". This is a separate report from levelUp, which sends
        // "levelup" to THINKING_GAME.
        extra.setAction("upgrade");
        trackUserEvent(extra);
    }

    public static void adCheck() {
        // A start event with only an action.
        trackStartEvent(new EventParams.Builder().action("adCheck").build());
    }

    /**
     * streaming-start 事件
     *
     * @param extra
     */
    public static void trackStartEvent(EventParams extra) {
        // The raw extra string is split into a map first, then getExtras is laid over it. On a
        // duplicate key, the getExtras value wins. Example: if the extra string yields a=1 and
        // extras holds a=2, then a=2 is sent.
        Map<String, Object> eventParams = ReportUtils.decomposeExtra(extra.getExtra());
        eventParams.putAll(extra.getExtras());
        // saveIfNeed runs before the send and cleanIfNeed after the callback and the check. Moving
        // either one changes what role data GameDataManager holds while the event is processed.
        GameDataManager.getInstance().saveIfNeed(extra);
        Map<String, Object> properties = extra.getProperties();
        // The merged map goes out as ext and getProperties goes out as params. It is sent to both
        // BC_START and THINKING_SDK.
        ReportRequest.Builder builder = com.q1.common.reporter.ReportApi.action(extra.getAction())
                .target(ReportTarget.BC_START)
                .target(ReportTarget.THINKING_SDK)
                .ext(eventParams)
                .params(properties);
        builder.track();
        trackThirdStartEvent(extra);
        // The check receives the same EventParams after the send and the third-party callback.
        BcReportEventCheck.checkEvent(extra);
        GameDataManager.getInstance().cleanIfNeed(extra);
    }

    /**
     * streaming-user-event 事件
     *
     * @param extra
     */
    public static void trackUserEvent(EventParams extra) {
        // Same steps as trackStartEvent, except that the BC target is BC_USER and the callback is
        // trackThirdUserEvent.
        Map<String, Object> eventParams = ReportUtils.decomposeExtra(extra.getExtra());
        eventParams.putAll(extra.getExtras());
        GameDataManager.getInstance().saveIfNeed(extra);
        Map<String, Object> properties = extra.getProperties();
        // Sent to BC_USER and THINKING_SDK, with ext and params built as in trackStartEvent.
        ReportRequest.Builder builder = com.q1.common.reporter.ReportApi.action(extra.getAction())
                .target(ReportTarget.BC_USER)
                .target(ReportTarget.THINKING_SDK)
                .ext(eventParams)
                .params(properties);
        builder.track();
        trackThirdUserEvent(extra);
        BcReportEventCheck.checkEvent(extra);
        GameDataManager.getInstance().cleanIfNeed(extra);
    }


    /**
     * 打点，向数数汇报--属性会打平上传
     *
     * @param action
     * @param params
     */
    public static void track(String action, String params) {
        // Top-level keys become params, so a nested object such as b:{c:2} is sent as a single
        // value b. If parsing fails, the exception is printed and the event is still sent to
        // THINKING_GAME with an empty map.
        Map<String, Object> paramsMap = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(params);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                paramsMap.put(key, jsonObject.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ReportRequest.Builder builder = com.q1.common.reporter.ReportApi.action(action).params(paramsMap).target(ReportTarget.THINKING_GAME);
        builder.track();
    }

    /**
     * The JSON string is handed to the builder as is. Parsing it is up to
     * setSetSuperPropertiesJson.
     */
    public static void registerSuperProperties(String properties) {
        ReportManager.getInstance().thinkingAttributesBuilder().setSetSuperPropertiesJson(properties).addThinking(ReportTarget.THINKING_GAME).setSuperProperties();
    }

    public static void clearSuperProperties() {
        ReportManager.getInstance().thinkingAttributesBuilder().addThinking(ReportTarget.THINKING_GAME).clearSuperProperties();
    }

    /**
     * The JSON overloads pass the whole string to the builder. The typed overloads below set one
     * key each on a new builder from ReportManager.
     */
    public static void profileSet(String properties) {
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSetJson(properties).addThinking(ReportTarget.THINKING_GAME).userSet();
    }

    public static void profileSetOnce(String properties) {
        // Uses the set-once path of the builder rather than userSet.
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSetOnceJson(properties).addThinking(ReportTarget.THINKING_GAME).userSetOnce();
    }


    public static void profileAppend(String key, String values) {
    }

    /**
     * Goes through userAdd, so values is added to the existing number rather than replacing it.
     */
    public static void profileIncrement(String key, long values) {
        ReportManager.getInstance().thinkingAttributesBuilder().setUserAdd(key, values).addThinking(ReportTarget.THINKING_GAME).userAdd();
    }

    /**
     * Each typed profileSet overload pairs setUserSet with userSet, and each profileSetOnce
     * overload pairs setUserSetOnce with userSetOnce. They differ only in the value type.
     */
    public static void profileSet(String key, String values) {
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSet(key, values).addThinking(ReportTarget.THINKING_GAME).userSet();
    }

    public static void profileSetOnce(String key, String values) {
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSetOnce(key, values).addThinking(ReportTarget.THINKING_GAME).userSetOnce();
    }

    public static void profileSet(String key, double values) {
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSet(key, values).addThinking(ReportTarget.THINKING_GAME).userSet();
    }

    public static void profileSetOnce(String key, double values) {
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSetOnce(key, values).addThinking(ReportTarget.THINKING_GAME).userSetOnce();
    }

    public static void profileSet(String key, boolean values) {
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSet(key, values).addThinking(ReportTarget.THINKING_GAME).userSet();
    }

    public static void profileSetOnce(String key, boolean values) {
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSetOnce(key, values).addThinking(ReportTarget.THINKING_GAME).userSetOnce();
    }

    public static void profileSet(String key, long values) {
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSet(key, values).addThinking(ReportTarget.THINKING_GAME).userSet();
    }

    public static void profileSetOnce(String key, long values) {
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSetOnce(key, values).addThinking(ReportTarget.THINKING_GAME).userSetOnce();
    }

    /**
     * 数数登录，并上报推送token
     *
     * @param extra
     */
    private static void loginInternal(GameData extra) {
        // Default account id is appId, "_100_" and the role id. For example, appId A1 and role 42
        // give A1_100_42. A non-empty loginId on the GameData replaces it.
        String loginId = MetaUtils.appId() + "_100_" + extra.getRoleId();
        if (!TextUtils.isEmpty(extra.getLoginId())) {
            loginId = extra.getLoginId();
        }
        // Login runs before the distinct id is read, so the distinct id reported below is the one
        // the builder returns after login.
        ReportManager.getInstance().thinkingAttributesBuilder().addThinking(ReportTarget.THINKING_GAME).login(loginId);
        String token = "";
        if (firebaseTokenCallback != null) {
            token = firebaseTokenCallback.getFirebaseToken();
        }
        String distinctId = ReportManager.getInstance().thinkingAttributesBuilder().addThinking(ReportTarget.THINKING_GAME).getThinkingDistinctId();
        Map<String, Object> map = new HashMap<>();
        map.put("firebaseToken", token);
        map.put("gameThinkingDistinctID", distinctId);
        map.put("gameThinkingAccountID", loginId);
        // Sends sdkConPush as a user event that carries the push token, the THINKING_GAME distinct
        // id and the account id used for login.
        SDKReporterUtils.create()
                .action("sdkConPush")
                .extras(map)
                .call()
                .trackUserEvent();
        // The same token is also stored as the fcm_token user property.
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSet("fcm_token", token).addThinking(ReportTarget.THINKING_GAME).userSet();
    }

    /**
     * Passes a null loginId, so builder.loginId is never called and loginInternal uses its default
     * id unless GameData supplies one.
     */
    public static void createRole(int serverId, String serverName, double roleId, String roleName, int roleLevel, int vipLevel, int totalRevenue, int gameUserId, String yushareUserId) {
        createRole(null, serverId, serverName, roleId, roleName, roleLevel, vipLevel, totalRevenue, gameUserId, yushareUserId);
    }

    public static void createRole(String loginId, int serverId, String serverName, double roleId, String roleName, int roleLevel, int vipLevel, int totalRevenue, int gameUserId, String yushareUserId) {
        EventParams.Builder builder = new EventParams.Builder()
                .serverId(serverId)
                .serverName(serverName)
                .roleName(roleName)
                .roleLevel(roleLevel)
                .vipLevel(vipLevel)
                .totalRevenue(totalRevenue)
                .gameUserId(gameUserId + "")
                .userId(yushareUserId);
        // A loginId is applied only when non-null. An empty string is still set here, but
        // loginInternal ignores it because it checks TextUtils.isEmpty.
        if (loginId != null) {
            builder.loginId(loginId);
        }
        // Converts the double role id through BigDecimal and drops any fraction, so 12345.9
        // becomes 12345. NaN or infinity makes BigDecimal throw, and the id stays 0. Ids beyond
        // 2^53 may already be rounded by the double parameter.
        long roleIdLong = 0;
        try {
            roleIdLong = new BigDecimal(roleId).longValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The role id is stored as a decimal string such as "12345". createRole(GameData) later
        // parses that back with Long.parseLong.
        builder.roleId(roleIdLong + "");
        GameData gameData = GameData.event2GameData(builder.build());
        createRole(gameData);
    }

    public static void createRole(GameData gameData) {
        // The role is saved as the current GameData before login, so later calls like levelUp and
        // updateName read their old values from this role.
        GameDataManager.getInstance().save(gameData);
        loginInternal(gameData);

        // create_role carries only its creation time. Role details go out as user properties
        // below.
        ReportRequest.Builder builder = com.q1.common.reporter.ReportApi
                .action("create_role")
                .params("create_time", TimeUtils.currentTime())
                .target(ReportTarget.THINKING_GAME);
        builder.track();
        String roleId = gameData.getRoleId();
        String gameUserId = gameData.getGameUserId();
        // total_pay is increased by the role's totalRevenue, and the first_* values go through the
        // set-once path. first_role_id and first_user_id use 0 when empty. A non-numeric id makes
        // Long.parseLong throw after the login and create_role reports have already been sent.
        ReportManager.getInstance().thinkingAttributesBuilder()
                .setUserAdd("total_pay", gameData.getTotalRevenue())
                .setUserSetOnce("first_pid", MetaUtils.pid())
                .setUserSetOnce("first_server_id", gameData.getServerId())
                .setUserSetOnce("first_server_name", gameData.getServerName())
                .setUserSetOnce("first_role_id", TextUtils.isEmpty(roleId) ? 0 : Long.parseLong(roleId))
                .setUserSetOnce("first_create_time", TimeUtils.currentTime())
                .setUserSetOnce("first_area_id", 100 + AppParameter.getEnvironment())
                .setUserSetOnce("first_user_id", TextUtils.isEmpty(gameUserId) ? 0 : Long.parseLong(gameUserId))
                .setUserSetOnce("first_user", LoginStand.getUserId())
                .setUserSetOnce("first_game_id", MetaUtils.appId())
                .setUserSetOnce("first_radid", MetaUtils.radid())
                .setUserSetOnce("first_rsid", MetaUtils.rsid())
                .addThinking(ReportTarget.THINKING_GAME)
                .userSetOnce()
                .userAdd();
    }

    public static void updateName(String roleName) {
        // The old name is read from GameDataManager before setRoleName runs at the end. Reversing
        // that order would report the new name as both old and new.
        ReportRequest.Builder builder = com.q1.common.reporter.ReportApi
                .action("update_name")
                .params("old_role_name", GameDataManager.getInstance().getRoleName())
                .params("new_role_name", roleName)
                .target(ReportTarget.THINKING_GAME);
        builder.track();
        ReportManager.getInstance().thinkingAttributesBuilder()
                .setUserSet("latest_role_name", roleName)
                .addThinking(ReportTarget.THINKING_GAME)
                .userSet();
        GameDataManager.getInstance().setRoleName(roleName);
    }

    /**
     * Delegates with a null loginId, like the short createRole overload.
     */
    public static void login(int gameUserId, double roleId, String roleName, int roleLevel, int vipLevel, int serverId) {
        login(null, gameUserId, roleId, roleName, roleLevel, vipLevel, serverId);
    }

    public static void login(String loginId, int gameUserId, double roleId, String roleName, int roleLevel, int vipLevel, int serverId) {
        EventParams.Builder extraBuilder = new EventParams.Builder()
                .serverId(serverId)
                .roleName(roleName)
                .roleLevel(roleLevel)
                .vipLevel(vipLevel)
                .gameUserId(gameUserId + "");
        if (loginId != null) {
            extraBuilder.loginId(loginId);
        }
        // Same role id conversion as createRole: the fraction is truncated, and a failed
        // conversion leaves 0.
        long roleIdLong = 0;
        try {
            roleIdLong = new BigDecimal(roleId).longValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        extraBuilder.roleId(roleIdLong + "");

        GameData gameData = GameData.event2GameData(extraBuilder.build());
        roleLogin(gameData);
    }

    public static void roleLogin(GameData gameData) {
        // Saves the role, logs in, and sends the login event. It then updates the latest_* user
        // properties and adds 1 to total_login on a separate builder, so each role login raises
        // the count by one.
        GameDataManager.getInstance().save(gameData);
        loginInternal(gameData);
        ReportRequest.Builder builder = com.q1.common.reporter.ReportApi.action("login").target(ReportTarget.THINKING_GAME);
        builder.track();
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSet("latest_role_name", gameData.getRoleName())
                .setUserSet("latest_level", gameData.getRoleLevel())
                .setUserSet("latest_vip_level", gameData.getVipLevel())
                .setUserSet("latest_login_time", TimeUtils.currentTime())
                .setUserSet("latest_uuid", AppParameter.uuid())
                .setUserSet("latest_server_id", gameData.getServerId())
                .addThinking(ReportTarget.THINKING_GAME)
                .userSet();
        ReportManager.getInstance().thinkingAttributesBuilder()
                .setUserAdd("total_login", 1).addThinking(ReportTarget.THINKING_GAME).userAdd();
    }

    public static void levelUp(int newLevel) {
        // The old level comes from the stored role before it is replaced. For example, stored 9
        // and newLevel 10 send old_level 9 and current_level 10, and then 10 is stored.
        int oldLevel = GameDataManager.getInstance().getRoleLevel();
        ReportRequest.Builder builder = com.q1.common.reporter.ReportApi
                .action("levelup")
                .params("old_level", oldLevel)
                .params("current_level", newLevel)
                .target(ReportTarget.THINKING_GAME);
        builder.track();

        ReportManager.getInstance().thinkingAttributesBuilder()
                .setUserSet("latest_level", newLevel)
                .addThinking(ReportTarget.THINKING_GAME)
                .userSet();
        GameDataManager.getInstance().setRoleLevel(newLevel);
    }

    public static void vipLevelUp(int newLevel) {
        // Same order as levelUp: read the stored VIP level, report, set latest_vip_level, then
        // store the new level.
        int oldLevel = GameDataManager.getInstance().getVipLevel();
        ReportRequest.Builder builder = com.q1.common.reporter.ReportApi
                .action("vip_levelup")
                .params("old_vip_level", oldLevel)
                .params("current_vip_level", newLevel)
                .target(ReportTarget.THINKING_GAME);
        builder.track();
        ReportManager.getInstance().thinkingAttributesBuilder()
                .setUserSet("latest_vip_level", newLevel)
                .addThinking(ReportTarget.THINKING_GAME)
                .userSet();
        GameDataManager.getInstance().setVipLevel(newLevel);
    }

    public static void updateTotalRevenue(long totalRevenue) {
        // The amount is added to total_pay, not assigned. For example, createRole with 50 and then
        // updateTotalRevenue(30) raise total_pay by 80 in all.
        ReportManager.getInstance().thinkingAttributesBuilder().setUserAdd("total_pay", totalRevenue)
                .addThinking(ReportTarget.THINKING_GAME)
                .userAdd();
    }

    /**
     * Sends moduleInitError to THINKING_SDK, tagged with the module's function tag under
     * funModule.
     */
    public static void moduleReport(FunctionConstants action) {
        ReportRequest.Builder builder = com.q1.common.reporter.ReportApi
                .action("moduleInitError")
                .target(ReportTarget.THINKING_SDK)
                .params("funModule", action.getFunctionTag());
        builder.track();
    }

    /**
     * Replaces any earlier callback. Null turns the trackThird methods into no-ops.
     */
    public static void setBcReportCallback(BCReportCallback callback) {
        bcReportCallback = callback;
    }
}
