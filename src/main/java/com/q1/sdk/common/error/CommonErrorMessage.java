/*
 * Fixed code and message pairs read by CommonError and InitError. COMMON_RES_ERROR and
 * DEF_COMMON_RES_ERROR share code 1001, so comparing codes alone cannot tell them apart; compare
 * the constants instead.
 */
package com.q1.sdk.common.error;

public enum CommonErrorMessage {
    INIT_ERROR("1000", "初始化错误"), // 初始化
    INIT_WITHOUT_ERROR("1003", "平台未集成"), // 初始化

    INIT_WITHOUT_MODULE_ERROR("1004", "模块未集成"), //模块初始化


    INTERNAL_ERROR("1002", "内部错误"),
    COMMON_RES_ERROR("1001", "通用网络请求错误"),
    COMMON_PARAM_ERROR("1005", "参数错误"),
    DEF_COMMON_RES_ERROR("1001", ""),
    METHOD_DOES_NOT_EXIST_ERROR("1006", "方法不存在，请检查版本"), // 方法不存在或未实现错误
    ;


    CommonErrorMessage(String code, String message) {
        this.message = message;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    private final String message;
    private final String code;

}
