/*
 * GooglePointsManager still shows the purchases after failed, only without product details.
 */
package com.q1.sdk.pay.server.callback;

import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.error.PayError;

import java.util.List;

/**
 * 商品详情查询回调
 */
public interface QueryDetailCallback {

    void success(List<ProductDetail> productDetails);

    void failed(PayError error);
}
