/*
 * Builds and reads the data around a PayParams. It fills product and role fields, maps params to
 * EventParams for reporting, and packs the order-info string and the developer-payload map. It
 * also unpacks fields from Base64-encoded '*'-joined strings. getPayParamsBuilder and
 * getPaymentEventParams share the same field mapping and wrapperPayExtraToMap; the builder form
 * lets a caller add fields before building. The parse methods are fixed-index wrappers over two
 * split variants that differ in how they treat trailing empty fields.
 */
package com.q1.sdk.pay;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.utils.Base64Utils;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.report.data.EventParams;
import com.q1.sdk.report.data.GameDataManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class PayParamsHelper {

    /**
     * Changes and returns the same object: "i*Gems*g100" gives productId "g100" and productName
     * "Gems", and limit -1 makes "i*Gems*" give productId ""; role name and level are always
     * overwritten from GameDataManager.
     */
    public static PayParams createPaymentInfo(@NonNull PayParams paymentInfo) {
        if(paymentInfo.orderItem != null){
            String[] split = paymentInfo.orderItem.split("\\*", -1);
            paymentInfo.productId = split[split.length - 1];
            paymentInfo.productName = split[split.length - 2];
        }
        paymentInfo.roleName = GameDataManager.getInstance().getRoleName();
        paymentInfo.roleLevel = GameDataManager.getInstance().getRoleLevel();
        return paymentInfo;
    }

    public static EventParams.Builder getPayParamsBuilder(PayParams paymentInfo) {
        EventParams.Builder builder = new EventParams.Builder();

        // With null params the builder carries only the stored user id and no platform or order
        // fields.
        if (paymentInfo == null) {
            return new EventParams.Builder()
                    .userId(UserSpUtils.getUserId());
        }
        // Role name and level are read from GameDataManager at report time, not from paymentInfo,
        // and platformConstants has to be non-null for getPlatformTag.
        return builder
                .platform(paymentInfo.platformConstants.getPlatformTag())
                .serverId(paymentInfo.serverId)
                .userId(paymentInfo.userId)
                .amount(paymentInfo.money)
                .roleId(paymentInfo.roleId)
                .roleName(GameDataManager.getInstance().getRoleName())
                .roleLevel(GameDataManager.getInstance().getRoleLevel())
                .orderNo(paymentInfo.orderNo)
                .payCurrencyType(paymentInfo.currencyType)
                .extras(wrapperPayExtraToMap(paymentInfo));
    }

    /**
     * Same mapping as getPayParamsBuilder but returns the built EventParams; null params give
     * user-id-only params.
     */
    public static EventParams getPaymentEventParams(PayParams payParams) {
        return (payParams == null ? new EventParams.Builder()
                .userId(UserSpUtils.getUserId()) : new EventParams.Builder()
                .platform(payParams.platformConstants.getPlatformTag())
                .serverId(payParams.serverId)
                .userId(payParams.userId)
                .amount(payParams.money)
                .roleId(payParams.roleId)
                .roleName(GameDataManager.getInstance().getRoleName())
                .roleLevel(GameDataManager.getInstance().getRoleLevel())
                .orderNo(payParams.orderNo)
                .payCurrencyType(payParams.currencyType)
                .extras(wrapperPayExtraToMap(payParams))
        ).build();
    }

    //游戏服务端订单id 0 用户id 1 角色id 2
    public static String parseObfuscatedAccountId(String originalAccountId, int index) {
        // The input is Base64 of '*'-joined fields. A decoded "S1*U2*R3" gives "R3" at index 2.
        // Empty input or an empty decode gives "", and so does an empty field.
        if (!TextUtils.isEmpty(originalAccountId)) {
            String decodeString = Base64Utils.decodeToString(originalAccountId);
            if (TextUtils.isEmpty(decodeString))
                return "";
            String[] split = decodeString.split("\\*", -1);
            // An index past the last field throws ArrayIndexOutOfBoundsException rather than
            // returning ""; the wrappers below use 0 to 2.
            if (split != null && split[index] != null) {
                return split[index];
            }
        }
        return "";
    }

    //uuid 1 商品类型 2
    public static String parseObfuscatedProfileId(String originalAccountId, int index) {
        if (!TextUtils.isEmpty(originalAccountId)) {
            String decodeString = Base64Utils.decodeToString(originalAccountId);
            if (TextUtils.isEmpty(decodeString))
                return "";
            // Without limit -1 trailing empty fields are dropped: a decoded "a*b*" gives two
            // fields, so index 2 throws instead of returning "".
            String[] split = decodeString.split("\\*");
            if (split != null && split[index] != null) {
                return split[index];
            }
        }
        return "";
    }

    /**
     * Account-id fields are sdkOrderId 0, userId 1 and roleId 2; profile-id fields are uuid 1 and
     * product type 2.
     */
    public static String parseProductType(String originalAccountId) {
        return parseObfuscatedProfileId(originalAccountId, 2);
    }

    public static String parseRoleId(String originalAccountId) {
        return parseObfuscatedAccountId(originalAccountId, 2);
    }

    public static String parseSdkOrderId(String originalAccountId) {
        return parseObfuscatedAccountId(originalAccountId, 0);
    }

    public static String parseUUID(String originalAccountId) {
        return parseObfuscatedProfileId(originalAccountId, 1);
    }

    public static String parseUserId(String originalAccountId) {
        return parseObfuscatedAccountId(originalAccountId, 1);
    }

    /**
     * Google DeveloperPalyLoad重构
     * @param platformPayData 支付参数
     */
    public static Map<String, String> wrapperDeveloperPayloadToMap(PayParams platformPayData) {
        // userid and actorid fall back to the stored user id and the user info SID when empty, and
        // the other three keys appear only when non-empty, so the map holds two to five entries in
        // insertion order.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", !TextUtils.isEmpty(platformPayData.getUserId()) ? platformPayData.getUserId() :
                UserSpUtils.getUserId());
        map.put("actorid", !TextUtils.isEmpty(platformPayData.getRoleId()) ? platformPayData.getRoleId() :
                UserSpUtils.getUserInfo().getSID());
        if(!TextUtils.isEmpty(platformPayData.getSdkOrderID()))
            map.put("orderId", platformPayData.getSdkOrderID());
        if(!TextUtils.isEmpty(platformPayData.getPlatformOrderId()))
            map.put("purchaseOrderId", platformPayData.getPlatformOrderId());
        if(!TextUtils.isEmpty(platformPayData.getOrderNo()))
            map.put("gameOrderId", platformPayData.getOrderNo());
        return map;
    }

    public static String wrapperOrderInfo(@NonNull PayParams paymentInfo) {
        // Same order as the orderId, userid, actorid fields PayHelper.wrapperDeveloperPayloadMap
        // reads back; a null field is written as the text "null".
        return paymentInfo.getSdkOrderID() + '*' + paymentInfo.getUserId() + '*' + paymentInfo.getRoleId();
    }

    /**
     * Every key is always put, even with a null value; retry_state becomes "1" only for exactly
     * "1" and "0" for anything else, null included.
     */
    public static HashMap<String, Object> wrapperPayExtraToMap(PayParams params) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", params.getOrderNo());
        map.put("orderItem", params.getOrderItem());
        map.put("orderSign", params.getOrderSign());
        map.put("serverId", params.getServerId());
        map.put("money", params.getMoney());
        map.put("productId", params.getProductId());
        map.put("productType", params.getProductType());
        map.put("payCheckUrl", params.getPayNotifyUrl());
        map.put("sdkOrderID", params.getSdkOrderID());
        map.put("currencyCode", params.getCurrencyType());
        map.put("platformOrderId", params.getPlatformOrderId());
        map.put("platform", params.getPlatformConstants().getPlatformTag());
        if (TextUtils.equals(params.getRetry_state(), "1")) {
            map.put("retry_state", "1");
        } else {
            map.put("retry_state", "0");
        }
        return map;
    }
}
