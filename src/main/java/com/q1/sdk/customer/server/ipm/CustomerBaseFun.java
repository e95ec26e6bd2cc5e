package com.q1.sdk.customer.server.ipm;

/**
 * 客服平台的公共功能
 */
public interface CustomerBaseFun {
    void enableLogging(boolean enable);

    String getSDKVersion();

    void setAihelpCallback(AihelpCallback aihelpCallback);

    void setNetworkCheckHostAddress(String address);

    void setOnUnreadMessageCountPolling();

    void setUploadLogPath(String path);

    void updateLanguage(String language);
}
