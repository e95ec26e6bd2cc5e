/*
 * Loads an API routing table from a JSON asset and writes its values into static fields of Router
 * and RequestKeys. init picks the asset by CommonConfig.isEvade(). The evade path reads
 * api_router.json and sets the single Router.HOST. The default path reads api_router_def.json and
 * sets the per-environment host fields. Both paths then set the same command paths and request key
 * names, and store the last two labels of a domain in Q1CacheUtils under q1_domain.
 */
package com.q1.sdk.common.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.RequestKeys;
import com.q1.sdk.common.data.ApiRouterEntity;
import com.q1.sdk.common.utils.AssetsUtils;
import com.q1.sdk.common.utils.Q1CacheUtils;

import java.net.MalformedURLException;
import java.net.URL;

public class AnalyzeEvade {

    private static final class AnalyzeEvadeHandler {
        private static final AnalyzeEvade ANALYZE_EVADE = new AnalyzeEvade();
    }

    private AnalyzeEvade() {
    }

    public static AnalyzeEvade getInstance() {
        return AnalyzeEvadeHandler.ANALYZE_EVADE;
    }

    private void initDef() {
        // A missing or empty asset throws Error, which catch blocks for Exception do not catch.
        String apiRouter = AssetsUtils.readAssets(Q1ContextWrapper.getContext(), "api_router_def.json");

        if (TextUtils.isEmpty(apiRouter)) {
            throw new Error("Please copy api_router_def.json to assets file");
        }

        // Parsed with a plain Gson here, while initEvade uses GsonUtils.toBean.
        Gson gson = new Gson();

        ApiRouterEntity entity = gson.fromJson(apiRouter, ApiRouterEntity.class);

        // A null entity leaves every static field unchanged. A JSON object without a list throws
        // NullPointerException in the parse steps instead.
        if (entity != null) {
            parseHost(entity);
            parseApi(entity);
            parseKey(entity);
            // On this path the stored domain comes from the EA v2 host, since this asset has no
            // separate domain field read here.
            saveDomain(entity.getList().getHost_v2_ea());
        }
    }

    private void initEvade() {
        String apiRouter = AssetsUtils.readAssets(Q1ContextWrapper.getContext(), "api_router.json");

        if (TextUtils.isEmpty(apiRouter)) {
            throw new Error("SDK API Router not find," +
                    "please check project/module/src/assets/api_router.json is exist?");
        }

        ApiRouterEntity entity = GsonUtils.toBean(apiRouter, ApiRouterEntity.class);

        // For this asset, the domain field serves both as Router.HOST and as the source of the
        // stored domain.
        if (entity != null) {
            // 解析主机
            parseEvadeHost(entity);
            // 解析API
            parseApi(entity);
            // 解析key
            parseKey(entity);
            // 解析domain
            saveDomain(entity.getList().getDomain());
        }
    }

    /**
     * 解析api
     *
     * @param entity
     */
    private void parseApi(ApiRouterEntity entity) {
        // 解析log_start
        Router.Cmd.LOG_START.setPath(entity.getList().getData_start());
        // 解析 log_login
        Router.Cmd.LOG_LOGIN.setPath(entity.getList().getData_login());
        // 解析 log_start v2
        Router.Cmd.LOG_START_V2.setPath(entity.getList().getData_start_v2());
        // 解析 log_login v2
        Router.Cmd.LOG_LOGIN_V2.setPath(entity.getList().getData_login_v2());
        // 解析 订单提交
        Router.Cmd.OrderAddUrl.setPath(entity.getList().getOrder_add());
        // 解析 订单确认
        Router.Cmd.GoogleOrderConfirm.setPath(entity.getList().getGpay_confirm_v2());
        // 解析 积分兑换
        Router.Cmd.GooglePointsConfirm.setPath(entity.getList().getGpay_exchange());
        // 解析 积分兑换状态
        Router.Cmd.GooglePointsObtain.setPath(entity.getList().getGpay_exchange_status());
        // 解析 OneStoreOrderConfirm
        Router.Cmd.OneStoreOrderConfirm.setPath(entity.getList().getOnestore_pay());
        // 解析 AmazonOrderConfirm
        Router.Cmd.AmazonOrderConfirm.setPath(entity.getList().getAws_pay());
        // 解析 HuaWeiOrderConfirm
        Router.Cmd.HuaWeiOrderConfirm.setPath(entity.getList().getHw_pay());
        // 解析 服务器时间
        Router.Cmd.SERVER_TIME.setPath(entity.getList().getAccounts_date());
        // 解析 appsetting_v2
        Router.Cmd.APP_SETTING.setPath(entity.getList().getAppsetting_configv2());
        // 解析 appsetting_developer
        Router.Cmd.APPSETTING_DEVELOPER.setPath(entity.getList().getAppsetting_developer());
        // 解析 刷新token
        Router.Cmd.REFRESH_TOKEN.setPath(entity.getList().getRefresh());
        // 解析 accounts_guestlogin
        Router.Cmd.GUEST_LOGIN.setPath(entity.getList().getAccounts_guestlogin());
        // 解析 accounts_thirdlogin
        Router.Cmd.THIRD_LOGIN.setPath(entity.getList().getAccounts_thirdlogin());
        // 解析 appsetting_language
        Router.Cmd.TEXT_CONFIG.setPath(entity.getList().getAppsetting_language());
        // 用户绑定
        Router.Cmd.USER_BIND.setPath(entity.getList().getAccounts_userbind());
        // 用户注销
        Router.Cmd.USER_DELETE.setPath(entity.getList().getAccounts_userdelete());
    }

