/*
 * Exposes analytics reporting as static methods. Event, role and property reports go to the static
 * methods of ReportApi. The profile* methods instead build a request through ReportManager's
 * thinking attributes builder, aimed at ReportTarget.THINKING_GAME. The createRole and login
 * overloads without accountId pass null in its place, so both forms reach the same ReportApi
 * method. No state is kept here.
 */
package com.q1.sdk.business.open;

import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.report.ReportApi;
import com.q1.sdk.report.ReportManager;
import com.q1.sdk.report.data.EventParams;

/**
 * All methods are static and stateless; overloads differ only in the value type or in whether
 * accountId is supplied.
 */
public class SDKOpenReportApi {

    /**
     * 清除公共属性
     */
    public static void clearSuperProperties() {
        ReportApi.clearSuperProperties();
    }

    public static void createRole(int server, String uid, double totalRecharge, String roleId, int roleLevel, int vip, int gender, int age, String guildName) {
        // Sends accountId as null and is otherwise identical to the ten-argument overload below.
        ReportApi.createRole(null, server, uid, totalRecharge, roleId, roleLevel, vip, gender, age, guildName);
    }

    /**
     * 登录上报新增创建角色数据参数
     * @param accountId 账号id
     * @param server    服务器id
     * @param uid       水晶ID
     * @param totalRecharge 累计充值
     * @param roleId        角色Id
     * @param roleLevel     角色等级
     * @param vip           VIP等级
     * @param gender        性别
     * @param age           年龄
     * @param guildName     战队名
     */
    public static void createRole(String accountId, int server, String uid, double totalRecharge, String roleId, int roleLevel, int vip, int gender, int age, String guildName) {
        // Argument order matters: server, uid and totalRecharge come before roleId, and roleLevel,
        // vip, gender and age are all positional ints, so swapping two of them still compiles but
        // reports the wrong values.
        ReportApi.createRole(accountId, server, uid, totalRecharge, roleId, roleLevel, vip, gender, age, guildName);
    }

    /**
     * These three getters return ReportApi's values unchanged and read nothing locally.
     */
    public static String getPresetProperties() {
        return ReportApi.getPresetProperties();
    }

    public static String getThinkingDeviceId() {
        return ReportApi.getThinkingDeviceId();
    }

    public static String getThinkingDistinctId() {
        return ReportApi.getThinkingDistinctId();
    }

    /**
     * 账号角色升级上报
     *
     * @param roleLevel 角色等级
     */
    public static void levelUp(int roleLevel) {
        ReportApi.levelUp(roleLevel);
    }

    public static void login(int server, double totalRecharge, String roleId, int roleLevel, int vip, int gender) {
        // Passes accountId as null, so the login is reported without an account id.
        ReportApi.login(null, server, totalRecharge, roleId, roleLevel, vip, gender);
    }

    /**
     * 登录上报数据参数
     *
     * @param accountId     账号id
     * @param server        服务器id
     * @param totalRecharge 累计充值
     * @param roleId        角色Id
     * @param roleLevel     角色等级
     * @param vip           VIP等级
     * @param gender        性别
     */
    public static void login(String accountId, int server, double totalRecharge, String roleId, int roleLevel, int vip, int gender) {
        // Unlike createRole, this omits uid, age and guildName, while roleLevel, vip and gender
        // remain positional ints.
        ReportApi.login(accountId, server, totalRecharge, roleId, roleLevel, vip, gender);
    }

    /**
     * 设置用户某个属性自增
     *
     * @param property 自增属性
     * @param value    需要自增的数
     */
    public static void profileIncrement(String property, long value) {
        // The builder chain runs in a fixed order: setUserAdd records the increment, addThinking
        // picks THINKING_GAME as the target, and userAdd ends the chain. The value is an increment
        // rather than an assignment, so two calls with 5 each ask for a total rise of 10.
        ReportManager.getInstance().thinkingAttributesBuilder().setUserAdd(property, value).addThinking(ReportTarget.THINKING_GAME).userAdd();
    }

