package com.q1.sdk.expand;

import com.q1.sdk.expand.server.ExpandFunSDKModule;
import com.q1.sdk.module.annotation.InjectModule;

/**
 * 扩展功能模块（图片上传与审核、谷歌评论）：各平台由 {@link ExpandPlatformManager} 管理
 */
@InjectModule(moduleName = "/expand/Server", singleton = true)
public class ExpandModule extends ExpandFunSDKModule<ExpandPlatform, ExpandPlatformManager> {

    @Override
    public void init() {

    }

    @Override
    public ExpandPlatformManager createPlatformManager() {
        return ExpandPlatformManager.getInstance();
    }
}
