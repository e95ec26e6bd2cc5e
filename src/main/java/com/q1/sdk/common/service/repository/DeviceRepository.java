/*
 * Caches device properties read from DeviceParameter, fetching each one on its first request and
 * then serving it from its field. An empty string means not loaded yet, so a property whose source
 * yields an empty result is queried again on every call.
 */
package com.q1.sdk.common.service.repository;

import android.text.TextUtils;

import com.q1.sdk.common.config.DeviceParameter;
import com.q1.sdk.common.service.repository.base.AbsRepository;

/**
 * 设备参数缓存库
 */
public class DeviceRepository extends AbsRepository {

    /**
     * 是否是模拟器
     */
    private String isEmulator = "";

    /**
     * 手机品牌
     */
    private String phoneBrand = "";

    /**
     * 手机制造商信息
     */
    private String phoneManufacturer = "";

    /**
     * 设备类型
     */
    private String deviceType = "";

    /**
     * 系统语言
     */
    private String systemLanguage = "";

    /**
     * 时区
     */
    private String zoneOffset = "";

    /**
     * 运营商信息
     */
    private String carrier = "";

    /**
     * 屏幕分辨率
     */
    private String screenResolution = "";

    /**
     * Like the other getters, the result is cached only once it is non-empty.
     */
    public String getCarrier() {
        if (TextUtils.isEmpty(carrier)) {
            carrier = DeviceParameter.getCarrier();
        }
        return carrier;
    }

    public String getDeviceType() {
        if (TextUtils.isEmpty(deviceType)) {
            deviceType = DeviceParameter.getDeviceType();
        }
        return deviceType;
    }

    public String getPhoneBrand() {
        if (TextUtils.isEmpty(phoneBrand)) {
            phoneBrand = DeviceParameter.getPhoneBrand();
        }
        return phoneBrand;
    }

    public String getPhoneManufacturer() {
        if (TextUtils.isEmpty(phoneManufacturer)) {
            phoneManufacturer = DeviceParameter.getPhoneManufacturer();
        }
        return phoneManufacturer;
    }

    public String getScreenResolution() {
        if (TextUtils.isEmpty(screenResolution)) {
            screenResolution = DeviceParameter.getScreenResolution();
        }
        return screenResolution;
    }

    public String getSystemLanguage() {
        if (TextUtils.isEmpty(systemLanguage)) {
            systemLanguage = DeviceParameter.getSystemLanguage();
        }
        return systemLanguage;
    }

    /**
     * The offset is kept as text through String.valueOf, which never gives an empty string, so the
     * lookup happens once.
     */
    public String getZoneOffset() {
        if (TextUtils.isEmpty(zoneOffset)) {
            zoneOffset = String.valueOf(DeviceParameter.getZoneOffset());
        }
        return zoneOffset;
    }

    /**
     * Turns the boolean check into "1" for an emulator and "0" otherwise; both are non-empty, so
     * detection runs once per repository instance.
     */
    public String isEmulator() {
        if (TextUtils.isEmpty(isEmulator)) {
            isEmulator = DeviceParameter.isEmulator() ? "1" : "0";
        }
        return isEmulator;
    }
}
