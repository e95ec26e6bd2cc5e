/*
 * Holds the details of one Google purchase and flattens them into a parameter map through
 * getDataMap. The map also gets fixed values for product type, platform and order type that do not
 * come from the purchase. Fields are filled through the setters before getDataMap is called, and
 * products must then hold at least one entry.
 */
package com.q1.sdk.pay.server.data;

import com.q1.common.util.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GooglePointsData {

    private String  orderId;            // 唯一编号，指示 Google 的唯一交易
    private String  originalJson;       // 格式化数据
    private String  packageName;
    private List<String> products;      // ["productId"]

    private int     purchaseState;
    
    private long    purchaseTime;
    private String  purchaseToken;
    private int     quantity;           // 数量

    private String  signature;          // 签名
    private boolean isAcknowledged;     // 确认状态

    private ProductDetail productDetail;
    

    /**
     * Builds a new HashMap on each call, so callers may change the result without touching this
     * object; the order of keys is not kept.
     */
    public Map<String, Object> getDataMap() {
        Map<String, Object> params = new HashMap<>();
        params.put("platformOrderId", orderId);
        params.put("platformPurchaseData", originalJson);
        params.put("packageName", packageName);
        // The first product becomes productId; a null or empty products list makes this line
        // throw, so the list must be set before the map is built.
        params.put("productId", products.get(0));
        // Uses List.toString, so a list holding a and b is sent as the single string "[a, b]".
        params.put("products", products.toString());
        // Fixed value, not taken from the purchase; platform and orderType below are fixed the
        // same way, as "google" and "googlePoints".
        params.put("productType", "inapp");
        params.put("purchaseState", purchaseState);
        params.put("purchaseTime", purchaseTime);
        params.put("purchaseToken", purchaseToken);
        params.put("quantity", quantity);
        params.put("platformDataSignature", signature);

        params.put("isAcknowledged", isAcknowledged);
        params.put("platform", "google");
        params.put("orderType", "googlePoints");
        // productDetail is written as JSON only when it is present; otherwise the key is left out
        // of the map rather than mapped to null.
        if (productDetail != null) {
            params.put("productDetail", GsonUtils.toJson(productDetail));
        }
        return params;
    }


    public String getOrderId() {
		return orderId;
	}


	public String getOriginalJson() {
		return originalJson;
	}


	public String getPackageName() {
		return packageName;
	}


	public ProductDetail getProductDetail() {
		return productDetail;
	}


	public List<String> getProducts() {
		return products;
	}


	public int getPurchaseState() {
		return purchaseState;
	}


	public long getPurchaseTime() {
		return purchaseTime;
	}


	public String getPurchaseToken() {
		return purchaseToken;
	}


	public int getQuantity() {
		return quantity;
	}


	public String getSignature() {
		return signature;
	}


	public boolean isAcknowledged() {
		return isAcknowledged;
	}


	public void setAcknowledged(boolean isAcknowledged) {
		this.isAcknowledged = isAcknowledged;
	}


	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}


	public void setOriginalJson(String originalJson) {
		this.originalJson = originalJson;
	}


	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}


	public void setProductDetail(ProductDetail productDetail) {
		this.productDetail = productDetail;
	}


	public void setProducts(List<String> products) {
		this.products = products;
	}


	public void setPurchaseState(int purchaseState) {
		this.purchaseState = purchaseState;
	}


	public void setPurchaseTime(long purchaseTime) {
		this.purchaseTime = purchaseTime;
	}


	public void setPurchaseToken(String purchaseToken) {
		this.purchaseToken = purchaseToken;
	}


	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}


	public void setSignature(String signature) {
		this.signature = signature;
	}
}
