/*
 * Two calls with no arguments or results: open the contact page, request the user center.
 */
package com.q1.sdk.united.server.extinterface;

/**
 * Threegun 联运扩展
 */
public interface ThreegunExtInterface {

    void openContactPage();

    void requestUserCenter();
}
