/*
 * Holds the SDK configuration delivered as a ConfigEntity and spreads its extension fields over
 * two stores: an in-memory key-to-value map read back through getExtKeys, and SpUtils preferences.
 * init is the entry point. It keeps the entity, parses the extKeys JSON, and copies each valid
 * pair into the map and preferences. It then persists the raw JSON and the privacy and agreement
 * fields and records the internal test state. Last, it resets the GooglePlayBtn preference when
 * the extension list lacks that key.
 */
package com.q1.sdk.common.service.repository;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.q1.common.util.GsonUtils;
import com.q1.common.util.SpUtils;
import com.q1.sdk.common.data.ConfigEntity;
import com.q1.sdk.common.service.repository.base.AbsRepository;
import com.q1.sdk.common.utils.log.LogUtils;

import java.util.HashMap;

/**
 * Sdk配置信息存储库
 */
public class ConfigRepository extends AbsRepository<ConfigEntity> {

    public final static int INTERNALTEST_DEF = 0;
    public final static int INTERNALTEST_NOT_FOUND = 1;
    public final static int INTERNALTEST_NOT_IN = 2;
    public final static int INTERNALTEST_IN = 3;
    private ConfigEntity configInfo;

    private HashMap<String, String> extKeyMaps = new HashMap<>();
    private int internalTest;

    /**
     * Writes "0" to the GooglePlayBtn preference unless some extension item has exactly that key,
     * so a value persisted by an earlier configuration is cleared once the list stops carrying it.
     */
    private void cleanSp(String extKeys) {
        ConfigEntity.resultBean.extConfigBean extConfig = GsonUtils.toBean(extKeys, ConfigEntity.resultBean.extConfigBean.class);

        for (ConfigEntity.resultBean.extConfigBean.itemBean next : extConfig.getExtConfig()) {
            if (TextUtils.equals(next.getKey(), "GooglePlayBtn")) {
                return;
            }
        }
        SpUtils.putString("GooglePlayBtn", "0");
    }

    /**
     * Items with an empty key or value are logged and skipped; for duplicate keys the later item
     * wins in both the map and preferences.
     */
    private void saveMemory(@NonNull String extKeys) {
        ConfigEntity.resultBean.extConfigBean extConfig = GsonUtils.toBean(
                extKeys, ConfigEntity.resultBean.extConfigBean.class);
        for (ConfigEntity.resultBean.extConfigBean.itemBean next : extConfig.getExtConfig()) {
            if (TextUtils.isEmpty(next.getKey()) || TextUtils.isEmpty(next.getValue())) {
                LogUtils.w("SDK配置信息", "添加扩展字段错误, ext = " + GsonUtils.toJson(next));
                continue;
            }
            extKeyMaps.put(next.getKey(), next.getValue());
            savePersistence(next.getKey(), next.getValue());
        }
    }

    /**
     * Empty or null keys and values are not written, so any value stored earlier under that key
     * stays in place.
     */
    private void savePersistence(@NonNull String key, @NonNull String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            LogUtils.w("SDK配置信息", "添加字段错误");
            return;
        }
        SpUtils.putString(key, value);
    }

    public ConfigEntity getConfigInfo() {
        return this.configInfo;
    }

    public String getExtKeys(@NonNull String extKey) {
        if (extKeyMaps != null) {
            return extKeyMaps.get(extKey);
        }
        LogUtils.w("SDK配置信息", "获取扩展字段失败, key = " + extKey);
        return null;
    }

    /**
     * An absent key and a key mapped to an empty string both return defaultValue.
     */
    public String getExtKeys(@NonNull String extKey, @NonNull String defaultValue) {
        if (extKeyMaps != null && !TextUtils.isEmpty(extKeyMaps.get(extKey))) {
            return extKeyMaps.get(extKey);
        }
        return defaultValue;
    }

    //0-未设置;1-不在白名单;2-不在预发利用区间;3-在预发利用区间
    public int getInternalTest() {
        return internalTest;
    }

    @Override
    public void init(ConfigEntity configInfo) {
        super.init(configInfo);
        if (configInfo == null) {
            LogUtils.w("SDK配置信息", "初始化异常，configEntity == null.");
            return;
        }
        // Stored before the extKeys check, so getConfigInfo returns this entity even when init
        // returns early below.
        this.configInfo = configInfo;

        String extKeys = configInfo.getResult().getExtKeys();
        if (TextUtils.isEmpty(extKeys)) {
            LogUtils.w("SDK配置信息", "扩展字段初始化异常，extKeys == null.");
            // Returning here leaves the privacy fields, internalTest and the GooglePlayBtn reset
            // as any earlier init left them.
            return;
        }
        //扩展字段
        saveMemory(extKeys);
        savePersistence("extKeys", extKeys);
        savePersistence("isPrivacyPolicy", String.valueOf(configInfo.getResult().getIsPrivacyPolicy()));
        savePersistence("protocalUrl", configInfo.getResult().getProtocalUrl()); //用户协议地址
        savePersistence("privacyPolicyprotocalUrl", configInfo.getResult().getPrivacyPolicyprotocalUrl());//隐私协议地址

        setInternalTest(configInfo.getResult().getInternalTest());

        // Runs last; when the key is present, the value saveMemory wrote is kept as is.
        cleanSp(extKeys);
    }

    public void setConfigInfo(ConfigEntity configInfo) {
        this.configInfo = configInfo;
    }

    public void setInternalTest(int internalTest) {
        this.internalTest = internalTest;
    }
}
