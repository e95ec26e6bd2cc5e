package com.q1.sdk.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.q1.common.init.AppInitializer;
import com.q1.sdk.ad.AdModule;
import com.q1.sdk.business.init.BusinessInitializer;
import com.q1.sdk.business.init.SDKInitializer;
import com.q1.sdk.cmp.CmpModule;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.data.ConfigEntity;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.ConfigRepository;
import com.q1.sdk.crash_server.EmptyCrashFunSDK;
import com.q1.sdk.customer.CustomerModule;
import com.q1.sdk.expand.ExpandModule;
import com.q1.sdk.login.LoginModule;
import com.q1.sdk.login.server.callback.SDKLoginCallback;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.pay.PayModule;
import com.q1.sdk.pay.server.callback.SDKPayCallback;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.push.PushModule;
import com.q1.sdk.report.data.ReportData;
import com.q1.sdk.share.ShareModule;
import com.q1.sdk.united.server.EmptyUnitedFunSDK;
import com.q1.sdk.window.widgets.WindowModule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import sdkbackend.SdkBackend;
import sdkbackend.TestBackend;

/**
 * The SDK's start as the app makes it (SDKApi.appInit runs the manifest's initializers, which
 * register the modules and fetch the settings), then a guest login and a payment through the
 * game's facades, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SDKApiAppInitTest {

    private static final String PRODUCT = "gem_pack";

    private final LinkedBlockingQueue<Object> results = new LinkedBlockingQueue<>();

    @After
    public void tearDown() {
        SdkBackend.stop();
        BillingClient.clearStore();
    }

    /**
     * Runs SDKInitializer (which reads api_router_def.json) first, points the hosts at the backend
     * stand-in, and lets SDKApi.appInit run the rest of the chain.
     */
    private Application startSdk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkBackend.app("1001", "test_app_key", "test_pay_key");

        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        Bundle manifest = info.metaData;
        info.metaData = new Bundle(manifest);
        info.metaData.remove(BusinessInitializer.class.getName());
        info.metaData.putString(SDKInitializer.class.getName(), "startup.initializer");
        AppInitializer.getInstance(app).discoverAndInitialize();
        info.metaData = manifest;
        assertTrue(!CommonConfig.isEvade());
        TestBackend.pointRouter();

        com.q1.sdk.SDKApi.getInstance().appInit(new CommonConfig.CommonConfigBuilder().build(), app);
        return app;
    }

    private Object next() throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Object result = results.poll(10, TimeUnit.MILLISECONDS);
            if (result != null) {
                return result;
            }
        }
        throw new AssertionError("no result");
    }

    @Test
    public void appInitRegistersTheModulesFetchesTheSettingsAndGuestLoginAndPaymentEndInTheirCallbacks() throws Exception {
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
        for (int i = 0; i < 200 && (settings == null || !ReportData.isCalibrateTime()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            settings = CacheFactory.obtainRepository(ConfigRepository.class).getConfigInfo();
        }
        assertNotNull(settings);
        assertEquals("1001", settings.getResult().getId());
        assertTrue(ReportData.isCalibrateTime());

        com.q1.sdk.SDKApi.getInstance().setLoginCallback(new SDKLoginCallback() {
            @Override
            public void onSuccess(LoginResult result) {
                results.add(result);
            }

            @Override
            public void onError(LoginError error) {
                results.add(error);
            }

            @Override
            public void onLogout() {
                results.add("logout");
            }
        });
        com.q1.sdk.SDKApi.getInstance().setPayCallback(new SDKPayCallback() {
            @Override
            public void onSuccess(PayResult result) {
                results.add(result);
            }

            @Override
            public void onError(PayError error) {
                results.add(error);
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.q1.sdk.SDKApi.getInstance().onCreate(activity, null);

        com.q1.sdk.SDKLoginApi.getInstance().guestLogin();
        Object login = next();
        assertTrue(String.valueOf(login), login instanceof LoginResult);
        assertEquals(PlatformConstants.Guest, ((LoginResult) login).getConstants());
        String userId = ((LoginResult) login).getUserInfo().getUserId();

        BillingClient.addProduct(PRODUCT, BillingClient.ProductType.INAPP, "Gems", "A pack of gems", 4990000L, "USD");
        BillingClient.setPurchase(PRODUCT, Purchase.PurchaseState.PURCHASED);
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 3000);
        com.q1.sdk.SDKPayApi.getInstance().pay(new PayParams.Builder()
                .platformConstants(PlatformConstants.GOOGLE)
                .orderItem("Gems*" + PRODUCT)
                .orderNo("G-1")
                .orderSign("sign")
                .money("4.99")
                .currencyType("USD")
                .userId(userId)
                .roleId("r7")
                .serverId(3)
                .googlePayType(1)
                .build());
        Object pay = next();
        assertTrue(String.valueOf(pay), pay instanceof PayResult);
        assertEquals("G-1", ((PayResult) pay).getPayParams().getOrderNo());
        assertEquals(1, SdkBackend.orders().size());
    }
}
