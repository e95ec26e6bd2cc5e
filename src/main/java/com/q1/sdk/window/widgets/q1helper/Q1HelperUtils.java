/*
 * Collects SDK metadata, app and user details, device readings, cached server configuration,
 * third-party resource keys and permission state, and returns them as org.json values. Each public
 * getter builds key/value Data entries or SdkKeyInfo objects. Data lists are wrapped in a
 * Q1HelperEntity with code "0" and a success message, then serialized through Gson and re-parsed
 * by dataToJson; getSdkKeyInfo instead passes a list of SdkKeyInfo objects to dataToJsonArray. The
 * class keeps no state: every call reads fresh from singletons, shared preferences, string
 * resources and repository caches, and many key-like values go through desensitizeStr before being
 * stored.
 */
package com.q1.sdk.window.widgets.q1helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.GsonUtils;
import com.q1.common.util.NetworkUtil;
import com.q1.common.util.ResUtils;
import com.q1.common.util.device.DeviceHelper;
import com.q1.sdk.common.app.PermissionConstants;
import com.q1.sdk.common.app.PermissionsManager;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.data.ConfigEntity;
import com.q1.sdk.common.data.DeveloperConfigEntity;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.ConfigRepository;
import com.q1.sdk.common.service.repository.DeveloperConfigRepository;
import com.q1.sdk.common.user.UserInfo;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.utils.AppUtils;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.Q1CacheUtils;
import com.q1.sdk.common.utils.StringUtil;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.report.ReportManager;
import com.q1.sdk.report.data.GameDataManager;
import com.q1.sdk.report.utils.ReportSpUtils;
import com.q1.sdk.window.widgets.q1helper.entity.Q1HelperEntity;
import com.q1.sdk.window.widgets.q1helper.entity.SdkKeyInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Q1HelperUtils {
    /**
     * Result code put on every Q1HelperEntity built here; no path in this class ever sets another
     * code.
     */
    private static final String SUCCESS_CODE = "0";
    /**
     * Placeholder used by addAihelpInfo and addFacebookInfo for a value that is empty while at
     * least one sibling value of the same group is set.
     */
    private static final String NOT_PARAMETER = "缺少参数";

    /**
     * Reported for ACCESS_NOTIFICATION_POLICY; the pair is 1 and 2, not 0 and 1, so readers of the
     * output must not treat it as a boolean.
     */
    private static final int HAS_PERMISSION = 1;
    private static final int NOT_PERMISSION = 2;

    private static final String BOOL_ZERO = "0";
    private static final String BOOL_ONE = "1";

    /**
     * 数据转换
     *
     * @param data 源数据
     * @return Json对象
     */
    public static JSONObject dataToJson(Object data) {
        // Round-trips through a Gson JSON string because JSONObject cannot take a bean directly.
        // On a parse failure the warning is logged and null is returned, so every public getter
        // below can return null.
        try {
            return new JSONObject(GsonUtils.toJson(data));
        } catch (JSONException e) {
            LogUtils.w("dataToJson() 数据解析转化异常");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 数据转换
     *
     * @param data 源数据
     * @return Json数组
     */
    public static JSONArray dataToJsonArray(Object data) {
        // Same round trip as dataToJson, but the Gson output must be a JSON array, so the argument
        // should be a collection or array; any JSONException yields null.
        try {
            return new JSONArray(GsonUtils.toJson(data));
        } catch (JSONException e) {
            LogUtils.w("dataToJsonArray() 数据解析转化异常");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取SDK本地配置
     *
     * @return SDK本地配置
     */
    public static JSONObject getSdkLocalInfo() {
        // Entries keep insertion order, so the JSON data array lists app id, masked app key, pid,
        // radid, rsid and then the fixed SDK type "Android".
        List<Q1HelperEntity.Data> dataList = new ArrayList<>();
        dataList.add(new Q1HelperEntity.Data("Q1_APPID", MetaUtils.appId()));
        dataList.add(new Q1HelperEntity.Data("Q1_APPKEY", com.q1.sdk.common.utils.StringUtil.desensitizeStr(MetaUtils.appKey())));
        dataList.add(new Q1HelperEntity.Data("Q1_PID", MetaUtils.pid()));
        dataList.add(new Q1HelperEntity.Data("Q1_RADID", MetaUtils.radid()));
        dataList.add(new Q1HelperEntity.Data("Q1_RSID", MetaUtils.rsid()));
        dataList.add(new Q1HelperEntity.Data("Q1_SDKTYPE", "Android"));

        Q1HelperEntity result = new Q1HelperEntity();
        result.setCode(SUCCESS_CODE);
        result.setMessage("获取成功");
        result.setData(dataList);
        return dataToJson(result);
    }

    // ====================================================================
    // Section 获取sdk值

    public static JSONArray getSdkKeyInfo() {
        // Builds a five-element array in a fixed order: app, user, device, config, developer
        // config. Each SdkKeyInfo fills only its own group of fields, so a consumer must read each
        // group from its own position.
        List<SdkKeyInfo> data = new ArrayList<>();
        data.add(getAppInfo());
        data.add(getSdkUserInfo());
        data.add(getDeviceInfo());
        data.add(getConfigInfo());
        data.add(getDevConfigINfo());
        return dataToJsonArray(data);
    }

    private static SdkKeyInfo getAppInfo() {
        SdkKeyInfo info = new SdkKeyInfo();
        // Every value here comes from AppParameter getters; nothing is read from the user, device
        // or config sources.
        info.setPackagename(AppParameter.getAppPackageName());
        info.setBundlename(AppParameter.getAppName());
        info.setAppversion(AppParameter.getAppVerName());
        info.setAppbuild(AppParameter.getAppVer());
        info.setSdkversion(AppParameter.getVersion());
        return info;
    }

    private static SdkKeyInfo getSdkUserInfo() {
        SdkKeyInfo info = new SdkKeyInfo();
        // The result of UserSpUtils.getUserInfo() is dereferenced without a check, so this method
        // needs it to return an object even before login.
        UserInfo userInfo = UserSpUtils.getUserInfo();
        info.setUuid(userInfo.getUUID());
        info.setUsername(userInfo.getBindNickName());
        info.setUserid(userInfo.getUserId());
        // Numeric server id and role level are turned into strings by concatenating with "", while
        // role id and name are passed through unchanged.
        info.setServerid(GameDataManager.getInstance().getServerId() + "");
        info.setRoleid(GameDataManager.getInstance().getRoleId());
        info.setRolename(GameDataManager.getInstance().getRoleName());
        info.setRolelevel(GameDataManager.getInstance().getRoleLevel() + "");
        info.setIsnewuser(userInfo.getIsNewUser() + "");
        // The comma-separated user types are mapped to platform tags. Unknown types are skipped by
        // continue, and each known one appends its tag plus "、". For example, a list holding the
        // Google user type followed by an unrecognised entry gives the Google tag followed by "、",
        // and an empty or null list gives "".
        String userList = userInfo.getUserList();
        String platforms = "";
        if (!TextUtils.isEmpty(userList)) {
            String temp = "";
            String[] array = userList.split(",");
            for (String s : array) {
                if (TextUtils.equals(PlatformConstants.GOOGLE.getUserType(), s)) {
                    temp = PlatformConstants.GOOGLE.getPlatformTag();
                } else if (TextUtils.equals(PlatformConstants.Facebook.getUserType(), s)) {
                    temp = PlatformConstants.Facebook.getPlatformTag();
                } else if (TextUtils.equals(PlatformConstants.Huawei.getUserType(), s)) {
                    temp = PlatformConstants.Huawei.getPlatformTag();
                } else if (TextUtils.equals(PlatformConstants.Twitter.getUserType(), s)) {
                    temp = PlatformConstants.Twitter.getPlatformTag();
                } else if (TextUtils.equals(PlatformConstants.Amazon.getUserType(), s)) {
                    temp = PlatformConstants.Amazon.getPlatformTag();
                } else {
                    continue;
                }
                // Separator is appended after every tag, including the last, so a non-empty result
                // always ends with "、".
                platforms += (temp + "、");
            }
        }
        info.setPlatform(platforms);
        return info;
    }

    private static SdkKeyInfo getDeviceInfo() {
        // The main activity may be null; only the block guarded below depends on it, and the
        // counters, install time, CPU cores and model string above it are filled either way.
        Activity activity = Q1ContextWrapper.getMainActivity();
        SdkKeyInfo info = new SdkKeyInfo();
        info.setStartNum(ReportSpUtils.getStartNum() + "");
        info.setApponlinetime(GameDataManager.getInstance().getAppOnlineTime() + "");
        info.setGameonlinetime(GameDataManager.getInstance().getRoleOnlineTime() + "");
        // Converts the first-install timestamp into a date string with the common util's
        // timeStampDate, which is a different StringUtil class from the one used for
        // desensitizing.
        info.setInstalltime(com.q1.common.util.StringUtil.timeStampDate(AppUtils.getPackageFirstInstallTime()));
        info.setCpuCore(DeviceHelper.getCpuCores() + "");
        // CPU usage and gyroscope motion are always sent as empty strings.
        info.setCpuUsage("");
        info.setGyroscopeMotion("");
        info.setNetconnName(NetworkUtil.getNetMode(activity));
        // Produces brand, a tab, model, two tabs, then "Android" joined directly to the release;
        // for brand "X", model "Y" and release "12" the value is "X\tY\t\tAndroid12".
        info.setDeviceModel(AppParameter.getPhoneBrand() + "\t" + AppParameter.getPhoneModel() + "\t\t" + "Android" + AppParameter.getVersionRelease());
        // Without an activity, RAM, free RAM, screen, battery, update date, bar heights and user
        // agent stay unset on the object.
        if (activity != null) {
            info.setRam(DeviceHelper.getSdCardMemoryTotal(activity));
            info.setFreeRam(DeviceHelper.getSdCardMemoryAvailable(activity));
            info.setScreenResolution(DeviceHelper.getScreenResolution(activity));
            info.setScreenOrientation(DeviceHelper.getScreenOrientation(activity));
            info.setBatteryLevel(DeviceHelper.getProperty(activity));
            info.setAppUpdateDate(DeviceHelper.getPackageLaseInstallTime(activity));
            info.setStatusBarHeight(DeviceHelper.getStatusBarHeight(activity));
            info.setNavigationBarHeight(DeviceHelper.getNavigationBarHeight(activity));
            info.setUa(DeviceHelper.getDefaultUserAgent(activity));
        }
        return info;
    }

    private static SdkKeyInfo getConfigInfo() {
        SdkKeyInfo info = new SdkKeyInfo();
        // Reads only the cached ConfigEntity from the repository; a null entity leaves name and id
        // unset, but a non-null entity is expected to carry a non-null result.
        ConfigEntity configEntity = CacheFactory.obtainRepository(ConfigRepository.class).getConfigInfo();
        if (configEntity != null) {
            info.setName(configEntity.getResult().getName());
            info.setId(configEntity.getResult().getId());
        }
        return info;
    }

    private static SdkKeyInfo getDevConfigINfo() {
        SdkKeyInfo info = new SdkKeyInfo();
        // A missing developer config returns an empty SdkKeyInfo rather than null, keeping the
        // array from getSdkKeyInfo at five elements.
        DeveloperConfigEntity configEntity = CacheFactory.obtainRepository(DeveloperConfigRepository.class).getConfigInfo();
        if (configEntity == null) {
            return info;
        }
        // Each custom parameter is cast to String, so the map must hold strings or null under
        // these five keys; an absent key leaves its field null.
        info.setQ1helperSdkConfigPath((String) configEntity.getResult().getCustomParamsMap().get("q1helperSdkConfigPath"));
        info.setQ1helperAccessPath((String) configEntity.getResult().getCustomParamsMap().get("q1helperAccessPath"));
        info.setRetryCode((String) configEntity.getResult().getCustomParamsMap().get("retryCode"));
        info.setTwitterV2URL((String) configEntity.getResult().getCustomParamsMap().get("twitterV2URL"));
        info.setTwitterV2CONTROL((String) configEntity.getResult().getCustomParamsMap().get("twitterV2CONTROL"));
        return info;
    }

    /**
     * 获取SDK环境
     *
     * @return SDK环境
     */
    public static JSONObject getSdkEnvironmInfo() {
        List<Q1HelperEntity.Data> dataList = new ArrayList<>();
        // Reports the negation of the debug flag as text: a debug build gives "false" and a
        // release build gives "true".
        dataList.add(new Q1HelperEntity.Data("Q1_ENVIRONMENT", !CommonConfig.isDebug() + ""));
        // Domain comes straight from shared preferences under "q1_domain" and is not desensitized.
        dataList.add(new Q1HelperEntity.Data("Q1_DOMAIN", Q1CacheUtils.getSPreferencesData("q1_domain", String.class)));

        Q1HelperEntity result = new Q1HelperEntity();
        result.setCode(SUCCESS_CODE);
        result.setMessage("获取成功");
        result.setData(dataList);
        return dataToJson(result);
    }

    /**
     * 获取SDK第三方应用配置参数
     *
     * @return SDK第三方配置参数
     */
    public static JSONObject getSdkThirdInfo() {
        // Uses the application-level context from Q1ContextWrapper rather than the main activity,
        // so these resource lookups do not depend on an activity being available.
        Context activity = Q1ContextWrapper.getContext();
        List<Q1HelperEntity.Data> dataList = new ArrayList<>();
        // Thinking app id is masked with desensitizeStr while the Thinking URL is added as read.
        dataList.add(new Q1HelperEntity.Data("Q1_THINKING_APPID", com.q1.sdk.common.utils.StringUtil.desensitizeStr(ReportManager.getInstance().getThinkingAppId())));
        dataList.add(new Q1HelperEntity.Data("Q1_THINKING_URL", ReportManager.getInstance().getThinkingUrl()));

        // facebook
        String fbAppId = ResUtils.getStringValue(activity, "Q1_BC_FACEBOOK_APP_ID");
        String fbClientToken = ResUtils.getStringValue(activity, "Q1_BC_FACEBOOK_CLIENT_TOKEN");
        String fbLoginProtocolScheme = ResUtils.getStringValue(activity, "Q1_BC_FACEBOOK_LOGIN_PROTOCOL_SCHMEM");
        // Facebook id, token and scheme are handled as one group so that a partly configured set
        // can be marked with NOT_PARAMETER; see addFacebookInfo.
        addFacebookInfo(dataList, fbAppId, fbClientToken, fbLoginProtocolScheme);

        String fpCONTENTPROVIDERAUT = ResUtils.getStringValue(activity, "Q1_BC_FACEBOOKCONTENTPROVIDER_AUTHORITIES");
        // Entries are appended in the order written here, and that order is the order of the data
        // array in the returned JSON.
        dataList.add(new Q1HelperEntity.Data("Q1_BC_FACEBOOKCONTENTPROVIDER_AUTHORITIES", com.q1.sdk.common.utils.StringUtil.desensitizeStr(fpCONTENTPROVIDERAUT)));

        String fbFriend = ResUtils.getStringValue(activity, "Q1_BC_FACEBOOK_FRIEND");
        // Facebook friend value and, further down, the AIHelp mainland user flag are added as
        // read, without desensitizeStr.
        dataList.add(new Q1HelperEntity.Data("Q1_BC_FACEBOOK_FRIEND", fbFriend));

        String googlePlayId = ResUtils.getStringValue(activity, "Q1_BC_GOOGLE_PLAY_CLIENT_ID");
        dataList.add(new Q1HelperEntity.Data("Q1_BC_GOOGLE_PLAY_CLIENT_ID", com.q1.sdk.common.utils.StringUtil.desensitizeStr(googlePlayId)));

        String twitterClientId = ResUtils.getStringValue(activity, "Q1_BC_TWITTER_CLIENT_ID");
        dataList.add(new Q1HelperEntity.Data("Q1_BC_TWITTER_CLIENT_ID", com.q1.sdk.common.utils.StringUtil.desensitizeStr(twitterClientId)));

        String afKey = ResUtils.getStringValue(activity, "Q1_BC_APPSFLYER_DEV_KEY");
        dataList.add(new Q1HelperEntity.Data("Q1_BC_APPSFLYER_DEV_KEY", com.q1.sdk.common.utils.StringUtil.desensitizeStr(afKey)));

        String adToken = ResUtils.getStringValue(activity, "Q1_BC_ADJUST_APP_TOKEN");
        dataList.add(new Q1HelperEntity.Data("Q1_BC_ADJUST_APP_TOKEN", com.q1.sdk.common.utils.StringUtil.desensitizeStr(adToken)));

        String aihelpAppKey = ResUtils.getStringValue(activity, "Q1_BC_AIHELP_APP_KEY");
        String aihelpAppDomain = ResUtils.getStringValue(activity, "Q1_BC_AIHELP_APP_DOMAIN");
        String aihelpAppId = ResUtils.getStringValue(activity, "Q1_BC_AIHELP_APP_APPID");
        // AIHelp key, domain and app id are grouped the same way as the Facebook values.
        addAihelpInfo(dataList, aihelpAppKey, aihelpAppDomain, aihelpAppId);

        String aihelpAppUserMainLand = ResUtils.getStringValue(activity, "Q1_BC_AIHELP_APP_USER_MAINLAND");
        dataList.add(new Q1HelperEntity.Data("Q1_BC_AIHELP_APP_USER_MAINLAND", aihelpAppUserMainLand));

        Q1HelperEntity result = new Q1HelperEntity();
        result.setCode(SUCCESS_CODE);
        result.setMessage("获取成功");
        result.setData(dataList);
        return dataToJson(result);
    }

    private static void addAihelpInfo(List<Q1HelperEntity.Data> dataList, String key, String domain, String appId) {
        // When all three values are empty, the raw values, null or empty, are added without the
        // placeholder, so a wholly unconfigured service does not show up as missing parameters.
        // Otherwise each empty value becomes NOT_PARAMETER and each present value is desensitized;
        // for example, a set key with an empty domain and app id gives a masked key and two
        // placeholders.
        if (TextUtils.isEmpty(key) && TextUtils.isEmpty(domain) && TextUtils.isEmpty(appId)) {
            dataList.add(new Q1HelperEntity.Data("Q1_BC_AIHELP_APP_KEY", key));
            dataList.add(new Q1HelperEntity.Data("Q1_BC_AIHELP_APP_DOMAIN", domain));
            dataList.add(new Q1HelperEntity.Data("Q1_BC_AIHELP_APP_APPID", appId));
            return;
        }
        dataList.add(new Q1HelperEntity.Data("Q1_BC_AIHELP_APP_KEY", TextUtils.isEmpty(key) ? NOT_PARAMETER : com.q1.sdk.common.utils.StringUtil.desensitizeStr(key)));
        dataList.add(new Q1HelperEntity.Data("Q1_BC_AIHELP_APP_DOMAIN", TextUtils.isEmpty(domain) ? NOT_PARAMETER : com.q1.sdk.common.utils.StringUtil.desensitizeStr(domain)));
        dataList.add(new Q1HelperEntity.Data("Q1_BC_AIHELP_APP_APPID", TextUtils.isEmpty(appId) ? NOT_PARAMETER : com.q1.sdk.common.utils.StringUtil.desensitizeStr(appId)));
    }

    private static void addFacebookInfo(List<Q1HelperEntity.Data> dataList, String id, String token, String protocol) {
        // Same all-empty rule as addAihelpInfo: three empty values are added unchanged, while a
        // partial set marks each empty one with NOT_PARAMETER and masks the rest.
        if (TextUtils.isEmpty(id) && TextUtils.isEmpty(token) && TextUtils.isEmpty(protocol)) {
            dataList.add(new Q1HelperEntity.Data("Q1_BC_FACEBOOK_APP_ID", id));
            dataList.add(new Q1HelperEntity.Data("Q1_BC_FACEBOOK_CLIENT_TOKEN", token));
            dataList.add(new Q1HelperEntity.Data("Q1_BC_FACEBOOK_LOGIN_PROTOCOL_SCHMEM", protocol));
            return;
        }

        dataList.add(new Q1HelperEntity.Data("Q1_BC_FACEBOOK_APP_ID", TextUtils.isEmpty(id) ? NOT_PARAMETER : com.q1.sdk.common.utils.StringUtil.desensitizeStr(id)));
        dataList.add(new Q1HelperEntity.Data("Q1_BC_FACEBOOK_CLIENT_TOKEN", TextUtils.isEmpty(token) ? NOT_PARAMETER : com.q1.sdk.common.utils.StringUtil.desensitizeStr(token)));
        dataList.add(new Q1HelperEntity.Data("Q1_BC_FACEBOOK_LOGIN_PROTOCOL_SCHMEM", TextUtils.isEmpty(protocol) ? NOT_PARAMETER : com.q1.sdk.common.utils.StringUtil.desensitizeStr(protocol)));
    }

    /**
     * 获取权限
     *
     * @return SDK权限
     */
    public static JSONObject getSdkPermissionInfo() {
        List<Q1HelperEntity.Data> dataList = new ArrayList<>();
        // Asks PermissionsManager about the notification permission array and maps the boolean to
        // HAS_PERMISSION or NOT_PERMISSION under the single key ACCESS_NOTIFICATION_POLICY.
        boolean hasPermission = PermissionsManager.getInstance().hasPermission(PermissionConstants.PERMISSIONS_ARR_NOTIFICATION);
        dataList.add(new Q1HelperEntity.Data("ACCESS_NOTIFICATION_POLICY", hasPermission ? HAS_PERMISSION : NOT_PERMISSION));

        // Wrapped with the same success code and message as the other getters, so the code field
        // does not tell whether the permission is granted; only the data value does.
        Q1HelperEntity result = new Q1HelperEntity();
        result.setCode(SUCCESS_CODE);
        result.setMessage("获取成功");
        result.setData(dataList);
        return dataToJson(result);
    }
}
