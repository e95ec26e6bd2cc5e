package com.q1.sdk.report.entity;

/**
 * onlineState 事件中的异常请求数据
 */
public class ExceptionRequestEntity {
}
