/*
 * Keeps Play Store points purchases in a static map from checkGooglePoints until an obtain
 * succeeds, and moves them through three steps. queryGooglePointsProducts copies the map and
 * fetches product details through the registered Google platform. onPointsProducts then hands the
 * purchases to the listener or to the dialog. requestGooglePoints confirms each purchase, and
 * obtain then polls the backend through the main-looper handler. All state is static and shared by
 * the whole process, and every access to pendingPoints synchronizes on the map itself. Each
 * purchase's final outcome goes to result.
 */
package com.q1.sdk.pay.platform.google.points;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.GsonUtils;
import com.q1.common.util.ResUtils;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.data.BaseRespEntity;
import com.q1.sdk.common.net.CommonResCallbackV1;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.pay.PayFunPlatformManager;
import com.q1.sdk.pay.PayReport;
import com.q1.sdk.pay.net.PayRequest;
import com.q1.sdk.pay.platform.google.GoogleSDK;
import com.q1.sdk.pay.platform.google.points.dialog.GooglePointsDialog;
import com.q1.sdk.pay.server.callback.GooglePointsListener;
import com.q1.sdk.pay.server.callback.QueryDetailCallback;
import com.q1.sdk.pay.server.data.GooglePointsData;
import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.report.data.GameDataManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Google Points purchases: items bought in the Play Store, outside an SDK order, so their
 * purchase carries no SDK order id. They are kept here instead of being confirmed as orders,
 * offered to the game through the listener (or, when the game sets none, in GooglePointsDialog),
 * and on request confirmed to the backend (GooglePointsConfirm) and then obtained
 * (GooglePointsObtain).
 */
public class GooglePointsManager {

    /**
     * Delay between obtain attempts. With pollingTimes 3, a purchase gets at most three obtain
     * requests after its confirm succeeds, about one second apart.
     */
    private static final long POLLING_INTERVAL_MILLISECONDS = 1000L;
    /**
     * Tied to the main looper, so each retried obtain starts on the main thread whatever thread
     * the failed callback ran on.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * One listener for the whole process, and setting another replaces it. While it is null,
     * purchases go to the dialog instead.
     */
    private static GooglePointsListener pointsListener;
    /**
     * The dialog shown last. It is kept so that a later query refreshes it while it is still
     * showing, rather than opening a second dialog.
     */
    private static GooglePointsDialog pointsDialog;

    /**
     * Points purchases not yet obtained, by purchase token.
     */
    private static final Map<String, GooglePointsData> pendingPoints = new LinkedHashMap<>();

    public static void setGooglePointsListener(GooglePointsListener listener) {
        pointsListener = listener;
    }

