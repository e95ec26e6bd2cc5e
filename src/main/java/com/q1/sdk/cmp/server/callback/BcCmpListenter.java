package com.q1.sdk.cmp.server.callback;

/**
 * 冰川隐私协议弹框的回调
 */
public interface BcCmpListenter extends CMPListener {
}
