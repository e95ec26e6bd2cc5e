/*
 * Carries every field of one report event (account and role identity, server, payment, status and
 * error details, online times and two open-ended maps) and offers two ways to fill it: plain
 * setters on a mutable object, or the nested Builder, whose build() passes each of its fields to
 * the all-argument constructor. newBuilder() goes the other way, seeding a fresh Builder from an
 * existing object so a copy can be changed. Builder.call() wraps the built object in a
 * ReporterCall, which reads the getters and writes merged extras or properties back. The two maps
 * are created lazily by their getters, so readers never get null from them, but their setters
 * differ: extras merges, properties replaces.
 */
package com.q1.sdk.report.data;

import java.util.HashMap;
import java.util.Map;

public class EventParams {


    private String loginId;         //: LoginID, String
    private String userId;          //: UserID, String
    /**
     * The int fields read 0 when never set; GameData.event2GameData treats 0 or less in serverId,
     * roleLevel, vipLevel and totalRevenue as not given and keeps its own default.
     */
    private int serverId;           //: 区服编号/服务器编号, int
    private String serverName;      //: 区服名称/服务器名称, String
    private int totalRevenue;       //: 充值总金额, int
    private String roleId;          //: 角色 ID, String
    private String gameUserId;      //: 游戏号, String
    private String roleName;        //: 角色名称, String
    private int roleLevel;          //: 角色等级, int ,默认为0
    private int vipLevel;           //: 会员等级/VIP 等级, int ,默认为0
    private String amount;          //: 金额, String
    private String orderNo;         //: 订单号, String
    private String payCurrencyType; //: 货币类型, String
    private String action;          //: 事件, String
    private String extra;           //: 拓展参数, String
    /**
     * ReporterCall sends this twice, raw as error_code and converted by StringUtil.stringToInt as
     * code.
     */
    private String status;          //: 状态, String
    private String message;         //: 提示语/错误提示, String
    private String devCode;         //: 错误码
    private String devMessage;      //: 错误提示语
    private String source;          //  状态上报来源
    private String platform;        //  渠道


    /**
     * Key/values for the trackThinking path; ReporterCall merges them over its default keys, so an
     * entry here with the same key as a default wins.
     */
    private Map<String, Object> properties;    //: 拓展参数, Properties
    /**
     * Key/values for the start and user event paths; setExtras and Builder.extras only add to this
     * map and never replace it.
     */
    private Map<String, Object> extras;//拓展上报的额外数据
    /**
     * Boxed, so null means never set, unlike the int fields that fall back to 0.
     */
    private Long appOnLineTime;         //: 在线时长, Long
    private Long gameOnlineTime;        //: 在线时长, Long

    private boolean needPublicParams = false;     //: 是否需要上报公参，默认不需要
    /**
     * 功能
     */
    private String funModule;

    /**
     * Leaves every reference field null, including message, devCode and devMessage, which the
     * Builder instead starts as empty strings.
     */
    public EventParams() {
    }

