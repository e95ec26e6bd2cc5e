package com.q1.sdk.business.abroad.callback;

/**
 * 商品详情查询回调
 */
@Deprecated
public interface QueryDetailCallback {
}