    /**
     * sdk回避时主机
     *
     * @param entity
     */
    private void parseEvadeHost(ApiRouterEntity entity) {
        // Only HOST and the two cancel links are set here. The per-environment host fields filled
        // by parseHost keep whatever values they already had.
        Router.HOST = entity.getList().getDomain();
        Router.ACCOUNT_CANCEL_LINK_DEBUG = entity.getList().getAccount_cancel_link_debug();
        Router.ACCOUNT_CANCEL_LINK_EA = entity.getList().getAccount_cancel_link_ea();
    }

    /**
     * 解析主机
     *
     * @param entity
     */
    private void parseHost(ApiRouterEntity entity) {
        // Each service has debug, review and EA hosts, except register, which has only debug and
        // EA.
        Router.HOST_REGISTER_DEBUG = entity.getList().getHost_register_debug();
        Router.HOST_REGISTER_EA = entity.getList().getHost_register_ea();
        Router.HOST_APPDATA_DEBUG = entity.getList().getHost_appdata_debug();
        Router.HOST_APPDATA_REVIEW = entity.getList().getHost_appdata_review();
        Router.HOST_APPDATA_EA = entity.getList().getHost_appdata_ea();
        Router.HOST_ORDER_DEBUG = entity.getList().getHost_order_debug();
        Router.HOST_ORDER_REVIEW = entity.getList().getHost_order_review();
        Router.HOST_ORDER_EA = entity.getList().getHost_order_ea();
        Router.HOST_APPPAYCONFIRM_DEBUG = entity.getList().getHost_apppayconfirm_debug();
        Router.HOST_APPPAYCONFIRM_REVIEW = entity.getList().getHost_apppayconfirm_review();
        Router.HOST_APPPAYCONFIRM_EA = entity.getList().getHost_apppayconfirm_ea();
        Router.HOST_POINTSCONFIRM_DEBUG = entity.getList().getHost_pointsconfirm_debug();
        Router.HOST_POINTSCONFIRM_REVIEW = entity.getList().getHost_pointsconfirm_review();
        Router.HOST_POINTSCONFIRM_EA = entity.getList().getHost_pointsconfirm_ea();
        Router.HOST_V2_DEBUG = entity.getList().getHost_v2_debug();
        Router.HOST_V2_REVIEW = entity.getList().getHost_v2_review();
        Router.HOST_V2_EA = entity.getList().getHost_v2_ea();
        // The cancel links are set on both paths, so they are defined whichever asset init reads.
        Router.ACCOUNT_CANCEL_LINK_DEBUG = entity.getList().getAccount_cancel_link_debug();
        Router.ACCOUNT_CANCEL_LINK_EA = entity.getList().getAccount_cancel_link_ea();
    }

