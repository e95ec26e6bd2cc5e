/*
 * Stands in for the CMP module when no platform is present: it creates no platform manager, does
 * nothing on init or reset, and answers every privacy request at once with PrivacyNoOpen.
 */
package com.q1.sdk.cmp.server;

import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;
import com.q1.sdk.cmp.server.data.PrivacyStatus;
import com.q1.sdk.common.sdk.CommPlatformManager;

public class EmptyCmpFunSDK extends CmpFunSDKModule {

    @Override
    public CommPlatformManager createPlatformManager() {
        return null;
    }

    @Override
    public void init() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void showPrivacyPolicy(PrivacyPolicySetting privacyPolicySetting, CMPListener cmpListener) {
        cmpListener.onAgreePolicy(PrivacyStatus.PrivacyNoOpen);
    }
}
