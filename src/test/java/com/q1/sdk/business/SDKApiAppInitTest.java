/*
 * Starts the SDK as an app does and checks that every module slot in FunHandler is filled and that
 * settings and time calibration arrive from the test backend. startSdk runs AppInitializer once
 * with a temporary copy of the manifest metadata and restores the original. It then points the
 * router at the backend before SDKApi.appInit runs the rest. The test polls, idling the main
 * looper, until the config repository holds settings and ReportData reports calibrated time.
 */
package com.q1.sdk.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;

import com.q1.common.init.AppInitializer;
import com.q1.sdk.ad.AdModule;
import com.q1.sdk.business.init.BusinessInitializer;
import com.q1.sdk.business.init.SDKInitializer;
import com.q1.sdk.cmp.CmpModule;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.data.ConfigEntity;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.ConfigRepository;
import com.q1.sdk.crash_server.EmptyCrashFunSDK;
import com.q1.sdk.customer.CustomerModule;
import com.q1.sdk.expand.ExpandModule;
import com.q1.sdk.login.LoginModule;
import com.q1.sdk.pay.PayModule;
import com.q1.sdk.push.PushModule;
import com.q1.sdk.report.data.ReportData;
import com.q1.sdk.share.ShareModule;
import com.q1.sdk.united.server.EmptyUnitedFunSDK;
import com.q1.sdk.window.widgets.WindowModule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import sdkbackend.SdkBackend;
import sdkbackend.TestBackend;

/**
 * The SDK's start as the app makes it (SDKApi.appInit runs the manifest's initializers, which
 * register the modules and fetch the settings), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SDKApiAppInitTest {

    @After
    public void tearDown() {
        SdkBackend.stop();
    }

    /**
     * Runs SDKInitializer (which reads api_router_def.json) first, points the hosts at the backend
     * stand-in, and lets SDKApi.appInit run the rest of the chain.
     */
    private Application startSdk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkBackend.app("1001", "test_app_key", "test_pay_key");

        // The package's metadata bundle is reached through Robolectric's shadow package manager so
        // it can be swapped for one discovery call.
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        Bundle manifest = info.metaData;
        // A copy is edited and the original is put back after discoverAndInitialize, so the change
        // only affects that call. In the copy, BusinessInitializer is dropped and SDKInitializer
        // is listed with the value startup.initializer.
        info.metaData = new Bundle(manifest);
        info.metaData.remove(BusinessInitializer.class.getName());
        info.metaData.putString(SDKInitializer.class.getName(), "startup.initializer");
        AppInitializer.getInstance(app).discoverAndInitialize();
        info.metaData = manifest;
        // Evade mode must be off at this point, before the router is pointed at the backend.
        assertTrue(!CommonConfig.isEvade());
        TestBackend.pointRouter();

        com.q1.sdk.SDKApi.getInstance().appInit(new CommonConfig.CommonConfigBuilder().build(), app);
        return app;
    }

    @Test
    public void appInitRegistersTheModulesAndFetchesTheSettings() throws Exception {
        startSdk();

        FunHandler handler = FunHandler.getInstance();
        assertTrue(handler.getAdSdk() instanceof AdModule);
        assertTrue(handler.getCmpSdk() instanceof CmpModule);
        assertTrue(handler.getLoginSdk() instanceof LoginModule);
        assertTrue(handler.getPaySdk() instanceof PayModule);
        assertTrue(handler.getShareSdk() instanceof ShareModule);
        assertTrue(handler.getWindowSdk() instanceof WindowModule);
        assertTrue(handler.getPushSdk() instanceof PushModule);
        assertTrue(handler.getCustomerSdk() instanceof CustomerModule);
        assertTrue(handler.getExpandSdk() instanceof ExpandModule);
        // No united or crash module is packaged.
        assertTrue(handler.getUnitedSdk() instanceof EmptyUnitedFunSDK);
        assertTrue(handler.getCrashSdk() instanceof EmptyCrashFunSDK);

        ConfigEntity settings = null;
        // Up to 200 rounds of 50 ms, about ten seconds in all. Each round idles the main looper so
        // posted callbacks run, and the loop stops once settings exist and time is calibrated.
        for (int i = 0; i < 200 && (settings == null || !ReportData.isCalibrateTime()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            settings = CacheFactory.obtainRepository(ConfigRepository.class).getConfigInfo();
        }
        assertNotNull(settings);
        // The settings id must match the app id 1001 registered in startSdk.
        assertEquals("1001", settings.getResult().getId());
        assertTrue(ReportData.isCalibrateTime());
    }
}
