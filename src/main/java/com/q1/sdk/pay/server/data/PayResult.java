/*
 * The order's PayParams are fixed at construction. result and message are set later and stay null
 * until then.
 */
package com.q1.sdk.pay.server.data;

/**
 * 支付结果：完成支付的订单参数，以及结果码和提示文字
 */
public class PayResult {
    private final PayParams payParams;
    private String result;
    private String message;

    public PayResult(PayParams payParams) {
        this.payParams = payParams;
    }

    public PayParams getPayParams() {
        return payParams;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
