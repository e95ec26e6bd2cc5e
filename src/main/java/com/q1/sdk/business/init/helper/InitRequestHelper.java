/*
 * Fetches startup data from three server endpoints: app settings, server time and developer
 * settings, and also triggers a load of configurable texts. init issues the requests in that
 * order. Each request builds the shared public parameters, adds its own keys, signs them, resolves
 * its URL through Router and parses the JSON reply into an entity. Each callback reports success
 * or failure through SDKReporterUtils under the tag SDK, TIME or DEVELOP. It then hands the result
 * on: settings go to ConfigRepository, developer settings go to DeveloperConfigRepository and
 * several preference keys, and server time goes to the time calibrators.
 */
package com.q1.sdk.business.init.helper;

import android.text.TextUtils;

import cn.thinkingdata.analytics.ThinkingAnalyticsSDK;

import com.google.gson.reflect.TypeToken;
import com.q1.common.net.okhttp.parser.JsonParserAdapter;
import com.q1.common.reporter.TimeSync;
import com.q1.common.util.GsonUtils;
import com.q1.common.util.OkHttpUtils;
import com.q1.common.util.SpUtils;
import com.q1.sdk.business.data.DateEntity;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.RequestKeys;
import com.q1.sdk.common.data.ConfigEntity;
import com.q1.sdk.common.data.DeveloperConfigEntity;
import com.q1.sdk.common.helper.HttpParamsHelper;
import com.q1.sdk.common.net.CommonResCallbackV2;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.ConfigRepository;
import com.q1.sdk.common.service.repository.DeveloperConfigRepository;
import com.q1.sdk.common.utils.Q1CacheUtils;
import com.q1.sdk.common.utils.TextManager;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.report.ParamsHelper;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.data.ReportData;
import com.q1.sdk.report.utils.ReportSpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求初始化数据接口管理类
 */
public class InitRequestHelper {

    /**
     * Tags passed to getSettingSuc and getSettingFail so each report names which of the three
     * requests succeeded or failed.
     */
    public static final String TAG = "InitRequestHelper";
    public static final String SDK = "SDK";
    public static final String TIME = "TIME";
    public static final String DEVELOP = "DEVELOP";

    /**
     * Both prefixes end in an open token query parameter, so a token string is meant to be
     * appended directly after them.
     */
    public static final String ACCOUNT_CANCEL_LINK_EA = "https://login-ea.sdk.example/h5/logout.html?token=";
    public static final String ACCOUNT_CANCEL_LINK_DEBUG = "http://www.dev.sdk.example/h5/logout.html?token=";

    /**
     * Only starts the requests; their results are handled in the callbacks given to execute. No
     * request reads another's result, so one failing does not stop the others.
     */
    public static void init() {

        requestConfig();
        //get config texts from remote server
        TextManager.queryConfigTexts();

        requestServerTime();

        requestDevelop();
    }


    /**
     * 请求sdk配置接口
     */
    private static void requestConfig() {

        // Each request starts from the map returned by getPublicParams and adds its own keys
        // before signing.
        Map<String, Object> reqParams = HttpParamsHelper.getPublicParams();
        // isInternalTest=1 is sent only when the reporting layer is in debug mode; otherwise the
        // key is left out rather than sent as 0.
        if (ReportSpUtils.debug()) {
            reqParams.put("isInternalTest", 1);
        }

        reqParams.put(RequestKeys.IS_EMULATOR, AppParameter.isEmulator());

        HttpParamsHelper.putSignParams(reqParams, null);
        String url = Router.makeUrl(Router.Cmd.APP_SETTING);

        OkHttpUtils.get().url(url).params(reqParams)
                .build().setAdapter(new JsonParserAdapter<>(ConfigEntity.class))
                .execute(new CommonResCallbackV2<ConfigEntity>() {
                    @Override
                    public void onNormal(ConfigEntity data) {
                        // A success reply with a null body is ignored: nothing is reported and
                        // ConfigRepository is not initialised from it.
                        if (data != null) {

                            //上报
                            SDKReporterUtils.track(FunctionConstants.SDK, PlatformConstants.BC,
                                    "q1_get_setting_suc");
                            SDKReporterUtils.getSettingSuc(SDK);

                            CacheFactory.obtainRepository(ConfigRepository.class).init(data);
                        }
                    }

                    // Failure is reported twice: once as a q1_get_setting_fail tracking event
                    // carrying the exception message and -1, and once as a settings failure with
                    // the error code in both code slots.
                    @Override
                    protected void onFail(String code, Throwable ex) {
                        //上报
                        SDKReporterUtils.track(FunctionConstants.SDK, PlatformConstants.BC,
                                "q1_get_setting_fail", ParamsHelper.getPropertiesMap(ex.getMessage(), -1));

                        SDKReporterUtils.getSettingFail(SDK, code, "获取sdk配置失败",
                                code, ex.getMessage());
                    }
                });
    }

