/*
 * Checks that the report module's Q1_BC_THINKING_APPID string and the pay module's
 * q1_sdk_dialog_base_pay layout resolve to those entry names through the application's resources.
 * It also checks that the string is not empty, so the test fails if either id maps to a different
 * entry.
 */
package com.q1.sdk.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinnedResourceIdTest {

    @Test
    public void firstCommitIdsNameTheResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Q1_BC_THINKING_APPID", context.getResources().getResourceEntryName(R.string.Q1_BC_THINKING_APPID));
        assertFalse(context.getString(R.string.Q1_BC_THINKING_APPID).isEmpty());
        assertEquals("q1_sdk_dialog_base_pay", context.getResources().getResourceEntryName(com.q1.sdk.pay.R.layout.q1_sdk_dialog_base_pay));
    }
}
