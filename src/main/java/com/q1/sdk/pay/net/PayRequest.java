/*
 * Static HTTP calls for the payment flow: creating a pay URL, creating an order, confirming store
 * purchases and obtaining Google points. Each method builds a parameter map, signs it with MD5,
 * either over a fixed-order key=value string ending in the pay key (or a fixed debug key in debug
 * mode) or, for order, over userId plus the app key, then sends it to a Router URL and parses the
 * JSON into an entity. The store-specific confirm methods all funnel into orderConfirm, which
 * picks Amazon or generic fields. Results go back through the caller's callback.
 */
package com.q1.sdk.pay.net;

import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.net.okhttp.builder.GetBuilder;
import com.q1.common.net.okhttp.builder.PostBuilder;
import com.q1.common.net.okhttp.builder.PostJsonBuilder;
import com.q1.common.net.okhttp.parser.JsonParserAdapter;
import com.q1.common.util.DigestUtils;
import com.q1.common.util.OkHttpUtils;
import com.q1.common.util.TimeUtils;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.RequestKeys;
import com.q1.sdk.common.data.BaseRespEntity;
import com.q1.sdk.common.net.CommonResCallbackV1;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.pay.callback.PayPlatformDefCallback;
import com.q1.sdk.pay.data.OrderEntity;
import com.q1.sdk.pay.data.PayUrlEntity;
import com.q1.sdk.pay.server.data.PayParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付的网络请求，包含生成订单号，二次确认等
 */
public class PayRequest {
    private static final String TAG = "PayRequest";

    /**
     * 生成支付链接
     *
     * @param money          金额
     * @param issueCurrency  币种
     * @param orderNo        商品
     * @param packageName    包名
     * @param playerId       用户id
     * @param gameId         游戏id
     * @param orderReference 订单引用
     * @param callback       请求回调
     */
    public static void createPayUrl(final String money, final String issueCurrency, final String orderNo, final String packageName, final String playerId, final String gameId, final String orderReference, final CommonResCallbackV1<PayUrlEntity> callback) {
        // The map keys match the names in the signed string so the server can rebuild the same
        // string from the form fields.
        Map<String, Object> params = new HashMap<>();
        params.put("currency", issueCurrency);
        params.put("gameid", gameId);
        params.put("order_reference", orderReference);
        params.put("packagename", packageName);
        params.put("product", orderNo);
        // One timestamp is read once and used both as the sent time field and inside the
        // signature, so the two always agree.
        String nowTimeStamp = TimeUtils.getNowTimeStamp();
        params.put(RequestKeys.TIME, nowTimeStamp);
        params.put("userid", playerId);
        params.put("value", money);
        // Fields are joined in alphabetical order with the key last, for example
        // currency=USD&gameid=G&order_reference=R&packagename=P&product=N&time=T&userid=U&value=9.99&K;
        // changing the order or the values breaks the server's check.
        String orderStr = String.format("currency=%s&gameid=%s&order_reference=%s&packagename=%s&product=%s&time=%s&userid=%s&value=%s&%s",
                issueCurrency, gameId, orderReference, packageName, orderNo, nowTimeStamp, playerId, money, CommonConfig.isDebug() ? "12345678" : MetaUtils.payKey());
        String md5 = DigestUtils.getMD5(orderStr);
        LogUtils.e("md5 order:" + md5);
        params.put(RequestKeys.MD5, md5);
        // Sent as a form POST and parsed into PayUrlEntity; the caller's callback gets the result
        // directly.
        String url = Router.makeUrl(Router.Cmd.GenerateUrl);
        ((PostBuilder) OkHttpUtils.post()
                .url(url))
                .params(params)
                .build()
                .setAdapter(new JsonParserAdapter<>(PayUrlEntity.class))
                .execute(callback);
    }

