package com.q1.sdk.ad.server.ext;

import com.q1.sdk.ad.server.callback.OnAdidReadListener;
import com.q1.sdk.ad.server.callback.OnAttributionChangedListener;
import com.q1.sdk.ad.server.callback.OnGoogleAdIdReadListener;
import com.q1.sdk.ad.server.data.AdjustAttribution;
import com.q1.sdk.ad.server.data.AdjustConfigData;
import com.q1.sdk.cmp.server.data.UmpDma;

/**
 * Adjust扩展方法
 */
public interface AdjustExt {

    /**
     * 查看adjust归因结果
     */
    void getAttribution(OnAttributionChangedListener onAttributionChangedListener);

    /**
     * 获取attribution信息
     *
     * @return AdjustAttribution
     */
    AdjustAttribution getAttribution();

    /**
     * 获取aid或tid
     * get aid or tid
     */
    void getAdid(OnAdidReadListener onAdidReadListener);

    /**
     * 注册监听
     */
    void addListener(OnAttributionChangedListener onAttributionChangedListener);

    /**
     * 将ump读取结果发送给adjust
     */
    void sendDmaToAdjustSdk(UmpDma umpDma);
    /**
     * adjust跟踪广告收入。
     *
     * @param revenue   收入值
     * @param currency  币种
     * @param adNetwork 广告网络名称
     * @param adFormat  广告样式
     * @param adUnitId  广告位id
     * @param precision 变现精准度
     */
    void trackAdmobRevenue(double revenue, String currency, String adNetwork, String adFormat, String adUnitId, int precision);

    /**
     * 禁止adjust读取oaid
     */
    void doNotReadOaid();

    /**
     * Adjust上传PushToken
     *
     * @param token PushToken
     */
    void setPushToken(String token);

    /**
     * 重启adjust
     */
    void restartAdjust(AdjustConfigData adjustConfigData);

    /**
     * 获取Gaid
     */
    void getGoogleAdId(OnGoogleAdIdReadListener onGoogleAdIdReadListener);
}
