/*
 * Request object carrying a transaction tag, the payload JSON, the handler method name, and the
 * platform and function-module strings. Instances are filled either by Gson from JSON or through
 * the nested builder. Fields have no setters: Gson writes them reflectively using the field names
 * as JSON keys, and build copies the builder's values across. The private constructor leaves every
 * field null until one of these paths sets it.
 */
package com.q1.sdk.common.sdk.dynamic;

public class ExpandData {

    /**
     * 事务码，标记是同一事务
     */
    private Long tag;
    /**
     * 请求接口传输的数据
     */
    private String jsonData;
    /**
     * handler的方法名称
     */
    private String method;
    /**
     * 平台
     */
    private String platform;
    /**
     * 功能模块 (详见com.q1.sdk.common.constants.FunctionConstants)
     */
    private String fun;

    private ExpandData() {
    }

    public String getFun() {
        return fun;
    }

    public String getJsonData() {
        return jsonData;
    }

    public String getMethod() {
        return method;
    }

    public String getPlatform() {
        return platform;
    }

    public Long getTag() {
        return tag;
    }

    /**
     * Fluent builder whose setters each return the same builder. Any field never set stays null in
     * the built object. build can be called again, and each call produces a new, separate
     * ExpandData.
     */
    public static final class ExpandDataBuilder {
        private Long tag;
        private String jsonData;
        private String method;
        private String platform;
        private String fun;

        private ExpandDataBuilder() {
        }

        /**
         * The only way to obtain a builder, because its constructor is private.
         */
        public static ExpandDataBuilder anExpandData() {
            return new ExpandDataBuilder();
        }

        public ExpandData build() {
            ExpandData expandData = new ExpandData();
            expandData.tag = this.tag;
            expandData.jsonData = this.jsonData;
            expandData.method = this.method;
            expandData.platform = this.platform;
            expandData.fun = this.fun;
            return expandData;
        }

        public ExpandDataBuilder fun(String fun) {
            this.fun = fun;
            return this;
        }

        public ExpandDataBuilder jsonData(String jsonData) {
            this.jsonData = jsonData;
            return this;
        }

        public ExpandDataBuilder method(String method) {
            this.method = method;
            return this;
        }

        public ExpandDataBuilder platform(String platform) {
            this.platform = platform;
            return this;
        }

        public ExpandDataBuilder tag(Long tag) {
            this.tag = tag;
            return this;
        }
    }
}
