package com.q1.sdk.united.server.data;

/**
 * 第三方广告上报数据（交给联运扩展）
 */
public class ThirdAdReport {
}
