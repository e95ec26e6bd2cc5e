/*
 * Checks that NetWorkHelper reports connected when its ping reaches a running backend.
 * TestBackend.start brings up the SDK setup and a server on a free port, and the listener turns
 * each outcome into a word in a queue; the first word must be "connected".
 */
package com.q1.sdk.window.ui.help;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.LinkedBlockingQueue;

import sdkbackend.SdkBackend;
import sdkbackend.TestBackend;

/**
 * The network check pings the SDK's server time first; the backend stand-in answers it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetWorkHelperTest {

    @After
    public void tearDown() {
        // Stopping after each test frees the server, so the next start(0) brings up a new one.
        SdkBackend.stop();
    }

    @Test
    public void serverTimeAnsweringThePingReportsConnected() throws Exception {
        TestBackend.start(RuntimeEnvironment.getApplication());
        LinkedBlockingQueue<String> states = new LinkedBlockingQueue<>();
        // A new instance, so the ping URL is built for this test's backend (the singleton keeps
        // the one of the test that made it).
        new NetWorkHelper().checkNetworkState(new NetWorkHelper.NetworkStateListener() {
            @Override
            public void onConnected() {
                states.add("connected");
            }

            @Override
            public void onException() {
                states.add("exception");
            }

            @Override
            public void onTimeout() {
                states.add("timeout");
            }
        });
        // next idles the main looper between polls, so an outcome delivered on the main thread
        // still arrives; with no outcome it fails after about ten seconds.
        assertEquals("connected", TestBackend.next(states));
    }
}
