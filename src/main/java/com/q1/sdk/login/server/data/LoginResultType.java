package com.q1.sdk.login.server.data;

/**
 * 平台返回的结果类型：登录或退出
 */
public enum LoginResultType {
    LOGIN, LOGOUT
}
