package com.q1.sdk.crash_server;

/**
 * 崩溃模块的功能接口
 */
public interface CrashApi {
}
