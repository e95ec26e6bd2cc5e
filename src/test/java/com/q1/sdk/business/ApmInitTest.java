/*
 * Starts the test backend, registers an app id and keys, and initializes ReportApi before each
 * test. The test then calls ApmInit.initApm and throws an uncaught exception on a named thread.
 * The backend must receive an apm_crash report whose ExtInfo JSON names the exception class,
 * message, thread and a stack trace from this class. tearDown stops the backend so every test
 * starts fresh.
 */
package com.q1.sdk.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.q1.sdk.report.ReportApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import sdkbackend.SdkBackend;
import sdkbackend.TestBackend;

/**
 * The APM library that ApmInit drives catches an uncaught exception and its report reaches the
 * backend through ReportApi.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApmInitTest {

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.start(app);
        SdkBackend.app("1001", "test_app_key", "test_pay_key");
        ReportApi.init(app);
    }

    @After
    public void tearDown() {
        SdkBackend.stop();
    }

    @Test
    public void crashOnAThreadIsReportedThroughReportApi() throws Exception {
        ApmInit.initApm(RuntimeEnvironment.getApplication());

        // The thread is joined, so the exception has been thrown and passed to the
        // uncaught-exception handler before the test waits for the report.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("apm test crash");
        }, "crashing-thread");
        crashing.start();
        crashing.join();

        // The report travels from the handler to the backend, so the test waits for it instead of
        // reading at once.
        SdkBackend.Received report = TestBackend.awaitReport("apm_crash", "");
        JsonObject ext = JsonParser.parseString(report.params.get("ExtInfo")).getAsJsonObject();
        assertEquals(IllegalStateException.class.getName(), ext.get("exception").getAsString());
        assertEquals("apm test crash", ext.get("message").getAsString());
        assertEquals("crashing-thread", ext.get("threadName").getAsString());
        // The stack trace must include a frame from this class, where the lambda threw.
        assertTrue(ext.get("stackTrace").getAsString().contains("ApmInitTest"));
        // Base data that ApmInit put before init, and the values init was given.
        assertEquals("2", ext.get("envirment").getAsString());
        assertTrue(ext.has("deviceId"));
    }
}
