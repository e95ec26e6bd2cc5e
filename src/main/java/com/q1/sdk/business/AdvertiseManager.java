/*
 * Deprecated adapter that takes the older entity BaseParams types, copies each one field by field
 * into the matching ad.server.data BaseParams subtype (Adjust, Facebook or Firebase) and hands the
 * result to SDKAdApi.track. It is a lazily created singleton that keeps no state of its own, and
 * init only forwards to Advertiser.
 */
package com.q1.sdk.business;

import android.app.Application;

import com.q1.sdk.business.abroad.ad.entity.BaseParams;

/**
 * 广告相关操作
 */
@Deprecated
public class AdvertiseManager {
    private static AdvertiseManager advertiseManager;

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test, run under the class lock, stops a thread that waited on the lock from building a
     * second instance.
     */
    public static AdvertiseManager getInstance() {
        if (advertiseManager == null) {
            synchronized (AdvertiseManager.class) {
                if (advertiseManager == null) {
                    advertiseManager = new AdvertiseManager();
                }
            }
        }
        return advertiseManager;
    }

    /**
     * 初始化接口
     */
    public void init(Application context, boolean isDebug) {
        // Forwards to Advertiser, whose init body is empty, so calling this sets nothing up.
        Advertiser.getInstance().init(context, isDebug);
    }

    /**
     * 数据跟踪接口
     */
    public void track(BaseParams baseParams) {
        // Each of the three branches maps a supported source subtype onto a new instance of its
        // server-side counterpart and copies every field listed there. A value of any other type
        // ends in the IllegalArgumentException below, and so does null, because instanceof is
        // false for null.
        com.q1.sdk.ad.server.data.BaseParams params;
        if (baseParams instanceof BaseParams.AdjustParams) {
            params = new com.q1.sdk.ad.server.data.BaseParams.AdjustParams();
            ((com.q1.sdk.ad.server.data.BaseParams.AdjustParams) params).eventToken = ((BaseParams.AdjustParams) baseParams).eventToken;
            ((com.q1.sdk.ad.server.data.BaseParams.AdjustParams) params).orderId = ((BaseParams.AdjustParams) baseParams).orderId;
            ((com.q1.sdk.ad.server.data.BaseParams.AdjustParams) params).payRevenue = ((BaseParams.AdjustParams) baseParams).payRevenue;
            ((com.q1.sdk.ad.server.data.BaseParams.AdjustParams) params).payCurrency = ((BaseParams.AdjustParams) baseParams).payCurrency;
            ((com.q1.sdk.ad.server.data.BaseParams.AdjustParams) params).callBackParams = ((BaseParams.AdjustParams) baseParams).callBackParams;
            ((com.q1.sdk.ad.server.data.BaseParams.AdjustParams) params).partnerParams = ((BaseParams.AdjustParams) baseParams).partnerParams;
            ((com.q1.sdk.ad.server.data.BaseParams.AdjustParams) params).callBackId = ((BaseParams.AdjustParams) baseParams).callBackId;
        } else if (baseParams instanceof BaseParams.FacebookParams) {
            params = new com.q1.sdk.ad.server.data.BaseParams.FacebookParams();
            ((com.q1.sdk.ad.server.data.BaseParams.FacebookParams) params).eventName = ((BaseParams.FacebookParams) baseParams).eventName;
            ((com.q1.sdk.ad.server.data.BaseParams.FacebookParams) params).payRevenue = ((BaseParams.FacebookParams) baseParams).payRevenue;
            ((com.q1.sdk.ad.server.data.BaseParams.FacebookParams) params).payCurrency = ((BaseParams.FacebookParams) baseParams).payCurrency;
            ((com.q1.sdk.ad.server.data.BaseParams.FacebookParams) params).params = ((BaseParams.FacebookParams) baseParams).params;
        } else if (baseParams instanceof BaseParams.FirebaseParams) {
            params = new com.q1.sdk.ad.server.data.BaseParams.FirebaseParams();
            ((com.q1.sdk.ad.server.data.BaseParams.FirebaseParams) params).eventName = ((BaseParams.FirebaseParams) baseParams).eventName;
            ((com.q1.sdk.ad.server.data.BaseParams.FirebaseParams) params).payRevenue = ((BaseParams.FirebaseParams) baseParams).payRevenue;
            ((com.q1.sdk.ad.server.data.BaseParams.FirebaseParams) params).payCurrency = ((BaseParams.FirebaseParams) baseParams).payCurrency;
            ((com.q1.sdk.ad.server.data.BaseParams.FirebaseParams) params).params = ((BaseParams.FirebaseParams) baseParams).params;
        } else {
            throw new IllegalArgumentException("Illegal params.");
        }

        // Reached only when one of the branches has assigned params.
        SDKAdApi.getInstance().track(params);
    }

    /**
     * 批量跟踪设置
     */
    public void track(BaseParams... baseParams) {
        // Each element goes through the single-item track in order, so an unsupported element
        // throws and stops the loop after earlier elements were already tracked; an empty array
        // does nothing.
        if (baseParams.length > 0) {
            for (BaseParams params : baseParams) {
                track(params);
            }
        }
    }

}