    /**
     * 解析key
     *
     * @param entity
     */
    private void parseKey(ApiRouterEntity entity) {
        // A JSON object without keys makes keysBean null, and the next line then throws
        // NullPointerException.
        ApiRouterEntity.KeysBean keysBean = entity.getKeys();
        // Each line sets the key string that requests use for one field. HttpParamsHelper uses
        // PID, APP_ID, UUID, CLIENTTYPE, TIMESTAMP, ENCRYPTFLAG, VERSION and SIGN as its map keys.
        RequestKeys.ActorID = keysBean.getActorid();
        RequestKeys.SESSION = keysBean.getSession();
        RequestKeys.IS_EMULATOR = keysBean.getIsemulator();
        RequestKeys.RSID = keysBean.getRsid();
        RequestKeys.sdkver = keysBean.getSdkver();
        RequestKeys.APPID_REPORT_KEY = keysBean.getAppid();
        RequestKeys.accessToken = keysBean.getAccesstoken();
        RequestKeys.UUID = keysBean.getUuid();
        RequestKeys.SIGN = keysBean.getSign();
        RequestKeys.Action = keysBean.getAction();
        RequestKeys.LoginTime = keysBean.getLogintime();
        RequestKeys.startNum = keysBean.getStartnum();
        // VERSION and version are both set from getVersion().
        RequestKeys.VERSION = keysBean.getVersion();
        RequestKeys.ENCRYPTFLAG = keysBean.getEncryptflag();
        RequestKeys.ActorLevel = keysBean.getActorlevel();
        RequestKeys.StartTime = keysBean.getStarttime();
        RequestKeys.ActorName = keysBean.getActorname();
        RequestKeys.CLIENTTYPE = keysBean.getClienttype();
        RequestKeys.token = keysBean.getToken();
        RequestKeys.PID = keysBean.getPid();
        RequestKeys.OS = keysBean.getOs();
        RequestKeys.USER_NAME = keysBean.getUsername();
        RequestKeys.ServerID = keysBean.getServerid();
        RequestKeys.MOD = keysBean.getMod();
        RequestKeys.VER = keysBean.getVer();
        RequestKeys.User = keysBean.getUser();
        RequestKeys.MAC = keysBean.getMac();
        RequestKeys.RADID = keysBean.getRadid();
        RequestKeys.PWD = keysBean.getPassword();
        RequestKeys.refreshToken = keysBean.getRefreshtoken();
        RequestKeys.TIMESTAMP = keysBean.getTimestamp();
        RequestKeys.Location = keysBean.getLocation();
        RequestKeys.ConnType = keysBean.getConntype();
        RequestKeys.imei1 = keysBean.getImei1();
        RequestKeys.loginToken = keysBean.getLogintoken();
        RequestKeys.userType = keysBean.getUsertype();
        RequestKeys.openID = keysBean.getOpenid();
        RequestKeys.ext = keysBean.getExt();
        // APP_ID is filled from the gameid field, while APPID_REPORT_KEY is filled from appid.
        RequestKeys.APP_ID = keysBean.getGameid();
        RequestKeys.Isreplace = keysBean.getIsreplace();
        RequestKeys.fromRSID = keysBean.getFormrsid();
        RequestKeys.formAdID = keysBean.getFormadid();
        RequestKeys.openAppId = keysBean.getOpenappid();
        RequestKeys.version = keysBean.getVersion();
        // SDK_VERSION is set from getVer(), the same value as VER.
        RequestKeys.SDK_VERSION = keysBean.getVer();
        RequestKeys.languageEnum = keysBean.getLanguageenum();
        RequestKeys.sdkType = keysBean.getSdktype();
    }

    /**
     * 解析域名
     *
     * @param domain
     */
    private void saveDomain(String domain) {
        if (domain.startsWith("http://") || domain.startsWith("https://")) {
            try {
                URL url = new URL(domain);
                domain = url.getHost();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        // Keeps the last two dot-separated labels, so api.example.com gives example.com. A value
        // with no dot keeps the default name.
        String[] split = domain.split("\\.");
        String sp_domain = "domain.example";
        if (split.length >= 2) {
            sp_domain = split[split.length - 2] + "." + split[split.length - 1];
        }
        //存数据
        Q1CacheUtils.setSPreferencesData("q1_domain", sp_domain);
    }

    public void init() {
        // isEvade() is read on every call, so a later init can switch assets. Fields that the
        // chosen path does not set keep their values from an earlier run.
        if (CommonConfig.isEvade()) {
            initEvade();
        } else {
            initDef();
        }
    }
}