    /**
     * A purchased item whose product id ends with Q1_BC_GOOGLE_POINTS_PRODUCT_END is a points
     * purchase: it is kept and true is returned, so it is not confirmed as an order.
     */
    public static boolean checkGooglePoints(Purchase purchase) {
        // Read from the string resources on every call. An empty value turns the check off, so
        // every purchase continues as an order.
        String productEnd = ResUtils.getStringValue(Q1ContextWrapper.getContext(), "Q1_BC_GOOGLE_POINTS_PRODUCT_END");
        // Only the first product id is tested. A purchase in any state other than PURCHASED, such
        // as pending, is never kept here and goes on to the order path.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED || TextUtils.isEmpty(productEnd)
                || !purchase.getProducts().get(0).endsWith(productEnd)) {
            return false;
        }
        // Copies the Purchase fields into the SDK's own data type, which listeners and the backend
        // requests then use.
        GooglePointsData pointsData = new GooglePointsData();
        pointsData.setOrderId(purchase.getOrderId());
        pointsData.setOriginalJson(purchase.getOriginalJson());
        pointsData.setPackageName(purchase.getPackageName());
        pointsData.setProducts(purchase.getProducts());
        pointsData.setPurchaseState(purchase.getPurchaseState());
        pointsData.setPurchaseTime(purchase.getPurchaseTime());
        pointsData.setPurchaseToken(purchase.getPurchaseToken());
        pointsData.setQuantity(purchase.getQuantity());
        pointsData.setSignature(purchase.getSignature());
        pointsData.setAcknowledged(purchase.isAcknowledged());
        // Keyed by purchase token. If the same purchase is reported twice, it is stored once, and
        // the later copy replaces the earlier one.
        synchronized (pendingPoints) {
            pendingPoints.put(purchase.getPurchaseToken(), pointsData);
        }
        return true;
    }

    /**
     * Gives the listener the points purchases not yet obtained, with the product details Play
     * returns for them; without a listener they are shown in one GooglePointsDialog.
     */
    public static void queryGooglePointsProducts() {
        final GooglePointsData[] pointsData;
        synchronized (pendingPoints) {
            // Copied into an array under the lock, so the query and its callbacks work on a fixed
            // set while checkGooglePoints or obtain change the map.
            pointsData = pendingPoints.values().toArray(new GooglePointsData[0]);
        }
        // With nothing pending, nothing is queried, no listener is called and no dialog opens.
        if (pointsData.length == 0) {
            return;
        }
        List<String> productIds = new ArrayList<>();
        for (GooglePointsData data : pointsData) {
            // One id per pending purchase. Two purchases of the same product put that id in the
            // list twice.
            productIds.add(data.getProducts().get(0));
        }
        GoogleSDK googleSDK = (GoogleSDK) PayFunPlatformManager.getInstance().findSDK(PlatformConstants.GOOGLE);
        googleSDK.querySkuDetailsAsync(productIds.toArray(new String[0]), 1, new QueryDetailCallback() {
            @Override
            public void success(List<ProductDetail> productDetails) {
                // Matched by first product id. A purchase whose product is missing from the reply
                // keeps no detail, and two purchases of one product both get the same detail.
                for (GooglePointsData data : pointsData) {
                    for (ProductDetail productDetail : productDetails) {
                        if (TextUtils.equals(productDetail.getProductId(), data.getProducts().get(0))) {
                            data.setProductDetail(productDetail);
                        }
                    }
                }
                onPointsProducts(pointsData);
            }

            @Override
            public void failed(PayError error) {
                // A failed query still shows the purchases, only without product details.
                onPointsProducts(pointsData);
            }
        });
    }

    /**
     * The listener always comes first. Without it, a dialog that is still showing is refreshed,
     * and otherwise a new dialog replaces the field.
     */
    private static void onPointsProducts(GooglePointsData[] pointsData) {
        if (pointsListener != null) {
            pointsListener.onPointsProducts(pointsData);
        } else if (pointsDialog != null && pointsDialog.isShowing()) {
            pointsDialog.refresh(pointsData);
        } else {
            pointsDialog = new GooglePointsDialog(pointsData);
            pointsDialog.show();
        }
    }

    public static void requestGooglePoints(GooglePointsData[] pointsData) {
        // No boardId, and a single obtain attempt with no polling.
        requestGooglePoints(pointsData, null, 1);
    }

    /**
     * Confirms each purchase to the backend, then asks for it to be obtained up to pollingTimes
     * times, one second apart. boardId goes with the report of the request.
     */
    public static void requestGooglePoints(GooglePointsData[] pointsData, String boardId, final int pollingTimes) {
        // Each purchase is confirmed and obtained on its own request chain, and each one ends in
        // its own result call.
        for (final GooglePointsData data : pointsData) {
            Map<String, Object> reportMap = data.getDataMap();
            reportMap.put("boardId", boardId);
            PayReport.track(reportMap, "googlePointsRequest");

            // Extra data for the confirm request, sent as JSON: the current user id and the game
            // role id.
            Map<String, String> ext = new LinkedHashMap<>();
            ext.put("userid", UserSpUtils.getUserId());
            ext.put("actorid", GameDataManager.getInstance().getRoleId());
            PayRequest.googlePointsOrderConfirm(data.getOriginalJson(), data.getSignature(), GsonUtils.toJson(ext),
                    new CommonResCallbackV1<BaseRespEntity>() {
                        @Override
                        public void onNormal(BaseRespEntity entity) {
                            // obtain starts only after the backend accepts the confirm.
                            obtain(data, pollingTimes);
                        }

                        @Override
                        public void onFail(String code, Throwable e) {
                            // A failed confirm is not retried, and the purchase stays in
                            // pendingPoints, so a later query offers it again.
                            PayReport.track(data.getDataMap(), "googlePointsConfirmFail");
                            result(data, false);
                        }
                    });
        }
    }

    /**
     * timesLeft counts the attempts left, this one included.
     */
    private static void obtain(final GooglePointsData data, final int timesLeft) {
        PayRequest.googlePointsOrderObtain(data.getOrderId(), data.getPurchaseToken(), new CommonResCallbackV1<BaseRespEntity>() {
            @Override
            public void onNormal(BaseRespEntity entity) {
                synchronized (pendingPoints) {
                    // Only a successful obtain removes the purchase, so it is not offered again.
                    pendingPoints.remove(data.getPurchaseToken());
                }
                PayReport.track(data.getDataMap(), "googlePointsObtain");
                result(data, true);
            }

            @Override
            public void onFail(String code, Throwable e) {
                // Example with pollingTimes 3: failures at 3 and at 2 each schedule another try
                // one second later, and a failure at 1 reports failure.
                if (timesLeft > 1) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            obtain(data, timesLeft - 1);
                        }
                    }, POLLING_INTERVAL_MILLISECONDS);
                    return;
                }
                PayReport.track(data.getDataMap(), "googlePointsObtainFail");
                result(data, false);
            }
        });
    }

    /**
     * Without a listener, the outcome is only reported through PayReport. The dialog is not told.
     */
    private static void result(GooglePointsData data, boolean success) {
        if (pointsListener != null) {
            pointsListener.onPointsResult(data, success);
        }
    }
}
