/*
 * Carries the three DMA consent values from the UMP dialog as an event payload; all three are
 * plain strings set together by the constructor, and each can be replaced later through its
 * setter.
 */
package com.q1.sdk.cmp.server.data;

import com.q1.sdk.common.livedata.data.EventBaseData;

/**
 * UMP 隐私弹框回调参数，用于DMA
 */
public class UmpDma extends EventBaseData {
    //用户是否位于 EEA 地区
    private String eea;
    //广告个性化
    private String ad_personalization;
    //广告用户数据
    private String ad_user_data;

    /**
     * Arguments go in the order eea, personalization, user data; no value is checked, so null is
     * kept as given.
     */
    public UmpDma(String eea, String ad_personalization, String ad_user_data) {
        this.eea = eea;
        this.ad_personalization = ad_personalization;
        this.ad_user_data = ad_user_data;
    }

    public String getAd_personalization() {
        return ad_personalization;
    }

    public String getAd_user_data() {
        return ad_user_data;
    }

    public String getEea() {
        return eea;
    }

    public void setAd_personalization(String ad_personalization) {
        this.ad_personalization = ad_personalization;
    }

    public void setAd_user_data(String ad_user_data) {
        this.ad_user_data = ad_user_data;
    }

    public void setEea(String eea) {
        this.eea = eea;
    }
}
