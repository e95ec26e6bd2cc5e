/*
 * Adds shared parameters to each request that targets BC_START or BC_USER before passing it down
 * the chain, and leaves other requests untouched. intercept checks the targets with isBcReport,
 * then merges getPublicProperties into the request's params map and getExtProperties into its ext
 * map. getExtProperties in turn calls setCheckID, which may add three more ext keys. Every value
 * is read fresh on each call from app parameters, meta data, device utilities, CacheFactory
 * repositories and the GameDataManager singleton, so the interceptor keeps no state of its own.
 */
package com.q1.sdk.report.interceptor.bc;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.reporter.interceptor.ReportInterceptor;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.common.util.DeviceUtils;
import com.q1.common.util.LocationUtils;
import com.q1.common.util.NetworkUtil;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.config.DeviceParameter;
import com.q1.sdk.common.constants.ChannelType;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.AppRepository;
import com.q1.sdk.common.service.repository.DeviceRepository;
import com.q1.sdk.common.service.repository.ReportRepository;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.Q1CacheUtils;
import com.q1.sdk.report.constants.BcSdkActionList;
import com.q1.sdk.report.data.GameDataManager;
import com.q1.sdk.report.stand.LoginStand;
import com.q1.sdk.report.utils.ReportSpUtils;

import com.q1.common.reporter.interceptor.InterceptorThreadPolicy;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 脚本默认拦截器
 *
 */
public class BCPublicInterceptor implements ReportInterceptor {

    /**
     * Builds a new extension map on each call from the application context and cached
     * repositories, so the caller owns the returned HashMap.
     */
    private Map<String, Object> getExtProperties() {
        Context context = Q1ContextWrapper.getContext().getApplicationContext();

        Map<String, Object> result = new HashMap<>();
        result.put("sdkver", AppParameter.getVersion());
        result.put("packageName", context.getPackageName());
        result.put("_androidid", DeviceUtils.androidId(context));
        result.put("userId", LoginStand.getUserId());
        result.put("start_time", CacheFactory.obtainRepository(ReportRepository.class).getStartTime());
        result.put("index", CacheFactory.obtainRepository(ReportRepository.class).getIndex());
        result.put("gaid", AppParameter.getGoogleId());
        result.put("app_version", AppParameter.getAppVerName());
        result.put("channel", ChannelType.code2Tag(CommonConfig.getChannelType()));
        CommonConfig.getCommonConfig();
        // This put reuses the key from two lines above, so the HashMap keeps only the tag read
        // after getCommonConfig() has run.
        result.put("channel", ChannelType.code2Tag(CommonConfig.getChannelType()));
        result.put("hostUrl", Q1CacheUtils.getSPreferencesData("q1_domain", String.class));

        result.put("gameName", CacheFactory.obtainRepository(AppRepository.class).getAppName());
        result.put("isSimulator", CacheFactory.obtainRepository(DeviceRepository.class).isEmulator());
        result.put("brand", CacheFactory.obtainRepository(DeviceRepository.class).getPhoneBrand());
        result.put("manufacturer", CacheFactory.obtainRepository(DeviceRepository.class).getPhoneManufacturer());
        result.put("device_type", CacheFactory.obtainRepository(DeviceRepository.class).getDeviceType());
        result.put("installTime", CacheFactory.obtainRepository(AppRepository.class).getInstallTime());
        result.put("appUpdateDate", CacheFactory.obtainRepository(AppRepository.class).getAppUpdateDate());
        result.put("ram", DeviceParameter.getRam());
        result.put("disk", DeviceParameter.getDisk());
        result.put("system_language", CacheFactory.obtainRepository(DeviceRepository.class).getSystemLanguage());
        result.put("zone_offset", CacheFactory.obtainRepository(DeviceRepository.class).getZoneOffset());
        result.put("carrier", CacheFactory.obtainRepository(DeviceRepository.class).getCarrier());
        // batteryLevel is explicitly converted with String.valueOf, so it is stored as text
        // whatever type DeviceParameter returns.
        result.put("batteryLevel", String.valueOf(DeviceParameter.getBatteryLevel()));
        result.put("screenResolution", CacheFactory.obtainRepository(DeviceRepository.class).getScreenResolution());
        // Adds checkid and the two SDK-version keys only when a check ID is saved; otherwise the
        // map is returned without them.
        setCheckID(result);
        return result;
    }

