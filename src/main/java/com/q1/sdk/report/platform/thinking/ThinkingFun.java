/*
 * Operations on the Thinking reporting platform: identity (login with a game user id, logout,
 * distinct id and device id), user profile writes, and super properties. Each profile and
 * super-property setter comes in overloads taking a JSON string, a single key and value, a Map or
 * a JSONObject. Preset properties are returned as a String, while super properties are returned as
 * a JSONObject.
 */
package com.q1.sdk.report.platform.thinking;

import java.util.Map;

import org.json.JSONObject;

/**
 * 数数的用户属性、公共属性与账号操作
 */
public interface ThinkingFun {

    void clearSuperProperties();

    String getDistinctId();

    String getPresetProperties();

    JSONObject getSuperProperties();

    String getThinkingDeviceId();

    void login(String gameUserId);

    void logout();

    void profileAppend(String key, Object value);

    void profileIncrement(String property, long value);

    void profileSet(String profiles);

    void profileSet(String property, Object value);

    void profileSet(Map<String, Object> profiles);

    void profileSet(JSONObject profiles);

    void profileSetOnce(String profiles);

    void profileSetOnce(String property, Object value);

    void profileSetOnce(Map<String, Object> profiles);

    void profileSetOnce(JSONObject profiles);

    void registerSuperProperties(String superProperties);

    void registerSuperProperties(String key, Object value);

    void registerSuperProperties(Map<String, Object> superProperties);

    void registerSuperProperties(JSONObject superProperties);

    void unsetSuperProperty(String key);
}
