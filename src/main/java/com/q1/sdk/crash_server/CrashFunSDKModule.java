package com.q1.sdk.crash_server;

import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.CommonFunSDK;
import com.q1.sdk.common.sdk.FunSDK;

/**
 * <P/> fun功能接口抽象类
 **/
public abstract class CrashFunSDKModule<S extends FunSDK, M extends CommPlatformManager<S>> extends CommonFunSDK<S, M> implements CrashApi {
}