    /**
     * 上传用户属性的json字符串
     *
     * @param properties 属性json字符串
     */
    public static void profileSet(String properties) {
        // Sends a whole JSON string of properties in one userSet chain; the string is forwarded
        // unparsed, so its validity is not checked here.
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSetJson(properties).addThinking(ReportTarget.THINKING_GAME).userSet();
    }

    /**
     * 根据用户属性 进行profile的上报
     *
     * @param propKey propKey   根据属性类型
     * @param value   value     属性对应的值
     */
    public static void profileSet(String propKey, double value) {
        // Java picks this double overload for fractional arguments such as 1.5, while an int
        // literal such as 5 widens to the long overload below instead.
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSet(propKey, value).addThinking(ReportTarget.THINKING_GAME).userSet();
    }

    /**
     * 根据用户属性 进行profile的上报
     *
     * @param propKey propKey   根据属性类型
     * @param value   value     属性对应的值
     */
    public static void profileSet(String propKey, long value) {
        // Chosen for int and long arguments: profileSet("level", 5) resolves here because long is
        // more specific than double.
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSet(propKey, value).addThinking(ReportTarget.THINKING_GAME).userSet();
    }

    /**
     * 根据用户属性 进行profile的上报
     *
     * @param propKey propKey   根据属性类型
     * @param value   value     属性对应的值
     */
    public static void profileSet(String propKey, String value) {
        // The String overload follows the same setUserSet, addThinking, userSet sequence as the
        // numeric ones.
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSet(propKey, value).addThinking(ReportTarget.THINKING_GAME).userSet();
    }

    /**
     * 根据用户属性 进行profile的上报
     *
     * @param propKey propKey   根据属性类型
     * @param value   value     属性对应的值
     */
    public static void profileSet(String propKey, boolean value) {
        // The boolean overload also ends its chain with userSet and the same THINKING_GAME target.
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSet(propKey, value).addThinking(ReportTarget.THINKING_GAME).userSet();
    }

    /**
     * 上传用户属性的json字符串
     *
     * @param properties 属性json字符串
     */
    public static void profileSetOnce(String properties) {
        // Each set-once chain pairs a setUserSetOnce setter with the userSetOnce call at the end,
        // mirroring how profileSet pairs setUserSet with userSet.
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSetOnceJson(properties).addThinking(ReportTarget.THINKING_GAME).userSetOnce();
    }

    /**
     * 根据用户属性 进行profile的上报
     *
     * @param propKey propKey   根据属性类型
     * @param value   value     属性对应的值
     */
    public static void profileSetOnce(String propKey, double value) {
        // Overload choice follows the same rules as profileSet: fractional values land here, while
        // int and long go to the long version.
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSetOnce(propKey, value).addThinking(ReportTarget.THINKING_GAME).userSetOnce();
    }

    /**
     * 根据用户属性 进行profile的上报
     *
     * @param propKey propKey   根据属性类型
     * @param value   value     属性对应的值
     */
    public static void profileSetOnce(String propKey, long value) {
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSetOnce(propKey, value).addThinking(ReportTarget.THINKING_GAME).userSetOnce();
    }

    /**
     * 根据用户属性 进行profile的上报
     *
     * @param propKey propKey   根据属性类型
     * @param value   value     属性对应的值
     */
    public static void profileSetOnce(String propKey, String value) {
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSetOnce(propKey, value).addThinking(ReportTarget.THINKING_GAME).userSetOnce();
    }

    /**
     * 根据用户属性 进行profile的上报
     *
     * @param propKey propKey   根据属性类型
     * @param value   value     属性对应的值
     */
    public static void profileSetOnce(String propKey, boolean value) {
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSetOnce(propKey, value).addThinking(ReportTarget.THINKING_GAME).userSetOnce();
    }

