/*
 * Tests the privacy module taken from QModuleApi at "/cmp/Server", on a plain Application with a
 * started main activity. The BC case shows the policy dialog, clicks its buttons and checks the
 * listener's statuses and the stored agreement; the Google case drives the stubbed consent
 * platform with a debug EEA setting and checks what reaches the listener, Adjust and Firebase.
 * Every show is followed by idling the main looper so posted dialogs and callbacks have run, and
 * reset between shows starts each one fresh.
 */
package com.q1.sdk.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.q1.common.Q1ContextWrapper;
import com.q1.common.androidx.lifecycle.Observer;
import com.q1.common.androidx.lifecycle.common.Lifecycle;
import com.q1.common.androidx.lifecycle.common.LifecycleOwner;
import com.q1.common.androidx.lifecycle.common.LifecycleRegistry;
import com.q1.common.util.SpUtils;
import com.q1.sdk.ad.server.AdFunSDKModule;
import com.q1.sdk.cmp.server.CmpFunSDKModule;
import com.q1.sdk.cmp.server.callback.BcCmpListenter;
import com.q1.sdk.cmp.server.callback.GoogleCmpListenter;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;
import com.q1.sdk.cmp.server.data.PrivacyStatus;
import com.q1.sdk.cmp.server.data.UmpDebugSetting;
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.cmp.server.ext.GoogleExt;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.livedata.BusForeverConstant;
import com.q1.sdk.common.livedata.LiveDataBus;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.report.repository.PrivacyRepository;
import com.q1.sdk.window.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sdkbackend.TestBackend;

