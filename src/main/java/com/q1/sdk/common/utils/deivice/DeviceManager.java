package com.q1.sdk.common.utils.deivice;

import java.util.UUID;

/**
 * 设备标识
 */
public interface DeviceManager {
    UUID getDeviceUuid();

    String getImei();

    boolean isEmulator();
}
