package com.q1.sdk.expand.server.ext;

/**
 * 谷歌扩展功能
 */
public interface GoogleExtra {
    /**
     * 拉起谷歌应用内评论
     */
    void startGooglePlayReview();

    String getGoogleId();
}
