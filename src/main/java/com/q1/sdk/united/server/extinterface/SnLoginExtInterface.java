/*
 * Three calls: login by SDK code, bind by platform code, unbind by member id.
 */
package com.q1.sdk.united.server.extinterface;

/**
 * SN 联运扩展
 */
public interface SnLoginExtInterface {

    void login(int sdkCode);

    void snBinding(int platformCode);

    void snUnBinding(String memberId);
}
