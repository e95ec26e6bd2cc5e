/*
 * Serves privacy-policy (CMP) requests by handing each one to every platform implementation the
 * request names. The implementations come from the CmpPlatformManager singleton, which is supplied
 * through createPlatformManager. reset goes to every platform the manager returns from
 * getAllPlatform.
 */
package com.q1.sdk.cmp;

import com.q1.sdk.cmp.server.CmpFunSDKModule;
import com.q1.sdk.cmp.server.CmpPlatformFunIpm;
import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.module.annotation.InjectModule;

@InjectModule(moduleName = "/cmp/Server", singleton = true)
public class CmpModule extends CmpFunSDKModule<CmpPlatformFunIpm, CmpPlatformManager> {

    private final static String TAG = CmpModule.class.getSimpleName() + "_TAG";

    /**
     * Returns the shared singleton rather than a new manager, so every caller of this module sees
     * the same platform set.
     */
    @Override
    public CmpPlatformManager createPlatformManager() {
        return CmpPlatformManager.getInstance();
    }

    @Override
    public void init() {

    }

    @Override
    public void reset() {
        for (CmpPlatformFunIpm cmpPlatformFunIpm : manager.getAllPlatform()) {
            cmpPlatformFunIpm.reset();
        }
    }

    //======================================================    CMP    ================================================================================


    @Override
    public void showPrivacyPolicy(PrivacyPolicySetting privacyPolicySetting, CMPListener cmpListener) {
        // Processes the platforms in array order. One missing platform is logged and skipped, and
        // the remaining ones are still asked to show their policy. A platform listed twice is
        // asked twice.
        for (PlatformConstants platformConstants : privacyPolicySetting.platformConstants) {
            CmpPlatformFunIpm platformFuncIpm = manager.findSDK(platformConstants);
            // findSDK returning null means the platform's implementation is not integrated.
            if (platformFuncIpm != null) {
                platformFuncIpm.showPrivacyPolicy(privacyPolicySetting, cmpListener);
            } else {
                LogUtils.e(TAG,"模块未集成："+platformConstants);
            }
        }
    }
}
