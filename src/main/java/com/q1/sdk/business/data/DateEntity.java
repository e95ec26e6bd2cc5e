/*
 * Server-time response; result has no setter and reads 0 until filled from the response.
 */
package com.q1.sdk.business.data;

import com.q1.sdk.common.data.BaseRespEntityV2;

/**
 * 服务器时间接口的返回，result 为服务器当前时间（毫秒）
 */
public class DateEntity extends BaseRespEntityV2 {

    private long result;

    public long getResult() {
        return result;
    }
}
