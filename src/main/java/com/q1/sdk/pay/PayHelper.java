/*
 * Small payment helpers: JSON for a string map, an OrderInfo built from the '*'-separated
 * orderItem, and a developer-payload map built from a '*'-separated string or from the current
 * user and role.
 */
package com.q1.sdk.pay;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.pay.data.OrderInfo;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.report.data.GameDataManager;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayHelper {

    public static String getDeveloperPayload(Map<String,String> map){
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    public static OrderInfo getOrderInfo(PayParams params) {

        // The goods id is the last field and the goods name the one before, e.g. "a*Gems*g100"
        // gives id "g100" and name "Gems"; an orderItem with no '*' gives one field, and reading
        // the name then throws.
        String[] split = params.orderItem.split("\\*");
        String goodsId = split[split.length - 1];
        String goodsName = split[split.length - 2];
        return new OrderInfo.Builder().goodsId(goodsId).goodsName(goodsName)
                .type(params.googlePayType).build();
    }

    /**
     * Google DeveloperPalyLoad重构
     */
    public static Map<String, String> wrapperDeveloperPayloadMap(String developerPalyLoad,String purchaseOrderId) {
        Map<String, String> map = new LinkedHashMap<>();
        if(!TextUtils.isEmpty(developerPalyLoad)) {
            // Limit -1 keeps empty fields, so "S1**R3" gives userid ""; fewer than three fields
            // leaves the map empty.
            String[] split = developerPalyLoad.split("\\*", -1);
            if (split.length >= 3) {
                map.put("orderId", split[0]);
                map.put("userid", split[1]);
                map.put("actorid", split[2]);
            }
        }else{
            // With no payload the map falls back to the current user and role and the given
            // purchase order id, and has no orderId key.
            map.put("userid", UserSpUtils.getUserId());
            map.put("actorid", GameDataManager.getInstance().getRoleId());
            map.put("purchaseOrderId", purchaseOrderId);
        }
        LogUtils.d("developerPayLoad : " + map.toString());
        return map;
    }
}
