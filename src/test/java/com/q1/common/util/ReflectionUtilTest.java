/*
 * Checks that ReflectionUtil returns null instead of throwing for an empty name, an absent class,
 * or a field missing from a present class. It also checks that a present class is instantiated by
 * name and a static constant is read.
 */
package com.q1.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReflectionUtilTest {

    @Test
    public void missingClassOrFieldGivesNull() {
        assertNull(ReflectionUtil.newClass(""));
        assertNull(ReflectionUtil.newClass("com.q1.sdk.ad.platform.none.NoneSDK"));
        assertNull(ReflectionUtil.getConst("com.q1.sdk.common.BuildConfig.Missing", "moduleVersion"));
        // Integer exists but has no moduleVersion field, so this line covers a missing field
        // separately from a missing class.
        assertNull(ReflectionUtil.getConst("java.lang.Integer", "moduleVersion"));
    }

    @Test
    public void presentClassIsBuiltAndConstantRead() {
        assertTrue(ReflectionUtil.newClass("java.util.ArrayList") instanceof ArrayList);
        assertEquals(Integer.MAX_VALUE, ReflectionUtil.getConst("java.lang.Integer", "MAX_VALUE"));
    }
}
