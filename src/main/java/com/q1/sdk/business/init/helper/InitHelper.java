/*
 * Runs the request step first, then the sp-data step.
 */
package com.q1.sdk.business.init.helper;

/**
 * 业务初始化：请求初始化数据，并把 mmkv 中的订单迁移到 sp
 */
public class InitHelper {

    public static void init() {
        InitRequestHelper.init();
        InitSpDataHelper.init();
    }
}
