/*
 * Declares the calls of this platform extension: account switching and lookup, event tracking
 * through EventParams or a named event with a value map, customer service, and forwarding of
 * permission results.
 */
package com.q1.sdk.united.server.extinterface;

import com.q1.sdk.report.data.EventParams;

import java.util.HashMap;

/**
 * 贪玩3（TanWan3）联运扩展
 */
public interface Tw3LoginExtInterface {

    void switchAccount();

    void trackUserEvent(EventParams eventParams);

    void trackEvent(EventParams eventParams);

    String queryAccountInfo();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void reportAppsfEvent(String eventName, HashMap<String, Object> values);

    void reportFirebaseEvent(String eventName, HashMap<String, Object> values);

    void reportHhsdkEvent(String eventName);

    void showCustomerService();

    String getThirdUserInfo();
}
