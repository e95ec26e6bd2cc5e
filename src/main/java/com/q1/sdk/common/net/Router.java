/*
 * Builds request URLs as a host chosen by environment plus a path for each command. Hosts and
 * paths are static mutable fields shared by the whole process, and makeUrl reads them at call
 * time, so a URL reflects whatever they hold when it is built. Commands made with the one-argument
 * constructor start with an empty path, so their URL is only the host until setPath assigns one.
 */
package com.q1.sdk.common.net;

import com.q1.sdk.common.config.CommonConfig;

/**
 * 接口主机和路径。主机和多数路径由 {@link AnalyzeEvade} 从 api_router_def.json 填充。
 */
public class Router {

    /**
     * 规避模式下唯一的主机
     */
    public static String HOST;

    public static String HOST_REGISTER_DEBUG;
    public static String HOST_REGISTER_EA;
    public static String HOST_APPDATA_DEBUG;
    public static String HOST_APPDATA_REVIEW;
    public static String HOST_APPDATA_EA;
    public static String HOST_ORDER_DEBUG;
    public static String HOST_ORDER_REVIEW;
    public static String HOST_ORDER_EA;
    public static String HOST_APPPAYCONFIRM_DEBUG;
    public static String HOST_APPPAYCONFIRM_REVIEW;
    public static String HOST_APPPAYCONFIRM_EA;
    public static String HOST_POINTSCONFIRM_DEBUG;
    public static String HOST_POINTSCONFIRM_REVIEW;
    public static String HOST_POINTSCONFIRM_EA;
    public static String HOST_V2_DEBUG;
    public static String HOST_V2_REVIEW;
    public static String HOST_V2_EA;

    public static String ACCOUNT_CANCEL_LINK_DEBUG;
    public static String ACCOUNT_CANCEL_LINK_EA;

    public static boolean isDebugMode() {
        return CommonConfig.isDebug();
    }

    /**
     * 按当前环境（debug / review / ea）取接口所在的主机；规避模式下为 HOST。
     */
    public static String getNormalHost(Cmd cmd) {
        // Evade mode wins over the environment: every command, whatever its host group, gets the
        // single HOST.
        if (CommonConfig.isEvade()) {
            return HOST;
        }
        int environment = CommonConfig.getEnvironment();
        boolean debug = environment == CommonConfig.ENVIRONMENT_DEBUG;
        boolean review = environment == CommonConfig.ENVIRONMENT_REVIEW;
        // An environment that is neither debug nor review uses the EA host. REGISTER has no review
        // host, so review falls to EA. Example: in review, APP_SETTING (V2) gives HOST_V2_REVIEW
        // and GUEST_LOGIN gives HOST_REGISTER_EA. Default handles V2.
        switch (cmd.host) {
            case REGISTER:
                return debug ? HOST_REGISTER_DEBUG : HOST_REGISTER_EA;
            case APPDATA:
                return debug ? HOST_APPDATA_DEBUG : review ? HOST_APPDATA_REVIEW : HOST_APPDATA_EA;
            case ORDER:
                return debug ? HOST_ORDER_DEBUG : review ? HOST_ORDER_REVIEW : HOST_ORDER_EA;
            case APPPAYCONFIRM:
                return debug ? HOST_APPPAYCONFIRM_DEBUG : review ? HOST_APPPAYCONFIRM_REVIEW : HOST_APPPAYCONFIRM_EA;
            case POINTSCONFIRM:
                return debug ? HOST_POINTSCONFIRM_DEBUG : review ? HOST_POINTSCONFIRM_REVIEW : HOST_POINTSCONFIRM_EA;
            default:
                return debug ? HOST_V2_DEBUG : review ? HOST_V2_REVIEW : HOST_V2_EA;
        }
    }

    /**
     * Plain concatenation with no separator added, so the path must carry its own leading slash,
     * as "/order/generateurl" does.
     */
    public static String makeUrl(Cmd cmd) {
        return getNormalHost(cmd) + cmd.getPath();
    }

    private enum Host {
        REGISTER, APPDATA, ORDER, APPPAYCONFIRM, POINTSCONFIRM, V2
    }

    /**
     * 接口。未由 api_router_def.json 给出的接口带有固定路径。
     */
    public enum Cmd {
        LOG_START(Host.APPDATA),
        LOG_LOGIN(Host.APPDATA),
        LOG_START_V2(Host.APPDATA),
        LOG_LOGIN_V2(Host.APPDATA),
        OrderAddUrl(Host.ORDER),
        GenerateUrl(Host.ORDER, "/order/generateurl"),
        GoogleOrderConfirm(Host.APPPAYCONFIRM),
        OneStoreOrderConfirm(Host.APPPAYCONFIRM),
        AmazonOrderConfirm(Host.APPPAYCONFIRM),
        HuaWeiOrderConfirm(Host.APPPAYCONFIRM),
        GooglePointsConfirm(Host.POINTSCONFIRM),
        GooglePointsObtain(Host.POINTSCONFIRM),
        SERVER_TIME(Host.V2),
        APP_SETTING(Host.V2),
        APPSETTING_DEVELOPER(Host.V2),
        TEXT_CONFIG(Host.V2),
        REFRESH_TOKEN(Host.REGISTER),
        GUEST_LOGIN(Host.REGISTER),
        THIRD_LOGIN(Host.REGISTER),
        USER_BIND(Host.REGISTER),
        USER_DELETE(Host.REGISTER),
        UPLOAD_IMAGE(Host.V2, "/image/upload"),
        UPLOAD_IMAGE_BY_ID(Host.V2, "/image/uploadbyid"),
        GET_IMAGE_REVIEW_STATUS(Host.V2, "/image/reviewstatus");

        private final Host host;
        /**
         * Not final, so setPath can replace any command's path, fixed ones included. Enum
         * constants are singletons, so the change holds for every later caller.
         */
        private String path;

        /**
         * Commands given only a host start with an empty path.
         */
        Cmd(Host host) {
            this(host, "");
        }

        Cmd(Host host, String path) {
            this.host = host;
            this.path = path;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
