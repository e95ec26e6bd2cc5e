/*
 * Share service module, registered as a singleton, that uses the shared SharePlatformManager
 * instance and sends each share request to the platform SDK named in the request.
 */
package com.q1.sdk.share;

import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.module.annotation.InjectModule;
import com.q1.sdk.share.server.ShareApi;
import com.q1.sdk.share.server.ShareFunSDKModule;
import com.q1.sdk.share.server.SharePlatformFunIpm;
import com.q1.sdk.share.server.callback.ShareCallback;
import com.q1.sdk.share.server.data.ShareParams;

@InjectModule(moduleName = "/share/Server", singleton = true)
public class ShareModule extends ShareFunSDKModule<SharePlatformFunIpm, SharePlatformManager> {
    private static final String TAG = ShareModule.class.getSimpleName() + "_TAG";

    @Override
    public void init() {

    }

    @Override
    public SharePlatformManager createPlatformManager() {
        return SharePlatformManager.getInstance();
    }

    @Override
    public void addShareCallback(ShareCallback callback) {
        super.addShareCallback(callback);
        // Pushes the callback only to the platforms the manager holds right now; a platform loaded
        // later gets nothing from this call.
        SharePlatformManager.getInstance().setShareListener(callback);
    }

    @Override
    public void share(ShareParams data) {
        ShareApi api = manager.findSDK(data.platform);
        if (api != null) {
            api.share(data);
        } else {
            LogUtils.e(TAG, "模块未集成：" + data.platform);
        }
    }
}
