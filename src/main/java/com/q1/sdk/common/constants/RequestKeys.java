/*
 * Holds the parameter names used when building requests. The six final keys are fixed strings. The
 * rest are plain static fields: they stay null until assigned, and whatever value they hold when a
 * request is built is the key that request uses.
 */
package com.q1.sdk.common.constants;

/**
 * 请求参数的键名。非 final 的键名由 {@link com.q1.sdk.common.net.AnalyzeEvade} 从 api_router_def.json 的 keys 填充。
 */
public class RequestKeys {
    /**
     * These six are compile-time constants, so they are inlined where used and can never be
     * reassigned.
     */
    public static final String TIME = "time";
    public static final String MD5 = "md5";
    public static final String GAME_ID = "gameid";
    public static final String USER_ID = "userid";
    public static final String BANK_CODE = "bankcode";
    public static final String BODY = "body";

    /**
     * Every field from here on is public and non-final, so any code can overwrite it, and a new
     * value is seen by every later reader in the process.
     */
    public static String ActorID;
    public static String SESSION;
    public static String IS_EMULATOR;
    public static String RSID;
    public static String sdkver;
    public static String APPID_REPORT_KEY;
    public static String accessToken;
    public static String UUID;
    public static String SIGN;
    public static String Action;
    public static String LoginTime;
    public static String startNum;
    public static String VERSION;
    public static String ENCRYPTFLAG;
    public static String ActorLevel;
    public static String StartTime;
    public static String ActorName;
    public static String CLIENTTYPE;
    public static String token;
    public static String PID;
    public static String OS;
    public static String USER_NAME;
    public static String ServerID;
    public static String MOD;
    public static String VER;
    public static String User;
    public static String MAC;
    public static String RADID;
    public static String PWD;
    public static String refreshToken;
    public static String TIMESTAMP;
    public static String Location;
    public static String ConnType;
    public static String imei1;
    public static String loginToken;
    public static String userType;
    public static String openID;
    public static String ext;
    public static String APP_ID;
    public static String Isreplace;
    public static String fromRSID;
    public static String formAdID;
    public static String openAppId;
    public static String version;
    public static String SDK_VERSION;
    public static String languageEnum;
    public static String sdkType;
}
