/*
 * Tests ReportApi's event path after init against the test backend. Events go to BC targets, which
 * post forms to /data/login, and to ThinkingData targets, which land in the ThinkingAnalyticsSDK
 * instance's events list. setUp starts the backend, initialises ReportApi and takes the shared
 * ThinkingData instance built from the module's app id and URL. Tests wait for posted reports and
 * poll the events list, checking the public parameters, the ExtInfo split from an extra string,
 * the black-list and name checks, and a background trace.
 */
package com.q1.sdk.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.sdk.common.utils.Q1CacheUtils;
import com.q1.sdk.report.analytics.SensorsDataAPI;
import com.q1.sdk.report.data.EventParams;

import cn.thinkingdata.analytics.TDConfig;
import cn.thinkingdata.analytics.ThinkingAnalyticsSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import sdkbackend.SdkBackend;
import sdkbackend.TestBackend;

/**
 * Events sent through ReportApi after ReportManager's init: the interceptors it registers, the
 * BC targets (the backend stand-in) and the ThinkingData targets (the ThinkingData stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportApiTest {

    private Application app;
    private ThinkingAnalyticsSDK thinking;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestBackend.start(app);
        SdkBackend.app("1001", "test_app_key", "test_pay_key");

        ReportApi.init(app);
        // Built from the module's own app id and URL resources; the tests read tracked events from
        // this instance's events list.
        thinking = ThinkingAnalyticsSDK.sharedInstance(TDConfig.getInstance(app,
                app.getString(R.string.Q1_BC_THINKING_APPID), app.getString(R.string.Q1_BC_THINKING_URL)));
        // Events of earlier tests in this JVM.
        thinking.events.clear();
    }

    @After
    public void tearDown() {
        SdkBackend.stop();
    }

    @Test
    public void bcEventReachesTheBackendSignedAndThinkingEventsReachTheStandIn() throws Exception {
        // The extra string holds key=value pairs separated by semicolons. orderNo=A1 is kept,
        // while 1bad=x has a key starting with a digit.
        EventParams payBegin = new EventParams.Builder().extra("orderNo=A1;1bad=x").build();
        ReportApi.trackPayBegin(payBegin);

        SdkBackend.Received report = TestBackend.awaitReport("payBegin", "");
        Map<String, String> params = report.params;
        assertEquals("/data/login", report.path);
        // BCPublicInterceptor's public parameters; the backend kept the report, so its Sign was the
        // app key's, and it refuses one that isn't.
        assertEquals("1001", params.get("APPID"));
        assertEquals("1", params.get("fromGame"));
        // A hand-made form with a bad Sign gets the backend's report-sign code back.
        assertEquals(SdkBackend.CODE_REPORT_SIGN,
                TestBackend.postForm(report.path, "Sign=not-a-signature&APPID=1001&action=payBegin"));
        // The extra string split into ExtInfo; the malformed key is dropped by FormatCheckInterceptor;
        // ThinkingReportInterceptor's event type.
        JsonObject ext = JsonParser.parseString(params.get("ExtInfo")).getAsJsonObject();
        assertEquals("A1", ext.get("orderNo").getAsString());
        assertFalse(ext.has("1bad"));
        assertEquals("pay", ext.get("eventType").getAsString());

        // THINKING_SDK, plus THINKING_GAME that ThinkingReportInterceptor adds for a core event.
        List<JSONObject> tracked = awaitThinking("payBegin", 2);
        // Both copies are found. The first carries the parsed orderNo and the pay event type.
        assertEquals(2, tracked.size());
        assertEquals("A1", tracked.get(0).getString("orderNo"));
        assertEquals("pay", tracked.get(0).getString("eventType"));
    }

    @Test
    public void blackListedOrMalformedEventsAreStoppedByTheirInterceptors() throws Exception {
        // Putting the name in the cached black-list JSON array makes the event stop with code -1
        // and the message "action in black list".
        Q1CacheUtils.setSPreferencesData("report_black_events", "[\"blockedEvent\"]");
        ReportResponse blocked = track(com.q1.common.reporter.ReportApi.action("blockedEvent"));
        assertEquals(-1, blocked.getCode());
        assertEquals("action in black list", blocked.getMsg());

        // A name starting with a digit is also refused, with -1.
        ReportResponse malformed = track(com.q1.common.reporter.ReportApi.action("1bad"));
        assertEquals(-1, malformed.getCode());
        // FormatCheckInterceptor reports the bad name instead.
        boolean reported = false;
        // Each round waits up to ten seconds for at least one reportError event, for up to 200
        // rounds. The loop stops once a message starting with the bracketed bad name turns up.
        for (int i = 0; i < 200 && !reported; i++) {
            for (JSONObject error : awaitThinking("reportError", 1)) {
                reported |= error.getString("msg").startsWith("事件[1bad]");
            }
        }
        assertTrue(reported);

        // Iterates over a copy because events may still be added while the loop runs. Neither
        // refused event may have reached the ThinkingData instance.
        for (ThinkingAnalyticsSDK.Event event : new ArrayList<>(thinking.events)) {
            assertFalse(event.name.equals("blockedEvent") || event.name.equals("1bad"));
        }
    }

    @Test
    public void appGoingToBackgroundIsTracedInTheAuthFlow() throws Exception {
        // SensorsDataAPI is initialised before the activity goes through setup, pause and stop.
        // The test then waits for a q1SdkAuth report matching the onPause condition.
        SensorsDataAPI.init(app);
        Robolectric.buildActivity(Activity.class).setup().pause().stop();

        SdkBackend.Received trace = TestBackend.awaitReport("q1SdkAuth", "stream_event='onPause'");
        assertEquals("/data/login", trace.path);
    }

    /**
     * Sends the request only to the THINKING_SDK target and waits up to ten seconds for its
     * response, failing if none comes. A refused event still answers here with its code and
     * message.
     */
    private static ReportResponse track(com.q1.common.reporter.entity.ReportRequest.Builder builder) throws InterruptedException {
        LinkedBlockingQueue<ReportResponse> result = new LinkedBlockingQueue<>();
        builder.target(ReportTarget.THINKING_SDK).track(result::add);
        ReportResponse response = result.poll(10, TimeUnit.SECONDS);
        assertNotNull(response);
        return response;
    }

    /**
     * Every 50 ms, up to 200 times (about ten seconds), rebuilds from a copy of the events list
     * the properties of events with this name, stopping once count are found. It asserts at least
     * count, so the returned list may hold more.
     */
    private List<JSONObject> awaitThinking(String name, int count) throws InterruptedException {
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < 200 && found.size() < count; i++) {
            Thread.sleep(50);
            found.clear();
            for (ThinkingAnalyticsSDK.Event event : new ArrayList<>(thinking.events)) {
                if (name.equals(event.name)) {
                    found.add(event.properties);
                }
            }
        }
        assertTrue(found.size() >= count);
        return found;
    }
}
