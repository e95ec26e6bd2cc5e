/*
 * Declares the calls of this platform extension: login, binding and account switching by
 * PlatformConstants, several event-tracking forms, link sharing, user center and customer service,
 * account deletion, and account lookup as a String.
 */
package com.q1.sdk.united.server.extinterface;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.report.data.EventParams;

import java.util.HashMap;

/**
 * 贪玩（TanWan）联运扩展
 */
public interface TwLoginExtInterface {

    void switchAccount();

    void trackUserEvent(EventParams eventParams);

    void trackEvent(EventParams eventParams);

    void shareLink(String imagePath, String shareUrl, String quotes);

    String queryAccountInfo();

    /**
     * Takes the same arguments as Activity.onRequestPermissionsResult, so the host's result can be
     * passed on unchanged.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onTrackEvent(String eventCode, HashMap<String, Object> values);

    void twBinding(PlatformConstants platform);

    void twLogin(PlatformConstants platform);

    void eventTrack(String eventName);

    void setLogEvent(String eventName, HashMap<String, Object> values);

    void showUserCenter();

    void showCustomerService();

    void deleteAccount();

    void switchTouristsAccount();

    String getThirdUserInfo();
}