    public static void registerSuperProperties(String superProperties) {
        // The super-properties string goes to ReportApi unchanged and unparsed.
        ReportApi.registerSuperProperties(superProperties);
    }

    /**
     * 上报常用的埋点数据，自定义各种事件类型
     */
    public static void track(String eventId, String jsonResultStr) {
        // jsonResultStr is passed through as a raw JSON string, with no parsing or checking here.
        ReportApi.track(eventId, jsonResultStr);
    }

    public static void trackCreateRole(EventParams eventParams) {
        // Each track method that takes EventParams forwards the object to the ReportApi method of
        // the same name, so building the parameters is the caller's job.
        ReportApi.trackCreateRole(eventParams);
    }

    public static void trackLevelUp(EventParams eventParams) {
        ReportApi.trackLevelUp(eventParams);
    }

    /**
     * 注销上报
     */
    public static void trackLogout() {
        ReportApi.trackLogout();
    }

    public static void trackPayBegin(EventParams eventParams) {
        ReportApi.trackPayBegin(eventParams);
    }

    public static void trackPayCancel(EventParams eventParams) {
        ReportApi.trackPayCancel(eventParams);
    }

    public static void trackPayEnd(EventParams eventParams) {
        ReportApi.trackPayEnd(eventParams);
    }

    public static void trackPayError(EventParams eventParams) {
        ReportApi.trackPayError(eventParams);
    }

    public static void trackRoleLogin(EventParams eventParams) {
        ReportApi.trackRoleLogin(eventParams);
    }

    public static void trackRoleLoginError(EventParams eventParams) {
        ReportApi.trackRoleLoginError(eventParams);
    }

    public static void trackRoleLogout(EventParams eventParams) {
        ReportApi.trackRoleLogout(eventParams);
    }

    /**
     * 选择服务器上报
     */
    public static void trackSelectServer(EventParams eventParams) {
        ReportApi.trackSelectServer(eventParams);
    }

    public static void trackStartEvent(EventParams eventParams) {
        ReportApi.trackStartEvent(eventParams);
    }

    public static void trackThirdStartEvent(EventParams eventParams) {
        ReportApi.trackThirdStartEvent(eventParams);
    }

    /**
     * 第三方事件上报
     *
     * @param eventParams 自定义内容
     */
    public static void trackThirdTrackEvent(EventParams eventParams) {
        ReportApi.trackThirdTrackEvent(eventParams);
    }

    public static void trackThirdUserEvent(EventParams eventParams) {
        ReportApi.trackThirdUserEvent(eventParams);
    }

    public static void trackUpdateBegin(String jsonResultStr) {
        // The update events take a raw JSON string instead of EventParams.
        ReportApi.trackUpdateBegin(jsonResultStr);
    }

    public static void trackUpdateEnd(String jsonResultStr) {
        ReportApi.trackUpdateEnd(jsonResultStr);
    }

    public static void trackUpdateError(String jsonResultStr) {
        ReportApi.trackUpdateError(jsonResultStr);
    }

    public static void trackUserEvent(EventParams eventParams) {
        ReportApi.trackUserEvent(eventParams);
    }

    public static void trackUserLogin(EventParams eventParams) {
        ReportApi.trackUserLogin(eventParams);
    }

    public static void trackUserLoginError(EventParams eventParams) {
        ReportApi.trackUserLoginError(eventParams);
    }

    /**
     * 更新用户名上报
     *
     * @param userAccount 用户账号
     */
    public static void updateName(String userAccount) {
        ReportApi.updateName(userAccount);
    }

    public static void updateTotalRevenue(long total) {
        // total is a long forwarded as-is to ReportApi.
        ReportApi.updateTotalRevenue(total);
    }

    /**
     * VIP等级上报
     *
     * @param vipLevel VIP等级
     */
    public static void vipLevelUp(int vipLevel) {
        ReportApi.vipLevelUp(vipLevel);
    }
}
