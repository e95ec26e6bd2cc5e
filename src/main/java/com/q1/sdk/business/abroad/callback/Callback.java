package com.q1.sdk.business.abroad.callback;

/**
 * SdkConfig 的回调
 */
@Deprecated
public interface Callback {
}
