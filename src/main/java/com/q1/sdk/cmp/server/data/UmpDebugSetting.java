package com.q1.sdk.cmp.server.data;

/**
 * UMP 调试设置
 */
public class UmpDebugSetting {
    /**
     * 测试设备的哈希 id
     */
    public String testDeviceHashedId;
    /**
     * 调试地区，同 ConsentDebugSettings.DebugGeography：0 不调试，1 EEA，2 非 EEA
     */
    public int debugGeographyEea;
}
