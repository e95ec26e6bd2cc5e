/*
 * Login and bind result codes for Android. Each constant stores either a full nine-digit code or a
 * five-digit short code laid out as platform (2 digits), type (1 digit) and serial (2 digits).
 * getCode and getBindCode return full codes unchanged and prefix short ones with the OS code 11
 * plus the login module 02 or the bind module 03.
 */
package com.q1.sdk.common.error;

/**
 * 错误码构建规则
 * 短错误码:平台(2位)+类型(1位)+自编序号(2位)
 * 类型定义：1-配置错；2-参数错；3-第三方服务错误；4-第三方回调错误；5-网络错；
 * 短错误码返回时加上操作系统(2位)+模块(2位)前缀
 */
public enum LoginCode {


    /**
     * Already nine digits, so both getCode and getBindCode return these unchanged.
     */
    CODE_100101301("100101301"),
    CODE_100101305("100101305"),
    CODE_100201302("100201302"),
    CODE_100201304("100201304"),
    CODE_100101306("100101306"),
    CODE_100101307("100101307"),
    CODE_100201303("100201303"),
    CODE_100101308("100101308"),
    CODE_100101309("100101309"),
    CODE_100101310("100101310"),

    CODE_100301403("100301403"),
    CODE_100301406("100301406"),

/**
 * Also full length: getBindCode on CODE_LOGIN_SUCCESS still returns 110200001, because no prefix
 * is added.
 */
CODE_LOGIN_SUCCESS("110200001"),//登录成功
CODE_LOGIN_ERROR("110200002"),//登录失败
// 绑定
    CODE_BIND_SUCCESS("110300003"),//绑定成功
    CODE_BIND_ERROR("110300004"),//绑定失败
   // 1-配置错
    CODE_Q1_INIT_CONFIG_ERROR("01101"), //Q1初始化配置错误
    /**
     * Short code example: 01102 reads as platform 01, type 1 (configuration), serial 02, and
     * getCode turns it into 110201102.
     */
    CODE_Q1_MODULE_IMPORT_ERROR("01102"), //Q1模块导入错误
    CODE_Q1_APPKEY_CONFIG_EMPTY("01103"), //appKey配置为空
    //2-参数错
    CODE_Q1_FUNC_PARAMETER_EMPTY("01201"), //Q1方法参数为空
    CODE_Q1_FUNC_PARAMETER_ERROR("01202"), //Q1方法参数错误
    //4-第三方回调错误
    CODE_Q1_BIND_SESSION_EMPTY("01401"), //绑定时无session信息
    CODE_Q1_LASTLOGIN_SESSION_EMPTY("01402"), //最近登录用户无session信息
    //5-网络错误
    CODE_Q1_NETWORK_ERROR("01501"), //Q1服务交互网络错误


    /**
     * Third-party blocks use the same layout with their platform pair, e.g. Google 02:
     * CODE_GOOGLE_LOGIN_CANCEL 02402 is type 4 (third-party callback), and getBindCode gives
     * 110302402.
     */
    CODE_GOOGLE_INIT_ERROR("02101"),//Google 1-配置错
    CODE_GOOGLE_LOGIN_FAIL("02401"), // fail
    CODE_GOOGLE_LOGIN_CANCEL("02402"), // cancel
    CODE_GOOGLE_NETWORK_ERROR("02501"), //Google 交互网络错误

    CODE_FACEBOOK_INIT_ERROR("03101"),//FB 1-配置错
    CODE_FACEBOOK_LOGIN_FAIL("03401"), // fail
    CODE_FACEBOOK_LOGIN_CANCEL("03402"), // cancel
    CODE_FACEBOOK_NETWORK_ERROR("03501"), //FB 交互网络错误

    CODE_TWITTER_INIT_ERROR("04101"),//Twitter 1-配置错
    CODE_TWITTER_LOGIN_FAIL("04401"), // fail
    CODE_TWITTER_LOGIN_CANCEL("04402"), // cancel
    CODE_TWITTER_NETWORK_ERROR("04501"), //Twitter 交互网络错误

    CODE_AMAZON_INIT_ERROR("06101"),// 1-配置错
    CODE_AMAZON_LOGIN_FAIL("06401"), // fail
    CODE_AMAZON_LOGIN_CANCEL("06402"), // cancel
    CODE_AMAZON_NETWORK_ERROR("06501"), //网络错误

    CODE_HUAWEI_INIT_ERROR("07101"),// 1-配置错
    CODE_HUAWEI_APP_NOT_EXIST("07102"),// App不存在
    CODE_HUAWEI_SIGN_ERROR("07103"),// 签名错误
    CODE_HUAWEI_PERMISSION_NOT_EXIST("07104"),// 授权不存在
    CODE_HUAWEI_PERMISSION_UNACCEPT("07105"),// 授权未被接受
    CODE_HUAWEI_PERMISSION_EXPIRED("07106"),// 授权已过期
    CODE_HUAWEI_LOGIN_FAIL("07401"), // fail
    CODE_HUAWEI_LOGIN_CANCEL("07402"), // cancel
    CODE_HUAWEI_HMS_CORE_ERROR("07403"), // HMS Core错误
    CODE_HUAWEI_NETWORK_ERROR("07501"), //网络错误

