package com.q1.sdk.common.livedata.data;

/**
 * {@link com.q1.sdk.common.livedata.LiveDataBus} 事件数据的基类
 */
public class EventBaseData {
}
