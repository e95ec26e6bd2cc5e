/*
 * Holds a snapshot of the player's role and server details, built from an EventParams by
 * event2GameData through GameDataBuilder and read back by getters that turn null strings into
 * empty ones. Only positive numbers and non-empty strings are taken from the event, so anything
 * left out keeps the builder default. GameDataManager.save copies these getters into its own
 * fields.
 */
package com.q1.sdk.report.data;

import android.text.TextUtils;

/**
 * description: 游戏角色相关数据
 */
public class GameData {
    /**
     * These initial values last only until GameDataBuilder.build() overwrites every field, where
     * unset strings become null; the string getters hide that by returning "".
     */
    private String gameUserId = ""; //游戏号
    private String loginId = ""; //登录id
    private String roleId = ""; //角色id
    private int roleLevel = 0; //角色等级
    private String roleName = ""; //角色名字
    private int serverId = 0; //服务器id
    private String serverName = ""; //服务器名字
    private int totalRevenue = 0; //总金额
    private int vipLevel = 0; //会员等级

    /**
     * Copies a field only when it is set: ints above 0 and strings that are neither null nor
     * empty. Fields not copied keep the builder defaults, 0 or null. For example, serverId 1003,
     * roleName "" and roleLevel -1 give getServerId() 1003, getRoleName() "" and getRoleLevel() 0.
     * The event's amount, action, status and other non-role fields are ignored.
     */
    public static GameData event2GameData(EventParams eventParams) {
        GameDataBuilder builder = GameDataBuilder.aGameData();
        if (eventParams.getServerId() > 0)
            builder.serverId(eventParams.getServerId());
        if (!TextUtils.isEmpty(eventParams.getServerName()))
            builder.serverName(eventParams.getServerName());
        if (!TextUtils.isEmpty(eventParams.getRoleId()))
            builder.roleId(eventParams.getRoleId());
        if (!TextUtils.isEmpty(eventParams.getRoleName()))
            builder.roleName(eventParams.getRoleName());
        if (eventParams.getRoleLevel() > 0)
            builder.roleLevel(eventParams.getRoleLevel());
        if (eventParams.getVipLevel() > 0)
            builder.vipLevel(eventParams.getVipLevel());
        if (eventParams.getTotalRevenue() > 0)
            builder.totalRevenue(eventParams.getTotalRevenue());
        if (!TextUtils.isEmpty(eventParams.getGameUserId()))
            builder.gameUserId(eventParams.getGameUserId());
        if (!TextUtils.isEmpty(eventParams.getLoginId()))
            builder.loginId(eventParams.getLoginId());
        return builder.build();
    }

    public String getGameUserId() {
        // TextUtils.isEmpty treats null as empty, so this returns "" for both null and "", and the
        // other string getters follow the same rule.
        return TextUtils.isEmpty(gameUserId) ? "" : gameUserId;
    }

    public String getLoginId() {
        return TextUtils.isEmpty(loginId) ? "" : loginId;
    }

    public String getRoleId() {
        return TextUtils.isEmpty(roleId) ? "" : roleId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return TextUtils.isEmpty(roleName) ? "" : roleName;
    }

    public int getServerId() {
        return serverId;
    }

    public String getServerName() {
        return TextUtils.isEmpty(serverName) ? "" : serverName;
    }

    public int getTotalRevenue() {
        return totalRevenue;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    /**
     * The private constructor forces use of aGameData(); build() copies all nine fields, unset
     * ones included, and each call makes a new independent GameData.
     */
    public static final class GameDataBuilder {
        private String gameUserId;
        private String loginId;
        private String roleId;
        private int roleLevel;
        private String roleName;
        private int serverId;
        private String serverName;
        private int totalRevenue;
        private int vipLevel;

        private GameDataBuilder() {
        }

        public static GameDataBuilder aGameData() {
            return new GameDataBuilder();
        }

        public GameData build() {
            GameData gameData = new GameData();
            gameData.loginId = this.loginId;
            gameData.totalRevenue = this.totalRevenue;
            gameData.serverName = this.serverName;
            gameData.roleId = this.roleId;
            gameData.roleLevel = this.roleLevel;
            gameData.gameUserId = this.gameUserId;
            gameData.roleName = this.roleName;
            gameData.vipLevel = this.vipLevel;
            gameData.serverId = this.serverId;
            return gameData;
        }

        public GameDataBuilder gameUserId(String gameUserId) {
            this.gameUserId = gameUserId;
            return this;
        }

        public GameDataBuilder loginId(String loginId) {
            this.loginId = loginId;
            return this;
        }

        public GameDataBuilder roleId(String roleId) {
            this.roleId = roleId;
            return this;
        }

        public GameDataBuilder roleLevel(int roleLevel) {
            this.roleLevel = roleLevel;
            return this;
        }

        public GameDataBuilder roleName(String roleName) {
            this.roleName = roleName;
            return this;
        }

        public GameDataBuilder serverId(int serverId) {
            this.serverId = serverId;
            return this;
        }

        public GameDataBuilder serverName(String serverName) {
            this.serverName = serverName;
            return this;
        }

        public GameDataBuilder totalRevenue(int totalRevenue) {
            this.totalRevenue = totalRevenue;
            return this;
        }

        public GameDataBuilder vipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
            return this;
        }

    }
}
