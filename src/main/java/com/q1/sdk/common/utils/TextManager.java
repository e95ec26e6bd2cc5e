/*
 * Resolves user-facing text for numeric-string codes. It checks texts downloaded from the server
 * first and falls back to bundled string resources. The static initialiser fills a
 * code-to-resource table, derives its inverse, and restores the last stored text list and version,
 * so lookups work before any network call. queryConfigTexts sends the current language and stored
 * version to the text-config route, and a successful reply replaces the in-memory code-to-text map
 * and is stored again for the next start. Every lookup goes through getText; a resource id or
 * resource name is first turned into a code through the inverse table.
 */
package com.q1.sdk.common.utils;

import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.q1.common.Q1ContextWrapper;
import com.q1.common.net.okhttp.builder.GetBuilder;
import com.q1.common.net.okhttp.parser.JsonParserAdapter;
import com.q1.common.util.GsonUtils;
import com.q1.common.util.OkHttpUtils;
import com.q1.common.util.SpUtils;
import com.q1.sdk.common.R;
import com.q1.sdk.common.constants.RequestKeys;
import com.q1.sdk.common.data.ConfigTextsEntity;
import com.q1.sdk.common.data.MultiLanguage;
import com.q1.sdk.common.data.TextBean;
import com.q1.sdk.common.error.CommonError;
import com.q1.sdk.common.error.CommonErrorMessage;
import com.q1.sdk.common.error.LoginCode;
import com.q1.sdk.common.error.PayCode;
import com.q1.sdk.common.helper.HttpParamsHelper;
import com.q1.sdk.common.net.CommonResCallbackV2;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.common.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 说明 ：文案管理器，获取正确来自多语言的文字
 */
public class TextManager {
    private static final String TAG = "TextManager";

    /**
     * Codes for the shared picker, review and agreement texts. Each value is a key into both
     * codeToResId (the bundled string) and codeToText (the server text), so changing a value here
     * changes which server entry overrides it.
     */
    public static final String Code15001 = "15001";
    public static final String Code15002 = "15002";
    public static final String Code15003 = "15003";
    public static final String Code15004 = "15004";
    public static final String Code15005 = "15005";
    public static final String Code15006 = "15006";
    public static final String Code15007 = "15007";
    public static final String Code15008 = "15008";
    public static final String Code15009 = "15009";
    public static final String Code15010 = "15010";
    public static final String Code15011 = "15011";
    public static final String Code15012 = "15012";
    public static final String Code15013 = "15013";
    public static final String Code15014 = "15014";
    public static final String Code15015 = "15015";
    public static final String Code15016 = "15016";
    public static final String Code15017 = "15017";
    public static final String Code15018 = "15018";
    public static final String Code15020 = "15020";
    public static final String Code15021 = "15021";
    public static final String Code15022 = "15022";
    public static final String Code15023 = "15023";
    public static final String Code15024 = "15024";
    public static final String Code15025 = "15025";
    public static final String Code15026 = "15026";
    public static final String Code15027 = "15027";
    public static final String Code15028 = "15028";

    /**
     * Codes for the tip dialog texts, looked up the same way as the 150xx codes through getText.
     */
    public static final String PayDialog41001 = "41001";
    public static final String PayDialog41002 = "41002";
    public static final String PayDialog41003 = "41003";
    public static final String PayDialog41004 = "41004";
    public static final String PayDialog41005 = "41005";

    /**
     * 存储获取语言列表的版本和语言列表
     */
    private static final String TEXT_VERSION = "KEY_TEXT_VERSION";
    /**
     * Storage keys. loadCaches reads the downloaded list (Gson JSON) under TEXT_CONFIGURATION and
     * its version under TEXT_VERSION, and the success callback writes both, so the two keys have
     * to stay in step.
     */
    private static final String TEXT_CONFIGURATION = "KEY_TEXT_CONFIGURATION";
    /**
     * 当前语言配置
     */
    public static List<TextBean> currTextConfigurations = new ArrayList<>();
    /**
     * 当前语言版本
     */
    private static long currTextVersion = 0;

    /**
     * Server texts by code, rebuilt from scratch by setTextConfigurations. getText checks this map
     * before the bundled resources, so any code here with a non-empty message wins. It is declared
     * above the static block so it already exists when loadCaches fills it during class
     * initialisation.
     */
    private static HashMap<String, String> codeToText = new HashMap<String, String>();
    /**
     * Bundled fallback from code to string resource id, filled entirely in the static block below.
     * initResIdToCodeMap copies it into resIdToCode once, so an entry added later at run time can
     * be found by code but not by resource id or name.
     */
    protected static HashMap<String, Integer> codeToResId = new HashMap<String, Integer>();
    /**
     * Reverse of codeToResId, used by the resId and resource-name lookups. If two codes share one
     * resource id only one of them is kept, and which one depends on HashMap iteration order.
     */
    private static HashMap<Integer, String> resIdToCode = new HashMap<Integer, String>();
    /**
     * Maps locale display names to the language value sent to the text server; it is consulted
     * only when the default locale's language is zh.
     */
    private static HashMap<String, String> languageCodeMap = new HashMap<String, String>();

