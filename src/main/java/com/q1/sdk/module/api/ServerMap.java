package com.q1.sdk.module.api;

import com.q1.sdk.module.api.connector.QModule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The registered modules by path, and the singletons already built.
 */
class ServerMap {
    private static final Map<String, Object> classMap = new ConcurrentHashMap<>();
    static final Map<String, QModule> serverSingletonMap = new ConcurrentHashMap<>();

    static Map<String, Object> getClassMap() {
        return classMap;
    }
}
