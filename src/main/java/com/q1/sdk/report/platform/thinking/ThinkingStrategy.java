/*
 * Wraps the ThinkingData analytics SDK behind the ReportStrategy and ThinkingFun interfaces, so
 * that subclasses differ only in their report target and dynamic properties. Construction runs
 * init, which stores the config and builds the SDK instance with static super properties, a
 * dynamic-properties tracker, auto-tracked app events and optional third-party sharing. It then
 * tracks an init event and writes language and country to the user profile; any Exception there
 * makes the constructor throw CommonError. After setup, report turns each ReportRequest into a
 * tracked event, and the profile and super-property methods forward to the SDK. Each public method
 * other than init first checks that the SDK instance exists; if it does not, the method does
 * nothing, returns an empty value, or, for report, returns a -1 response.
 */
package com.q1.sdk.report.platform.thinking;

import android.content.Context;
import android.text.TextUtils;

import cn.thinkingdata.analytics.TDConfig;
import cn.thinkingdata.analytics.ThinkingAnalyticsSDK;

import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.StrategyResponse;
import com.q1.common.reporter.strategy.ReportStrategy;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.ChannelType;
import com.q1.sdk.common.error.CommonError;
import com.q1.sdk.common.error.CommonErrorMessage;
import com.q1.sdk.common.utils.MediaDrmIdUtils;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.report.config.ReportConfig;
import com.q1.sdk.report.data.ReportData;
import com.q1.sdk.report.utils.ReportSpUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

abstract public class ThinkingStrategy implements ReportStrategy, ThinkingFun {

  private static final String PREFIX = "www.";
  /**
   * Null until initThinkingSDK assigns it; checkInit tests this field, not mInit.
   */
  private ThinkingAnalyticsSDK thinkingAnalyticsSDK;
  private ReportConfig mConfig;
  /**
   * Set true only after initThinkingSDK returns without an exception, and reset to false if a
   * later init step throws.
   */
  protected boolean mInit;

  /**
   * Subclass constructors reach init through this constructor, so a failed setup makes
   * construction itself throw CommonError.
   */
  public ThinkingStrategy(Context context, ReportConfig config) {
    init(context, config);
  }

  /**
   * Guard shared by the public methods: while no SDK instance exists it logs a warning and returns
   * false.
   */
  private boolean checkInit() {
    if (thinkingAnalyticsSDK == null) {
      LogUtils.w("thinkingAnalyticsSDK为空，请检查是否初始化及数数参数");
      return false;
    }

    return true;
  }

  private static Object getDomain(String strURL) {
    String host = strURL;
    try {
      URI uri = URI.create(strURL);
      host = uri.getAuthority();
      if (host.contains(PREFIX)) {
        String[] split = strURL.split(PREFIX);
        host = split[split.length - 1];
      }

    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }

    return host;
  }

  /**
   * Maps the subclass target to the tag used in report logs: "sdk", "game", or "" for any other
   * target.
   */
  private String getInstanceFrom() {
    ReportTarget reportTarget = getReportTarget();
    if (ReportTarget.THINKING_SDK.equals(reportTarget)) {
      return "sdk";
    } else if (ReportTarget.THINKING_GAME.equals(reportTarget)) {
      return "game";
    }

    return "";
  }

