/*
 * Second-stage SDK start-up, declared to depend on SDKInitializer. It refuses to start without an
 * app id and an app key, then builds the shared OkHttp client and registers two reporting
 * callbacks. After that it runs the remaining init helpers, stamps the end time and reports the
 * install event and the total init cost. It reads two values that SDKInitializer sets: the evade
 * flag and sdkInitStartTimeTag. Both are only correct if SDKInitializer.create has already run.
 */
package com.q1.sdk.business.init;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.q1.common.init.Initializer;
import okhttp3.OkHttpClient;
import com.q1.common.net.okhttp.interceptor.LoggerInterceptor;
import com.q1.common.net.okhttp.interceptor.ProgressInterceptor;
import com.q1.common.net.okhttp.interceptor.RetryTimeOutInterceptor;
import com.q1.common.util.OkHttpUtils;
import com.q1.sdk.business.ApmInit;
import com.q1.sdk.business.SDKApi;
import com.q1.sdk.business.SDKPayApi;
import com.q1.sdk.business.init.helper.InitHelper;
import com.q1.sdk.business.net.OkHttpDns;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.CommonError;
import com.q1.sdk.common.error.CommonErrorMessage;
import com.q1.sdk.common.net.AnalyzeEvadeInterceptor;
import com.q1.sdk.common.utils.AppUtils;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.report.ReportApi;
import com.q1.sdk.report.ReporterManager;
import com.q1.sdk.report.SDKInitTimeManager;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.base.ReportProvider;
import com.q1.sdk.report.ext.FirebaseTokenCallback;
import com.q1.sdk.report.ext.RoleLoginCallback;
import com.q1.sdk.report.utils.InitCoreReportHelper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 业务初始化器
 */
public class BusinessInitializer implements Initializer<String> {

    private static final String TAG = "BusinessInitializer";
    /**
     * The same 60 seconds is applied separately to the connect, write and read timeouts.
     */
    private static final long NET_OUT_TIME_SECONDS = 60L;

    /**
     * The install cost is the current time minus firstInstallTime. For example, a first install at
     * 1,000,000 ms and a start at 1,005,000 ms give 5,000 ms. Android keeps firstInstallTime
     * across app updates, so later starts report the full age of the install.
     */
    private static void reportInstallEvent(Application application) {
        PackageInfo packageInfo = AppUtils.getCurPackageInfo(application);
        long currentTimeMillis = System.currentTimeMillis();
        long installCost = currentTimeMillis - packageInfo.firstInstallTime;
        InitCoreReportHelper.sharedInstance().reportOnAppInstall(packageInfo.firstInstallTime, packageInfo.lastUpdateTime, currentTimeMillis, installCost);
    }

    private static void reportSdkInitEnd() {
        // The init cost is the end tag minus the start tag. The start tag is set in
        // SDKInitializer.create and the end tag just before this call, so a start of 2,000 and an
        // end of 2,350 give 350 ms.
        long cost = InitCoreReportHelper.sharedInstance().sdkInitEndTimeTag - InitCoreReportHelper.sharedInstance().sdkInitStartTimeTag;
        InitCoreReportHelper.sharedInstance().reportSdkInitEnd(ReportProvider.providerTotalCost, cost);
    }

    @NonNull
    @Override
    public String create(@NonNull Context context) {
        // A missing app id is reported, logged and reported again as an init failure, then thrown
        // as a CommonError. Nothing below runs, so no HTTP client is installed and no end events
        // are sent.
        if(TextUtils.isEmpty(MetaUtils.appId())){
            ReportApi.openSdkError("msg=AppId is null");
            LogUtils.d("Init failed, appId cannot be null");
            SDKReporterUtils.initFail("initChannelFail",PlatformConstants.Default.getPlatformTag(),FunctionConstants.SDK.getFunctionTag(),
                    "Init failed, appId cannot be null",CommonErrorMessage.INIT_ERROR.getCode());
            throw new CommonError("Init failed, appId cannot be null",CommonErrorMessage.INIT_ERROR);
        }
        // This is checked only after the app id, so when both are missing only the app id failure
        // is reported.
        if(TextUtils.isEmpty(MetaUtils.appKey())){
            ReportApi.openSdkError("msg=appKey is null");
            LogUtils.d("Init failed, appKey cannot be null");
            SDKReporterUtils.initFail("initChannelFail",PlatformConstants.Default.getPlatformTag(),FunctionConstants.SDK.getFunctionTag(),
                    "Init failed, appKey cannot be null",CommonErrorMessage.INIT_ERROR.getCode());
            throw new CommonError("Init failed, appKey cannot be null",CommonErrorMessage.INIT_ERROR);
        }
        // OkHttp runs application interceptors in the order they are added: retry first, then
        // logging, then progress. The evade interceptor, when added, runs last.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .dns(new OkHttpDns())
                .connectTimeout(NET_OUT_TIME_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(NET_OUT_TIME_SECONDS, TimeUnit.SECONDS)
                .readTimeout(NET_OUT_TIME_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new RetryTimeOutInterceptor())
                .addInterceptor(new LoggerInterceptor("Q1SDK-HTTP").setCallback(ReporterManager::reporterRequestInfo))
                .addInterceptor(new ProgressInterceptor());
        // The evade flag is set by SDKInitializer.checkEvade. Reading it here assumes that step
        // has already run.
        if (CommonConfig.isEvade()) {
            builder.addInterceptor(new AnalyzeEvadeInterceptor());
        }
        // The client is installed before the reporting setup below starts.
        OkHttpUtils.initClient(builder.build());
        ReportApi.init(context);
        // The token is fetched from SDKApi each time the report module asks for it, not stored
        // when this callback is registered.
        ReportApi.setFirebaseTokenCallback(new FirebaseTokenCallback() {
            @Override
            public String getFirebaseToken() {
                return SDKApi.getInstance().getFirebaseToken();
            }
        });
        // Every role login reported through ReportApi triggers a new query for the Google points
        // products.
        ReportApi.setRoleLoginCallback(new RoleLoginCallback() {
            @Override
            public void roleLogin() {
                SDKPayApi.getInstance().queryGooglePointsProducts();
            }
        });
        InitHelper.init();
        SDKReporterUtils.initSuc("initChannelSuc", PlatformConstants.Default.getPlatformTag(),FunctionConstants.SDK.getFunctionTag(),"SDK 初始化成功");
        // This cast, and the one below, require the context to be the Application. Any other
        // context throws ClassCastException.
        ApmInit.initApm((Application) context);
        SDKInitTimeManager.setApplicationEndTime(System.currentTimeMillis());
        // The end tag must be written before reportSdkInitEnd() reads it. Otherwise that method
        // would compute its cost from a stale or zero end time.
        InitCoreReportHelper.sharedInstance().sdkInitEndTimeTag = System.currentTimeMillis();
        reportInstallEvent(((Application) context));
        reportSdkInitEnd();
        return TAG;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // The single dependency is what should make SDKInitializer run first, which supplies the
        // start tag and evade flag used above.
        return Collections.singletonList(SDKInitializer.class);
    }
}
