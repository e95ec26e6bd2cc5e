/*
 * GooglePointsManager calls onPointsProducts with the pending purchases, and calls onPointsResult
 * once per purchase when its confirm or its final obtain ends.
 */
package com.q1.sdk.pay.server.callback;

import com.q1.sdk.pay.server.data.GooglePointsData;

/**
 * Google Points：Play 商店中兑换、尚未发放的商品，以及每个商品的发放结果
 */
public interface GooglePointsListener {

    void onPointsProducts(GooglePointsData[] pointsData);

    void onPointsResult(GooglePointsData pointsData, boolean success);
}
