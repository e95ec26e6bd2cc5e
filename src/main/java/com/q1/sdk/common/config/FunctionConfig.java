package com.q1.sdk.common.config;

/**
 * 某个功能模块的配置，数据由使用方给出
 */
public interface FunctionConfig {
    <T> T getFunData();
}
