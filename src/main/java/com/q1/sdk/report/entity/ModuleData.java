/*
 * Implemented by module data objects whose JSON form is placed into report properties.
 */
package com.q1.sdk.report.entity;

import org.json.JSONObject;

/**
 * 作为上报属性的模块数据
 */
public interface ModuleData {

    JSONObject toJSONObject();
}
