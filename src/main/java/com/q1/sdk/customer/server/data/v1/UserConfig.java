/*
 * Carries the user's identity, push and privacy settings. Its nine private fields have getters
 * only and are set through UserConfigBuilder, whose build copies every field into a fresh
 * UserConfig. Fields left unset on the builder come out as null for the strings and the push
 * platform, and false for the two flags.
 */
package com.q1.sdk.customer.server.data.v1;

import com.q1.sdk.customer.server.data.PushPlatform;

public class UserConfig {
    /**
     * The explicit false only restates the boolean default. build overwrites it in every case with
     * the builder's value.
     */
    private boolean privacyPolicyAccepted = false;
    private String userName;
    private String serverId;
    /**
     * 用户的推送平台
     */
    private PushPlatform pushPlatform;
    private String userId;
    private String formatCustomData;


    /**
     * 用户标签
     */
    private String userTags;
    private String pushToken;

    /**
     * 是否要同步crm信息
     */
    private boolean isSyncCrmInfo;

    public String getFormatCustomData() {
        return formatCustomData;
    }

    public PushPlatform getPushPlatform() {
        return pushPlatform;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getServerId() {
        return serverId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserTags() {
        return userTags;
    }

    public boolean isPrivacyPolicyAccepted() {
        return privacyPolicyAccepted;
    }

    public boolean isSyncCrmInfo() {
        return isSyncCrmInfo;
    }

    /**
     * Fluent builder: each setter stores one value and returns this, so calls chain and may
     * repeat, with the last call winning.
     */
    public static final class UserConfigBuilder {
        private boolean privacyPolicyAccepted;
        private String userName;
        private String serverId;
        private PushPlatform pushPlatform;
        private String userId;
        private String formatCustomData;
        private String userTags;
        private String pushToken;
        private boolean isSyncCrmInfo;

        /**
         * Static entry point equivalent to new UserConfigBuilder(), e.g.
         * UserConfigBuilder.anUserConfig().userId(id).build().
         */
        public static UserConfigBuilder anUserConfig() {
            return new UserConfigBuilder();
        }

        /**
         * Copies all nine fields without validating them, so a config with a null userId or
         * serverId builds without error.
         */
        public UserConfig build() {
            UserConfig userConfig = new UserConfig();
            userConfig.privacyPolicyAccepted = this.privacyPolicyAccepted;
            userConfig.userName = this.userName;
            userConfig.serverId = this.serverId;
            userConfig.pushPlatform = this.pushPlatform;
            userConfig.userId = this.userId;
            userConfig.formatCustomData = this.formatCustomData;
            userConfig.userTags = this.userTags;
            userConfig.pushToken = this.pushToken;
            userConfig.isSyncCrmInfo = this.isSyncCrmInfo;
            return userConfig;
        }

        public UserConfigBuilder formatCustomData(String formatCustomData) {
            this.formatCustomData = formatCustomData;
            return this;
        }

        public UserConfigBuilder isSyncCrmInfo(boolean isSyncCrmInfo) {
            this.isSyncCrmInfo = isSyncCrmInfo;
            return this;
        }

        /**
         * Must be called with true for isPrivacyPolicyAccepted to report true. A builder where it
         * is never called yields false.
         */
        public UserConfigBuilder privacyPolicyAccepted(boolean privacyPolicyAccepted) {
            this.privacyPolicyAccepted = privacyPolicyAccepted;
            return this;
        }

        /**
         * Stored as given, with no check that pushToken is also set.
         */
        public UserConfigBuilder pushPlatform(PushPlatform pushPlatform) {
            this.pushPlatform = pushPlatform;
            return this;
        }

        public UserConfigBuilder pushToken(String pushToken) {
            this.pushToken = pushToken;
            return this;
        }

        public UserConfigBuilder serverId(String serverId) {
            this.serverId = serverId;
            return this;
        }

        public UserConfigBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public UserConfigBuilder userName(String userName) {
            this.userName = userName;
            return this;
        }

        public UserConfigBuilder userTags(String userTags) {
            this.userTags = userTags;
            return this;
        }
    }
}
