/*
 * Holds the order-creation response parsed from JSON by PayRequest.order: the server's order id,
 * an auth code and a URL, on top of the code and message fields inherited from BaseRespEntity.
 */
package com.q1.sdk.pay.data;

import com.q1.sdk.common.data.BaseRespEntity;

public class OrderEntity extends BaseRespEntity {
    private String authcode;
    private String orderid;
    private String url;

    public String getAuthcode() {
        return authcode;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getUrl() {
        return url;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Includes the inherited code and message so one log line shows both the order data and
        // the server's result status.
        return "OrderEntity{" +
                "url='" + url + '\'' +
                ", orderid='" + orderid + '\'' +
                ", authcode='" + authcode + '\'' +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
