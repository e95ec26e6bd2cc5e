/*
 * GoogleServiceConnect calls these on each setup result, on each disconnect and before each retry.
 */
package com.q1.sdk.pay.platform.google.connect;

/**
 * Google Play 结算服务的连接状态
 */
public interface IServiceConnectedListener {

    void connectSuc(int connectTimes);

    void connectFailed(int connectTimes, String message);

    void disconnected();

    void retryConnect();
}