  /**
   * Builds the properties that stay fixed for the process; they are set once as super properties
   * during setup. A JSONException from a put is logged, and the object built so far is still
   * returned.
   */
  private JSONObject getStaticPublicProperties() {
    JSONObject publicProperties = new JSONObject();
    try {
      publicProperties.put("channel_type", CommonConfig.getChannelType());
      publicProperties.put("channel", ChannelType.code2Tag(CommonConfig.getChannelType()));
      publicProperties.put("appid", MetaUtils.appId());
      publicProperties.put("pid", MetaUtils.pid() + "");
      // The environment value is shifted by 100, so environment 1 is reported as area_id 101.
      publicProperties.put("area_id", AppParameter.getEnvironment() + 100);
      publicProperties.put("uuid", AppParameter.uuid());
      publicProperties.put("sdk_version", AppParameter.getVersion());
      publicProperties.put("drmid", MediaDrmIdUtils.getDrmId());
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return publicProperties;
  }

  @SuppressWarnings("ConstantConditions")
  private void initThinkingSDK(Context context) {
    final String appId = mConfig.appId;
    String serverUrl = mConfig.serverUrl;

    // Both appId and serverUrl come from mConfig, so init must store the config before this method
    // runs.
    TDConfig config = TDConfig.getInstance(context, appId, serverUrl);

    boolean debugMode = false;
    // Debug mode is used when either the global debug flag or the stored thinking debug flag is
    // on; the same choice turns SDK track logging on or off.
    if (CommonConfig.isDebug() || ReportSpUtils.thinkingDebug()) {
      config.setMode(TDConfig.ModeEnum.DEBUG);
      debugMode = true;
    }

    ThinkingAnalyticsSDK.enableTrackLog(debugMode);
    thinkingAnalyticsSDK = ThinkingAnalyticsSDK.sharedInstance(config);

    // identify is called only when distinctIdSetting is exactly "1" and a uuid exists; in every
    // other case it is skipped.
    if (TextUtils.equals(mConfig.distinctIdSetting, "1") && !TextUtils.isEmpty(AppParameter.uuid())) {
      thinkingAnalyticsSDK.identify(AppParameter.uuid());
    }

    thinkingAnalyticsSDK.setSuperProperties(getStaticPublicProperties());
    //动态公共属性
    thinkingAnalyticsSDK.setDynamicSuperPropertiesTracker(new ThinkingAnalyticsSDK.DynamicSuperPropertiesTracker() {
      @Override
      public JSONObject getDynamicSuperProperties() {
        // The tracker builds a fresh object from the subclass on every call and then adds gaid and
        // calibrateTime; if those puts throw, the subclass properties are still returned.
        JSONObject dynamicProperties = getDynamicProperties();
        try {
          dynamicProperties.put("gaid", AppParameter.getGoogleId());
          dynamicProperties.put("calibrateTime", ReportData.isCalibrateTime());
        } catch (JSONException e) {
          e.printStackTrace();
        }

        return dynamicProperties;
      }
    });

    // Automatic collection covers four events: install, start, end and crash.
    List<ThinkingAnalyticsSDK.AutoTrackEventType> eventList = new ArrayList<>();
    eventList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL);
    eventList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_START);
    eventList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_END);
    eventList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CRASH);
    thinkingAnalyticsSDK.enableAutoTrack(eventList);

    setAdjustBackTo();
  }

  /**
   * Tracks thinking_init_suc with the last six characters of the app id and the reduced server
   * host. An app id shorter than six characters makes substring throw, which the JSONException
   * catch does not handle. init then catches it and fails with CommonError, even though the SDK
   * instance was already built.
   */
  private void reportInitSuc() {
    JSONObject initPro = new JSONObject();
    try {
      final String appId = mConfig.appId;
      initPro.put("thinking_appid", appId.substring(appId.length() - 6));

      Object domain = getDomain(mConfig.serverUrl);
      initPro.put("thinking_server_url", domain);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    thinkingAnalyticsSDK.track("thinking_init_suc", initPro);
  }

  /**
   * Turns on third-party sharing only when the config's adjustBackTo flag is set; this runs during
   * setup and again after each login.
   */
  private void setAdjustBackTo() {
    if (mConfig.adjustBackTo) {
      thinkingAnalyticsSDK.enableThirdPartySharing(4);
    }
  }

  /**
   * Writes the device locale's language and country to the user profile through profileSet, so the
   * write is skipped when no SDK instance exists; it runs at init and on each login.
   */
  private void setLanguageAndCountry() {
    JSONObject properties = new JSONObject();
    try {
      properties.put("latest_language_code", Locale.getDefault().getLanguage());
      properties.put("latest_country_code", Locale.getDefault().getCountry());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    profileSet(properties);
  }

  @Override
  public void clearSuperProperties() {
    if (checkInit()) {
      thinkingAnalyticsSDK.clearSuperProperties();
    }
  }

  /**
   * Returns "" both before setup and when the SDK reports an empty or null id, so callers always
   * get a non-null string.
   */
  @Override
  public String getDistinctId() {
    String distinctId = "";
    if (checkInit()) {
      String id = thinkingAnalyticsSDK.getDistinctId();
      if (!TextUtils.isEmpty(id)) {
        distinctId = id;
      }
    }

    return distinctId;
  }

  /**
   * Returns the SDK's event preset properties as a JSON string, or "" before setup.
   */
  @Override
  public String getPresetProperties() {
    String properties = "";
    if (checkInit()) {
      properties = thinkingAnalyticsSDK.getPresetProperties().toEventPresetProperties().toString();
    }

    return !TextUtils.isEmpty(properties) ? properties : "";
  }

  /**
   * Before setup this returns a new empty object rather than null.
   */
  @Override
  public JSONObject getSuperProperties() {
    if (checkInit()) {
      return thinkingAnalyticsSDK.getSuperProperties();
    }

    return new JSONObject();
  }

  /**
   * Same fallback as getDistinctId: "" before setup or when the SDK has no device id.
   */
  @Override
  public String getThinkingDeviceId() {
    String deviceId = "";
    if (checkInit()) {
      String id = thinkingAnalyticsSDK.getDeviceId();
      if (!TextUtils.isEmpty(id)) {
        deviceId = id;
      }
    }

    return deviceId;
  }

  /**
   * mConfig must be assigned before initThinkingSDK, which reads it. An Exception from setup, the
   * init event or the locale profile write is logged, resets mInit, and then leads to CommonError
   * being thrown. Throwables that are not Exceptions are not caught here.
   */
  @SuppressWarnings("ALL")
  public void init(Context context, ReportConfig config) {
    try {
      int version = ThinkingAnalyticsSDK.a_5;

      mConfig = config;
      initThinkingSDK(context);
      LogUtils.d("[数数初始化成功]");
      mInit = true;

      reportInitSuc();

      setLanguageAndCountry();
    } catch (Exception ex) {
      ex.printStackTrace();
      LogUtils.d("[未集成数数]");
      mInit = false;
    }

    if (!mInit) {
      throw new CommonError(CommonErrorMessage.INIT_ERROR);
    }
  }

  /**
   * Logs the SDK in as the given game user id, then applies third-party sharing and the locale
   * profile again.
   */
  @Override
  public void login(String gameUserId) {
    if (checkInit()) {
      LogUtils.d("thinking login id: " + gameUserId);
      thinkingAnalyticsSDK.login(gameUserId);
      setAdjustBackTo();

      setLanguageAndCountry();
    }
  }

  @Override
  public void logout() {
    if (checkInit()) {
      thinkingAnalyticsSDK.logout();
    }
  }

  /**
   * putOpt does nothing when the key or the value is null, so an empty object is appended in that
   * case.
   */
  @Override
  public void profileAppend(String key, Object value) {
    if (checkInit()) {
      JSONObject profile = new JSONObject();
      try {
        profile.putOpt(key, value);
        thinkingAnalyticsSDK.user_append(profile);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void profileIncrement(String property, long value) {
    if (checkInit()) {
      thinkingAnalyticsSDK.user_add(property, Long.valueOf(value));
    }
  }

  /**
   * The String overloads parse the text as JSON and drop malformed input after printing the stack
   * trace. Every overload ends in profileSet(JSONObject), which holds the init check.
   */
  @Override
  public void profileSet(String profiles) {
    try {
      profileSet(new JSONObject(profiles));
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void profileSet(String property, Object value) {
    try {
      JSONObject profile = new JSONObject();
      profile.put(property, value);
      profileSet(profile);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void profileSet(Map<String, Object> profiles) {
    profileSet(new JSONObject(profiles));
  }

  @Override
  public void profileSet(JSONObject profiles) {
    if (checkInit()) {
      LogUtils.d("thinking profileSet:" + profiles.toString());
      thinkingAnalyticsSDK.user_set(profiles);
    }
  }

  /**
   * Follows the same pattern as the profileSet overloads: parse or wrap first, then the JSONObject
   * overload checks init and calls user_setOnce.
   */
  @Override
  public void profileSetOnce(String profiles) {
    try {
      profileSetOnce(new JSONObject(profiles));
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void profileSetOnce(String property, Object value) {
    try {
      JSONObject profile = new JSONObject();
      profile.put(property, value);
      profileSetOnce(profile);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void profileSetOnce(Map<String, Object> profiles) {
    profileSetOnce(new JSONObject(profiles));
  }

  @Override
  public void profileSetOnce(JSONObject profiles) {
    if (checkInit()) {
      LogUtils.d("thinking profileSetOnce:" + profiles.toString());
      thinkingAnalyticsSDK.user_setOnce(profiles);
    }
  }

  /**
   * Follows the same pattern as the profile overloads: String input is parsed, Map and key-value
   * input are wrapped, and all of them end in the JSONObject overload.
   */
  @Override
  public void registerSuperProperties(String superProperties) {
    try {
      registerSuperProperties(new JSONObject(superProperties));
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void registerSuperProperties(String key, Object value) {
    try {
      JSONObject superProperty = new JSONObject();
      superProperty.put(key, value);
      registerSuperProperties(superProperty);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void registerSuperProperties(Map<String, Object> superProperties) {
    registerSuperProperties(new JSONObject(superProperties));
  }

  /**
   * Any exception from the SDK call is logged and swallowed, so callers never see a failure.
   */
  @Override
  public void registerSuperProperties(JSONObject superProperties) {
    if (checkInit()) {
      LogUtils.d("thinking registerSuperProperties:" + superProperties.toString());
      try {
        thinkingAnalyticsSDK.setSuperProperties(superProperties);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Code 0 only means the event was handed to the SDK's track call.
   */
  @Override
  public StrategyResponse report(ReportRequest request) {
    StrategyResponse.StrategiesResponseBuilder builder;

    if (checkInit()) {
      String eventName = request.getAction();

      Map<String, Object> properties = new HashMap<>();
      // Request params are added first and report-ext values second, so on a duplicate key the ext
      // value wins.
      properties.putAll(request.getParamsMaps());
      properties.putAll(request.getReportExtMaps());
      JSONObject thinkingProperties = new JSONObject(properties);

      String from = getInstanceFrom();
      LogUtils.d("【" + from + "】thinking eventName: " + eventName);
      LogUtils.d(
          "【" + from + "】thinking eventName: " + eventName + "  thinking properties: "
              + thinkingProperties);
      // The event is stamped with the request's creation time in the device's default time zone,
      // not with the time of this call.
      thinkingAnalyticsSDK.track(eventName, thinkingProperties, new Date(request.getCreateTimeMillis()), TimeZone.getDefault());
      builder = new StrategyResponse.StrategiesResponseBuilder().code(0);
    } else {
      // A -1 code, with the same message that checkInit logs, tells the caller that no SDK
      // instance exists.
      builder = new StrategyResponse.StrategiesResponseBuilder().code(-1).msg("thinkingAnalyticsSDK为空，请检查是否初始化及数数参数");
    }

    return builder.build();
  }

  @Override
  public void unsetSuperProperty(String key) {
    if (checkInit()) {
      LogUtils.d("thinking unsetSuperProperty:" + key);
      thinkingAnalyticsSDK.unsetSuperProperty(key);
    }
  }

  /**
   * Subclass hook that the dynamic tracker calls each time it needs dynamic properties. The
   * returned object is changed in place when gaid and calibrateTime are added to it.
   */
  abstract protected JSONObject getDynamicProperties();
}
