package com.q1.sdk.customer.server.ipm.ext;

import com.q1.sdk.customer.server.data.PushPlatform;
import com.q1.sdk.customer.server.data.v2.UserConfig;
import com.q1.sdk.customer.server.ipm.CustomerBaseFun;

/**
 * AIHelp V2 功能
 */
public interface AihelperExtV2 extends CustomerBaseFun {
    void setPushTokenAndPlatform(String token, PushPlatform pushPlatform);

    void showRPA(String entranceId);

    void showRPA(String entranceId, String welcomeMessage);

    void updateUserInfo(UserConfig userConfig);
}