    static {
        // 登录
        codeToResId.put(LoginCode.CODE_100101301.getCode(), R.string.login_q1ser_100101301);
        // Keys come from LoginCode.getCode(). HashMap.put replaces an earlier value, so if two
        // constants return the same code string, only the later resource id is kept.
        codeToResId.put(LoginCode.CODE_100101305.getCode(), R.string.login_q1ser_100101305);
        codeToResId.put(LoginCode.CODE_100201302.getCode(), R.string.login_q1ser_100201302);
        codeToResId.put(LoginCode.CODE_100201304.getCode(), R.string.login_q1ser_100201304);

        codeToResId.put(LoginCode.CODE_100101306.getCode(), R.string.login_q1ser_100101306);
        codeToResId.put(LoginCode.CODE_100101307.getCode(), R.string.login_q1ser_100101307);
        codeToResId.put(LoginCode.CODE_100201303.getCode(), R.string.login_q1ser_100201303);
        codeToResId.put(LoginCode.CODE_100101308.getCode(), R.string.login_q1ser_100101308);

        codeToResId.put(LoginCode.CODE_100101309.getCode(), R.string.login_q1ser_100101309);
        codeToResId.put(LoginCode.CODE_100101310.getCode(), R.string.login_q1ser_100101310);
        codeToResId.put(LoginCode.CODE_100301403.getCode(), R.string.login_q1ser_100301403);
        codeToResId.put(LoginCode.CODE_100301406.getCode(), R.string.login_q1ser_100301406);

        codeToResId.put(LoginCode.CODE_LOGIN_SUCCESS.getCode(), R.string.login_success);
        codeToResId.put(LoginCode.CODE_LOGIN_ERROR.getCode(), R.string.login_error);
        codeToResId.put(LoginCode.CODE_BIND_SUCCESS.getCode(), R.string.bind_success);
        codeToResId.put(LoginCode.CODE_BIND_ERROR.getCode(), R.string.bind_error);

        codeToResId.put(LoginCode.CODE_Q1_INIT_CONFIG_ERROR.getCode(), R.string.login_q1_init_config_error);
        codeToResId.put(LoginCode.CODE_Q1_MODULE_IMPORT_ERROR.getCode(), R.string.login_q1_module_import_error);
        codeToResId.put(LoginCode.CODE_Q1_APPKEY_CONFIG_EMPTY.getCode(), R.string.login_q1_appkey_config_empty);
        codeToResId.put(LoginCode.CODE_Q1_FUNC_PARAMETER_EMPTY.getCode(), R.string.login_q1_func_parameter_empty);
        codeToResId.put(LoginCode.CODE_Q1_FUNC_PARAMETER_ERROR.getCode(), R.string.login_q1_func_parameter_error);
        codeToResId.put(LoginCode.CODE_Q1_BIND_SESSION_EMPTY.getCode(), R.string.login_q1_bind_session_empty);
        codeToResId.put(LoginCode.CODE_Q1_LASTLOGIN_SESSION_EMPTY.getCode(), R.string.login_q1_lastlogin_session_empty);
        codeToResId.put(LoginCode.CODE_Q1_NETWORK_ERROR.getCode(), R.string.login_q1_network_error);

        codeToResId.put(LoginCode.CODE_GOOGLE_INIT_ERROR.getCode(), R.string.login_google_init_error);
        codeToResId.put(LoginCode.CODE_GOOGLE_LOGIN_FAIL.getCode(), R.string.login_google_login_fail);
        codeToResId.put(LoginCode.CODE_GOOGLE_LOGIN_CANCEL.getCode(), R.string.login_google_login_cancel);
        codeToResId.put(LoginCode.CODE_GOOGLE_NETWORK_ERROR.getCode(), R.string.login_google_network_error);

        codeToResId.put(LoginCode.CODE_FACEBOOK_INIT_ERROR.getCode(), R.string.login_facebook_init_error);
        codeToResId.put(LoginCode.CODE_FACEBOOK_LOGIN_FAIL.getCode(), R.string.login_facebook_login_fail);
        codeToResId.put(LoginCode.CODE_FACEBOOK_LOGIN_CANCEL.getCode(), R.string.login_facebook_login_cancel);
        codeToResId.put(LoginCode.CODE_FACEBOOK_NETWORK_ERROR.getCode(), R.string.login_facebook_network_error);

        codeToResId.put(LoginCode.CODE_TWITTER_INIT_ERROR.getCode(), R.string.login_twitter_init_error);
        codeToResId.put(LoginCode.CODE_TWITTER_LOGIN_FAIL.getCode(), R.string.login_twitter_login_fail);
        codeToResId.put(LoginCode.CODE_TWITTER_LOGIN_CANCEL.getCode(), R.string.login_twitter_login_cancel);
        codeToResId.put(LoginCode.CODE_TWITTER_NETWORK_ERROR.getCode(), R.string.login_twitter_network_error);

        codeToResId.put(LoginCode.CODE_AMAZON_INIT_ERROR.getCode(), R.string.login_amazon_init_error);
        codeToResId.put(LoginCode.CODE_AMAZON_LOGIN_FAIL.getCode(), R.string.login_amazon_login_fail);
        codeToResId.put(LoginCode.CODE_AMAZON_LOGIN_CANCEL.getCode(), R.string.login_amazon_login_cancel);
        codeToResId.put(LoginCode.CODE_AMAZON_NETWORK_ERROR.getCode(), R.string.login_amazon_network_error);

        codeToResId.put(LoginCode.CODE_HUAWEI_INIT_ERROR.getCode(), R.string.login_huawei_init_error);
        codeToResId.put(LoginCode.CODE_HUAWEI_APP_NOT_EXIST.getCode(), R.string.login_huawei_app_not_exist);
        codeToResId.put(LoginCode.CODE_HUAWEI_SIGN_ERROR.getCode(), R.string.login_huawei_sign_error);
        codeToResId.put(LoginCode.CODE_HUAWEI_PERMISSION_NOT_EXIST.getCode(), R.string.login_huawei_permission_not_exist);
        codeToResId.put(LoginCode.CODE_HUAWEI_PERMISSION_UNACCEPT.getCode(), R.string.login_huawei_permission_unaccept);
        codeToResId.put(LoginCode.CODE_HUAWEI_PERMISSION_EXPIRED.getCode(), R.string.login_huawei_permission_expired);
        codeToResId.put(LoginCode.CODE_HUAWEI_LOGIN_CANCEL.getCode(), R.string.login_huawei_login_cancel);
        codeToResId.put(LoginCode.CODE_HUAWEI_LOGIN_FAIL.getCode(), R.string.login_huawei_login_fail);
        codeToResId.put(LoginCode.CODE_HUAWEI_HMS_CORE_ERROR.getCode(), R.string.login_huawei_hms_core_error);
        codeToResId.put(LoginCode.CODE_HUAWEI_NETWORK_ERROR.getCode(), R.string.login_huawei_network_error);

        codeToResId.put(LoginCode.CODE_AW_INIT_ERROR.getCode(), R.string.login_aw_init_error);
        codeToResId.put(LoginCode.CODE_AW_LOGIN_FAIL.getCode(), R.string.login_aw_login_fail);
        codeToResId.put(LoginCode.CODE_AW_LOGIN_CANCEL.getCode(), R.string.login_aw_login_cancel);
        codeToResId.put(LoginCode.CODE_AW_NETWORK_ERROR.getCode(), R.string.login_aw_network_error);

        codeToResId.put(LoginCode.CODE_TW_INIT_ERROR.getCode(), R.string.login_tw_init_error);
        codeToResId.put(LoginCode.CODE_TW_LOGIN_FAIL.getCode(), R.string.login_tw_login_fail);
        codeToResId.put(LoginCode.CODE_TW_LOGIN_CANCEL.getCode(), R.string.login_tw_login_cancel);
        codeToResId.put(LoginCode.CODE_TW_NETWORK_ERROR.getCode(), R.string.login_tw_network_error);

        codeToResId.put(LoginCode.CODE_TW3_INIT_ERROR.getCode(), R.string.login_tw3_init_error);
        codeToResId.put(LoginCode.CODE_TW3_LOGIN_FAIL.getCode(), R.string.login_tw3_login_fail);
        codeToResId.put(LoginCode.CODE_TW3_LOGIN_CANCEL.getCode(), R.string.login_tw3_login_cancel);
        codeToResId.put(LoginCode.CODE_TW3_NETWORK_ERROR.getCode(), R.string.login_tw3_network_error);

        codeToResId.put(LoginCode.CODE_THREEGUN_INIT_ERROR.getCode(), R.string.login_threegun_init_error);
        codeToResId.put(LoginCode.CODE_THREEGUN_LOGIN_FAIL.getCode(), R.string.login_threegun_login_fail);
        codeToResId.put(LoginCode.CODE_THREEGUN_LOGIN_CANCEL.getCode(), R.string.login_threegun_login_cancel);
        codeToResId.put(LoginCode.CODE_THREEGUN_NETWORK_ERROR.getCode(), R.string.login_threegun_network_error);

        codeToResId.put(LoginCode.CODE_YUENAN_INIT_ERROR.getCode(), R.string.login_yuenan_init_error);
        codeToResId.put(LoginCode.CODE_YUENAN_LOGIN_FAIL.getCode(), R.string.login_yuenan_login_fail);
        codeToResId.put(LoginCode.CODE_YUENAN_LOGIN_CANCEL.getCode(), R.string.login_yuenan_login_cancel);
        codeToResId.put(LoginCode.CODE_YUENAN_NETWORK_ERROR.getCode(), R.string.login_yuenan_network_error);

        codeToResId.put(LoginCode.CODE_SH_INIT_ERROR.getCode(), R.string.login_sh_init_error);
        codeToResId.put(LoginCode.CODE_SH_LOGIN_FAIL.getCode(), R.string.login_sh_login_fail);
        codeToResId.put(LoginCode.CODE_SH_LOGIN_CANCEL.getCode(), R.string.login_sh_login_cancel);
        codeToResId.put(LoginCode.CODE_SH_NETWORK_ERROR.getCode(), R.string.login_sh_network_error);

        codeToResId.put(LoginCode.CODE_SN_INIT_ERROR.getCode(), R.string.login_sn_init_error);
        codeToResId.put(LoginCode.CODE_SN_LOGIN_FAIL.getCode(), R.string.login_sn_login_fail);
        codeToResId.put(LoginCode.CODE_SN_LOGIN_CANCEL.getCode(), R.string.login_sn_login_cancel);
        codeToResId.put(LoginCode.CODE_SN_NETWORK_ERROR.getCode(), R.string.login_sn_network_error);

        // These entries are keyed by getBindCode() rather than getCode(), so bind texts sit in the
        // same map as the login texts. A bind code equal to any code put earlier would replace
        // that entry.
        codeToResId.put(LoginCode.CODE_GOOGLE_LOGIN_FAIL.getBindCode(), R.string.login_google_bind_fail);
        codeToResId.put(LoginCode.CODE_GOOGLE_LOGIN_CANCEL.getBindCode(), R.string.login_google_bind_cancel);
        codeToResId.put(LoginCode.CODE_FACEBOOK_LOGIN_FAIL.getBindCode(), R.string.login_facebook_bind_fail);
        codeToResId.put(LoginCode.CODE_FACEBOOK_LOGIN_CANCEL.getBindCode(), R.string.login_facebook_bind_cancel);
        codeToResId.put(LoginCode.CODE_TWITTER_LOGIN_FAIL.getBindCode(), R.string.login_twitter_bind_fail);
        codeToResId.put(LoginCode.CODE_TWITTER_LOGIN_CANCEL.getBindCode(), R.string.login_twitter_bind_cancel);
        codeToResId.put(LoginCode.CODE_AMAZON_LOGIN_FAIL.getBindCode(), R.string.login_amazon_bind_fail);
        codeToResId.put(LoginCode.CODE_AMAZON_LOGIN_CANCEL.getBindCode(), R.string.login_amazon_bind_cancel);
        codeToResId.put(LoginCode.CODE_HUAWEI_LOGIN_FAIL.getBindCode(), R.string.login_huawei_bind_fail);
        codeToResId.put(LoginCode.CODE_HUAWEI_LOGIN_CANCEL.getBindCode(), R.string.login_huawei_bind_cancel);
        codeToResId.put(LoginCode.CODE_AW_LOGIN_FAIL.getBindCode(), R.string.login_aw_bind_fail);
        codeToResId.put(LoginCode.CODE_AW_LOGIN_CANCEL.getBindCode(), R.string.login_aw_bind_cancel);
        codeToResId.put(LoginCode.CODE_TW_LOGIN_FAIL.getBindCode(), R.string.login_tw_bind_fail);
        codeToResId.put(LoginCode.CODE_TW_LOGIN_CANCEL.getBindCode(), R.string.login_tw_bind_cancel);
        codeToResId.put(LoginCode.CODE_TW3_LOGIN_FAIL.getBindCode(), R.string.login_tw3_bind_fail);
        codeToResId.put(LoginCode.CODE_TW3_LOGIN_CANCEL.getBindCode(), R.string.login_tw3_bind_cancel);
        codeToResId.put(LoginCode.CODE_THREEGUN_LOGIN_FAIL.getBindCode(), R.string.login_threegun_bind_fail);
        codeToResId.put(LoginCode.CODE_THREEGUN_LOGIN_CANCEL.getBindCode(), R.string.login_threegun_bind_cancel);
        codeToResId.put(LoginCode.CODE_YUENAN_LOGIN_FAIL.getBindCode(), R.string.login_yuenan_bind_fail);
        codeToResId.put(LoginCode.CODE_YUENAN_LOGIN_CANCEL.getBindCode(), R.string.login_yuenan_bind_cancel);
        codeToResId.put(LoginCode.CODE_SH_LOGIN_FAIL.getBindCode(), R.string.login_sh_bind_fail);
        codeToResId.put(LoginCode.CODE_SH_LOGIN_CANCEL.getBindCode(), R.string.login_sh_bind_cancel);
        codeToResId.put(LoginCode.CODE_SN_LOGIN_FAIL.getBindCode(), R.string.login_sn_bind_fail);
        codeToResId.put(LoginCode.CODE_SN_LOGIN_CANCEL.getBindCode(), R.string.login_sn_bind_cancel);

        // 支付
        codeToResId.put(PayCode.CODE_100501101.getCode(), R.string.pay_q1ser_100501101);
        // Pay codes share one map with the login codes and the 150xx/410xx constants. A code
        // string must therefore be unique across LoginCode, PayCode and this class, or one entry
        // silently replaces another.
        codeToResId.put(PayCode.CODE_100501102.getCode(), R.string.pay_q1ser_100501102);
        codeToResId.put(PayCode.CODE_100501103.getCode(), R.string.pay_q1ser_100501103);
        codeToResId.put(PayCode.CODE_100501104.getCode(), R.string.pay_q1ser_100501104);

        codeToResId.put(PayCode.CODE_100501105.getCode(), R.string.pay_q1ser_100501105);
        codeToResId.put(PayCode.CODE_100501106.getCode(), R.string.pay_q1ser_100501106);
        codeToResId.put(PayCode.CODE_100501107.getCode(), R.string.pay_q1ser_100501107);
        codeToResId.put(PayCode.CODE_100501201.getCode(), R.string.pay_q1ser_100501201);

        codeToResId.put(PayCode.CODE_100501202.getCode(), R.string.pay_q1ser_100501202);
        codeToResId.put(PayCode.CODE_100501203.getCode(), R.string.pay_q1ser_100501203);
        codeToResId.put(PayCode.CODE_100501204.getCode(), R.string.pay_q1ser_100501204);
        codeToResId.put(PayCode.CODE_100501205.getCode(), R.string.pay_q1ser_100501205);

        codeToResId.put(PayCode.CODE_100501206.getCode(), R.string.pay_q1ser_100501206);
        codeToResId.put(PayCode.CODE_100501207.getCode(), R.string.pay_q1ser_100501207);
        codeToResId.put(PayCode.CODE_100501208.getCode(), R.string.pay_q1ser_100501208);
        codeToResId.put(PayCode.CODE_100501209.getCode(), R.string.pay_q1ser_100501209);

        codeToResId.put(PayCode.CODE_100501210.getCode(), R.string.pay_q1ser_100501210);
        codeToResId.put(PayCode.CODE_100501211.getCode(), R.string.pay_q1ser_100501211);
        codeToResId.put(PayCode.CODE_100501212.getCode(), R.string.pay_q1ser_100501212);
        codeToResId.put(PayCode.CODE_100501213.getCode(), R.string.pay_q1ser_100501213);

        codeToResId.put(PayCode.CODE_100501301.getCode(), R.string.pay_q1ser_100501301);
        codeToResId.put(PayCode.CODE_100501302.getCode(), R.string.pay_q1ser_100501302);

        codeToResId.put(PayCode.CODE_PAY_SUCCESS.getCode(), R.string.pay_success);
        codeToResId.put(PayCode.CODE_PAY_PENDING.getCode(), R.string.pay_pending);
        codeToResId.put(PayCode.CODE_PAY_ORDER_ERROR.getCode(), R.string.pay_order_error);

        codeToResId.put(PayCode.CODE_Q1_INIT_CONFIG_ERROR.getCode(), R.string.pay_q1_init_config_error);
        codeToResId.put(PayCode.CODE_Q1_MODULE_IMPORT_ERROR.getCode(), R.string.pay_q1_module_import_error);
        codeToResId.put(PayCode.CODE_Q1_PAYKEY_CONFIG_EMPTY.getCode(), R.string.pay_q1_paykey_config_empty);
        codeToResId.put(PayCode.CODE_Q1_FUNC_PARAMETER_EMPTY.getCode(), R.string.pay_q1_func_parameter_empty);
        codeToResId.put(PayCode.CODE_Q1_FUNC_PARAMETER_ERROR.getCode(), R.string.pay_q1_func_parameter_error);
        codeToResId.put(PayCode.CODE_Q1_CALLS_FREQUENT.getCode(), R.string.pay_q1_calls_frequent);
        codeToResId.put(PayCode.CODE_Q1_NETWORK_ERROR.getCode(), R.string.pay_q1_network_error);

        codeToResId.put(PayCode.CODE_GOOGLE_INIT_ERROR.getCode(), R.string.pay_google_init_error);
        codeToResId.put(PayCode.CODE_GOOGLE_QUERY_PRODUCTS_FAIL.getCode(), R.string.pay_google_query_products_fail);
        codeToResId.put(PayCode.CODE_GOOGLE_PAY_FAIL.getCode(), R.string.pay_google_pay_fail);
        codeToResId.put(PayCode.CODE_GOOGLE_PAY_CANCEL.getCode(), R.string.pay_google_pay_cancel);
        codeToResId.put(PayCode.CODE_GOOGLE_SERVICE_DISCONNECTED.getCode(), R.string.pay_google_service_disconnected);
        codeToResId.put(PayCode.CODE_SERVICE_UNAVAILABLE.getCode(), R.string.pay_google_service_unavailable);
        codeToResId.put(PayCode.CODE_GOOGLE_BILLING_UNAVAILABLE.getCode(), R.string.pay_google_billing_unavailable);
        codeToResId.put(PayCode.CODE_GOOGLE_ERROR.getCode(), R.string.pay_google_error);
        codeToResId.put(PayCode.CODE_GOOGLE_ITEM_ALREADY_OWNED.getCode(), R.string.pay_google_item_already_owned);
        codeToResId.put(PayCode.CODE_GOOGLE_ITEM_NOT_OWNED.getCode(), R.string.pay_google_item_not_owned);
        codeToResId.put(PayCode.CODE_GOOGLE_FEATURE_NOT_SUPPORTED.getCode(), R.string.pay_google_feature_not_supported);
        codeToResId.put(PayCode.CODE_GOOGLE_ITEM_UNAVAILABLE.getCode(), R.string.pay_google_item_unavailable);
        codeToResId.put(PayCode.CODE_GOOGLE_DEVELOPER_ERROR.getCode(), R.string.pay_google_developer_error);
        codeToResId.put(PayCode.GOOGLE_DEVELOPER_PENDING_ERROR.getCode(), R.string.pay_google_developer_pending_error);
        codeToResId.put(PayCode.GOOGLE_DEVELOPER_SIGN_ERROR.getCode(), R.string.pay_google_developer_sign_error);
        codeToResId.put(PayCode.GOOGLE_DEVELOPER_DETAILS_ERROR.getCode(), R.string.pay_google_developer_details_error);
        codeToResId.put(PayCode.CODE_GOOGLE_NETWORK_ERROR.getCode(), R.string.pay_google_network_error);

        codeToResId.put(PayCode.CODE_AMAZON_INIT_ERROR.getCode(), R.string.pay_amazon_init_error);
        codeToResId.put(PayCode.CODE_AMAZON_PAY_FAIL.getCode(), R.string.pay_amazon_pay_fail);
        codeToResId.put(PayCode.CODE_AMAZON_PAY_CANCEL.getCode(), R.string.pay_amazon_pay_cancel);
        codeToResId.put(PayCode.CODE_AMAZON_NETWORK_ERROR.getCode(), R.string.pay_amazon_network_error);

        codeToResId.put(PayCode.CODE_HUAWEI_INIT_ERROR.getCode(), R.string.pay_huawei_init_error);
        codeToResId.put(PayCode.CODE_HUAWEI_QUERY_PRODUCTS_FAIL.getCode(), R.string.pay_huawei_query_products_fail);
        codeToResId.put(PayCode.CODE_HUAWEI_STATE_IAP_NOT_ACTIVATED.getCode(), R.string.pay_huawei_state_iap_not_activated);
        codeToResId.put(PayCode.CODE_HUAWEI_STATE_PRODUCT_INVALID.getCode(), R.string.pay_huawei_state_product_invalid);
        codeToResId.put(PayCode.CODE_HUAWEI_STATE_PMS_TYPE_NOT_MATCH.getCode(), R.string.pay_huawei_state_pms_type_not_match);
        codeToResId.put(PayCode.CODE_HUAWEI_STATE_PRODUCT_COUNTRY_NOT_SUPPORTED.getCode(), R.string.pay_huawei_state_product_country_not_supported);
        codeToResId.put(PayCode.CODE_HUAWEI_PAY_FAIL.getCode(), R.string.pay_huawei_pay_fail);
        codeToResId.put(PayCode.CODE_HUAWEI_PAY_CANCEL.getCode(), R.string.pay_huawei_pay_cancel);
        codeToResId.put(PayCode.CODE_HUAWEI_STATE_PARAM_ERROR.getCode(), R.string.pay_huawei_state_param_error);
        codeToResId.put(PayCode.CODE_HUAWEI_STATE_CALLS_FREQUENT.getCode(), R.string.pay_huawei_state_calls_frequent);
        codeToResId.put(PayCode.CODE_HUAWEI_VR_UNINSTALL_ERROR.getCode(), R.string.pay_huawei_vr_uninstall_error);
        codeToResId.put(PayCode.CODE_HUAWEI_HWID_NOT_LOGIN.getCode(), R.string.pay_huawei_hwid_not_login);
        codeToResId.put(PayCode.CODE_HUAWEI_PRODUCT_OWNED.getCode(), R.string.pay_huawei_product_owned);
        codeToResId.put(PayCode.CODE_HUAWEI_PRODUCT_NOT_OWNED.getCode(), R.string.pay_huawei_product_not_owned);
        codeToResId.put(PayCode.CODE_HUAWEI_PRODUCT_CONSUMED.getCode(), R.string.pay_huawei_product_consumed);
        codeToResId.put(PayCode.CODE_HUAWEI_ACCOUNT_AREA_NOT_SUPPORTED.getCode(), R.string.pay_huawei_account_area_not_supported);
        codeToResId.put(PayCode.CODE_HUAWEI_NOT_ACCEPT_AGREEMENT.getCode(), R.string.pay_huawei_not_accept_agreement);
        codeToResId.put(PayCode.CODE_HUAWEI_HIGH_RISK_OPERATIONS.getCode(), R.string.pay_huawei_high_risk_operations);
        codeToResId.put(PayCode.CODE_HUAWEI_STATE_ENTRUSTED_PAYMENT_UNSUPPORTED.getCode(), R.string.pay_huawei_state_entrusted_payment_unsupported);
        codeToResId.put(PayCode.CODE_HUAWEI_NETWORK_ERROR.getCode(), R.string.pay_huawei_network_error);

        codeToResId.put(PayCode.CODE_AW_INIT_ERROR.getCode(), R.string.pay_aw_init_error);
        codeToResId.put(PayCode.CODE_AW_PAY_FAIL.getCode(), R.string.pay_aw_pay_fail);
        codeToResId.put(PayCode.CODE_AW_PAY_CANCEL.getCode(), R.string.pay_aw_pay_cancel);
        codeToResId.put(PayCode.CODE_AW_NETWORK_ERROR.getCode(), R.string.pay_aw_network_error);

        codeToResId.put(PayCode.CODE_TW_INIT_ERROR.getCode(), R.string.pay_tw_init_error);
        codeToResId.put(PayCode.CODE_TW_PAY_FAIL.getCode(), R.string.pay_tw_pay_fail);
        codeToResId.put(PayCode.CODE_TW_PAY_CANCEL.getCode(), R.string.pay_tw_pay_cancel);
        codeToResId.put(PayCode.CODE_TW_NETWORK_ERROR.getCode(), R.string.pay_tw_network_error);

        codeToResId.put(PayCode.CODE_CATAPPULT_INIT_ERROR.getCode(), R.string.pay_catappult_init_error);
        codeToResId.put(PayCode.CODE_CATAPPULT_PAY_FAIL.getCode(), R.string.pay_catappult_pay_fail);
        codeToResId.put(PayCode.CODE_CATAPPULT_PAY_CANCEL.getCode(), R.string.pay_catappult_pay_cancel);
        codeToResId.put(PayCode.CODE_CATAPPULT_NETWORK_ERROR.getCode(), R.string.pay_catappult_network_error);

        codeToResId.put(PayCode.CODE_ONESTORE_INIT_ERROR.getCode(), R.string.pay_onestore_init_error);
        codeToResId.put(PayCode.CODE_ONESTORE_PAY_FAIL.getCode(), R.string.pay_onestore_pay_fail);
        codeToResId.put(PayCode.CODE_ONESTORE_PAY_CANCEL.getCode(), R.string.pay_onestore_pay_cancel);
        codeToResId.put(PayCode.CODE_ONESTORE_NETWORK_ERROR.getCode(), R.string.pay_onestore_network_error);

        codeToResId.put(PayCode.CODE_TW3_INIT_ERROR.getCode(), R.string.pay_tw3_init_error);
        codeToResId.put(PayCode.CODE_TW3_PAY_FAIL.getCode(), R.string.pay_tw3_pay_fail);
        codeToResId.put(PayCode.CODE_TW3_PAY_CANCEL.getCode(), R.string.pay_tw3_pay_cancel);
        codeToResId.put(PayCode.CODE_TW3_NETWORK_ERROR.getCode(), R.string.pay_tw3_network_error);

        codeToResId.put(PayCode.CODE_THREEGUN_INIT_ERROR.getCode(), R.string.pay_threegun_init_error);
        codeToResId.put(PayCode.CODE_THREEGUN_PAY_FAIL.getCode(), R.string.pay_threegun_pay_fail);
        codeToResId.put(PayCode.CODE_THREEGUN_PAY_CANCEL.getCode(), R.string.pay_threegun_pay_cancel);
        codeToResId.put(PayCode.CODE_THREEGUN_NETWORK_ERROR.getCode(), R.string.pay_threegun_network_error);

        codeToResId.put(PayCode.CODE_YUENAN_INIT_ERROR.getCode(), R.string.pay_yuenan_init_error);
        codeToResId.put(PayCode.CODE_YUENAN_PAY_FAIL.getCode(), R.string.pay_yuenan_pay_fail);
        codeToResId.put(PayCode.CODE_YUENAN_PAY_CANCEL.getCode(), R.string.pay_yuenan_pay_cancel);
        codeToResId.put(PayCode.CODE_YUENAN_NETWORK_ERROR.getCode(), R.string.pay_yuenan_network_error);

        codeToResId.put(PayCode.CODE_SH_INIT_ERROR.getCode(), R.string.pay_sh_init_error);
        codeToResId.put(PayCode.CODE_SH_PAY_FAIL.getCode(), R.string.pay_sh_pay_fail);
        codeToResId.put(PayCode.CODE_SH_PAY_CANCEL.getCode(), R.string.pay_sh_pay_cancel);
        codeToResId.put(PayCode.CODE_SH_NETWORK_ERROR.getCode(), R.string.pay_sh_network_error);

        codeToResId.put(PayCode.CODE_SN_INIT_ERROR.getCode(), R.string.pay_sn_init_error);
        codeToResId.put(PayCode.CODE_SN_PAY_FAIL.getCode(), R.string.pay_sn_pay_fail);
        codeToResId.put(PayCode.CODE_SN_PAY_CANCEL.getCode(), R.string.pay_sn_pay_cancel);
        codeToResId.put(PayCode.CODE_SN_NETWORK_ERROR.getCode(), R.string.pay_sn_network_error);

        // 文案
        codeToResId.put(Code15001, R.string.q1_choose);
        codeToResId.put(Code15002, R.string.q1_camera);
        codeToResId.put(Code15003, R.string.q1_album);
        codeToResId.put(Code15004, R.string.q1_cancel);
        codeToResId.put(Code15005, R.string.q1_quanxian_save);
        codeToResId.put(Code15006, R.string.q1_quanxian_camera);
        codeToResId.put(Code15007, R.string.q1_upload_image_suc);
        codeToResId.put(Code15008, R.string.q1_upload_image_fail);
        codeToResId.put(Code15009, R.string.q1_upload_image_cancel);
        codeToResId.put(Code15010, R.string.q1_review_status_suc_0);
        codeToResId.put(Code15011, R.string.q1_review_status_suc_1);
        codeToResId.put(Code15012, R.string.q1_review_status_suc_2);
        codeToResId.put(Code15013, R.string.q1_review_status_suc_3);
        codeToResId.put(Code15014, R.string.q1_review_status_suc_4);
        codeToResId.put(Code15015, R.string.q1_review_status_suc_5);
        codeToResId.put(Code15016, R.string.q1_review_status_suc_6);
        codeToResId.put(Code15017, R.string.q1_review_status_suc_null);
        codeToResId.put(Code15018, R.string.q1_review_status_fail);

        codeToResId.put(Code15020, R.string.cmp_q1_bc_agreement);
        codeToResId.put(Code15021, R.string.cmp_q1_bc_agree);
        codeToResId.put(Code15022, R.string.cmp_q1_bc_decline);
        codeToResId.put(Code15023, R.string.cmp_q1_bc_confirm);
        codeToResId.put(Code15024, R.string.cmp_q1_bc_cancel);
        codeToResId.put(Code15025, R.string.cmp_q1_bc_agree_content);
        codeToResId.put(Code15026, R.string.cmp_q1_bc_user_agreement);
        codeToResId.put(Code15027, R.string.cmp_q1_bc_privacy_policy);
        codeToResId.put(Code15028, R.string.cmp_q1_bc_decline_tip);

        codeToResId.put(PayDialog41001, R.string.str_tip_title);
        codeToResId.put(PayDialog41002, R.string.str_tip_cancel);
        codeToResId.put(PayDialog41003, R.string.str_tip_go_login);
        codeToResId.put(PayDialog41004, R.string.str_tip_content_google);
        codeToResId.put(PayDialog41005, R.string.str_tip_content_huawei);

        // Must run after every codeToResId put above. The reverse map is a one-time copy, so a put
        // placed after this call could not be reached by resource id or name.
        initResIdToCodeMap();
        // These are exact display-name strings matched with equals through the map. A display name
        // that differs in spacing or punctuation misses, and languageCode then falls back to
        // zh_hant.
        languageCodeMap.put("中文 (中国)", "zh_hans");
        languageCodeMap.put("中文 (简体中文,中国)", "zh_hans");
        languageCodeMap.put("中文 (台灣)", "zh_hant");
        languageCodeMap.put("中文 (繁體中文,中國)", "zh_hant");
        // Runs last in class initialisation, so the stored texts and version are in memory before
        // the first lookup or query. It relies on currTextVersion and the maps being declared
        // above this block; a field initialiser placed after the block would run later and
        // overwrite what loadCaches restored.
        loadCaches();
    }

