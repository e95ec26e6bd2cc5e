package com.q1.sdk.common.data;

/**
 * 服务端返回的基础实体（支付等旧接口）
 */
public class BaseRespEntity {
    protected int code;
    protected String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
