/*
 * Carries all the data for one payment request: product, order, role, platform purchase data and
 * callback addresses. isValid and checkInvalid test required fields in two different ways.
 * getGooglePayType maps a pay type to a purchase type code. The nested Builder collects values and
 * copies them into a new instance in build, and its defaults differ from the field initialisers
 * here, so a built instance can hold different values from one made with new.
 */
package com.q1.sdk.pay.server.data;

import android.text.TextUtils;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;

/**
 * 支付参数
 */

public class PayParams {
    /**
     * String constants for retry_state; no_retry is the "0" that marks no retry.
     */
    public static final String no_retry = "0";
    public static final String retry = "1";

    /**
     * 支付商品信息 ******************************************************
     */
    public String productId;         //商品唯一id
    public String productName;       //商品唯一名称

    /**
     * True for an instance made with new, but build always overwrites it with the builder's value,
     * which is false unless googlePayGuide(true) was called.
     */
    public boolean googlePayGuide = true; // google 是否提示内购引导
    /**
     * UNPURCHASED only for direct construction; build replaces it with the builder's state, which
     * is null if state() was never called.
     */
    private State state = State.UNPURCHASED;   // 检测订单状态

    /**
     * 订单信息 ********************************************************
     */
    public String money;
    public String orderNo; // 本地订单号
    public String orderItem;                 //游戏预留字段，由游戏分配使用，每笔订单唯一
    public String orderSign;                 //加密校验串
    public String currencyType;              //充值币种
    /**
     * An int that defaults to 0; toString prints it first.
     */
    public int    serverId;
    public String userId; // 用户id
    /**
     * 角色信息 ********************************************************
     */
    public  String  roleId;
    public  String  roleName;
    public  int     roleLevel;

    /**
     * Order stages held in state; this class never moves between them itself, callers set them
     * through setState.
     */
    public enum State {
        UNPURCHASED,    // 未下单
        PENDING,
        PURCHASED,
        PURCHASED_AND_ACKNOWLEDGED,
        PURCHASED_CHECK_FAIL
    }

    /**
     * 预留字段: 平台，订单号，数据
     */
    public String platform;
    public String platformOrderId;
    public String platformExtra;    // 额外透传 一个字符串
    /**
     * 订单签名数据Data字符串
     */
    public String platformPurchaseData;  //json 字符串。
	public String platformDataSignature; // 订单签名
    /**
     * Private, unlike most fields here, so it is reached only through its getter and setter or the
     * Builder.
     */
    private String platformObfuscatedAccountId; // 开发者游戏账号唯一标识 obfuscated_account_id
    private String platformObfuscatedProfileId; // 开发者游戏账号唯一标识 obfuscated_profile_id

    /**
     * Checks the required order fields in a fixed order and stops at the first empty one, so only
     * that field is logged; with orderItem and userId both empty the log says "pay.orderItem is
     * null". TextUtils.isEmpty treats null and "" alike. productId and roleId are not checked
     * here, unlike in checkInvalid.
     */
    public boolean isValid() {
        String error = null;
        if (TextUtils.isEmpty(orderItem)) {
            error = "pay.orderItem is null";
        } else if (TextUtils.isEmpty(orderNo)) {
            error = "pay.orderNo is null";
        } else if (TextUtils.isEmpty(orderSign)) {
            error = "pay.orderSign is null";
        } else if (TextUtils.isEmpty(userId)) {
            error = "pay.userId is null";
        } else if (TextUtils.isEmpty(currencyType)) {
            error = "pay.currencyType is null";
        }
        if (error != null) {
            LogUtils.d(error);
            return false;
        }
        return true;
    }

    /**
     * Tests every field in turn without stopping, so the message names the last empty one: with
     * productId and roleId both empty it reports "roleId is null". It returns null when all seven
     * fields are set. Otherwise it logs a warning and returns a PayError with code "1005" and type
     * Q1_FUNC_PARAMETER_EMPTY.
     */
    public PayError checkInvalid() {
        //校验，最后一个为空的字段决定错误信息
        String error = null;
        if (TextUtils.isEmpty(productId)) {
            error = "productId is null";
        }
        if (TextUtils.isEmpty(orderNo)) {
            error = "orderNo is null";
        }
        if (TextUtils.isEmpty(orderItem)) {
            error = "orderItem is null";
        }
        if (TextUtils.isEmpty(orderSign)) {
            error = "orderSign is null";
        }
        if (TextUtils.isEmpty(currencyType)) {
            error = "currencyType is null";
        }
        if (TextUtils.isEmpty(userId)) {
            error = "userId is null";
        }
        if (TextUtils.isEmpty(roleId)) {
            error = "roleId is null";
        }
        PayError error1 = null;
        if (error != null) {
            LogUtils.w(error);
            error1 = new PayError(PlatformConstants.BC, "1005", error, PayErrorType.Q1_FUNC_PARAMETER_EMPTY);
        }
        return error1;
    }

