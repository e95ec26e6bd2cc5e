/*
 * Extension entry point: one call carries the request data and a callback for errors.
 */
package com.q1.sdk.common.sdk.dynamic;

/**
 * 通过 {@link ExpandData} 按方法名调用的扩展接口
 */
public interface DynamicApi {
    void requestApi(ExpandData expandData, ExpandCallback expandCallback);
}
