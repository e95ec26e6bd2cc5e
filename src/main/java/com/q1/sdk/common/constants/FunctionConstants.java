/*
 * Identifies SDK function modules by an int code, equal to the ordinal from 0 to 11, and a
 * lower-case tag used for lookup.
 */
package com.q1.sdk.common.constants;

/**
 * SDK 功能模块标识
 */
public enum FunctionConstants {
    SDK(0, "sdk"),
    LOGIN(1, "login"),
    PAY(2, "pay"),
    PUSH(3, "push"),
    SHARE(4, "share"),
    EXPAND(5, "expand"),
    UNITED(6, "united"),
    WINDOW(7, "window"),
    CUSTOMER(8, "customer"),
    AD(9, "ad"),
    CMP(10, "cmp"),
    REPORT(11, "report");

    private final int functionCode;
    private final String functionTag;

    FunctionConstants(int functionCode, String functionTag) {
        this.functionCode = functionCode;
        this.functionTag = functionTag;
    }

    public int getFunctionCode() {
        return functionCode;
    }

    public String getFunctionTag() {
        return functionTag;
    }

    /**
     * 根据功能标识查找，找不到返回 null
     */
    public static FunctionConstants findTagByFun(String fun) {
        for (FunctionConstants constants : values()) {
            // Compares ignoring case, so "PAY" and "pay" both give PAY; a null fun matches nothing
            // because equalsIgnoreCase(null) is false, and the result is null.
            if (constants.functionTag.equalsIgnoreCase(fun)) {
                return constants;
            }
        }
        return null;
    }
}
