/*
 * Share module with no platforms. createPlatformManager returns null, and init and share do
 * nothing, so no ShareCallback is ever invoked.
 */
package com.q1.sdk.share.server;

import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.share.server.data.ShareParams;

/**
 * Fallback module with no platform manager: a share goes nowhere.
 */
public class EmptyShareFunSDK extends ShareFunSDKModule {

    @Override
    public CommPlatformManager createPlatformManager() {
        return null;
    }

    @Override
    public void init() {

    }

    @Override
    public void share(ShareParams shareParams) {

    }
}
