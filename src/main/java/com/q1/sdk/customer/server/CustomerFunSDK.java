package com.q1.sdk.customer.server;

import com.q1.sdk.common.sdk.FunModule;

/**
 * 客服功能模块，按 "/customer/Server" 查找
 */
public interface CustomerFunSDK extends FunModule {
}
