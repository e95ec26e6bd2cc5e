/*
 * Keeps the developer configuration. During init it turns the customParams JSON array of key/value
 * objects into a map attached to the same result object, so callers can read parameters by key.
 */
package com.q1.sdk.common.service.repository;

import com.google.gson.reflect.TypeToken;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.data.DeveloperConfigEntity;
import com.q1.sdk.common.service.repository.base.AbsRepository;
import com.q1.sdk.common.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Developer配置信息存储库
 */
public class DeveloperConfigRepository extends AbsRepository<DeveloperConfigEntity> {

    private DeveloperConfigEntity configInfo;

    public DeveloperConfigEntity getConfigInfo() {
        return this.configInfo;
    }

    @Override
    public void init(DeveloperConfigEntity configInfo) {
        super.init(configInfo);
        if (configInfo == null) {
            LogUtils.w("SDK配置信息", "初始化异常，configEntity == null.");
            return;
        }

        // Each list entry becomes one map entry, and a repeated key keeps the value of the later
        // entry, so [{a,1},{a,2}] yields {a=2}.
        if (configInfo.getResult().getCustomParams() != null) {
            List<DeveloperConfigEntity.resultBean.CustomParams> customParamsList = GsonUtils.toBean(configInfo.getResult().getCustomParams(), new TypeToken<List<DeveloperConfigEntity.resultBean.CustomParams>>() {
            }.getType());
            Map<String, Object> customParamsMap = new HashMap<>();
            for (int i = 0; i < customParamsList.size(); i++) {
                customParamsMap.put(customParamsList.get(i).getKey(), customParamsList.get(i).getValue());
            }
            configInfo.getResult().setCustomParamsMap(customParamsMap);
        }

        // Assigned only after the map is attached; a null entity returns earlier and leaves the
        // previous configInfo in place.
        this.configInfo = configInfo;

    }

    public void setConfigInfo(DeveloperConfigEntity configInfo) {
        this.configInfo = configInfo;
    }
}
