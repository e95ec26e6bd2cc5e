package com.q1.sdk.cmp.server;

import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.CommonFunSDK;
import com.q1.sdk.common.sdk.FunSDK;

/**
 * 隐私（CMP）模块的基类，按路径 "/cmp/Server" 取得
 */
public abstract class CmpFunSDKModule<S extends FunSDK, M extends CommPlatformManager<S>>
        extends CommonFunSDK<S, M> {

    /**
     * 重置隐私状态，之后会重新走隐私流程
     */
    public abstract void reset();

    /**
     * 按设置中的平台展示隐私弹框，结果回调给 cmpListener
     */
    public abstract void showPrivacyPolicy(PrivacyPolicySetting privacyPolicySetting, CMPListener cmpListener);
}
