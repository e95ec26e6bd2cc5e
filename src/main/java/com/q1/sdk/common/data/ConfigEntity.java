/*
 * Describes a response whose payload is a single resultBean held in result, alongside whatever
 * BaseRespEntityV2 declares. resultBean carries String and int settings, with extKeys kept as one
 * String, and a nested extConfigBean type that wraps a list of itemBean key/value pairs. All of it
 * is plain storage with getters and setters and no logic.
 */
package com.q1.sdk.common.data;

import java.util.List;

public class ConfigEntity extends BaseRespEntityV2 {

    /**
     * null until setResult is called; getResult returns this same object, not a copy.
     */
    private resultBean result;

    public resultBean getResult() {
        return result;
    }

    public void setResult(resultBean result) {
        this.result = result;
    }

    /**
     * The int fields isAllowRegister, isAllowLogin, isPrivacyPolicy and internalTest read 0 when
     * never set, so 0 cannot be told from an absent value; the String fields read null instead.
     */
    public static class resultBean {
        public static class extConfigBean {

            /**
             * Package-private with no initializer, so it is null until setExtConfig runs; the
             * setter keeps the caller's list itself, so later changes to that list show through
             * getExtConfig.
             */
            List<itemBean> extConfig;

            public List<itemBean> getExtConfig() {
                return extConfig;
            }

            public void setExtConfig(List<itemBean> extConfig) {
                this.extConfig = extConfig;
            }

            public static class itemBean {
                /**
                 * Capitalised field names Key and Value sit behind getKey and getValue; both start
                 * as null, and a duplicate Key in the list is not detected here.
                 */
                String Key;
                String Value;

                public String getKey() {
                    return Key;
                }

                public String getValue() {
                    return Value;
                }

                public void setKey(String key) {
                    Key = key;
                }

                public void setValue(String value) {
                    Value = value;
                }
            }
        }

        private String id;
        private String name;
        private int isAllowRegister;
        private int isAllowLogin;
        private String protocalUrl;
        private String extKeys;
        private String privacyPolicyprotocalUrl;
        private int isPrivacyPolicy;
        private int internalTest;

        public String getExtKeys() {
            return extKeys;
        }

        public int getInternalTest() {
            return internalTest;
        }

        public void setInternalTest(int internalTest) {
            this.internalTest = internalTest;
        }

        public void setExtKeys(String extKeys) {
            this.extKeys = extKeys;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIsAllowRegister() {
            return isAllowRegister;
        }

        public void setIsAllowRegister(int isAllowRegister) {
            this.isAllowRegister = isAllowRegister;
        }

        public int getIsAllowLogin() {
            return isAllowLogin;
        }

        public void setIsAllowLogin(int isAllowLogin) {
            this.isAllowLogin = isAllowLogin;
        }

        public String getProtocalUrl() {
            return protocalUrl;
        }

        public String getPrivacyPolicyprotocalUrl() {
            return privacyPolicyprotocalUrl;
        }

        public void setPrivacyPolicyprotocalUrl(String privacyPolicyprotocalUrl) {
            this.privacyPolicyprotocalUrl = privacyPolicyprotocalUrl;
        }

        public void setProtocalUrl(String protocalUrl) {
            this.protocalUrl = protocalUrl;
        }

        public int getIsPrivacyPolicy() {
            return isPrivacyPolicy;
        }

        public void setIsPrivacyPolicy(int isPrivacyPolicy) {
            this.isPrivacyPolicy = isPrivacyPolicy;
        }
    }
}
