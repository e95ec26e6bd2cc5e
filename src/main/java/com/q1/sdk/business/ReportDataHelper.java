/*
 * Static facade kept for callers of the old reporting entry points: every method except the two
 * init overloads forwards its arguments unchanged to the matching ReportApi static method and
 * returns its result where there is one. The init overloads do nothing, so any setup or call order
 * needed for reporting is handled by ReportApi, not here. The shorter createRole and login
 * overloads pass a null distinct id to their longer forms, which then delegate.
 */
package com.q1.sdk.business;

import android.content.Context;

import com.q1.sdk.report.ReportApi;

/**
 * @Description ReportApi
 * 注意：
 * init(Context content)、init(Context content, String appKey, String url)这两个接口为空实现，
 * 仅保留给旧用户
 */
@Deprecated
public class ReportDataHelper {

    public static final String TAG = "ReportDataHelper";

    /**
     * 空实现，仅为兼容保留
     */
    @Deprecated
    public static void init(Context content) {

    }

    /**
     * 空实现，仅为兼容保留
     *
     * @param context
     * @param appKey
     * @param url
     */
    @Deprecated
    public static void init(Context context, String appKey, String url) {

    }

    /**
     * Like each forwarding method below, this adds no checks of its own, so null, empty or
     * negative values reach ReportApi exactly as given.
     */
    @Deprecated
    public static void updateName(String name) {
        ReportApi.updateName(name);
    }

    @Deprecated
    public static void updateTotalRevenue(long gold) {
        ReportApi.updateTotalRevenue(gold);
    }

    @Deprecated
    public static void levelUp(int level) {
        ReportApi.levelUp(level);
    }

    @Deprecated
    public static void vipLevelUp(int level) {
        ReportApi.vipLevelUp(level);
    }

    @Deprecated
    public static void track(String eventName, String eventData) {
        ReportApi.track(eventName, eventData);
    }

    /**
     * Takes the whole property payload as one String, unlike the key/value overloads below; its
     * format is whatever ReportApi accepts.
     */
    @Deprecated
    public static void profileSet(String property) {
        ReportApi.profileSet(property);
    }

    @Deprecated
    public static void profileSet(String key, long var) {
        ReportApi.profileSet(key, var);
    }

    @Deprecated
    public static void profileSet(String key, String var) {
        ReportApi.profileSet(key, var);
    }

    @Deprecated
    public static void profileSet(String key, double var) {
        ReportApi.profileSet(key, var);
    }

    @Deprecated
    public static void profileSet(String key, boolean var) {
        ReportApi.profileSet(key, var);
    }

    /**
     * Single-String form of profileSetOnce, matching profileSet(String) above.
     */
    @Deprecated
    public static void profileSetOnce(String property) {
        ReportApi.profileSetOnce(property);
    }

    @Deprecated
    public static void profileSetOnce(String key, long var) {
        ReportApi.profileSetOnce(key, var);
    }

    @Deprecated
    public static void profileSetOnce(String key, String var) {
        ReportApi.profileSetOnce(key, var);
    }

    @Deprecated
    public static void profileSetOnce(String key, double var) {
        ReportApi.profileSetOnce(key, var);
    }

    @Deprecated
    public static void profileSetOnce(String key, boolean var) {
        ReportApi.profileSetOnce(key, var);
    }

    @Deprecated
    public static void profileAppend(String key, String var) {
        ReportApi.profileAppend(key, var);
    }

    @Deprecated
    public static void profileIncrement(String key, long var) {
        ReportApi.profileIncrement(key, var);
    }

    @Deprecated
    public static void clearSuperProperties() {
        ReportApi.clearSuperProperties();
    }

    /**
     * Returns whatever String ReportApi produces, null included, without parsing it.
     */
    @Deprecated
    public static String getPresetProperties() {
        return ReportApi.getPresetProperties();
    }

    @Deprecated
    public static void registerSuperProperties(String property) {
        ReportApi.registerSuperProperties(property);
    }

    @Deprecated
    public static String getThinkingDistinctId() {
        return ReportApi.getThinkingDistinctId();
    }

    /**
     * Calls the ten-argument form with null as the distinct id and every other value in the same
     * slot, so for example channelId 3 and roleId "r1" arrive unchanged.
     */
    @Deprecated
    public static void createRole(int channelId, String roleId, double money, String roleName, int roleLevel, int vipLevel, int sceneId, int combatPower, String guildId) {
        createRole(null, channelId, roleId, money, roleName, roleLevel, vipLevel, sceneId, combatPower, guildId);
    }

    /**
     * Passes all ten values to ReportApi.createRole in the same order; the distinct id may be null
     * when reached from the overload above.
     */
    @Deprecated
    public static void createRole(String thinkingSdkDistinctId, int channelId, String roleId, double money, String roleName, int roleLevel, int vipLevel, int sceneId, int combatPower, String guildId) {
        ReportApi.createRole(thinkingSdkDistinctId, channelId, roleId, money, roleName, roleLevel, vipLevel, sceneId, combatPower, guildId);
    }

    /**
     * Calls the seven-argument login with null as the distinct id and the other six values in
     * order.
     */
    @Deprecated
    public static void login(int channelId, double money, String roleId, int roleLevel, int vipLevel, int combatPower) {
        login(null, channelId, money, roleId, roleLevel, vipLevel, combatPower);
    }

    /**
     * Passes all seven values to ReportApi.login in the same order; the distinct id may be null
     * when reached from the overload above.
     */
    @Deprecated
    public static void login(String thinkingSdkDistinctId, int channelId, double money, String roleId, int roleLevel, int vipLevel, int combatPower) {
        ReportApi.login(thinkingSdkDistinctId, channelId, money, roleId, roleLevel, vipLevel, combatPower);
    }

}
