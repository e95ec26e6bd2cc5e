/*
 * Gives the game static entry points for analytics. These cover lifecycle events such as
 * registration, role creation, update, login and payment, plus user-profile and super-property
 * setters and event tracking by name. Every method forwards to the same-named method of
 * com.q1.sdk.business.open.SDKOpenReportApi, and the class holds no state. The only change it
 * makes is the null it inserts as the leading argument in one createRole overload and one login
 * overload. Properties for registerSuperProperties and track travel as a single String.
 */
package com.q1.sdk.open;

import com.q1.sdk.report.data.EventParams;

/**
 * 统计报表对外接口
 */
@SuppressWarnings("ALL")
public class SDKOpenReportApi {

    /**
     * 用户成功注册后调用
     */
    public static void trackUserEvent (EventParams eventParams){
        // EventParams is passed through as built; which of its fields each tracker reads is
        // decided in the business layer.
        com.q1.sdk.business.open.SDKOpenReportApi.trackUserEvent(eventParams);
    }

    /**
     * 创建游戏角色成功后调用
     */
    public static void trackCreateRole(EventParams eventParams){
        com.q1.sdk.business.open.SDKOpenReportApi.trackCreateRole(eventParams);
    }

    /**
     * 游戏启动到更新游戏之前调用(可选)
     */
    public static void trackThirdStartEvent(EventParams eventParams){
        com.q1.sdk.business.open.SDKOpenReportApi.trackThirdStartEvent(eventParams);
    }

    /**
     * Forwarded unchanged like trackThirdStartEvent; no order between the Third trackers is
     * enforced here.
     */
    public static void trackThirdUserEvent(EventParams eventParams){
        com.q1.sdk.business.open.SDKOpenReportApi.trackThirdUserEvent(eventParams);
    }

    public static void trackThirdTrackEvent(EventParams eventParams){
        com.q1.sdk.business.open.SDKOpenReportApi.trackThirdTrackEvent(eventParams);
    }

    /**
     * 更新游戏时调用(可选)
     */
    public static void trackUpdateBegin(String updateId){
        // trackUpdateBegin, trackUpdateError and trackUpdateEnd each take only an updateId string.
        // The caller supplies it to each one, and nothing here ties the three calls together.
        com.q1.sdk.business.open.SDKOpenReportApi.trackUpdateBegin(updateId);
    }

    /**
     * 更新失败时调用(可选)
     */
    public static void trackUpdateError(String updateId){
        com.q1.sdk.business.open.SDKOpenReportApi.trackUpdateError(updateId);
    }

    /**
     * 更新成功时调用(可选)
     */
    public static void trackUpdateEnd(String updateId){
        com.q1.sdk.business.open.SDKOpenReportApi.trackUpdateEnd(updateId);
    }


    /**
     * 切换用户(切换账号、用户登出)时调用(可选)
     */
    public static void trackLogout(){
        // This tracker takes no parameters, so nothing about the departing user is passed from
        // here.
        com.q1.sdk.business.open.SDKOpenReportApi.trackLogout();
    }

    /**
     * 选择区服后调用
     */
    public static void trackSelectServer(EventParams eventParams){
        com.q1.sdk.business.open.SDKOpenReportApi.trackSelectServer(eventParams);
    }

    /**
     * 用户登录且进入游戏时调用(默认)
     */
    public static void trackUserLogin(EventParams eventParams) {
        com.q1.sdk.business.open.SDKOpenReportApi.trackUserLogin(eventParams);
    }

    /**
     * Error counterpart of trackUserLogin, taking the same EventParams type and forwarding it
     * unchanged.
     */
    public static void trackUserLoginError(EventParams eventParams) {
        com.q1.sdk.business.open.SDKOpenReportApi.trackUserLoginError(eventParams);
    }

    /**
     * 用户登录且进入游戏时调用(默认)
     */
    public static void trackRoleLogin(EventParams eventParams) {
        com.q1.sdk.business.open.SDKOpenReportApi.trackRoleLogin(eventParams);
    }

    /**
     * Error counterpart of trackRoleLogin with the same single EventParams argument.
     */
    public static void trackRoleLoginError(EventParams eventParams) {
        com.q1.sdk.business.open.SDKOpenReportApi.trackRoleLoginError(eventParams);
    }

    public static void trackRoleLogout(EventParams eventParams) {
        com.q1.sdk.business.open.SDKOpenReportApi.trackRoleLogout(eventParams);
    }

    /**
     * The four pay trackers (begin, end, error, cancel) each forward one EventParams; nothing here
     * checks that trackPayBegin was called first.
     */
    public static void trackPayBegin(EventParams eventParams) {
        com.q1.sdk.business.open.SDKOpenReportApi.trackPayBegin(eventParams);
    }

    public static void trackPayEnd(EventParams eventParams) {
        com.q1.sdk.business.open.SDKOpenReportApi.trackPayEnd(eventParams);
    }

    public static void trackPayError(EventParams eventParams) {
        com.q1.sdk.business.open.SDKOpenReportApi.trackPayError(eventParams);
    }

    public static void trackPayCancel(EventParams eventParams) {
        com.q1.sdk.business.open.SDKOpenReportApi.trackPayCancel(eventParams);
    }

    public static void trackStartEvent(EventParams eventParams) {
        com.q1.sdk.business.open.SDKOpenReportApi.trackStartEvent(eventParams);
    }

