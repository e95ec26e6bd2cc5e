/*
 * Abstract share module typed by its platform SDK and its manager types.
 */
package com.q1.sdk.share.server;

import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.CommonFunSDK;
import com.q1.sdk.common.sdk.FunSDK;
import com.q1.sdk.share.server.callback.ShareCallback;

/**
 * Base for share modules. A module with platforms hands the share callback on to them.
 */
public abstract class ShareFunSDKModule<S extends FunSDK, M extends CommPlatformManager<S>>
        extends CommonFunSDK<S, M>
        implements ShareApi {

    /**
     * Empty by default, so the callback is dropped unless a subclass overrides this method to pass
     * it on.
     */
    public void addShareCallback(ShareCallback shareCallback) {
    }
}