    CODE_AW_INIT_ERROR("08101"),// 1-配置错
    CODE_AW_LOGIN_FAIL("08401"), // fail
    CODE_AW_LOGIN_CANCEL("08402"), // cancel
    CODE_AW_NETWORK_ERROR("08501"), //网络错误

    CODE_TW_INIT_ERROR("09101"),// 1-配置错
    CODE_TW_LOGIN_FAIL("09401"), // fail
    CODE_TW_LOGIN_CANCEL("09402"), // cancel
    CODE_TW_NETWORK_ERROR("09501"), //网络错误


    CODE_TW3_INIT_ERROR("29101"),// 1-配置错
    CODE_TW3_LOGIN_FAIL("29401"), // fail
    CODE_TW3_LOGIN_CANCEL("29402"), // cancel
    CODE_TW3_NETWORK_ERROR("29501"), //网络错误

    CODE_THREEGUN_INIT_ERROR("30101"),// 1-配置错
    CODE_THREEGUN_LOGIN_FAIL("30401"), // fail
    CODE_THREEGUN_LOGIN_CANCEL("30402"), // cancel
    CODE_THREEGUN_NETWORK_ERROR("30501"), //网络错误

    CODE_YUENAN_INIT_ERROR("31101"),// 1-配置错
    CODE_YUENAN_LOGIN_FAIL("31401"), // fail
    CODE_YUENAN_LOGIN_CANCEL("31402"), // cancel
    CODE_YUENAN_NETWORK_ERROR("31501"), //网络错误

    CODE_SH_INIT_ERROR("32101"),// 1-配置错
    CODE_SH_LOGIN_FAIL("32401"), // fail
    CODE_SH_LOGIN_CANCEL("32402"), // cancel
    CODE_SH_NETWORK_ERROR("32501"), //网络错误

    CODE_SN_INIT_ERROR("33101"),// 1-配置错
    CODE_SN_LOGIN_FAIL("33401"), // fail
    CODE_SN_LOGIN_CANCEL("33402"), // cancel
    CODE_SN_NETWORK_ERROR("33501"), //网络错误
    ;

    private static final String CODE_TYPE_CONFIG = "1";
    private static final String CODE_TYPE_PARAMETER = "2";
    private static final String CODE_TYPE_THIRD_SERVICE = "3";
    private static final String CODE_TYPE_THIRD_CALLBACK = "4";
    private static final String CODE_TYPE_NETWORK = "5";

    /**
     * CODE_OS forms the first two digits of every prefix that getCode and getBindCode add.
     */
    private static final String CODE_OS = "11";           //安卓
    private static final String CODE_PLATFORM_BC = "01";  //Q1模块
    private static final String CODE_PLATFORM_GOOGLE = "02";    //GOOGLE
    private static final String CODE_PLATFORM_FACEBOOK = "03";  //FACEBOOK
    private static final String CODE_PLATFORM_TWITTER = "04";   //TWITTER
    private static final String CODE_PLATFORM_AMAZON = "06";    //AMAZON
    private static final String CODE_PLATFORM_HUAWEI = "07";    //HUAWEI
    private static final String CODE_PLATFORM_AW = "08";        //AW
    private static final String CODE_PLATFORM_TW = "09";        //TW
    private static final String CODE_PLATFORM_THREEGUN = "30";  //THREEGUN
    private static final String CODE_PLATFORM_YUENAN= "31";  //YUENAN
    private static final String CODE_PLATFORM_SH= "32";  //SH
    private static final String CODE_PLATFORM_SN= "33";  //SN

    /**
     * Module segment placed after the OS code: 02 for getCode, 03 for getBindCode.
     */
    private static final String CODE_LOGIN_MODULE = "02";
    private static final String CODE_BIND_MODULE = "03";


    private static final String CODE_PLATFORM_TW3 ="29";
    private static final String CODE_PLATFORM_CATAPPULT="27";
    private static final String CODE_PLATFORM_ONESTORE="28";

    /**
     * The code is stored unchecked; its length alone decides whether a prefix is added, so a new
     * short code needs exactly five digits to give a nine-digit result.
     */
    LoginCode( String code) {
        this.code = code;
    }

    //获取code
    public String getCode(){
        // Length 9 or more counts as full; otherwise 11 and 02 go in front. Example:
        // CODE_FACEBOOK_NETWORK_ERROR 03501 becomes 110203501.
        if(this.code.length()>=9){
            return this.code;
        }else {
            return CODE_OS+CODE_LOGIN_MODULE+this.code;
        }

    }

    //获取绑定的code
    public String getBindCode(){
        // Same rule with bind module 03: CODE_Q1_BIND_SESSION_EMPTY 01401 becomes 110301401, while
        // nine-digit codes come back unchanged.
        if(this.code.length()>=9){
            return this.code;
        }else {
            return CODE_OS+CODE_BIND_MODULE+this.code;
        }

    }


    /**
     * Not final, but only the constructor assigns it, so each constant's code stays fixed.
     */
    private String code;


}
