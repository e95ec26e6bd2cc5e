/*
 * One method: implementations start a payment from the given PayParams.
 */
package com.q1.sdk.pay.server;

import com.q1.sdk.pay.server.data.PayParams;

/**
 * 支付入口：支付模块和联运模块都按此接口被调用
 */
public interface PayApi {

    void pay(PayParams payParams);
}
