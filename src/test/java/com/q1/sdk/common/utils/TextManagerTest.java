/*
 * Checks that TextManager first returns the bundled string for a login code, then returns the text
 * registered with SdkBackend once queryConfigTexts has fetched it, and keeps that text when a
 * second query brings back no list. The test waits for each query by idling the main looper
 * between short sleeps, because the reply does not arrive within the calling step.
 */
package com.q1.sdk.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.q1.common.util.SpUtils;
import com.q1.sdk.common.R;
import com.q1.sdk.common.error.LoginCode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sdkbackend.SdkBackend;
import sdkbackend.TestBackend;

/**
 * The language texts the backend (stand-in) is configured with reach the SDK's texts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextManagerTest {

    @After
    public void tearDown() {
        // Clears the backend's apps, texts and records, so the next test starts with none of them.
        SdkBackend.stop();
    }

    @Test
    public void queriedServerTextTakesPrecedenceOverTheBundledText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.start(app);
        String code = LoginCode.CODE_100101301.getCode();
        assertEquals(app.getString(R.string.login_q1ser_100101301), TextManager.getText(code));
        SdkBackend.app("1001", "test_app_key", "test_pay_key").putText("en", code, "Server text");

        TextManager.queryConfigTexts();
        // Polls up to 1000 rounds, about ten seconds of sleeps, and stops as soon as the fetched
        // text shows. Idling the main looper on each round runs any work queued on it in the
        // meantime.
        for (int i = 0; i < 1000 && !"Server text".equals(TextManager.getText(code)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("Server text", TextManager.getText(code));
        assertEquals("Server text", TextManager.getTextToMultiLanguage(R.string.login_q1ser_100101301).getLanguage());

        // Asked again with the current version, the backend answers no list: the stored texts stay.
        TextManager.queryConfigTexts();
        // This is a fixed wait of 100 rounds, because there is no change to watch for. The
        // assertions after it then show that the second query overwrote nothing.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("Server text", TextManager.getText(code));
        assertTrue(SpUtils.getString("KEY_TEXT_CONFIGURATION").contains("Server text"));
    }
}