    /**
     * 提交服务器 请求订单号，md5 签名为 userid + appKey
     * paynum 支付金额
     * CurrencyType 货币类型
     * developerPayload 非必填
     * notifyurl 非必填
     * orderExt 非必填
     */
    public static void order(PlatformConstants sdkPlatform, final int serverId, final String userId, final String actorId, final String paynum,
                             final String orderItem, final String orderNO, final String orderSign, final String currencyType, final String notifyurl,
                             final String developerPayload, final int productType, final String orderExt,
                             final CommonResCallbackV1<OrderEntity> callback) {
        Map<String, Object> params = new HashMap<>();
        // Version 2.0 is a double, so it is written into the query as the number's string form.
        params.put("version", 2.0);
        params.put(RequestKeys.GAME_ID, MetaUtils.appId());
        params.put("PID", MetaUtils.pid());
        params.put(RequestKeys.USER_ID, userId);
        params.put("actorId", actorId);
        params.put("PayNum", paynum);
        // Only productType 2 adds the store type, product type and the app's own package name;
        // other values send none of these.
        if (productType == 2) {
            params.put("storeType", 1);
            params.put("productType", 2);
            params.put("packageName", Q1ContextWrapper.getContext().getPackageName());
        }
        // The platform's bank code tells the server which store the order is for.
        params.put(RequestKeys.BANK_CODE, sdkPlatform.getBankCode());
        params.put("jsoncallback", "json");
        params.put("OrderItem", orderItem);
        // Optional fields are added only when non-empty, so an empty string and null both leave
        // the parameter out.
        if (!TextUtils.isEmpty(developerPayload)) {
            params.put("developerPayload", developerPayload);
        }
        params.put("OrderNO", orderNO);
        params.put("OrderSign", orderSign);

        params.put("serverid", serverId);
        params.put("CurrencyType", currencyType);
        if (!TextUtils.isEmpty(notifyurl)) {
            params.put("notifyurl", notifyurl);
        }
        if (!TextUtils.isEmpty(orderExt)) {
            params.put("orderExt", orderExt);
        }

        String nowTimeStamp = TimeUtils.getNowTimeStamp();
        params.put(RequestKeys.TIME, nowTimeStamp);
        // Unlike the other requests here, this digest covers only userId followed by the app key,
        // not the time or the order fields.
        String payOrderMd5 = DigestUtils.getMD5(userId + MetaUtils.appKey());
        LogUtils.e("md5:" + payOrderMd5);
        params.put(RequestKeys.MD5, payOrderMd5);
        // Sent as GET, so every parameter travels in the query string.
        String url = Router.makeUrl(Router.Cmd.OrderAddUrl);
        ((GetBuilder) OkHttpUtils.get()
                .url(url))
                .params(params)
                .build()
                .setAdapter(new JsonParserAdapter<>(OrderEntity.class))
                .execute(new CommonResCallbackV1<OrderEntity>() {
                    @Override
                    public void onFail(String msg, Throwable throwable) {
                        callback.onFail(msg, throwable);
                    }

                    @Override
                    public void onNormal(OrderEntity data) {
                        // Forwards a normal response to the caller's onSuccess, so callers of
                        // order implement onSuccess rather than onNormal.
                        callback.onSuccess(data);
                    }
                });
    }

    /**
     * The PayParams argument is not forwarded; only the token, sign and order sign reach
     * orderConfirm.
     */
    public static void googleOrderConfirm(String token, String sign, String orderSign, PayParams paymentDetail, PayPlatformDefCallback onFailure) {
        orderConfirm(Router.Cmd.GoogleOrderConfirm, token, sign, orderSign, onFailure);
    }

    public static void amazonOrderConfirm(String userId, String receiptId, String orderSign, PayParams paymentDetail,
                                          PayPlatformDefCallback payCallback) {
        // For Amazon the user id and receipt id take the purchaseData and dataSign slots, and
        // orderConfirm sends them under Amazon field names.
        orderConfirm(Router.Cmd.AmazonOrderConfirm, userId, receiptId, orderSign, payCallback);
    }

    public static void onestoreOrderConfirm(String purchasedata, String datasign, String orderSign, PayParams paymentDetail,
                                            PayPlatformDefCallback payCallback) {
        orderConfirm(Router.Cmd.OneStoreOrderConfirm, purchasedata, datasign, orderSign, payCallback);
    }

    public static void hwOrderConfirm(String purchasedata, String dataSign, String orderSign, PayParams paymentDetail,
                                      PayPlatformDefCallback payCallback) {
        orderConfirm(Router.Cmd.HuaWeiOrderConfirm, purchasedata, dataSign, orderSign, payCallback);
    }


    /**
     * Like orderConfirm but also signs pid, posts the body as JSON instead of a form, and forwards
     * a normal response to onSuccess.
     */
    public static void googlePointsOrderConfirm(String purchaseData, String dataSign, String ext,
                                                CommonResCallbackV1<BaseRespEntity> responseCallback) {
        Map<String, Object> params = new HashMap<>();
        String nowTimeStamp = TimeUtils.getNowTimeStamp();
        params.put(RequestKeys.GAME_ID, MetaUtils.appId());
        params.put("PID", MetaUtils.pid());
        String payKey = CommonConfig.isDebug() ? "12345678" : MetaUtils.payKey();
        params.put("purchasedata", purchaseData);
        params.put("datasign", dataSign);
        // Alphabetical order again, with pid included, for example
        // datasign=S&ext=E&gameid=G&pid=P&purchasedata=D&time=T&K.
        String value = String.format("datasign=%s&ext=%s&gameid=%s&pid=%s&purchasedata=%s&time=%s&%s",
                dataSign, ext, MetaUtils.appId(), MetaUtils.pid(), purchaseData, nowTimeStamp, payKey);
        String md5 = DigestUtils.getMD5(value);
        params.put("ext", ext);
        params.put(RequestKeys.TIME, nowTimeStamp);
        params.put(RequestKeys.MD5, md5);
        String url = Router.makeUrl(Router.Cmd.GooglePointsConfirm);
        ((PostJsonBuilder) OkHttpUtils.postJson()
                .url(url))
                .params(params)
                .build()
                .setAdapter(new JsonParserAdapter<>(BaseRespEntity.class))
                .execute(new CommonResCallbackV1<BaseRespEntity>() {
                    @Override
                    public void onFail(String msg, Throwable t) {
                        responseCallback.onFail(msg, t);
                    }

                    @Override
                    public void onNormal(BaseRespEntity data) {
                        responseCallback.onSuccess(data);
                    }
                });
    }


