/*
 * Plain holder for one payment order record: order numbers, the platform order id, signature and
 * original JSON, a status, a creation time and an attached PayParams. It has no logic, and each
 * field is read and written through its own getter and setter.
 */
package com.q1.sdk.pay.server.data;

public class PayOrderInfo {

    private String  orderNo;
    private int     id;
    private String  extra;
    private String  platformOrderId;
    private String  platformSignature;
    private String  platformOriginalJson;
    private int     payStatus; // 支付状态
    private long    createTime;
    /**
     * Held by reference; setParams does not copy it, so later changes to that PayParams object
     * show through here too.
     */
    private PayParams params;

    public long getCreateTime() {
		return createTime;
	}
	public String getExtra() {
		return extra;
	}
	public int getId() {
		return id;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public PayParams getParams() {
		return params;
	}
	public int getPayStatus() {
		return payStatus;
	}
	public String getPlatformOrderId() {
		return platformOrderId;
	}
	public String getPlatformOriginalJson() {
		return platformOriginalJson;
	}
	public String getPlatformSignature() {
		return platformSignature;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public void setParams(PayParams params) {
		this.params = params;
	}
	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}
	public void setPlatformOrderId(String platformOrderId) {
		this.platformOrderId = platformOrderId;
	}
	public void setPlatformOriginalJson(String platformOriginalJson) {
		this.platformOriginalJson = platformOriginalJson;
	}
	public void setPlatformSignature(String platformSignature) {
		this.platformSignature = platformSignature;
	}
	
}
