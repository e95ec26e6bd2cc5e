/*
 * The code field is compared with CommonResCallbackV2.SUCCESS_CODE (0) to tell success from
 * failure; the fields are protected and exposed only through getters.
 */
package com.q1.sdk.common.data;

/**
 * 服务端返回的基础实体（v2 接口），具体数据由子类的 result 给出
 */
public class BaseRespEntityV2 {
    protected int code;
    protected String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
