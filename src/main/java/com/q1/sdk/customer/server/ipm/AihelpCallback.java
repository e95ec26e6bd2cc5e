package com.q1.sdk.customer.server.ipm;

/**
 * AIHelp 回调
 */
public interface AihelpCallback {
    void onAIHelpInitialized(boolean status, String info);

    void onOperationUnreadChanged(boolean hasUnreadMsg);

    void onNetworkCheckResult(String checkId);

    void onMessageCountArrived(int msgCount);
}
