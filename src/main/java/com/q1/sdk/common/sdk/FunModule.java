package com.q1.sdk.common.sdk;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.module.api.connector.QModule;

/**
 * 按路径注册的功能模块，可取得其下某个平台的扩展
 */
public interface FunModule extends QModule {
    <I extends DynamicApi> I fundPlatformExt(PlatformConstants platform);
}
