/*
 * Source tags for events in an event flow; only unknown is defined.
 */
package com.q1.sdk.report.constants.enums;

/**
 * 事件流的事件来源
 */
public enum EventFromTypeEnum {
    unknown
}
