package com.q1.sdk.ad.server;

import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.CommonFunSDK;
import com.q1.sdk.common.sdk.FunSDK;

/**
 * 广告模块的基类，按路径 "/ad/Server" 取得
 */
public abstract class AdFunSDKModule<S extends FunSDK, M extends CommPlatformManager<S>>
        extends CommonFunSDK<S, M>
        implements AdApi {
}
