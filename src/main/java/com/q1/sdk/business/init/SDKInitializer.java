/*
 * First-stage SDK start-up, declared to depend on UtilsInitializer. It stamps the start times,
 * applies the environment setting, and sets up MMKV, the cache, resource translation, analytics
 * and the module API. It then decides from the bundled router asset files whether evade mode is
 * on. BusinessInitializer reads the start tag and evade flag set here.
 */
package com.q1.sdk.business.init;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.q1.common.init.Initializer;
import com.q1.common.init.instance.UtilsInitializer;
import com.q1.mmkv.MMKV;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.error.CommonError;
import com.q1.sdk.common.error.CommonErrorMessage;
import com.q1.sdk.common.net.AnalyzeEvade;
import com.q1.sdk.common.utils.AssetsUtils;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.Q1CacheUtils;
import com.q1.sdk.common.utils.ResTransManager;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.report.SDKInitTimeManager;
import com.q1.sdk.report.analytics.SensorsDataAPI;
import com.q1.sdk.report.utils.InitCoreReportHelper;

import java.util.Collections;
import java.util.List;

/**
 * SDK初始化器
 */
public class SDKInitializer implements Initializer<String> {

    private static final String TAG = "SDKInitializer";

    private void checkEvade(Context context) {
        long startTime = System.currentTimeMillis();
        String routerDefJson = AssetsUtils.readAssets(context, "api_router_def.json");
        String routerJson = AssetsUtils.readAssets(context, "api_router.json");
        boolean isEvade;
        // api_router_def.json takes precedence: if it has content, evade is off even when
        // api_router.json also exists. Only api_router.json present turns evade on, and neither
        // present throws CommonError and stops init.
        if (!TextUtils.isEmpty(routerDefJson)) {
            isEvade = false;
        } else if (!TextUtils.isEmpty(routerJson)) {
            isEvade = true;
        } else {
            throw new CommonError("not url config json", CommonErrorMessage.INIT_ERROR);
        }
        CommonConfig.setEvade(isEvade);
        // AnalyzeEvade is initialised only after the flag is stored, so it sees the mode chosen
        // above.
        AnalyzeEvade.getInstance().init();
        LogUtils.v("耗时：" + (System.currentTimeMillis() - startTime));
    }

    private void initSDKEnvironment() {
        int environment = MetaUtils.environment();
        // The environment value is always read, but it is applied only when
        // CommonConfig.isQ1Environment is true.
        if (CommonConfig.isQ1Environment) {
            CommonConfig.setEnvironment(environment);
        }
    }

    @NonNull
    @Override
    public String create(@NonNull Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // Each start stamp calls currentTimeMillis() separately, so the stamps can differ by a few
        // milliseconds.
        InitCoreReportHelper.sharedInstance().sdkInitStartTimeTag = System.currentTimeMillis();
        SDKInitTimeManager.setApplicationStartTime(System.currentTimeMillis());
        initSDKEnvironment();
        MMKV.initialize(context);
        Q1CacheUtils.init(context);
        ResTransManager.getInstance().init();
        SensorsDataAPI.init(((Application) context));
        QModuleApi.openDebug();
        QModuleApi.init((Application) context);
        // The router check runs last, so a missing config throws only after all the earlier setup
        // has already run.
        checkEvade(context);
        Log.i("Q1SDK_INIT_Initializer", "SDKInitializer  cost :" + (System.currentTimeMillis() - currentTimeMillis));
        return TAG;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.singletonList(UtilsInitializer.class);
    }
}
