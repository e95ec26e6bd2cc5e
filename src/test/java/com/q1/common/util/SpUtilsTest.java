/*
 * Writes a value of each type through SpUtils, calls init a second time, and checks that the
 * values can still be read. Removed or absent keys must give an empty string or the given default,
 * and clear must empty the store.
 */
package com.q1.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpUtilsTest {

    @Test
    public void valuesSurviveNewInstanceAndMissingKeysGiveDefaults() {
        SpUtils.init(RuntimeEnvironment.getApplication());
        SpUtils.putString("user_id", "10086");
        SpUtils.putInt("start_num", 3);
        SpUtils.putLong("login_time", 1700000000L);
        SpUtils.putBoolean("agree", true);
        SpUtils.putString("removed", "x");
        SpUtils.remove("removed");

        SpUtils.init(RuntimeEnvironment.getApplication());
        assertEquals("10086", SpUtils.getString("user_id"));
        assertEquals(3, SpUtils.getInt("start_num"));
        assertEquals(1700000000L, SpUtils.getLong("login_time"));
        assertTrue(SpUtils.getBoolean("agree"));
        assertEquals("", SpUtils.getString("removed"));
        // The two-argument getInt returns its second argument when the key is absent.
        assertEquals(1, SpUtils.getInt("absent", 1));

        SpUtils.clear();
        assertEquals("", SpUtils.getString("user_id"));
    }
}
