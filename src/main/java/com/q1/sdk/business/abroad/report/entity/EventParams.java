/*
 * Holds one flat set of reporting values for a player event: account ids, server, role, payment
 * order, currency, action, extra text and two online times. Instances can only be made through the
 * nested Builder, because the constructor is private. Each builder setter stores one value and
 * returns the same builder so calls chain, and build() passes all seventeen values by position to
 * the constructor. A built instance stays mutable through its plain getters and setters and has no
 * further link to the builder. Fields never given to the builder keep Java defaults: 0 for the int
 * fields and null for the String and Long fields.
 */
package com.q1.sdk.business.abroad.report.entity;

/**
 * 事件参数
 */
@Deprecated
public class EventParams {
    private String loginId;
    private String userId;
    /**
     * An unset server id reads as 0, which cannot be told apart from a real server id of 0.
     */
    private int serverId;
    private String serverName;
    /**
     * 累充总额
     */
    private int totalRevenue;
    /**
     * The role id, the game user id and the role name are separate strings. Nothing here checks
     * that they agree with one another.
     */
    private String roleId;
    private String gameUserId;
    private String roleName;
    /**
     * Role and VIP levels are plain ints and are not checked for range, so negative values are
     * kept as given.
     */
    private int roleLevel;
    private int vipLevel;
    /**
     * 此次充值石头数量
     */
    private String amount;
    /**
     * The order number and the currency type are free strings with no format check here.
     */
    private String orderNo;
    /**
     * 币种类型
     */
    private String payCurrencyType;
    private String action;
    private String extra;
    /**
     * APP在线时间
     */
    private Long appOnLineTime;
    /**
     * 此次游戏在线时间
     */
    private Long gameOnlineTime;

    /**
     * The argument order must match the call in Builder.build() exactly. Most parameters share the
     * type String or int, so swapping two of them, for example roleId and gameUserId, still
     * compiles and silently stores the values in the wrong fields.
     */
    private EventParams(String loginId, String userId, int serverId, String serverName, int totalRevenue, String roleId, String gameUserId, String roleName, int roleLevel, int vipLevel, String amount, String orderNo, String payCurrencyType, String action, String extra, Long appOnLineTime, Long gameOnlineTime) {
        this.loginId = loginId;
        this.userId = userId;
        this.serverId = serverId;
        this.serverName = serverName;
        this.totalRevenue = totalRevenue;
        this.roleId = roleId;
        this.gameUserId = gameUserId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.vipLevel = vipLevel;
        this.amount = amount;
        this.orderNo = orderNo;
        this.payCurrencyType = payCurrencyType;
        this.action = action;
        this.extra = extra;
        this.appOnLineTime = appOnLineTime;
        this.gameOnlineTime = gameOnlineTime;
    }

    public String getAction() {
        return action;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * This returns a boxed Long that is null when never set. Unboxing it into a long throws
     * NullPointerException.
     */
    public Long getAppOnLineTime() {
        return appOnLineTime;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * This is null when the value was never set, the same as getAppOnLineTime.
     */
    public Long getGameOnlineTime() {
        return gameOnlineTime;
    }

    public String getGameUserId() {
        return gameUserId;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayCurrencyType() {
        return payCurrencyType;
    }

    public String getRoleId() {
        return roleId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    /**
     * The total revenue is an int, so sums above Integer.MAX_VALUE cannot be stored here.
     */
    public int getTotalRevenue() {
        return totalRevenue;
    }

    public String getUserId() {
        return userId;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAppOnLineTime(Long appOnLineTime) {
        this.appOnLineTime = appOnLineTime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setGameOnlineTime(Long gameOnlineTime) {
        this.gameOnlineTime = gameOnlineTime;
    }

    public void setGameUserId(String gameUserId) {
        this.gameUserId = gameUserId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayCurrencyType(String payCurrencyType) {
        this.payCurrencyType = payCurrencyType;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setTotalRevenue(int totalRevenue) {
        this.totalRevenue = totalRevenue;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * A builder can be reused. Each build() call makes a new EventParams from the builder's
     * current values, and later builder calls do not change objects that were already built.
     */
    public static class Builder {
        private String loginId;
        private String userId;
        private int serverId;
        private String serverName;
        private int totalRevenue;
        private String roleId;
        private String gameUserId;
        private String roleName;
        private int roleLevel;
        private int vipLevel;
        private String amount;
        private String orderNo;
        private String payCurrencyType;
        private String action;
        private String extra;
        private Long appOnLineTime;
        private Long gameOnlineTime;

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder amount(String amount) {
            this.amount = amount;
            return this;
        }

        /**
         * Passing null is allowed and leaves the built field null.
         */
        public Builder appOnLineTime(Long appOnLineTime) {
            this.appOnLineTime = appOnLineTime;
            return this;
        }

        /**
         * Nothing is validated here. Any value never set goes through as 0 or null, so an empty
         * builder yields an instance with every field at its default.
         */
        public EventParams build() {
            return new EventParams(loginId, userId, serverId, serverName, totalRevenue, roleId, gameUserId, roleName, roleLevel, vipLevel, amount, orderNo, payCurrencyType, action, extra, appOnLineTime, gameOnlineTime);
        }

        public Builder extra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder gameOnlineTime(Long gameOnlineTime) {
            this.gameOnlineTime = gameOnlineTime;
            return this;
        }

        public Builder gameUserId(String gameUserId) {
            this.gameUserId = gameUserId;
            return this;
        }

        public Builder loginId(String loginId) {
            this.loginId = loginId;
            return this;
        }

        public Builder orderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        public Builder payCurrencyType(String payCurrencyType) {
            this.payCurrencyType = payCurrencyType;
            return this;
        }

        public Builder roleId(String roleId) {
            this.roleId = roleId;
            return this;
        }

        public Builder roleLevel(int roleLevel) {
            this.roleLevel = roleLevel;
            return this;
        }

        public Builder roleName(String roleName) {
            this.roleName = roleName;
            return this;
        }

        public Builder serverId(int serverId) {
            this.serverId = serverId;
            return this;
        }

        public Builder serverName(String serverName) {
            this.serverName = serverName;
            return this;
        }

        public Builder totalRevenue(int totalRevenue) {
            this.totalRevenue = totalRevenue;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder vipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
            return this;
        }

    }
}
