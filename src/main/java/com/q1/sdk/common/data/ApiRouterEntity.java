/*
 * Holds two groups of String values side by side: a KeysBean whose fields are named after items
 * such as account, token, sign, timestamp and deviceless ids like uuid, and a ListBean whose
 * fields are named after routes grouped by prefixes such as login, accounts_, gpay_, data_ and
 * host_. The outer class owns one reference to each group and nothing else; it builds, checks or
 * combines none of their contents. Callers fill and read everything through plain getters and
 * setters, and every field starts as null until assigned. No state is shared between instances,
 * and the only ordering rule is that a value must be set before a read returns anything but null.
 */
package com.q1.sdk.common.data;

/**
 * No constructor is declared, so the implicit no-argument constructor leaves both keys and list
 * null, and a caller reading either group must handle that null before touching its fields.
 */
public class ApiRouterEntity {

    /**
     * Starts as null and is replaced wholesale by setKeys; the object held here is the one the
     * caller passed in, so edits made through any other reference to it show up here too.
     */
    private KeysBean keys;
    /**
     * Same ownership rule as keys: the ListBean is held by reference, so a bean shared between two
     * entities is changed for both by one setter call on it.
     */
    private ListBean list;

    /**
     * Returns the held KeysBean itself, not a copy, so setting a field on the result changes this
     * entity; returns null until setKeys has been called with a bean.
     */
    public KeysBean getKeys() {
        return keys;
    }

    /**
     * Plain assignment with no null check, so passing null clears the group and a later call
     * replaces the earlier bean entirely.
     */
    public void setKeys(KeysBean keys) {
        this.keys = keys;
    }

    /**
     * Returns the held ListBean itself; null before setList, and any field changes made on the
     * result are visible to every other holder of the same bean.
     */
    public ListBean getList() {
        return list;
    }

    /**
     * Replaces the whole route group in one step; passing null clears it, and no field of the old
     * bean is merged into the new one.
     */
    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Static nested, so it can be created without an outer ApiRouterEntity. Every field is a
     * String, including time, timestamp, startnum, isad, isbind and isemulator, so any numeric or
     * yes/no reading of those values has to parse the text in the caller, and a field that was
     * never set reads as null rather than as 0 or false.
     */
    public static class KeysBean {

        /**
         * Field names here are all lower case, and each accessor name is the field name with its
         * first letter raised and get or set in front, e.g. accesstoken gives getAccesstoken and
         * setAccesstoken.
         */
        private String accesstoken;
        private String account;
        private String action;
        private String actorid;
        private String actorlevel;
        private String actorname;
        private String appid;
        private String captcha;
        private String captchatype;
        private String channeluserid;
        private String clienttype;
        private String conntype;
        private String encryptflag;
        private String ext;
        private String extinfo;
        private String formadid;
        private String formrsid;
        private String gameid;
        private String identitynumber;
        private String idfa;
        /**
         * The trailing digit is part of the name and is kept in the accessors, getImei1 and
         * setImei1, so code that finds values by name must use imei1 exactly.
         */
        private String imei1;
        private String isad;
        private String isbind;
        /**
         * The spelling iscustumerregister is repeated in getIscustumerregister and
         * setIscustumerregister; renaming the field alone would leave those accessors pointing at
         * the old name, so all three must change together.
         */
        private String iscustumerregister;
        private String isemulator;
        private String isreplace;
        /**
         * language and languageenum are separate fields with separate accessors; setting one
         * leaves the other unchanged.
         */
        private String language;
        private String languageenum;
        private String location;
        private String logintime;
        private String logintoken;
        private String mac;
        /**
         * mobile and phone are independent fields; neither getter falls back to the other when its
         * own value is null.
         */
        private String mobile;
        private String mod;
        /**
         * oldpassword and password are stored apart, so a caller that needs both must set each
         * one; nothing here copies one into the other.
         */
        private String oldpassword;
        private String openappid;
        private String openid;
        private String operator;
        private String os;
        private String packagename;
        private String password;
        private String phone;
        private String pid;
        /**
         * The only KeysBean field with an underscore; its accessors are getPre_sign and
         * setPre_sign, keeping the underscore rather than a camel-case form, and it is separate
         * from sign.
         */
        private String pre_sign;
        private String query;
        private String radid;
        private String realname;
        private String refreshtoken;
        private String request;
        private String rsid;
        private String rtype;
        private String scenename;
        private String sdktype;
        private String sdkver;
        private String serverid;
        private String session;
        private String sign;
        private String startnum;
        private String starttime;
        /**
         * time, timestamp, starttime and logintime are four independent fields; setting one does
         * not update the others, so callers that need them to agree must set each.
         */
        private String time;
        private String timestamp;
        /**
         * token, accesstoken, logintoken and refreshtoken are independent; replacing one leaves
         * the rest as they were.
         */
        private String token;
        /**
         * user, userid, username, userbind and usertype each hold their own value, with no link or
         * fallback between them.
         */
        private String user;
        private String userbind;
        private String userid;
        private String username;
        private String usertype;
        private String uuid;
        /**
         * ver and version are separate fields; a caller reading version gets null if only ver was
         * set.
         */
        private String ver;
        private String version;

