/*
 * Tests the expand module's upload and Google extensions. setUp starts the test backend, gives the
 * wrapper a main activity, sets the upload signing key and runs the module's appInit with a
 * default config. The image review query for an unknown id must end in the backend's error code,
 * which is awaited by polling a recording callback. The Google review request must launch exactly
 * one review flow.
 */
package com.q1.sdk.expand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.google.android.play.core.review.ReviewManager;
import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.expand.server.ExpandFunSDKModule;
import com.q1.sdk.expand.server.data.ImageStatusResult;
import com.q1.sdk.expand.server.ext.BcUploadExtra;
import com.q1.sdk.expand.server.ext.GoogleExtra;
import com.q1.sdk.module.api.QModuleApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import sdkbackend.SdkBackend;
import sdkbackend.TestBackend;

/**
 * The expand module's image review status (against the backend stand-in) and its in-app review
 * request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpandModuleTest {

    private ExpandFunSDKModule<?, ?> expand;

    /** What one IQ1Callback was given: a result or an error code. */
    private static class Got<T> implements IQ1Callback<T> {
        /**
         * The fields keep whichever callback arrived. done is true once there is a non-null result
         * or an error code, so a success with null data never counts as done.
         */
        T data;
        Integer errorCode;
        String errorMessage;

        @Override
        public void onSuccess(T data) {
            this.data = data;
        }

        @Override
        public void onError(int code, String message) {
            errorCode = code;
            errorMessage = message;
        }

        boolean done() {
            return data != null || errorCode != null;
        }
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.start(app);
        // A built and set-up activity becomes the main activity before the module starts, so
        // module code that looks one up finds it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Q1ContextWrapper.setMainActivity(activity);
        // The key picked depends on CommonConfig.isDebug in this run, so the backend verifies with
        // the key for the current mode.
        SdkBackend.setUploadSignKey(CommonConfig.isDebug() ? "YOUR_TEST_SIGN_KEY" : "YOUR_SIGN_KEY");

        QModuleApi.init(app);
        expand = QModuleApi.getModule("/expand/Server");
        CommonConfig config = new CommonConfig.CommonConfigBuilder().build();
        CommonConfig.BuilderConfig(config);
        expand.appInit(config, app);
    }

    @After
    public void tearDown() {
        SdkBackend.stop();
    }

    /**
     * Waits up to ten seconds of wall clock, idling the main looper every 10 ms so callbacks
     * posted there can run. It fails with "no callback" if neither a result nor an error arrived.
     */
    private static void await(Got<?> got) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!got.done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no callback", got.done());
    }

    @Test
    public void reviewStatusOfAnUnknownImageEndsInTheBackendsError() throws Exception {
        BcUploadExtra upload = expand.fundPlatformExt(PlatformConstants.BC_UPLOAD);
        Got<ImageStatusResult> unknown = new Got<>();
        // The backend has no image "999", so the callback gets onError with
        // SdkBackend.CODE_IMAGE_UNKNOWN rather than a result.
        upload.getImageReviewStatus("999", unknown);
        await(unknown);
        assertEquals(Integer.valueOf(SdkBackend.CODE_IMAGE_UNKNOWN), unknown.errorCode);
    }

    @Test
    public void reviewRequestLaunchesTheReviewFlow() {
        // launchedFlows is static and shared across tests, so it is cleared first. Without this, a
        // launch from an earlier test would break the count of one.
        ReviewManager.launchedFlows.clear();
        GoogleExtra google = expand.fundPlatformExt(PlatformConstants.GOOGLE);

        // No looper idling follows, so the launch must already be counted when
        // startGooglePlayReview returns.
        google.startGooglePlayReview();

        assertEquals(1, ReviewManager.launchedFlows.size());
    }
}