    /**
     * Requests the developer settings with the SDK version and sdkType 2. It unpacks their custom
     * params list into a key/value map and copies selected keys into local preferences, then
     * passes the whole entity to DeveloperConfigRepository.
     */
    private static void requestDevelop() {
        Map<String, Object> reqParams = HttpParamsHelper.getPublicParams();
        reqParams.put(RequestKeys.sdkver, AppParameter.getVersion());
        reqParams.put(RequestKeys.sdkType, 2);
        HttpParamsHelper.putSignParams(reqParams, null);
        String url = Router.makeUrl(Router.Cmd.APPSETTING_DEVELOPER);

        OkHttpUtils.get().url(url).params(reqParams)
                .build().setAdapter(new JsonParserAdapter<>(DeveloperConfigEntity.class))
                .execute(new CommonResCallbackV2<DeveloperConfigEntity>() {
                    @Override
                    public void onNormal(DeveloperConfigEntity data) {
                        // Success is reported before the body is checked, so a reply with null
                        // data still counts as a success here.
                        SDKReporterUtils.getSettingSuc(DEVELOP);
                        // 获取开发者屏蔽事件名称列表
                        if (data != null && data.getResult().getCustomParams() != null) {
                            // customParams arrives as a JSON string and is parsed into a list of
                            // key/value pairs.
                            List<DeveloperConfigEntity.resultBean.CustomParams> systemValueObjects = GsonUtils.toBean
                                    (data.getResult().getCustomParams(), new TypeToken<List<DeveloperConfigEntity
                                            .resultBean.CustomParams>>() {
                                            }.getType());
                            // Flattens the list into a map; if a key appears twice, the later
                            // entry overwrites the earlier one, e.g. [{a:1},{a:2}] gives a=2.
                            Map<String, Object> map = new HashMap<>();
                            for (int i = 0; i < systemValueObjects.size(); i++) {
                                map.put(systemValueObjects.get(i).getKey(), systemValueObjects.get(i).getValue());
                            }
                            data.getResult().setCustomParamsMap(map);
                            if (data.getResult().getCustomParamsMap() != null) {
                                String reportBlackList;
                                Map<String, Object> customParamsMap = data.getResult().getCustomParamsMap();
                                // A missing key clears the cached block list by storing an empty
                                // string. A key that is present but empty keeps the previously
                                // cached list, and any other value replaces it. Removing every
                                // blocked event on the server therefore takes effect only when the
                                // key is omitted.
                                Object reportBlackEvents = customParamsMap.get("report_black_events");
                                if (reportBlackEvents != null) {
                                    reportBlackList = String.valueOf(reportBlackEvents);
                                    LogUtils.d(TAG, "reportBlackList: " + reportBlackList);
                                    if (!TextUtils.isEmpty(reportBlackList)) {
                                        Q1CacheUtils.setSPreferencesData("report_black_events", reportBlackList);
                                    }
                                } else {
                                    // 没有屏蔽事件时清空本地缓存
                                    reportBlackList = "";
                                    Q1CacheUtils.setSPreferencesData("report_black_events", reportBlackList);
                                }

                                String retryCode;
                                String twitterV2URL;
                                String twitterCONTROL;
                                String twitterTypeCONTROL;
                                String twitterV1RequestURL;
                                String twitterV1AuthorizeURL;
                                String twitterV1AccessURL;
                                String payRetryRepeatControl;
                                String payRetryRepeatTime;
                                // 重试错误码
                                retryCode = (String) customParamsMap.get("retryCode");
                                if (!TextUtils.isEmpty(retryCode)) {
                                    SpUtils.putString("retryCode", retryCode);
                                }
                                // twitter v2Url
                                twitterV2URL = (String) customParamsMap.get("twitterV2URL");
                                if (!TextUtils.isEmpty(twitterV2URL)) {
                                    SpUtils.putString("twitterV2URL", twitterV2URL);
                                }
                                // twitterV2控制字段
                                twitterCONTROL = (String) customParamsMap.get("twitterV2CONTROL");
                                if (!TextUtils.isEmpty(twitterCONTROL)) {
                                    // Flags are stored as true only for the exact text "true"; any
                                    // other non-empty text, such as "TRUE" or "1", stores false.
                                    if (TextUtils.equals(twitterCONTROL, "true")) {
                                        SpUtils.putBoolean("twitterV2CONTROL", true);
                                    } else {
                                        SpUtils.putBoolean("twitterV2CONTROL", false);
                                    }
                                }
                                // twitter类型控制字段
                                twitterTypeCONTROL = (String) customParamsMap.get("twitterTypeCONTROL");
                                if (!TextUtils.isEmpty(twitterTypeCONTROL)) {
                                    if (TextUtils.equals(twitterTypeCONTROL, "true")) {
                                        SpUtils.putBoolean("twitterTypeCONTROL", true);
                                    } else {
                                        SpUtils.putBoolean("twitterTypeCONTROL", false);
                                    }
                                }
                                // twitterv1 requestURL
                                twitterV1RequestURL = (String) customParamsMap.get("twitterV1RequestURL");
                                if (!TextUtils.isEmpty(twitterV1RequestURL)) {
                                    SpUtils.putString("twitterV1RequestURL", twitterV1RequestURL);
                                }
                                // twitterv1 authorizeURL
                                twitterV1AuthorizeURL = (String) customParamsMap.get("twitterV1AuthorizeURL");
                                if (!TextUtils.isEmpty(twitterV1AuthorizeURL)) {
                                    SpUtils.putString("twitterV1AuthorizeURL", twitterV1AuthorizeURL);
                                }
                                // twitterv1AccessURL
                                twitterV1AccessURL = (String) customParamsMap.get("twitterV1AccessURL");
                                if (!TextUtils.isEmpty(twitterV1AccessURL)) {
                                    SpUtils.putString("twitterV1AccessURL", twitterV1AccessURL);
                                }
                                // payRetryRepeatControl
                                payRetryRepeatControl = (String) customParamsMap.get("payRetryRepeatControl");
                                if (!TextUtils.isEmpty(payRetryRepeatControl)) {
                                    if (TextUtils.equals(payRetryRepeatControl, "true")) {
                                        SpUtils.putBoolean("payRetryRepeatControl", true);
                                    } else {
                                        SpUtils.putBoolean("payRetryRepeatControl", false);
                                    }
                                }
                                // payRetryRepeatTime
                                payRetryRepeatTime = (String) customParamsMap.get("payRetryRepeatTime");
                                if (!TextUtils.isEmpty(payRetryRepeatTime)) {
                                    SpUtils.putString("payRetryRepeatTime", payRetryRepeatTime);
                                }
                            }
                        }
                        // The entity is handed over whether or not it is null or has custom
                        // params, so the repository also receives replies with nothing in them.
                        CacheFactory.obtainRepository(DeveloperConfigRepository.class).init(data);
                    }

                    @Override
                    protected void onFail(String code, Throwable ex) {
                        SDKReporterUtils.getSettingFail(DEVELOP, code, "获取开发者信息失败",
                                code, ex.getMessage());
                    }
                });
    }