    /**
     * Maps an incoming pay type to a purchase type code: 6 gives 2, and any other value, including
     * 0 or a negative, gives 1. It is static and does not set googlePayType; callers store the
     * result themselves.
     */
    public static int getGooglePayType(int payType) {
        int googlePayType;
        if (payType == 6) {
            googlePayType = 2;
        } else {
            googlePayType = 1;
        }
        return googlePayType;
    }

    /**
     * 1 for an instance made with new, but build always sets it from the builder, whose default is
     * 0.
     */
    public int googlePayType = 1;    // 内购消耗类型
    /**
     * 回调地址
     */
    public String notify_url;

    /**
     * 回调地址，重写支付结果回调地址
     */
    public String payNotifyUrl;

    /**
     * <p>扩展信息放置，建议json格式</p>
     */
    public String extParams;

    /**
     * 携带参数
     */
    public String developerPayload;
    
    /**
     * Kept apart from orderNo and platformOrderId; build copies it, but neither isValid nor
     * checkInvalid looks at it.
     */
    public String sdkOrderID;
    
    /**
     * <p>扩展字段</p>
     */
    public String extra;
    /**
     * Private and left out of toString; set only through setOrderExt or the Builder.
     */
    private String orderExt;
    public String productType;

    /**
     * build copies the builder's value even when that value is null.
     */
    public PlatformConstants platformConstants;

    /**
     * 重试标记位,cp 订单(payParams.getOrderNo())
     * 0表示不重试重试标；其他任意值表示cp重试标
     */
    public String retry_state;


    /**
     * cacheTime is declared further down beside its setter; the Builder has no cacheTime, so built
     * instances return 0 until setCacheTime is called.
     */
    public long getCacheTime() {
		return cacheTime;
	}

	public String getCurrencyType() {
		return currencyType;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}

	public String getExtParams() {
		return extParams;
	}

	public String getExtra() {
		return extra;
	}

	/**
	 * Returns the stored code as it is; unlike the static getGooglePayType(int), it does no
	 * mapping.
	 */
	public int getGooglePayType() {
		return googlePayType;
	}

	public String getMoney() {
		return money;
	}

	public String getNotify_url() {
		return notify_url;
	}



	public String getOrderExt() {
		return orderExt;
	}

