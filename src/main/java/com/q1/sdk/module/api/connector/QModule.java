package com.q1.sdk.module.api.connector;

/**
 * A module that QModuleApi builds by path; init() runs once after it is built.
 */
public interface QModule {
    void init();
}
