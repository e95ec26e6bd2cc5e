/*
 * Single entry point for sharing, implemented by share modules and share platforms alike.
 */
package com.q1.sdk.share.server;

import com.q1.sdk.share.server.data.ShareParams;

/**
 * 分享
 */
public interface ShareApi {
    void share(ShareParams shareParams);
}