    /**
     * Turns a string resource name into its code. The name is resolved to an id through the common
     * ResUtils with the application context, and the id is then looked up in resIdToCode. A name
     * with no registered code gives an empty string, never null.
     */
    public static String getCodeByStrName(String strName) {
        int resId = com.q1.common.util.ResUtils.getString(Q1ContextWrapper.getContext(), strName);
        String code = resIdToCode.get(resId);
        return code == null ? "" : code;
    }

    /**
     * Main lookup. A non-empty server text for the code wins; otherwise the bundled string for the
     * code is read; if neither exists, the result is an empty string. Example: after a refresh
     * whose list holds code 15004 with a message, getText(Code15004) returns that message; without
     * that entry it returns the q1_cancel resource.
     */
    public static String getText(String code) {
        String text = getTextFormConfiguration(code);
        // An empty server message is treated as absent, so it never hides the bundled text.
        if (!TextUtils.isEmpty(text)) {
            return text;
        }
        // ResUtils here is the class in this package, taking only an id. A
        // Resources.NotFoundException is printed and ends in the empty-string result below.
        try {
            Integer resId = codeToResId.get(code);
            if (resId != null) {
                return ResUtils.getString(resId);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Maps a resource id back to its code and then calls getText, so a server text overrides the
     * resource even when the caller only knows the id. An id not in resIdToCode becomes an empty
     * code, which has no bundled entry, so the result is empty unless the server list holds a text
     * under that empty code.
     */
    public static String getTextByResId(int resId) {
        String code = resIdToCode.get(resId);
        code = code == null ? "" : code;
        return getText(code);
    }

    /**
     * Resolves the name to an id with the same call as getCodeByStrName, then continues through
     * getTextByResId.
     */
    public static String getTextByStrName(String strName) {
        int resId = com.q1.common.util.ResUtils.getString(Q1ContextWrapper.getContext(), strName);
        return getTextByResId(resId);
    }

    /**
     * 根据指定的code从当前语言列表中获取文案
     */
    public static String getTextFormConfiguration(String code) {
        // Reads only the in-memory map, never storage or network. An unknown code, a null message
        // and an empty message all give an empty string.
        String text = codeToText.get(code);
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * 根据指定的resId获取多语言文字
     */
    public static MultiLanguage getTextToMultiLanguage(int resId) {
        // Builds a pair of texts for one resource id. language is the getText result for the id's
        // code and stays empty if the id has no code. languageToZN comes from
        // LanguageUtil.getStringToZN.
        String language = "";
        String languageToZN = null;
        try {
            String code = resIdToCode.get(resId);
            if (code != null) {
                language = getText(code);
            }
            // Runs even when the id has no code, so the second text can still be filled from the
            // id alone.
            languageToZN = LanguageUtil.getStringToZN(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            LogUtils.w("获取多语言异常，找不到ResId");
        }
        // When the second lookup gave null or empty, or a NotFoundException skipped it,
        // languageToZN copies the first text. The builder therefore gets the same value for both
        // rather than null.
        if (TextUtils.isEmpty(languageToZN)) {
            languageToZN = language;
        }
        // Both texts reach the builder even when empty; a lookup failure is only logged and never
        // reaches the caller.
        return new MultiLanguage.Builder().language(language).languageToZN(languageToZN).build();
    }


    /**
     * Records each code in codeToResId under its resource id. Unboxing codeToResId.get is sound
     * here because every value put in the static block is an R.string id.
     */
    private static void initResIdToCodeMap() {
        Set<String> codes = codeToResId.keySet();
        for (String code : codes) {
            int resId = codeToResId.get(code);
            resIdToCode.put(resId, code);
        }
    }

    /**
     * Returns the default locale's language for the text server, except for zh, where the display
     * name chooses zh_hans or zh_hant. Example: language en returns en; zh with a display name
     * found in languageCodeMap returns the mapped value; zh with any other display name returns
     * zh_hant.
     */
    public static String languageCode() {
        String language = Locale.getDefault().getLanguage();
        String displayName = Locale.getDefault().getDisplayName();
        LogUtils.d("language: " + language + ", displayName: " + displayName);
        if ("zh".equals(language)) {
            // getDisplayName() is rendered for the default display locale, so the string compared
            // against the map keys depends on that setting as well as on the locale itself.
            language = languageCodeMap.get(displayName);
            language = language == null ? "zh_hant" : language;
        }
        return language;
    }

    /**
     * 加载缓存
     */
    private static void loadCaches() {
        // 加载语言配置缓存
        String configJson = SpUtils.getString(TEXT_CONFIGURATION);
        // With nothing stored, or an empty string, the in-memory list keeps its initial empty
        // value.
        if (!TextUtils.isEmpty(configJson)) {
            // The TypeToken lets Gson rebuild List<TextBean> rather than a raw list. A stored JSON
            // null yields null here, which setTextConfigurations ignores.
            List<TextBean> configurations = new Gson().fromJson(configJson,
                    new TypeToken<List<TextBean>>() {
                    }.getType());
            setTextConfigurations(configurations);
        }
        // 加载语言版本缓存
        currTextVersion = SpUtils.getLong(TEXT_VERSION);
    }

    /**
     * 查询所有配置文案
     */
    public static void queryConfigTexts() {
        // Calls languageCode() each time, so a locale change since the last query is reflected in
        // the request.
        queryConfigTexts(languageCode());
    }

    /**
     * 查询所有配置文案
     */
    public static void queryConfigTexts(String languageEnum) {
        // Request flow: the public parameters, plus language and the current version, then
        // signing, then a GET to the TEXT_CONFIG route with the reply parsed into
        // ConfigTextsEntity. Texts and version change only inside the callback below.
        Map<String, Object> params = HttpParamsHelper.getPublicParams();
        params.put(RequestKeys.languageEnum, languageEnum);
        // This is the version restored by loadCaches or taken from the last successful reply;
        // onNormal replaces it with the version carried in the next reply.
        params.put(RequestKeys.version, currTextVersion);
        // Called after the language and version are put, so those entries are already in the map
        // when the signing helper runs.
        HttpParamsHelper.putSignParams(params, null);
        String url = Router.makeUrl(Router.Cmd.TEXT_CONFIG);
        ((GetBuilder) OkHttpUtils.get().url(url))
                .params(params)
                .build()
                .setAdapter(new JsonParserAdapter<>(ConfigTextsEntity.class))
                .execute(new CommonResCallbackV2<ConfigTextsEntity>() {

                    @Override
                    protected void onFail(String code, Throwable e) {
                        // Failures only log the message. The current texts and version stay as
                        // they were, and nothing here retries the request.
                        LogUtils.e("TextManager请求语言配置列表出错， msg: " + e.getMessage());
                    }

                    @Override
                    public void onNormal(ConfigTextsEntity configTextsEntity) {
                        // A null entity or null result does not touch the stored texts. It is
                        // routed to onFail with an INIT_ERROR message, so it is logged the same
                        // way as a network failure.
                        if (configTextsEntity != null
                                && configTextsEntity.result != null) {

                            // The in-memory texts and the version are updated first, then both are
                            // persisted together. The next start's loadCaches then restores a list
                            // and version from the same response. A null multiLangConfigDetails
                            // leaves the in-memory texts unchanged, and those are stored again
                            // with the advanced version.
                            setTextConfigurations(configTextsEntity.result.multiLangConfigDetails);
                            currTextVersion = configTextsEntity.result.version;

                            // 将配置文案缓存起来
                            SpUtils.putString(TEXT_CONFIGURATION, GsonUtils.toJson(currTextConfigurations));
                            SpUtils.putLong(TEXT_VERSION, configTextsEntity.result.version);

                            LogUtils.d("TextManager已刷新语言列表");
                        } else {
                            // onFail logs only e.getMessage(), so the error code passed with this
                            // CommonError does not appear in the log.
                            CommonError e = new CommonError("ConfigTextsEntity 数据错误 data or data.result is null", CommonErrorMessage.INIT_ERROR);
                            onFail(e.getErrorCode(), e);
                        }
                    }
                });
    }

    /**
     * 将获取到的文案列表设置为当前的
     */
    private static void setTextConfigurations(List<TextBean> configurations) {
        // A null list leaves both currTextConfigurations and codeToText unchanged. A stored null
        // or a reply without details therefore keeps the previous texts.
        if (configurations != null) {
            // The list is kept by reference; the success callback serialises
            // currTextConfigurations to storage.
            currTextConfigurations = configurations;
            // Clearing first means a code absent from the new list loses its server text and falls
            // back to the bundled resource. Example: old list {15004, 15023}, new list {15004};
            // getText(Code15023) then returns the bundled cmp_q1_bc_confirm string.
            codeToText.clear();
            for (TextBean bean : currTextConfigurations) {
                // If the list holds the same code twice, the later bean's message wins.
                codeToText.put(bean.code, bean.message);
            }
        }
    }
}
