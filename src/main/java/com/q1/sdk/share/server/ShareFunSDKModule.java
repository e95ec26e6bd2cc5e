package com.q1.sdk.share.server;

import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.CommonFunSDK;
import com.q1.sdk.common.sdk.FunSDK;
import com.q1.sdk.share.server.callback.ShareCallback;

/**
 * Base for share modules. It holds the callback that share results are delivered to.
 */
public abstract class ShareFunSDKModule<S extends FunSDK, M extends CommPlatformManager<S>>
        extends CommonFunSDK<S, M>
        implements ShareApi {

    protected ShareCallback shareCallback;

    public void addShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }
}
