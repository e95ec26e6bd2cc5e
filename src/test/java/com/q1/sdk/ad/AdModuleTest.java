/*
 * Drives the ad module looked up by its route in QModuleApi and reads what it forwarded from the
 * recording lists on the Adjust, AppEventsLogger and FirebaseAnalytics classes. setUp initializes
 * Q1ContextWrapper, clears those lists, initializes QModuleApi, then fetches the module and calls
 * appInit. Events are typed BaseParams subclasses, so the single trackEvent entry point routes
 * each one to its platform. The assertions read index 0 of each list, which holds only because the
 * lists are cleared before every test.
 */
package com.q1.sdk.ad;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.ad.server.AdFunSDKModule;
import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.ad.server.ext.AdjustExt;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.module.api.QModuleApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.facebook.appevents.AppEventsLogger;

/**
 * Events sent through the ad module ("/ad/Server") reach the Adjust, Facebook and Firebase stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdModuleTest {

    private AdFunSDKModule<?, ?> ad;
    /**
     * Kept so its events list, cleared in setUp, can be read after the calls.
     */
    private FirebaseAnalytics firebase;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Order matters: the context wrapper is set first, QModuleApi.init runs before getModule,
        // and appInit comes last on the fetched module.
        Q1ContextWrapper.init(app);
        Adjust.events.clear();
        Adjust.adRevenues.clear();
        AppEventsLogger.events.clear();
        firebase = FirebaseAnalytics.getInstance(app);
        firebase.events.clear();

        QModuleApi.init(app);
        ad = QModuleApi.getModule("/ad/Server");
        ad.appInit(new CommonConfig.CommonConfigBuilder().build(), app);
    }

    @Test
    public void eventWithParametersReachesAdjustFacebookAndFirebase() {
        // The same map serves as both callback and partner parameters, so the asserts below
        // compare each field against it with equals.
        Map<String, String> adjustParams = Collections.singletonMap("uuid", "u-1");
        BaseParams.AdjustParams adjust = new BaseParams.AdjustParams();
        adjust.eventToken = "tok1";
        adjust.callBackParams = adjustParams;
        adjust.partnerParams = adjustParams;
        ad.trackEvent(adjust);

        // Mixed String and Integer values. The asserts read uuid as a string and level as an int
        // from the logged Bundle, checking that each value kept its type when copied.
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", "u-1");
        params.put("level", 3);
        BaseParams.FacebookParams facebook = new BaseParams.FacebookParams();
        facebook.eventName = "level_up";
        facebook.params = params;
        ad.trackEvent(facebook);
        BaseParams.FirebaseParams firebaseParams = new BaseParams.FirebaseParams();
        firebaseParams.eventName = "level_up";
        firebaseParams.params = params;
        ad.trackEvent(firebaseParams);

        // Each platform received exactly one event in this test, so index 0 is that event.
        AdjustEvent event = Adjust.events.get(0);
        assertEquals("tok1", event.eventToken);
        assertEquals(adjustParams, event.callbackParameters);
        assertEquals(adjustParams, event.partnerParameters);

        AppEventsLogger.LoggedEvent fb = AppEventsLogger.events.get(0);
        assertEquals("level_up", fb.name);
        assertEquals("u-1", fb.parameters.getString("uuid"));
        assertEquals(3, fb.parameters.getInt("level"));

        FirebaseAnalytics.LoggedEvent fa = firebase.events.get(0);
        assertEquals("level_up", fa.name);
        assertEquals("u-1", fa.params.getString("uuid"));
        assertEquals(3, fa.params.getInt("level"));
    }

    @Test
    public void paymentInfoKeepsItsSuccessFlagAndAdRevenueLandsInAdjustsFields() {
        // Facebook's payment info keeps the success flag; the value is the value to sum.
        AdParams paymentInfo = new AdParams();
        paymentInfo.success = true;
        paymentInfo.value = 2.5;
        ad.trackAddPaymentInfo(paymentInfo);
        AppEventsLogger.LoggedEvent info = AppEventsLogger.events.get(0);
        // The boolean success flag arrives as the integer 1 under fb_success, and value must equal
        // valueToSum exactly (delta 0).
        assertEquals(1, info.parameters.getInt("fb_success"));
        assertEquals(2.5, info.valueToSum, 0);

        // Ad revenue: network, unit id and format land in the matching Adjust fields.
        AdjustExt adjust = ad.fundPlatformExt(PlatformConstants.Adjust);
        // Arguments are revenue, currency, network, placement, unit id and a last integer that is
        // not checked. The asserts pin network, unit id and placement to their AdjustAdRevenue
        // fields.
        adjust.trackAdmobRevenue(0.02, "USD", "admob", "rewarded", "unit-1", 3);
        AdjustAdRevenue revenue = Adjust.adRevenues.get(0);
        assertEquals(0.02, revenue.revenue, 0);
        assertEquals("admob", revenue.adRevenueNetwork);
        assertEquals("unit-1", revenue.adRevenueUnit);
        assertEquals("rewarded", revenue.adRevenuePlacement);
    }
}