/**
 * The privacy module ("/cmp/Server"): the BC policy dialog and Google's consent form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CmpModuleTest {

    /**
     * Every listener call in a test appends here, so assertions check the order of events as well.
     */
    private final List<String> results = new ArrayList<>();
    private Application app;
    private CmpFunSDKModule<?, ?> cmp;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestBackend.prepare(app);
        // A started activity is set as the main activity, since the dialogs need one to show on.
        Q1ContextWrapper.setMainActivity(Robolectric.buildActivity(Activity.class).setup().get());
        QModuleApi.init(app);
        CommonConfig config = new CommonConfig.CommonConfigBuilder().build();
        CommonConfig.BuilderConfig(config);
        cmp = QModuleApi.getModule("/cmp/Server");
        cmp.appInit(config, app);
    }

    private void idle() {
        // Runs every task queued on the main looper, such as shown dialogs and listener callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void showBc() {
        PrivacyPolicySetting setting = new PrivacyPolicySetting();
        // Only the BC platform is asked for, so no Google form is involved.
        setting.platformConstants = new PlatformConstants[]{PlatformConstants.BC};
        cmp.showPrivacyPolicy(setting, new BcCmpListenter() {
            @Override
            public void onAgreePolicy(PrivacyStatus status) {
                results.add(status.name());
            }
        });
        idle();
    }

    private boolean agreementKept() {
        return CacheFactory.obtainRepository(PrivacyRepository.class).isAgreePrivacyPolicy();
    }

    @Test
    public void bcPolicyDialogRefuseAndAgreeReachTheListenerAndAreKept() {
        // The switch is "1", so the dialog is allowed to open.
        SpUtils.putString("isPrivacyPolicy", "1");
        cmp.reset();

        showBc();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_refuse_bc_pr02).performClick();
        idle();
        assertEquals("[PrivacyRefuse]", results.toString());
        assertFalse(agreementKept());

        // The same dialog still takes the agree click after a refusal.
        dialog.findViewById(R.id.btn_agree_bc_pr03).performClick();
        idle();
        assertEquals("[PrivacyRefuse, PrivacyAgree]", results.toString());
        assertTrue(agreementKept());

        // Agreed once: no dialog the next time.
        Dialog before = ShadowDialog.getLatestDialog();
        showBc();
        // The latest dialog is unchanged: once agreed, no new dialog opens and PrivacyAgree comes
        // back directly.
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertEquals("[PrivacyRefuse, PrivacyAgree, PrivacyAgree]", results.toString());

        // Switched off in the backend config: no dialog, PrivacyNoOpen.
        SpUtils.putString("isPrivacyPolicy", "0");
        showBc();
        // Index three is the fourth status, the one after the earlier refuse and two agrees.
        assertEquals("PrivacyNoOpen", results.get(3));
    }

    /** The ad platforms wait for the consent when the app's Q1_BC_*_WAIT_CMP flag is "1". */
    private static class WaitCmpApp extends Application {
        /**
         * Built on first use and then reused.
         */
        private Resources resources;

        WaitCmpApp(Context base) {
            attachBaseContext(base);
        }

        @Override
        public Resources getResources() {
            if (resources == null) {
                final Resources base = super.getResources();
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        // Any string resource whose entry name ends in _WAIT_CMP reads as "1";
                        // every other id reads through the base resources unchanged.
                        return base.getResourceEntryName(id).endsWith("_WAIT_CMP") ? "1" : base.getString(id);
                    }
                };
            }
            return resources;
        }
    }

    private void showGoogle() {
        PrivacyPolicySetting setting = new PrivacyPolicySetting();
        setting.platformConstants = new PlatformConstants[]{PlatformConstants.GOOGLE};
        UmpDebugSetting debug = new UmpDebugSetting();
        debug.testDeviceHashedId = "TEST-DEVICE";
        // With the test device id, the debug geography treats the device as inside the EEA, so the
        // form and its privacy options apply.
        debug.debugGeographyEea = 1;
        setting.umpDebugSetting = debug;
        cmp.showPrivacyPolicy(setting, new GoogleCmpListenter() {
            @Override
            public void onAgreePolicy(PrivacyStatus status) {
                results.add(status.name());
            }

            @Override
            public void initializeMobileAdsSdk() {
                results.add("initializeMobileAdsSdk");
            }

            @Override
            public void sendDmaData(UmpDma dma) {
                // The three DMA values are joined without spaces, as in "dma 111".
                results.add("dma " + dma.getEea() + dma.getAd_personalization() + dma.getAd_user_data());
            }
        });
        idle();
    }

    private String adjustDma() {
        // Reads the google_dma options of the newest third-party sharing given to Adjust, joined
        // in the same order as the listener.
        Map<String, String> dma = Adjust.thirdPartySharings.get(Adjust.thirdPartySharings.size() - 1).granularOptions.get("google_dma");
        return dma.get("eea") + dma.get("ad_personalization") + dma.get("ad_user_data");
    }

    @Test
    public void googleConsentReachesItsListenerAndTheAdPlatforms() {
        AdFunSDKModule<?, ?> ad = QModuleApi.getModule("/ad/Server");
        // The ad module starts on WaitCmpApp, so its platforms hold back until consent comes.
        ad.appInit(new CommonConfig.CommonConfigBuilder().build(), new WaitCmpApp(app));
        idle();
        // The map is kept and read again after each later show.
        Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> firebaseConsent = FirebaseAnalytics.getInstance(app).consent;
        cmp.reset();

        UserMessagingPlatform.userConsents = true;
        showGoogle();
        // The DMA data comes first, then the ads SDK start, then the status.
        assertEquals("[dma 111, initializeMobileAdsSdk, PrivacyAgree]", results.toString());
        assertEquals("111", adjustDma());
        assertEquals(FirebaseAnalytics.ConsentStatus.GRANTED, firebaseConsent.get(FirebaseAnalytics.ConsentType.AD_USER_DATA));

        results.clear();
        cmp.reset();
        UserMessagingPlatform.userConsents = false;
        showGoogle();
        // Refusing sets only the first value, giving "100".
        assertEquals("[dma 100, initializeMobileAdsSdk, PrivacyRefuse]", results.toString());
        assertEquals("100", adjustDma());
        assertEquals(FirebaseAnalytics.ConsentStatus.DENIED, firebaseConsent.get(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION));

        // A screen that listened to the consent as well and stopped leaves the ad platforms listening.
        LifecycleRegistry[] lifecycle = new LifecycleRegistry[1];
        // The lambda reads the registry through the one-slot array, because the registry needs its
        // owner before it can be assigned.
        LifecycleOwner screen = () -> lifecycle[0];
        lifecycle[0] = new LifecycleRegistry(screen);
        lifecycle[0].setCurrentState(Lifecycle.State.RESUMED);
        List<UmpDma> seen = new ArrayList<>();
        Observer<UmpDma> screenObserver = seen::add;
        LiveDataBus.get().with(BusForeverConstant.CMP.DATA, UmpDma.class).observe(screen, screenObserver);
        // The screen observer is removed again, as a screen that stopped would leave it.
        LiveDataBus.get().with(BusForeverConstant.CMP.DATA, UmpDma.class).removeObserver(screenObserver);

        // The privacy options form (EEA only) lets the user change the answer; the ad platforms follow.
        GoogleExt google = cmp.fundPlatformExt(PlatformConstants.GOOGLE);
        assertTrue(google.isPrivacySettingsButtonEnabled());
        UserMessagingPlatform.userConsents = true;
        google.showPrivacyOptionsForm();
        idle();
        assertEquals("111", adjustDma());
        // The removed observer saw nothing, while Adjust and Firebase got the changed answer.
        assertTrue(seen.isEmpty());
        assertEquals(FirebaseAnalytics.ConsentStatus.GRANTED, firebaseConsent.get(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION));
    }
}
