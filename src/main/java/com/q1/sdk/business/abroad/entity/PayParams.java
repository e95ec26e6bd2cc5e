/*
 * Carries the parameters of one payment as public mutable fields, with isValid() as the only check
 * before use. isValid tests five string fields in a fixed order and stops at the first empty one,
 * logging which field it was.
 */
package com.q1.sdk.business.abroad.entity;

import android.text.TextUtils;

import com.q1.sdk.common.utils.log.LogUtils;

/**
 * 支付参数
 */
@Deprecated
public class PayParams {

    public int serverId;
    public String userId;
    public String roleId;
    public String money;
    public String orderItem;
    public String orderNo;
    public String orderSign;
    public String currencyType;
    public String notify_url;
    public String payNotifyUrl;
    public String extParams;
    public String developerPayload;
    /**
     * 类型
     */
    public int type = 1;

    //是否选择Google play 充值指引
    public boolean googlePayGuide = true;

    /**
     * TextUtils.isEmpty treats both null and "" as empty. serverId, roleId, money, the notify
     * URLs, extParams and developerPayload are not checked. Example: orderItem "sku1" with orderNo
     * "" logs "pay.orderNo is null" and returns false without looking at orderSign.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(orderItem)) {
            LogUtils.d("pay.orderItem is null");
            return false;
        }
        if (TextUtils.isEmpty(orderNo)) {
            LogUtils.d("pay.orderNo is null");
            return false;
        }
        if (TextUtils.isEmpty(orderSign)) {
            LogUtils.d("pay.orderSign is null");
            return false;
        }
        if (TextUtils.isEmpty(userId)) {
            LogUtils.d("pay.userId is null");
            return false;
        }
        if (TextUtils.isEmpty(currencyType)) {
            LogUtils.d("pay.currencyType is null");
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "PayParams{" +
                "serverId=" + serverId +
                ", userId='" + userId + '\'' +
                ", roleId='" + roleId + '\'' +
                ", money='" + money + '\'' +
                ", orderItem='" + orderItem + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", orderSign='" + orderSign + '\'' +
                ", currencyType='" + currencyType + '\'' +
                ", notify_url='" + notify_url + '\'' +
                ", payNotifyUrl='" + payNotifyUrl + '\'' +
                ", extParams='" + extParams + '\'' +
                ", developerPayload='" + developerPayload + '\'' +
                ", type=" + type +
                '}';
    }
}
