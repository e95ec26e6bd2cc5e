/*
 * Filled only through setters and returned by GooglePayExtInterface.getCachedProducts. Each field
 * stays 0 or null until it is set.
 */
package com.q1.sdk.pay.server.data;

import java.util.List;

/**
 * 缓存的商品信息，以及查询不到时的原因和用户所在国家
 */
public class ProductCachedResult {
    private int code;
    private String msg;
    private String country;
    private List<ProductDetail> productInfoList;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProductInfoList(List<ProductDetail> productInfoList) {
        this.productInfoList = productInfoList;
    }
}