    /**
     * 向服务器二次确认平台订单
     *
     * @param purchaseData 购买数据（亚马逊为用户id）
     * @param dataSign     签名（亚马逊为收据id）
     * @param orderSign    作为 ext 提交的扩展字段
     * @param payCallback  确认结果回调
     */
    public static void orderConfirm(Router.Cmd cmd, String purchaseData, String dataSign, String orderSign,
                                    PayPlatformDefCallback payCallback) {
        LogUtils.d(TAG + "开始确认SDK平台订单, 订单号 = " + purchaseData + ", Google 订单号 = " + dataSign);
        // onStart fires before the request is built, so the caller sees the start even when the
        // request later fails.
        payCallback.onStart();
        Map<String, Object> params = new HashMap<>();
        params.put("version", 2.0);
        String nowTimeStamp = TimeUtils.getNowTimeStamp();
        params.put(RequestKeys.GAME_ID, MetaUtils.appId());
        params.put("PID", MetaUtils.pid());
        String payKey = CommonConfig.isDebug() ? "12345678" : MetaUtils.payKey();
        String value;
        // Only the Amazon command switches to its field names and signature layout; every other
        // command uses purchasedata and datasign.
        if (cmd == Router.Cmd.AmazonOrderConfirm) {
            String pkgName = Q1ContextWrapper.getContext().getPackageName();
            params.put("amazonUserId", purchaseData);
            params.put("receiptId", dataSign);
            params.put("packageName", pkgName);
            // The signed names are lowercase (receiptid, userid) although the sent keys are
            // receiptId and amazonUserId; the server must use these signed names, for example
            // ext=E&gameid=G&packageName=K&receiptid=R&time=T&userid=U&P.
            value = String.format("ext=%s&gameid=%s&packageName=%s&receiptid=%s&time=%s&userid=%s&%s",
                    orderSign, MetaUtils.appId(), pkgName, dataSign, nowTimeStamp, purchaseData, payKey);
        } else {
            params.put("purchasedata", purchaseData);
            params.put("datasign", dataSign);
            // Generic layout, for example datasign=S&ext=E&gameid=G&purchasedata=D&time=T&P, where
            // the order sign is signed as ext.
            value = String.format("datasign=%s&ext=%s&gameid=%s&purchasedata=%s&time=%s&%s",
                    dataSign, orderSign, MetaUtils.appId(), purchaseData, nowTimeStamp, payKey);
        }

        String md5 = DigestUtils.getMD5(value);
        // The order sign is sent as ext to match the ext value already covered by the signature.
        params.put("ext", orderSign);
        params.put(RequestKeys.TIME, nowTimeStamp);
        params.put(RequestKeys.MD5, md5);
        // The same method serves every store, so the URL comes from the command passed in.
        String url = Router.makeUrl(cmd);
        ((PostBuilder) OkHttpUtils.post()
                .url(url))
                .params(params)
                .build()
                .setAdapter(new JsonParserAdapter<>(BaseRespEntity.class))
                .execute(new CommonResCallbackV1<BaseRespEntity>() {
                    @Override
                    public void onFail(String msg, Throwable t) {
                        payCallback.onFail(msg, t);
                    }

                    @Override
                    public void onNormal(BaseRespEntity data) {
                        // Unlike the other wrappers, a normal response goes to
                        // payCallback.onNormal rather than onSuccess.
                        payCallback.onNormal(data);
                    }
                });
    }


    /**
     * 获取二次确认后的积分
     */
    public static void googlePointsOrderObtain(String orderId, String purchaseToken, final CommonResCallbackV1<BaseRespEntity> callback) {

        // Sends no game id, pid or time; only the order id, token and digest.
        String url = Router.makeUrl(Router.Cmd.GooglePointsObtain);
        String payKey = CommonConfig.isDebug() ? "12345678" : MetaUtils.payKey();
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("purchaseToken", purchaseToken);

        // Signs the lowercased names in alphabetical order, for example
        // orderid=O&purchasetoken=T&K, while the sent keys keep their camel case.
        String signValue = String.format("orderid=%s&purchasetoken=%s&%s", orderId, purchaseToken, payKey);
        String md5 = DigestUtils.getMD5(signValue);
        params.put(RequestKeys.MD5, md5);

        ((GetBuilder) OkHttpUtils.get()
                .url(url))
                .params(params)
                .build()
                .setAdapter(new JsonParserAdapter<>(BaseRespEntity.class))
                .execute(new CommonResCallbackV1<BaseRespEntity>() {
                    @Override
                    public void onFail(String msg, Throwable t) {
                        callback.onFail(msg, t);
                    }

                    @Override
                    public void onNormal(BaseRespEntity data) {
                        // Forwards a normal response to the caller's onSuccess, the same way order
                        // and googlePointsOrderConfirm do.
                        callback.onSuccess(data);
                    }
                });
    }
}
