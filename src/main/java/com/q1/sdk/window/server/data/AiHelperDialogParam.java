/*
 * Value holder for an AI helper dialog. Callers set any subset of seven fields on the nested
 * builder and call build, which copies them into a fresh instance that is read back through
 * getters. The outer class has no setters, so values come only through the builder. A field that
 * is never set stays null, and responseCode stays 0.
 */
package com.q1.sdk.window.server.data;

public class AiHelperDialogParam {
    private String PID;
    private String appName;
    private String gameOrderNo;
    private String roleId;
    private String userId;
    private String responseMsg;
    private int responseCode;

    /**
     * Being nested lets build assign the outer class's private fields directly, without a
     * constructor that takes every field.
     */
    public static final class AiHelperDialogParamBuilder {
        private String PID;
        private String appName;
        private String gameOrderNo;
        private String roleId;
        private String userId;
        private String responseMsg;
        private int responseCode;

        public AiHelperDialogParamBuilder() {
        }

        /**
         * Each setter returns the same builder so calls can be chained; setting a field twice
         * keeps the last value.
         */
        public AiHelperDialogParamBuilder PID(String PID) {
            this.PID = PID;
            return this;
        }

        public AiHelperDialogParamBuilder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public AiHelperDialogParamBuilder gameOrderNo(String gameOrderNo) {
            this.gameOrderNo = gameOrderNo;
            return this;
        }

        public AiHelperDialogParamBuilder roleId(String roleId) {
            this.roleId = roleId;
            return this;
        }

        public AiHelperDialogParamBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public AiHelperDialogParamBuilder responseMsg(String responseMsg) {
            this.responseMsg = responseMsg;
            return this;
        }

        public AiHelperDialogParamBuilder responseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        /**
         * Copies the current values into a new instance on every call, so one builder can produce
         * several objects, and later setter calls leave objects already built unchanged.
         */
        public AiHelperDialogParam build() {
            AiHelperDialogParam aiHelperDialogParam = new AiHelperDialogParam();
            aiHelperDialogParam.PID = this.PID;
            aiHelperDialogParam.appName = this.appName;
            aiHelperDialogParam.gameOrderNo = this.gameOrderNo;
            aiHelperDialogParam.roleId = this.roleId;
            aiHelperDialogParam.userId = this.userId;
            aiHelperDialogParam.responseMsg = this.responseMsg;
            aiHelperDialogParam.responseCode = this.responseCode;
            return aiHelperDialogParam;
        }
    }

    public String getPID() {
        return PID;
    }

    public String getAppName() {
        return appName;
    }

    public String getGameOrderNo() {
        return gameOrderNo;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getUserId() {
        return userId;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
