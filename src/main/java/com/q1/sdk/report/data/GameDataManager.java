/*
 * Keeps the current role and server state for the whole process in one lazily created instance and
 * updates it from reported events: saveIfNeed overwrites the role fields when the action is one of
 * the save types, and cleanIfNeed resets them for the logout types. Actions must match exactly,
 * case included, and any other action changes nothing. Online times and the role-login flag are
 * set separately through their setters, and clearRoleData also resets the flag.
 */
package com.q1.sdk.report.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.q1.sdk.common.utils.log.LogUtils;

import java.util.Arrays;

public class GameDataManager {

    private static final String TAG = "GameDataManager.";
    /**
     * Matched through Arrays.asList(...).contains, which uses equals, so an entry must equal the
     * action string exactly.
     */
    private final String[] SAVE_FILTER_TYPE = {
            "selectServer",
            "login",
            "create",
            "upgrade"
    };

    private final String[] CLEAN_FILTER_TYPE = {
            "sdkLogout",
            "logout"
    };

    private String roleId = "";
    private int roleLevel = 0;
    private int vipLevel = 0;
    private int serverId = 0;
    private String serverName = "";
    private String roleName = "";
    private String gameUserId = "";

    /**
     * 是否角色登录
     */
    private boolean mIsRoleLogin = false;

    public static GameDataManager getInstance() {
        return GameDataManagerHolder.INSTANCE;
    }

    /**
     * A null or empty action returns false before the list lookup, so it never triggers a clear or
     * a save.
     */
    private boolean needCleanRoleInfo(@NonNull String action) {
        if (TextUtils.isEmpty(action)) return false;
        return Arrays.asList(CLEAN_FILTER_TYPE).contains(action);
    }

    private boolean needSaveRoleInfo(@NonNull String action) {
        if (TextUtils.isEmpty(action)) return false;
        return Arrays.asList(SAVE_FILTER_TYPE).contains(action);
    }

    public void cleanIfNeed(@NonNull EventParams eventParams) {
        if (needCleanRoleInfo(eventParams.getAction())) {
            clearRoleData();
        }
    }

    /**
     * Resets all seven role fields and the login flag but leaves appOnlineTime and roleOnlineTime
     * unchanged.
     */
    public void clearRoleData() {
        roleId = "";
        serverId = 0;
        serverName = "";
        roleName = "";
        roleLevel = 0;
        vipLevel = 0;
        gameUserId = "";
        mIsRoleLogin = false;
    }

    // App总在线时长
    private volatile long appOnlineTime;

    /**
     * 获取游戏号
     */
    public String getGameUserId() {
        return gameUserId;
    }

    /**
     * 获取游戏当前的角色id
     *
     * @return 角色id
     */
    public String getRoleId() {
        return roleId;
    }

    /**
     * 获取游戏当前的角色等级
     *
     * @return 角色等级
     */
    public int getRoleLevel() {
        return roleLevel;
    }

    /**
     * 获取游戏当前的角色昵称
     *
     * @return 角色昵称
     */
    public String getRoleName() {
        return roleName;
    }

    /**
     * 获取当前游戏角色的在线时长
     *
     * @return 角色在线时长
     */
    public long getRoleOnlineTime() {
        return roleOnlineTime;
    }

    /**
     * 获取当前的游戏角色所属的服务器id
     *
     * @return 角色所属服务器id
     */
    public int getServerId() {
        return serverId;
    }

    /**
     * 获取当前的游戏角色所属服务器昵称
     *
     * @return 角色所属服务器昵称
     */
    public String getServerName() {
        return serverName;
    }

    /**
     * 获取游戏当前角色的vip等级
     *
     * @return 角色vip等级
     */
    public int getVipLevel() {
        return vipLevel;
    }

    /**
     * 获取App总在线时长
     */
    public long getAppOnlineTime() {
        return appOnlineTime;
    }

    // 角色在线时长
    private volatile long roleOnlineTime;

    /**
     * 获取角色是否登录
     */
    public boolean isRoleLogin() {
        return mIsRoleLogin;
    }

    /**
     * Overwrites each of the seven role fields from the snapshot, including ones the event did not
     * set: an upgrade event carrying only roleLevel 12 leaves roleLevel 12 but roleId, roleName
     * and serverName "" and serverId 0. The login flag and online times are untouched, and a null
     * snapshot is logged and ignored.
     */
    public void save(GameData gameData) {
        if (null == gameData) {
            LogUtils.e("GameDataManager.save() EventParams is null");
            return;
        }
        roleId = gameData.getRoleId();
        serverId = gameData.getServerId();
        serverName = gameData.getServerName();
        roleName = gameData.getRoleName();
        roleLevel = gameData.getRoleLevel();
        vipLevel = gameData.getVipLevel();
        gameUserId = gameData.getGameUserId();
    }

    public void saveIfNeed(@NonNull EventParams eventParams) {
        if (needSaveRoleInfo(eventParams.getAction())) {
            save(GameData.event2GameData(eventParams));
        }
    }


    /**
     * 设置App总在线时长
     *
     * @param appOnlineTime 总在线时长
     */
    public void setAppOnlineTime(long appOnlineTime) {
        this.appOnlineTime = appOnlineTime;
    }

    /**
     * 设置当前玩家的角色等级
     *
     * @param roleLevel 角色等级
     */
    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    /**
     * 设置当前角色是否登录
     *
     * @param bRoleLogin 已登录为true 否则false
     */
    public void setRoleLogin(boolean bRoleLogin) {
        this.mIsRoleLogin = bRoleLogin;
    }

    /**
     * 设置当前玩家的角色昵称
     *
     * @param roleName 角色昵称
     */
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * 设置角色在线时长
     */
    public void setRoleOnlineTime(long roleOnlineTime) {
        this.roleOnlineTime = roleOnlineTime;
    }

    /**
     * 设置当前角色的vip等级
     *
     * @param vipLevel vip等级
     */
    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }


    /**
     * The JVM creates INSTANCE during this holder's class initialization, which runs once, on the
     * first getInstance() call.
     */
    private static class GameDataManagerHolder {
        private static final GameDataManager INSTANCE = new GameDataManager();
    }

}