	public String getOrderItem() {
		return orderItem;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getOrderSign() {
		return orderSign;
	}

	public String getPayNotifyUrl() {
		return payNotifyUrl;
	}

	public String getPlatform() {
		return platform;
	}

	public PlatformConstants getPlatformConstants() {
		return platformConstants;
	}

	public String getPlatformDataSignature() {
		return platformDataSignature;
	}

	public String getPlatformExtra() {
		return platformExtra;
	}

	public String getPlatformObfuscatedAccountId() {
		return platformObfuscatedAccountId;
	}

	public String getPlatformObfuscatedProfileId() {
		return platformObfuscatedProfileId;
	}

	public String getPlatformOrderId() {
		return platformOrderId;
	}

	public String getPlatformPurchaseData() {
		return platformPurchaseData;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductType() {
		return productType;
	}

	public String getRetry_state() {
		return retry_state;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getSdkOrderID() {
		return sdkOrderID;
	}

	public int getServerId() {
		return serverId;
	}

	public State getState() {
		return state;
	}

	public String getUserId() {
		return userId;
	}

	public boolean isGooglePayGuide() {
		return googlePayGuide;
	}

	public void setCurrencyType(String currencyType) {
		this.currencyType = currencyType;
	}

	public void setDeveloperPayload(String developerPayload) {
		this.developerPayload = developerPayload;
	}

	public void setExtParams(String extParams) {
		this.extParams = extParams;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setGooglePayGuide(boolean googlePayGuide) {
		this.googlePayGuide = googlePayGuide;
	}

	public void setGooglePayType(int googlePayType) {
		this.googlePayType = googlePayType;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	private long cacheTime;
    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

	public void setOrderExt(String orderExt) {
		this.orderExt = orderExt;
	}

	public void setOrderItem(String orderItem) {
		this.orderItem = orderItem;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setOrderSign(String orderSign) {
		this.orderSign = orderSign;
	}

	public void setPayNotifyUrl(String payNotifyUrl) {
		this.payNotifyUrl = payNotifyUrl;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setPlatformConstants(PlatformConstants platformConstants) {
		this.platformConstants = platformConstants;
	}

	public void setPlatformDataSignature(String platformDataSignature) {
		this.platformDataSignature = platformDataSignature;
	}

	public void setPlatformExtra(String platformExtra) {
		this.platformExtra = platformExtra;
	}

	public void setPlatformObfuscatedAccountId(String platformObfuscatedAccountId) {
		this.platformObfuscatedAccountId = platformObfuscatedAccountId;
	}

	public void setPlatformObfuscatedProfileId(String platformObfuscatedProfileId) {
		this.platformObfuscatedProfileId = platformObfuscatedProfileId;
	}

	public void setPlatformOrderId(String platformOrderId) {
		this.platformOrderId = platformOrderId;
	}

	public void setPlatformPurchaseData(String platformPurchaseData) {
		this.platformPurchaseData = platformPurchaseData;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public void setRetry_state(String retry_state) {
		this.retry_state = retry_state;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setSdkOrderID(String sdkOrderID) {
		this.sdkOrderID = sdkOrderID;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	/**
	 * Accepts null; build passes the builder's state through here, which may be null.
	 */
	public void setState(State state) {
		this.state = state;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Prints the ids, order, currency, callback and payload fields, and shows googlePayType under
	 * the label "type". productId, the platform fields and the role name and level are left out.
	 * Null fields print as "null".
	 */
	@Override
	public String toString() {
		return "PayParams{" +
		"serverId=" + serverId +
		", userId='" + userId + '\'' +
		", roleId='" + roleId + '\'' +
		", money='" + money + '\'' +
		", orderItem='" + orderItem + '\'' +
		", orderNo='" + orderNo + '\'' +
		", orderSign='" + orderSign + '\'' +
		", currencyType='" + currencyType + '\'' +
		", notify_url='" + notify_url + '\'' +
		", payNotifyUrl='" + payNotifyUrl + '\'' +
		", extParams='" + extParams + '\'' +
		", developerPayload='" + developerPayload + '\'' +
		", type=" + googlePayType +
		'}';
	}


	/**
	 * Collects values through chained setters that each return this; build then copies them into a
	 * new PayParams. Unset primitive fields are 0 or false and unset object fields are null, and
	 * build copies them anyway, so googlePayGuide becomes false, googlePayType 0 and state null
	 * unless they are set.
	 */
	public static final class Builder {
        private String orderItem;

        private String orderNo;

        private String orderSign;

        private String platform;

        private String platformOrderId;

        private String platformPurchaseData;

        private String platformExtra;

        private String platformDataSignature;

        private String platformObfuscatedAccountId;

        private String platformObfuscatedProfileId;

        private String productId;

        private String productName;

        private String productType;

        private String payNotifyUrl;

        private String money;

        private String currencyType;

        private String developerPayload;

        private String userId;

        private String roleId;
        private  String  roleName;
        private  int     roleLevel;
        private int serverId;

        private int googlePayType;

        private String extra;

        private String notify_url;

        private String extParams;

		private String sdkOrderID;

        private String orderExt;

        private String retry_state;

        private PlatformConstants platformConstants;
        private State state;
        private boolean googlePayGuide;


        /**
         * Creates a new PayParams on every call, so one builder can produce several separate
         * instances; the builder keeps its own values after building.
         */
        public PayParams build() {
            PayParams params = new PayParams();
            params.setPlatformConstants(platformConstants);
            params.setProductId(productId);
            params.setProductName(productName);
            params.setProductType(productType);
            params.setServerId(serverId);
            params.setUserId(userId);
            params.setRoleId(roleId);
            params.setMoney(money);
            params.setOrderItem(orderItem);
            params.setOrderNo(orderNo);
            params.setOrderSign(orderSign);
            params.setCurrencyType(currencyType);
            params.setSdkOrderID(sdkOrderID);
            params.setNotify_url(notify_url);
            params.setPayNotifyUrl(payNotifyUrl);
            params.setExtParams(extParams);
            params.setGooglePayGuide(googlePayGuide);
            params.setDeveloperPayload(developerPayload);
            params.setOrderExt(orderExt);
            params.setExtra(extra);
            params.setRetry_state(retry_state);

            /**
             * 预留字段: 平台，订单号，数据
             */
            params.setPlatform(platform);
            params.setPlatformOrderId(platformOrderId);
            params.setPlatformExtra(platformExtra);
            // Stored as the unchanged string; nothing in this class parses it.
            params.setPlatformPurchaseData(platformPurchaseData); //  raw json
            params.setPlatformDataSignature(platformDataSignature);
            params.setPlatformObfuscatedAccountId(platformObfuscatedAccountId);
            params.setPlatformObfuscatedProfileId(platformObfuscatedProfileId);
            params.setState(state);
            params.setGooglePayType(googlePayType);

            // role info

            params.roleName = roleName;
            // Like roleName just above, roleLevel has no setter on PayParams, so it is assigned
            // straight to the public field.
            params.roleLevel = roleLevel;

            return params;
        }

        public Builder currencyType(String currencyType) {
            this.currencyType = currencyType;
            return this;
        }

        public Builder developerPayload(String developerPayload) {
            this.developerPayload = developerPayload;
            return this;
        }

        public Builder extParams(String extParams) {
            this.extParams = extParams;
            return this;
        }

        public Builder extra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder googlePayGuide(boolean googlePayGuide) {
            this.googlePayGuide = googlePayGuide;
            return this;
        }

        public Builder googlePayType(int googlePayType) {
            this.googlePayType = googlePayType;
            return this;
        }

        public Builder money(String money) {
            this.money = money;
            return this;
        }

        public Builder notify_url(String notify_url) {
            this.notify_url = notify_url;
            return this;
        }

        public Builder orderExt(String orderExt) {
            this.orderExt = orderExt;
            return this;
        }

        public Builder orderItem(String orderItem) {
            this.orderItem = orderItem;
            return this;
        }

        public Builder orderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        public Builder orderSign(String orderSign) {
            this.orderSign = orderSign;
            return this;
        }

        public Builder payNotifyUrl(String payNotifyUrl) {
            this.payNotifyUrl = payNotifyUrl;
            return this;
        }

        public Builder platform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder platformConstants(PlatformConstants platformConstants) {
            this.platformConstants = platformConstants;
            return this;
        }

        public Builder platformDataSignature(String platformDataSignature) {
            this.platformDataSignature = platformDataSignature;
            return this;
        }

        public Builder platformExtra(String platformExtra) {
            this.platformExtra = platformExtra;
            return this;
        }

        public Builder platformObfuscatedAccountId(String platformObfuscatedAccountId) {
            this.platformObfuscatedAccountId = platformObfuscatedAccountId;
            return this;
        }

        public Builder platformObfuscatedProfileId(String platformObfuscatedProfileId) {
            this.platformObfuscatedProfileId = platformObfuscatedProfileId;
            return this;
        }

        public Builder platformOrderId(String platformOrderId) {
            this.platformOrderId = platformOrderId;
            return this;
        }

        public Builder platformPurchaseData(String platformPurchaseData) {
            this.platformPurchaseData = platformPurchaseData;
            return this;
        }

        public Builder productId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder productName(String productName) {
            this.productName = productName;
            return this;
        }

        public Builder productType(String productType) {
            this.productType = productType;
            return this;
        }

        /**
         * Takes any string; no_retry and retry on PayParams are the values defined for it.
         */
        public Builder retry_state(String retry_state) {
            this.retry_state = retry_state;
            return this;
        }

        public Builder roleId(String roleId) {
            this.roleId = roleId;
            return this;
        }

        /**
         * If this is never called, the built instance gets roleLevel 0.
         */
        public Builder roleLevel(int roleLevel) {
            this.roleLevel = roleLevel;
            return this;
        }

        public Builder roleName(String roleName) {
            this.roleName = roleName;
            return this;
        }

        public Builder sdkOrderID(String sdkOrderID) {
            this.sdkOrderID = sdkOrderID;
            return this;
        }

        /**
         * If this is never called, serverId stays 0, the int default.
         */
        public Builder serverId(int serverId) {
            this.serverId = serverId;
            return this;
        }

        /**
         * If this is never called, or is called with null, the built instance's state is null
         * rather than UNPURCHASED.
         */
        public Builder state(State state) {
            this.state = state;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
