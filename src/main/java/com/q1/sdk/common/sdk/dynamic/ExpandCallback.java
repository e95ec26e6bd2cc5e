/*
 * Receives failures of an extension call as a CommonError.
 */
package com.q1.sdk.common.sdk.dynamic;

import com.q1.sdk.common.error.CommonError;

/**
 * 扩展接口调用的回调
 */
public interface ExpandCallback {
    void onError(CommonError error);
}