        /**
         * Like every getter in this class, returns the stored reference as is, with no trimming,
         * default or null check.
         */
        public String getAccesstoken() {
            return accesstoken;
        }

        /**
         * Like every setter in this class, assigns without validation, so null and empty strings
         * are stored as given and a second call overwrites the first.
         */
        public void setAccesstoken(String accesstoken) {
            this.accesstoken = accesstoken;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getActorid() {
            return actorid;
        }

        public void setActorid(String actorid) {
            this.actorid = actorid;
        }

        public String getActorlevel() {
            return actorlevel;
        }

        public void setActorlevel(String actorlevel) {
            this.actorlevel = actorlevel;
        }

        public String getActorname() {
            return actorname;
        }

        public void setActorname(String actorname) {
            this.actorname = actorname;
        }

        /**
         * Returns null until setAppid is called; the value is held as text, so any numeric use
         * needs parsing by the caller.
         */
        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getCaptcha() {
            return captcha;
        }

        public void setCaptcha(String captcha) {
            this.captcha = captcha;
        }

        public String getCaptchatype() {
            return captchatype;
        }

        public void setCaptchatype(String captchatype) {
            this.captchatype = captchatype;
        }

        public String getChanneluserid() {
            return channeluserid;
        }

        public void setChanneluserid(String channeluserid) {
            this.channeluserid = channeluserid;
        }

        public String getClienttype() {
            return clienttype;
        }

        public void setClienttype(String clienttype) {
            this.clienttype = clienttype;
        }

        public String getConntype() {
            return conntype;
        }

        public void setConntype(String conntype) {
            this.conntype = conntype;
        }

        public String getEncryptflag() {
            return encryptflag;
        }

        public void setEncryptflag(String encryptflag) {
            this.encryptflag = encryptflag;
        }

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public String getExtinfo() {
            return extinfo;
        }

        public void setExtinfo(String extinfo) {
            this.extinfo = extinfo;
        }

        public String getFormadid() {
            return formadid;
        }

        public void setFormadid(String formadid) {
            this.formadid = formadid;
        }

        public String getFormrsid() {
            return formrsid;
        }

        public void setFormrsid(String formrsid) {
            this.formrsid = formrsid;
        }

        public String getGameid() {
            return gameid;
        }

        public void setGameid(String gameid) {
            this.gameid = gameid;
        }

        public String getIdentitynumber() {
            return identitynumber;
        }

        public void setIdentitynumber(String identitynumber) {
            this.identitynumber = identitynumber;
        }

        public String getIdfa() {
            return idfa;
        }

        public void setIdfa(String idfa) {
            this.idfa = idfa;
        }

        public String getImei1() {
            return imei1;
        }

        /**
         * Stores the value under the digit-suffixed name; there is no second imei field in this
         * class.
         */
        public void setImei1(String imei1) {
            this.imei1 = imei1;
        }

        public String getIsad() {
            return isad;
        }

        public void setIsad(String isad) {
            this.isad = isad;
        }

        public String getIsbind() {
            return isbind;
        }

        public void setIsbind(String isbind) {
            this.isbind = isbind;
        }

        public String getIscustumerregister() {
            return iscustumerregister;
        }

        public void setIscustumerregister(String iscustumerregister) {
            this.iscustumerregister = iscustumerregister;
        }

        /**
         * Returns the text stored for isemulator; there is no boolean form, so callers decide how
         * to read it.
         */
        public String getIsemulator() {
            return isemulator;
        }

        public void setIsemulator(String isemulator) {
            this.isemulator = isemulator;
        }

        public String getIsreplace() {
            return isreplace;
        }

        public void setIsreplace(String isreplace) {
            this.isreplace = isreplace;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getLanguageenum() {
            return languageenum;
        }

        public void setLanguageenum(String languageenum) {
            this.languageenum = languageenum;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getLogintime() {
            return logintime;
        }

        public void setLogintime(String logintime) {
            this.logintime = logintime;
        }

        public String getLogintoken() {
            return logintoken;
        }

        public void setLogintoken(String logintoken) {
            this.logintoken = logintoken;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMod() {
            return mod;
        }

        public void setMod(String mod) {
            this.mod = mod;
        }

        public String getOldpassword() {
            return oldpassword;
        }

        public void setOldpassword(String oldpassword) {
            this.oldpassword = oldpassword;
        }

        public String getOpenappid() {
            return openappid;
        }

        public void setOpenappid(String openappid) {
            this.openappid = openappid;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public String getPackagename() {
            return packagename;
        }

        public void setPackagename(String packagename) {
            this.packagename = packagename;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        /**
         * Reads pre_sign only; getSign reads a different field, and neither is derived from the
         * other here.
         */
        public String getPre_sign() {
            return pre_sign;
        }

        public void setPre_sign(String pre_sign) {
            this.pre_sign = pre_sign;
        }

        public String getQuery() {
            return query;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        public String getRadid() {
            return radid;
        }

        public void setRadid(String radid) {
            this.radid = radid;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getRefreshtoken() {
            return refreshtoken;
        }

        public void setRefreshtoken(String refreshtoken) {
            this.refreshtoken = refreshtoken;
        }

        public String getRequest() {
            return request;
        }

        public void setRequest(String request) {
            this.request = request;
        }

        public String getRsid() {
            return rsid;
        }

        public void setRsid(String rsid) {
            this.rsid = rsid;
        }

        public String getRtype() {
            return rtype;
        }

        public void setRtype(String rtype) {
            this.rtype = rtype;
        }

        public String getScenename() {
            return scenename;
        }

        public void setScenename(String scenename) {
            this.scenename = scenename;
        }

        public String getSdktype() {
            return sdktype;
        }

        public void setSdktype(String sdktype) {
            this.sdktype = sdktype;
        }

        public String getSdkver() {
            return sdkver;
        }

        public void setSdkver(String sdkver) {
            this.sdkver = sdkver;
        }

        public String getServerid() {
            return serverid;
        }

        public void setServerid(String serverid) {
            this.serverid = serverid;
        }

        public String getSession() {
            return session;
        }

        public void setSession(String session) {
            this.session = session;
        }

        public String getSign() {
            return sign;
        }

        /**
         * Stores sign as given; nothing in this class computes it from the other fields, so it
         * stays whatever the last call to this setter wrote.
         */
        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getStartnum() {
            return startnum;
        }

        public void setStartnum(String startnum) {
            this.startnum = startnum;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getToken() {
            return token;
        }

        /**
         * Replacing token here leaves accesstoken, logintoken and refreshtoken untouched.
         */
        public void setToken(String token) {
            this.token = token;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public String getUserbind() {
            return userbind;
        }

        public void setUserbind(String userbind) {
            this.userbind = userbind;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUsertype() {
            return usertype;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getVer() {
            return ver;
        }

        public void setVer(String ver) {
            this.ver = ver;
        }

        public String getVersion() {
            return version;
        }

        /**
         * Writes version only; ver keeps its own value.
         */
        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * Static nested holder whose fields are all Strings with no defaults, fallbacks or lookups, so
     * a missing route shows up only as a null from its getter and the caller must decide what to
     * do then.
     */
    public static class ListBean {

        /**
         * login, login_logon, login_refresh, login_bindmuti and refresh are independent fields;
         * none falls back to another when null.
         */
        private String login;
        private String appsetting_config;
        /**
         * appsetting_configv2 is written without the underscore that gpay_confirm_v2 and
         * data_start_v2 use, and its accessors follow the field name as written.
         */
        private String appsetting_configv2;
        private String appsetting_developer;
        private String appsetting_language;
        private String accounts_userdelete;
        private String accounts_userbind;
        private String accounts_date;
        private String accounts_guestlogin;
        private String reg_configdata;
        private String login_bindmuti;
        /**
         * Each payment-related field, catappult_pay, aws_pay, hw_pay, onestore_pay and the gpay_
         * group, is stored separately, and each getter returns null for any not yet set.
         */
        private String catappult_pay;
        private String aws_pay;
        private String hw_pay;
        private String onestore_pay;
        private String gpay_confirm;
        /**
         * A v2 field sits beside its unsuffixed counterpart in several places, gpay_confirm and
         * gpay_confirm_v2, data_start and data_start_v2, appsetting_config and
         * appsetting_configv2; both are kept and this class picks neither.
         */
        private String gpay_confirm_v2;
        private String gpay_exchange;
        private String gpay_sub;
        private String gpay_exchange_status;
        private String data_action_v2;
        private String data_start;
        private String data_start_v2;
        private String data_login;

        private String order_check;
        /**
         * Stored like any other field; no getter here joins it with the host_ or route fields, so
         * any combining of domain with them happens in callers.
         */
        private String domain;
        /**
         * Host fields come in variants suffixed _debug, _ea and, for most groups, _review;
         * host_register has only _debug and _ea. This class stores each variant apart and does not
         * choose between them, so the caller picks the suffix.
         */
        private String host_order_debug;
        private String host_order_ea;
        private String host_order_review;
        private String host_register_debug;
        private String host_register_ea;
        private String host_appdata_debug;
        private String host_appdata_ea;
        private String host_appdata_review;
        private String host_apppayconfirm_debug;
        private String host_apppayconfirm_ea;
        private String host_apppayconfirm_review;
        private String host_pointsconfirm_debug;
        private String host_pointsconfirm_ea;
        private String host_pointsconfirm_review;
        private String host_v2_debug;
        private String host_v2_ea;
        private String host_v2_review;
        private String refresh;
        private String order_add;
        private String accounts_guestbind;
        private String accounts_thirdlogin;
        private String login_logon;
        private String login_refresh;
        private String validate;
        /**
         * account_cancel_link has _ea and _debug variants only, with no _review form.
         */
        private String account_cancel_link_ea;
        private String account_cancel_link_debug;

        /**
         * Returns null when no login route has been set, so callers must check before using it.
         */
        public String getLogin() {
            return login;
        }

        public void setLogin(String login) {
            this.login = login;
        }

        public String getAppsetting_config() {
            return appsetting_config;
        }

        public void setAppsetting_config(String appsetting_config) {
            this.appsetting_config = appsetting_config;
        }

        public String getAppsetting_language() {
            return appsetting_language;
        }

        public void setAppsetting_language(String appsetting_language) {
            this.appsetting_language = appsetting_language;
        }

        public String getAccounts_userdelete() {
            return accounts_userdelete;
        }

        public void setAccounts_userdelete(String accounts_userdelete) {
            this.accounts_userdelete = accounts_userdelete;
        }

        public String getAccounts_userbind() {
            return accounts_userbind;
        }

        public void setAccounts_userbind(String accounts_userbind) {
            this.accounts_userbind = accounts_userbind;
        }

        public String getAccounts_date() {
            return accounts_date;
        }

        public void setAccounts_date(String accounts_date) {
            this.accounts_date = accounts_date;
        }

        public String getAccounts_guestlogin() {
            return accounts_guestlogin;
        }

        public void setAccounts_guestlogin(String accounts_guestlogin) {
            this.accounts_guestlogin = accounts_guestlogin;
        }

        public String getReg_configdata() {
            return reg_configdata;
        }

        public void setReg_configdata(String reg_configdata) {
            this.reg_configdata = reg_configdata;
        }

        public String getLogin_bindmuti() {
            return login_bindmuti;
        }

        public void setLogin_bindmuti(String login_bindmuti) {
            this.login_bindmuti = login_bindmuti;
        }

        public String getCatappult_pay() {
            return catappult_pay;
        }

        public void setCatappult_pay(String catappult_pay) {
            this.catappult_pay = catappult_pay;
        }

        /**
         * aws_pay and hw_pay have their getters declared before their setters; each setter still
         * writes only its own field.
         */
        public String getAws_pay() {
            return aws_pay;
        }

        public String getHw_pay() {
            return hw_pay;
        }

        public void setAws_pay(String aws_pay) {
            this.aws_pay = aws_pay;
        }

        public void setHw_pay(String hw_pay) {
            this.hw_pay = hw_pay;
        }

        public String getOnestore_pay() {
            return onestore_pay;
        }

        public void setOnestore_pay(String onestore_pay) {
            this.onestore_pay = onestore_pay;
        }

        public String getGpay_confirm() {
            return gpay_confirm;
        }

        public void setGpay_confirm(String gpay_confirm) {
            this.gpay_confirm = gpay_confirm;
        }

        public String getGpay_exchange() {
            return gpay_exchange;
        }

        public void setGpay_exchange(String gpay_exchange) {
            this.gpay_exchange = gpay_exchange;
        }

        public String getGpay_sub() {
            return gpay_sub;
        }

        public void setGpay_sub(String gpay_sub) {
            this.gpay_sub = gpay_sub;
        }

        public String getGpay_exchange_status() {
            return gpay_exchange_status;
        }

        public void setGpay_exchange_status(String gpay_exchange_status) {
            this.gpay_exchange_status = gpay_exchange_status;
        }

        public String getData_login_v2() {
            return data_action_v2;
        }

        public void setData_login_v2(String data_action_v2) {
            this.data_action_v2 = data_action_v2;
        }

        public String getData_start() {
            return data_start;
        }

        public void setData_start(String data_start) {
            this.data_start = data_start;
        }

        public String getData_login() {
            return data_login;
        }

        public void setData_login(String data_login) {
            this.data_login = data_login;
        }

        /**
         * order_check and order_add are separate fields; setting one leaves the other as it was.
         */
        public String getOrder_check() {
            return order_check;
        }

        public void setOrder_check(String order_check) {
            this.order_check = order_check;
        }

        /**
         * Returns the stored domain text as is; no default is substituted when it is null.
         */
        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        /**
         * Getter only: no setter exists for this field or the other host_order, host_register,
         * host_appdata, host_apppayconfirm and host_v2 fields, so no method in this class assigns
         * them and they stay null unless something writes the private field directly.
         */
        public String getHost_order_debug() {
            return host_order_debug;
        }

        public String getHost_order_ea() {
            return host_order_ea;
        }

        public String getHost_order_review() {
            return host_order_review;
        }

        public String getHost_register_debug() {
            return host_register_debug;
        }

        public String getHost_register_ea() {
            return host_register_ea;
        }

        public String getHost_appdata_debug() {
            return host_appdata_debug;
        }

        public String getHost_appdata_ea() {
            return host_appdata_ea;
        }

        public String getHost_appdata_review() {
            return host_appdata_review;
        }

        public String getHost_apppayconfirm_debug() {
            return host_apppayconfirm_debug;
        }

        public String getHost_apppayconfirm_ea() {
            return host_apppayconfirm_ea;
        }

        public String getHost_apppayconfirm_review() {
            return host_apppayconfirm_review;
        }

        public String getHost_pointsconfirm_debug() {
            return host_pointsconfirm_debug;
        }

        /**
         * Unlike the other host groups, the three host_pointsconfirm fields each have a setter, so
         * callers can assign them through methods.
         */
        public void setHost_pointsconfirm_debug(String host_pointsconfirm_debug) {
            this.host_pointsconfirm_debug = host_pointsconfirm_debug;
        }

        public String getHost_pointsconfirm_ea() {
            return host_pointsconfirm_ea;
        }

        public void setHost_pointsconfirm_ea(String host_pointsconfirm_ea) {
            this.host_pointsconfirm_ea = host_pointsconfirm_ea;
        }

        public String getHost_pointsconfirm_review() {
            return host_pointsconfirm_review;
        }

        public void setHost_pointsconfirm_review(String host_pointsconfirm_review) {
            this.host_pointsconfirm_review = host_pointsconfirm_review;
        }

        /**
         * Reads gpay_confirm_v2 only; getGpay_confirm reads a separate field with no fallback
         * between them.
         */
        public String getGpay_confirm_v2() {
            return gpay_confirm_v2;
        }

        public void setGpay_confirm_v2(String gpay_confirm_v2) {
            this.gpay_confirm_v2 = gpay_confirm_v2;
        }

        public String getData_start_v2() {
            return data_start_v2;
        }

        public void setData_start_v2(String data_start_v2) {
            this.data_start_v2 = data_start_v2;
        }

        /**
         * Getter only, like the other host groups apart from host_pointsconfirm; nothing in this
         * class assigns the host_v2 fields.
         */
        public String getHost_v2_debug() {
            return host_v2_debug;
        }

        public String getHost_v2_ea() {
            return host_v2_ea;
        }

        public String getHost_v2_review() {
            return host_v2_review;
        }

        public String getRefresh() {
            return refresh;
        }

        public void setRefresh(String refresh) {
            this.refresh = refresh;
        }

        public String getOrder_add() {
            return order_add;
        }

        public void setOrder_add(String order_add) {
            this.order_add = order_add;
        }

        public String getAccounts_guestbind() {
            return accounts_guestbind;
        }

        public void setAccounts_guestbind(String accounts_guestbind) {
            this.accounts_guestbind = accounts_guestbind;
        }

        public String getAccounts_thirdlogin() {
            return accounts_thirdlogin;
        }

        public void setAccounts_thirdlogin(String accounts_thirdlogin) {
            this.accounts_thirdlogin = accounts_thirdlogin;
        }

        public String getLogin_logon() {
            return login_logon;
        }

        public void setLogin_logon(String login_logon) {
            this.login_logon = login_logon;
        }

        public String getLogin_refresh() {
            return login_refresh;
        }

        public void setLogin_refresh(String login_refresh) {
            this.login_refresh = login_refresh;
        }

        public String getValidate() {
            return validate;
        }

        public void setValidate(String validate) {
            this.validate = validate;
        }

        /**
         * Getter only for both account_cancel_link fields; no method in this class assigns them,
         * so they read null unless written directly.
         */
        public String getAccount_cancel_link_ea() {
            return account_cancel_link_ea;
        }

        public String getAccount_cancel_link_debug() {
            return account_cancel_link_debug;
        }

        public String getAppsetting_developer() {
            return appsetting_developer;
        }

        public void setAppsetting_developer(String appsetting_developer) {
            this.appsetting_developer = appsetting_developer;
        }

        /**
         * Reads the field named appsetting_configv2; getAppsetting_config reads a separate field,
         * and neither falls back to the other.
         */
        public String getAppsetting_configv2() {
            return appsetting_configv2;
        }

        public void setAppsetting_configv2(String appsetting_configv2) {
            this.appsetting_configv2 = appsetting_configv2;
        }
    }
}