    /**
     * Stores each argument as given, with no checks; the two maps are kept by reference, so later
     * changes the caller makes to them show through here.
     */
    public EventParams(String loginId,
                       String userId,
                       int serverId,
                       String serverName,
                       int totalRevenue,
                       String roleId,
                       String gameUserId,
                       String roleName,
                       int roleLevel,
                       int vipLevel,
                       String amount,
                       String orderNo,
                       String payCurrencyType,
                       String action,
                       String extra,
                       String status,
                       String message,
                       String devCode,
                       String devMessage,
                       String source,
                       String platform,
                       Map<String, Object> properties,
                       Map<String, Object> extras,
                       Long appOnLineTime,
                       Long gameOnlineTime,
                       boolean needPublicParams,
                       String funModule) {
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
        this.status = status;
        this.message = message;
        this.devCode = devCode;
        this.devMessage = devMessage;
        this.source = source;
        this.platform = platform;
        this.properties = properties;
        this.extras = extras;
        this.appOnLineTime = appOnLineTime;
        this.gameOnlineTime = gameOnlineTime;
        this.needPublicParams = needPublicParams;
        this.funModule = funModule;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Long getAppOnLineTime() {
        return appOnLineTime;
    }

    public void setAppOnLineTime(Long appOnLineTime) {
        this.appOnLineTime = appOnLineTime;
    }

    public String getDevCode() {
        return devCode;
    }

    public void setDevCode(String devCode) {
        this.devCode = devCode;
    }

    public String getDevMessage() {
        return devMessage;
    }

    public void setDevMessage(String devMessage) {
        this.devMessage = devMessage;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Creates and stores an empty HashMap on first call, so callers can put into the returned map
     * directly and the entries stay on this object.
     */
    public Map<String, Object> getExtras() {
        if (this.extras == null) {
            this.extras = new HashMap<>();
        }
        return extras;
    }

    /**
     * Merges into the current map instead of replacing it: keys in both take the argument's value
     * and other existing keys remain, so {a=1} merged with {a=2, b=3} becomes {a=2, b=3}. A null
     * argument makes HashMap.putAll throw a NullPointerException.
     */
    public void setExtras(Map<String, Object> extras) {
        if (this.extras == null) {
            this.extras = new HashMap<>();
        }
        this.extras.putAll(extras);
    }

    /**
     * There is no setter; funModule is only set through the constructor, that is through
     * Builder.funModule().
     */
    public String getFunModule() {
        return funModule;
    }

    public Long getGameOnlineTime() {
        return gameOnlineTime;
    }

    public void setGameOnlineTime(Long gameOnlineTime) {
        this.gameOnlineTime = gameOnlineTime;
    }

    public String getGameUserId() {
        return gameUserId;
    }

    public void setGameUserId(String gameUserId) {
        this.gameUserId = gameUserId;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isNeedPublicParams() {
        return needPublicParams;
    }

    public void setNeedPublicParams(boolean needPublicParams) {
        this.needPublicParams = needPublicParams;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayCurrencyType() {
        return payCurrencyType;
    }

    public void setPayCurrencyType(String payCurrencyType) {
        this.payCurrencyType = payCurrencyType;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Lazily creates the map like getExtras, which lets ReporterCall.trackThinking putAll from it
     * even when no properties were ever set.
     */
    public Map<String, Object> getProperties() {
        if (this.properties == null) {
            this.properties = new HashMap<>();
        }
        return properties;
    }

    /**
     * Replaces the reference outright, unlike setExtras; null is accepted, and the next
     * getProperties call then creates a new empty map.
     */
    public void setProperties(Map<String, Object> properties) {
        this.properties = properties;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTotalRevenue() {
        return totalRevenue;
    }

    public void setTotalRevenue(int totalRevenue) {
        this.totalRevenue = totalRevenue;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * Copies every field except extras and funModule, so the object built from this builder starts
     * with a null extras map and a null funModule. The properties map is passed by reference, so
     * both objects share it until one calls setProperties. Copying message, devCode and devMessage
     * also replaces the Builder's empty-string defaults with whatever this object holds, null
     * included.
     */
    public Builder newBuilder() {
        return new Builder()
                .action(action)
                .loginId(loginId)
                .userId(userId)
                .serverId(serverId)
                .serverName(serverName)
                .totalRevenue(totalRevenue)
                .roleId(roleId)
                .gameUserId(gameUserId)
                .roleName(roleName)
                .roleLevel(roleLevel)
                .vipLevel(vipLevel)
                .amount(amount)
                .orderNo(orderNo)
                .payCurrencyType(payCurrencyType)
                .extra(extra)
                .appOnLineTime(appOnLineTime)
                .gameOnlineTime(gameOnlineTime)
                .status(status)
                .message(message)
                .devCode(devCode)
                .devMessage(devMessage)
                .source(source)
                .platform(platform)
                .properties(properties)
                .needPublicParams(needPublicParams);
    }

    /**
     * Each setter stores one value and returns this for chaining; build() can be called more than
     * once, and every result holds the same map references the builder holds.
     */
    public static class Builder {
        private String loginId;         //: LoginID, String
        private String userId;          //: UserID, String
        private int serverId;           //: 区服编号, int
        private String serverName;      //: 区服名称, String
        private int totalRevenue;       //: 充值总金额, int
        private String roleId;          //: 角色 ID, String
        private String gameUserId;      //: 游戏号, String
        private String roleName;        //: 角色名称, String
        private int roleLevel;          //: 角色等级, int ,默认为0
        private int vipLevel;           //: 会员等级, int ,默认为0
        private String amount;          //: 金额, String
        private String orderNo;         //: 订单号, String
        private String payCurrencyType; //: 货币类型, String
        private String action;          //: 事件, String
        private String extra;           //: 拓展参数, String
        private String status;          //: 状态, String
        private String message;         //默认""

        private String devCode;        // 开发错误码，默认""
        private String devMessage;     // 开发错误消息，默认""

        private String source;     //  状态上报来源
        private String platform;     //  渠道


        private Map<String, Object> properties;    //: 拓展参数, Properties

        /**
         * Null until extras() first runs, so an event built without it has a null extras field
         * until its getExtras creates one.
         */
        private Map<String, Object> extras; // 拓展的额外信息

        private Long appOnLineTime;         //: 在线时长, Long

        private Long gameOnlineTime;        //: 在线时长, Long

        private boolean needPublicParams;     //: 是否需要上报公参，默认不需要

        private String funModule;

        /**
         * Starts message, devCode and devMessage as empty strings rather than null, so an event
         * built without them carries "" there; every other reference field starts null and every
         * int at 0.
         */
        public Builder() {
            this.devCode = "";
            this.devMessage = "";
            this.message = "";
        }

        public Builder action(String action) {
            this.action = action;
            return this;
        }


        public Builder amount(String amount) {
            this.amount = amount;
            return this;
        }


        public Builder appOnLineTime(Long appOnLineTime) {
            this.appOnLineTime = appOnLineTime;
            return this;
        }



        /**
         * Arguments must follow the constructor's parameter order; several neighbours share a type
         * (roleId, gameUserId and roleName are all String), so a swapped pair would still compile
         * and silently move values between fields.
         */
        public EventParams build() {
            return new EventParams(
                    loginId,
                    userId,
                    serverId,
                    serverName,
                    totalRevenue,
                    roleId,
                    gameUserId,
                    roleName,
                    roleLevel,
                    vipLevel,
                    amount,
                    orderNo,
                    payCurrencyType,
                    action,
                    extra,
                    status,
                    message,
                    devCode,
                    devMessage,
                    source,
                    platform,
                    properties,
                    extras,
                    appOnLineTime,
                    gameOnlineTime,
                    needPublicParams,
                    funModule
            );
        }


        /**
         * Builds a new EventParams on each call and hands it to ReporterCall; the maps inside are
         * still shared with this builder.
         */
        public ReporterCall call() {
            return new ReporterCall(build());
        }

        public Builder devCode(String devCode) {
            this.devCode = devCode;
            return this;
        }

        public Builder devMessage(String devMessage) {
            this.devMessage = devMessage;
            return this;
        }

        public Builder extra(String extra) {
            this.extra = extra;
            return this;
        }

        /**
         * Merges into the builder's own map, created on first use, so repeated calls accumulate
         * keys and a later value for the same key wins; the caller's map is copied in, not kept. A
         * null argument throws NullPointerException from putAll.
         */
        public Builder extras(Map<String, Object> extras) {
            if (this.extras == null) {
                this.extras = new HashMap<>();
            }
            this.extras.putAll(extras);
            return this;
        }


        public Builder funModule(String funModule) {
            this.funModule = funModule;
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

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder needPublicParams(boolean needPublicParams) {
            this.needPublicParams = needPublicParams;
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


        public Builder platform(String platform) {
            this.platform = platform;
            return this;
        }

        /**
         * Keeps the caller's map by reference, so the built EventParams and the caller share the
         * same map.
         */
        public Builder properties(Map<String, Object> properties) {
            this.properties = properties;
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

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        public Builder status(String status) {
            this.status = status;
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