    /**
     * Builds the upper-case parameter map that goes into the request's params; StartTime and
     * LoginTime both take the request's creation time, so the two always match within one report.
     */
    private Map<String, Object> getPublicProperties(ReportRequest request) {
        Context context = Q1ContextWrapper.getContext().getApplicationContext();

        Map<String, Object> result = new HashMap<>();
        result.put("APPID", MetaUtils.appId());
        result.put("OS", "Android");
        result.put("MOD", Build.MODEL);
        result.put("VER", Build.VERSION.RELEASE);
        result.put("UUID", AppParameter.uuid());
        result.put("RADID", MetaUtils.radid());
        result.put("RSID", MetaUtils.rsid());
        result.put("PID", MetaUtils.pid());
        result.put("StartTime", request.getCreateTime());
        result.put("MAC", DeviceUtils.getLocalMac(context));
        result.put("Location", LocationUtils.location(context));
        result.put("ConnType", NetworkUtil.getNetMode(context));
        result.put("android_id", DeviceUtils.androidId(context));

        // Role and server values are read from the GameDataManager singleton at the moment the
        // report is intercepted.
        result.put("ActorID", GameDataManager.getInstance().getRoleId());
        result.put("ServerID", GameDataManager.getInstance().getServerId());
        result.put("ActorName", GameDataManager.getInstance().getRoleName());
        result.put("ActorLevel", GameDataManager.getInstance().getRoleLevel());

        result.put("User", LoginStand.getUserId());
        result.put("IP", NetworkUtil.getIpAddress(true));
        result.put("LoginTime", request.getCreateTime());
        return result;
    }
    /**
     * Returns true at the first BC_START or BC_USER target; an empty target list gives false, so
     * such requests skip all enrichment.
     */
    private boolean isBcReport(ReportRequest request) {
        for(ReportTarget target : request.getReportTargets()){
            if(target == ReportTarget.BC_START || target == ReportTarget.BC_USER){
                return true;
            }
        }
        return false;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either leaves the map unchanged; a non-empty
     * ID adds checkid plus minSdkVersion and targetSdkVersion from AppRepository.
     */
    private void setCheckID(Map<String, Object> camp){
        String checkID = ReportSpUtils.checkID();
        if(TextUtils.isEmpty(checkID)){
            return;
        }
        camp.put("checkid", checkID);
        camp.put("minSdkVersion", CacheFactory.obtainRepository(AppRepository.class).getMinSdkVersion());
        camp.put("targetSdkVersion", CacheFactory.obtainRepository(AppRepository.class).getTargetSdkVersion());
    }

    @Override
    public ReportResponse intercept(ReportInterceptor.Chain chain) throws RuntimeException {
        ReportRequest request = chain.request();
        //如果是BC上报则加入参数
        if(isBcReport(request)) {
            //统一加入公参
            request.getParamsMaps().putAll(getPublicProperties(request));
            // putAll overwrites any keys of the same name already present in the params and ext
            // maps, so those earlier values are replaced.
            request.getReportExtMaps().putAll(getExtProperties());
            //fromGame 游戏上传参数，SDK上传值为空或者不上传
            if(!BcSdkActionList.contains(request.getAction())){
                // Actions listed in BcSdkActionList get no fromGame key from here, and every other
                // BC action is marked "1"; for example, a BC action absent from that list ends up
                // with fromGame=1 in its params.
                request.getParamsMaps().put("fromGame", "1");
            }
        }
        return chain.proceed(request);
    }
    /**
     * Registered for the BC platform, like BCParameterInterceptor.
     */
    @Override
    public ReportTarget.Platform targetPlatform() {
        return ReportTarget.Platform.BC;
    }

    @Override
    public ThreadPoolType getThread() {
        return InterceptorThreadPolicy.threadFor(this);
    }
}
