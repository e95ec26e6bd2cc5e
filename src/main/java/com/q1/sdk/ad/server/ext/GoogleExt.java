/*
 * AdMob calls on the Google ad platform: load slots by one id or by several, then show one slot
 * with a key.
 */
package com.q1.sdk.ad.server.ext;

import com.q1.sdk.ad.server.callback.LoadMobAdCallback;
import com.q1.sdk.ad.server.callback.MobAdCallback;

/**
 * Google (admob) 扩展方法
 */
public interface GoogleExt {

    /**
     * 展示admob广告
     */
    int showAdmob(String slotId, String key, MobAdCallback listener);

    /**
     * 加载admob广告
     */
    void loadAdmob(String slotId, LoadMobAdCallback callback);

    void loadAdmob(String[] slotIds, LoadMobAdCallback callback);
}
