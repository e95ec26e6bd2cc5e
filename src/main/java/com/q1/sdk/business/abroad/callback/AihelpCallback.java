package com.q1.sdk.business.abroad.callback;

/**
 * AIHelp 回调（旧接口），与客服模块的回调相同
 */
@Deprecated
public interface AihelpCallback extends com.q1.sdk.customer.server.ipm.AihelpCallback {
}
