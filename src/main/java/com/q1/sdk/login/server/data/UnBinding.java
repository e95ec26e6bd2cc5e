package com.q1.sdk.login.server.data;

import com.q1.sdk.common.data.BaseRespEntityV2;

/**
 * 解绑第三方账号返回的实体，data 为服务端的提示
 */
public class UnBinding extends BaseRespEntityV2 {

    private String data;

    public String getData() {
        return data;
    }
}
