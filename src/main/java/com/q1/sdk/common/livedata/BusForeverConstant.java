/*
 * Enum keys for LiveDataBus events; CMP.DATA is the only one.
 */
package com.q1.sdk.common.livedata;

/**
 * {@link LiveDataBus} 上以 observeForever 监听的事件
 */
public class BusForeverConstant {

    /**
     * 隐私（CMP）事件
     */
    public enum CMP {
        DATA
    }
}