    /**
     * The forwarded call gets null in its leading slot, then these nine parameters in the order
     * declared here, with registerTime as an int.
     */
    public static void createRole(int serverId, String roleName, double vipLevel, String userId,
                                  int totalRecharge, int after_role, int before_role, int registerTime, String loginTime) {
        com.q1.sdk.business.open.SDKOpenReportApi.createRole(null, serverId, roleName, vipLevel, userId, totalRecharge, after_role, before_role, registerTime, loginTime);
    }

    /**
     * This overload takes userId first and forwards its ten parameters in declared order, with
     * registerTime as a String and an extra beforeVIP value.
     */
    public static void createRole(String userId,int serverId, String roleName, double vipLevel,
                                  String registerTime, int totalRecharge,int after_role ,int before_role,
                                  int beforeVIP, String loginTime) {
        com.q1.sdk.business.open.SDKOpenReportApi.createRole(userId, serverId, roleName, vipLevel, registerTime, totalRecharge, after_role, before_role, beforeVIP, loginTime);
    }

    public static void updateTotalRevenue(long value){
        com.q1.sdk.business.open.SDKOpenReportApi.updateTotalRevenue(value);
    }

    /**
     * key and value are forwarded unchanged; nothing here limits the range of the long.
     */
    public static void profileIncrement(String key, long value){
        com.q1.sdk.business.open.SDKOpenReportApi.profileIncrement(key, value);
    }

    public static void updateName(String name){
        com.q1.sdk.business.open.SDKOpenReportApi.updateName(name);
    }

    /**
     * Forwards null in the leading slot, which the seven-argument overload below fills with
     * userId, so this call reports without an explicit user id.
     */
    public static void login(int serverId, double vipLevel, String roleName, int resultCode,
                             int roleLevel, int registered) {
        com.q1.sdk.business.open.SDKOpenReportApi.login(null, serverId, vipLevel, roleName, resultCode, roleLevel, registered);
    }

    public static void login(String userId,int serverId, double vipLevel, String roleName, int resultCode,
                             int roleLevel, int registered) {
        com.q1.sdk.business.open.SDKOpenReportApi.login(userId, serverId, vipLevel, roleName, resultCode, roleLevel, registered);
    }

    /**
     * Only the new level is passed; any previous level is not tracked here.
     */
    public static void levelUp(int roleLevel) {
        com.q1.sdk.business.open.SDKOpenReportApi.levelUp(roleLevel);
    }

    public static void vipLevelUp(int vipLevel) {
        com.q1.sdk.business.open.SDKOpenReportApi.vipLevelUp(vipLevel);
    }

    public static void clearSuperProperties(){
        com.q1.sdk.business.open.SDKOpenReportApi.clearSuperProperties();
    }

    /**
     * Both identifier getters take no arguments and return the business layer's strings unchanged.
     */
    public static String getThinkingDistinctId(){
        return com.q1.sdk.business.open.SDKOpenReportApi.getThinkingDistinctId();
    }

    public static String getThinkingDeviceId(){
        return com.q1.sdk.business.open.SDKOpenReportApi.getThinkingDeviceId();
    }

    /**
     * The preset properties come back as one String rather than as a map.
     */
    public static String getPresetProperties(){
        return com.q1.sdk.business.open.SDKOpenReportApi.getPresetProperties();
    }

    /**
     * This single-argument form passes only a name, unlike the typed name-value overloads further
     * down.
     */
    public static void profileSet(String name){
        com.q1.sdk.business.open.SDKOpenReportApi.profileSet(name);
    }

    public static void profileSetOnce(String name){
        com.q1.sdk.business.open.SDKOpenReportApi.profileSetOnce(name);
    }

    public static void profileSet(String name, String value){
        com.q1.sdk.business.open.SDKOpenReportApi.profileSet(name, value);
    }

    public static void profileSetOnce(String name, String value){
        com.q1.sdk.business.open.SDKOpenReportApi.profileSetOnce(name, value);
    }

    public static void profileSet(String name, long value){
        com.q1.sdk.business.open.SDKOpenReportApi.profileSet(name, value);
    }

    public static void profileSet(String name, double value){
        com.q1.sdk.business.open.SDKOpenReportApi.profileSet(name, value);
    }

    public static void profileSetOnce(String name, double value){
        com.q1.sdk.business.open.SDKOpenReportApi.profileSetOnce(name, value);
    }

    public static void profileSetOnce(String name, long value){
        com.q1.sdk.business.open.SDKOpenReportApi.profileSetOnce(name, value);
    }

    public static void profileSet(String name, boolean value){
        com.q1.sdk.business.open.SDKOpenReportApi.profileSet(name, value);
    }

    public static void profileSetOnce(String name, boolean value){
        com.q1.sdk.business.open.SDKOpenReportApi.profileSetOnce(name, value);
    }

    /**
     * Super properties are given as one String and forwarded as is; clearSuperProperties above is
     * the matching reset.
     */
    public static void registerSuperProperties(String superProperties){
        com.q1.sdk.business.open.SDKOpenReportApi.registerSuperProperties(superProperties);
    }

    /**
     * eventName and properties are both plain Strings, and properties is not parsed here.
     */
    public static void track(String eventName, String properties){
        com.q1.sdk.business.open.SDKOpenReportApi.track(eventName, properties);
    }

}