    /**
     * Fetches the server clock and, when the result is positive, uses it to calibrate local
     * reporting time.
     */
    private static void requestServerTime() {
        Map<String, Object> params = HttpParamsHelper.getPublicParams();
        HttpParamsHelper.putSignParams(params, null);

        String url = Router.makeUrl(Router.Cmd.SERVER_TIME);

        OkHttpUtils.get().url(url).params(params)
                .build().setAdapter(new JsonParserAdapter<>(DateEntity.class))
                .execute(new CommonResCallbackV2<DateEntity>() {
                    @Override
                    protected void onFail(String code, Throwable ex) {
                        // Failure is only reported; this callback leaves TimeSync, the analytics
                        // clock and the ReportData flag as they were.
                        SDKReporterUtils.getSettingFail(TIME, code, "获取服务器时间失败",
                                code, ex.getMessage());
                    }

                    @Override
                    public void onNormal(DateEntity data) {
                        // Success is reported before the value is checked, so a result of 0 or
                        // below still counts as a success even though no calibration follows.
                        SDKReporterUtils.getSettingSuc(TIME);
                        // Only a positive time is applied. The same value goes to TimeSync and to
                        // the ThinkingAnalytics SDK, and ReportData is then marked as calibrated.
                        if (data.getResult() > 0) {
                            TimeSync.getInstance().syncServerTime(data.getResult());
                            ThinkingAnalyticsSDK.calibrateTime(data.getResult());
                            ReportData.setCalibrateTime(true);
                        }
                    }
                });
    }

}
