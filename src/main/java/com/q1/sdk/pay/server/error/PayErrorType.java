/*
 * Each message is built once by TextManager.getTextToMultiLanguage when the enum class first
 * loads, not each time an error is raised. getCode forwards to the PayCode. getServerPayErrorType
 * turns a server code string into a constant: it prefixes "CODE_", looks up that PayCode name, and
 * then chooses a constant with a switch. Today the switch knows only CODE_100501211, so every
 * other code, known or unknown, becomes PAY_ORDER_ERROR.
 */
package com.q1.sdk.pay.server.error;

import com.q1.sdk.common.R;
import com.q1.sdk.common.data.MultiLanguage;
import com.q1.sdk.common.error.PayCode;
import com.q1.sdk.common.utils.TextManager;
import com.q1.sdk.common.utils.log.LogUtils;

/**
 * Each constant pairs a PayCode with a message, as LoginErrorType does for login.
 */
public enum PayErrorType {

    // 服务器提示
    Q1SER_100501211(PayCode.CODE_100501211, TextManager.getTextToMultiLanguage(R.string.pay_q1ser_100501211)),

    // 支付
    PAY_SUCCESS(PayCode.CODE_PAY_SUCCESS, TextManager.getTextToMultiLanguage(R.string.pay_success)),
    PAY_PENDING(PayCode.CODE_PAY_PENDING, TextManager.getTextToMultiLanguage(R.string.pay_pending)),
    PAY_ORDER_ERROR(PayCode.CODE_PAY_ORDER_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_order_error)),
    //配置验证打印
    Q1_INIT_CONFIG_ERROR(PayCode.CODE_Q1_INIT_CONFIG_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_q1_init_config_error)),
    Q1_MODULE_IMPORT_ERROR(PayCode.CODE_Q1_MODULE_IMPORT_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_q1_module_import_error)),
    Q1_PAYKEY_CONFIG_EMPTY(PayCode.CODE_Q1_PAYKEY_CONFIG_EMPTY, TextManager.getTextToMultiLanguage(R.string.pay_q1_paykey_config_empty)),
    //参数验证打印
    Q1_FUNC_PARAMETER_EMPTY(PayCode.CODE_Q1_FUNC_PARAMETER_EMPTY, TextManager.getTextToMultiLanguage(R.string.pay_q1_func_parameter_empty)),
    Q1_CALLS_FREQUENT(PayCode.CODE_Q1_CALLS_FREQUENT, TextManager.getTextToMultiLanguage(R.string.pay_q1_calls_frequent)),
    Q1_NETWORK_ERROR(PayCode.CODE_Q1_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_q1_network_error)),

    // 谷歌相关提示
    GOOGLE_INIT_ERROR(PayCode.CODE_GOOGLE_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_google_init_error)),
    GOOGLE_SERVICE_UNAVAILABLE(PayCode.CODE_SERVICE_UNAVAILABLE, TextManager.getTextToMultiLanguage(R.string.pay_google_service_unavailable)),
    GOOGLE_BILLING_UNAVAILABLE(PayCode.CODE_GOOGLE_BILLING_UNAVAILABLE, TextManager.getTextToMultiLanguage(R.string.pay_google_billing_unavailable)),
    GOOGLE_FEATURE_NOT_SUPPORTED(PayCode.CODE_GOOGLE_FEATURE_NOT_SUPPORTED, TextManager.getTextToMultiLanguage(R.string.pay_google_feature_not_supported)),
    GOOGLE_SERVICE_DISCONNECTED(PayCode.CODE_GOOGLE_SERVICE_DISCONNECTED, TextManager.getTextToMultiLanguage(R.string.pay_google_service_disconnected)),
    GOOGLE_ITEM_UNAVAILABLE(PayCode.CODE_GOOGLE_ITEM_UNAVAILABLE, TextManager.getTextToMultiLanguage(R.string.pay_google_item_unavailable)),
    GOOGLE_ERROR(PayCode.CODE_GOOGLE_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_google_error)),
    GOOGLE_ITEM_ALREADY_OWNED(PayCode.CODE_GOOGLE_ITEM_ALREADY_OWNED, TextManager.getTextToMultiLanguage(R.string.pay_google_item_already_owned)),
    GOOGLE_ITEM_NOT_OWNED(PayCode.CODE_GOOGLE_ITEM_NOT_OWNED, TextManager.getTextToMultiLanguage(R.string.pay_google_item_not_owned)),
    GOOGLE_PAY_FAIL(PayCode.CODE_GOOGLE_PAY_FAIL, TextManager.getTextToMultiLanguage(R.string.pay_google_pay_fail)),
    GOOGLE_PAY_CANCEL(PayCode.CODE_GOOGLE_PAY_CANCEL, TextManager.getTextToMultiLanguage(R.string.pay_google_pay_cancel)),
    GOOGLE_QUERY_PRODUCTS_FAIL(PayCode.CODE_GOOGLE_QUERY_PRODUCTS_FAIL, TextManager.getTextToMultiLanguage(R.string.pay_google_query_products_fail)),
    GOOGLE_DEVELOPER_DETAILS_ERROR(PayCode.GOOGLE_DEVELOPER_DETAILS_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_google_developer_details_error)),
    GOOGLE_NETWORK_ERROR(PayCode.CODE_GOOGLE_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_google_network_error));

    /**
     * Fixed for each constant. getCode reads the code string from it.
     */
    private final PayCode payCode;
    private final MultiLanguage multiLanguage;

    PayErrorType(PayCode payCode, MultiLanguage multiLanguage) {
        this.payCode = payCode;
        this.multiLanguage = multiLanguage;
    }

    /**
     * The message object built at class load. Callers turn it into display text.
     */
    public MultiLanguage getMultiLanguage() {
        return multiLanguage;
    }

    /**
     * Delegates to PayCode, so two constants built with the same PayCode report the same code.
     */
    public String getCode() {
        return payCode.getCode();
    }

    /**
     * A server code with its own Q1SER constant keeps it; any other code is an order error.
     */
    public static PayErrorType getServerPayErrorType(String code) {
        PayCode payCode;
        try {
            // Example: code "100501211" becomes CODE_100501211. A null code becomes the name
            // "CODE_null" rather than throwing NullPointerException here.
            payCode = PayCode.valueOf("CODE_" + code);
        } catch (Exception e) {
            LogUtils.w(code + "未定义枚举");
            return PAY_ORDER_ERROR;
        }
        // A known PayCode with no case also falls to the default. For example, code "PAY_SUCCESS"
        // finds CODE_PAY_SUCCESS and still returns PAY_ORDER_ERROR. A new server message needs
        // both a constant and a case here.
        switch (payCode) {
            case CODE_100501211:
                return Q1SER_100501211;
            default:
                return PAY_ORDER_ERROR;
        }
    }
}
