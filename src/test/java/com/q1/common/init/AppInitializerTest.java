/*
 * Checks AppInitializer's manifest discovery. A meta-data entry names only Second, whose chain
 * Second, then First, then UtilsInitializer must run dependencies first, and each initializer must
 * run once even when discovery is done twice. The shared static RUNS list records the order; First
 * also records whether the context it receives is already the one Q1ContextWrapper holds.
 */
package com.q1.common.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.init.instance.UtilsInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppInitializerTest {

    /**
     * Static because the initializers are built by AppInitializer, not by the test; it is cleared
     * before discovery because it outlives each test.
     */
    static final List<String> RUNS = new ArrayList<>();

    public static class First implements Initializer<String> {
        @NonNull
        @Override
        public String create(@NonNull Context context) {
            // UtilsInitializer, a dependency, has already set the context.
            RUNS.add("first:" + (Q1ContextWrapper.getContext() == context));
            return "first";
        }

        @NonNull
        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.singletonList(UtilsInitializer.class);
        }
    }

    public static class Second implements Initializer<String> {
        @NonNull
        @Override
        public String create(@NonNull Context context) {
            RUNS.add("second");
            return "second";
        }

        @NonNull
        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.singletonList(First.class);
        }
    }

    @Test
    public void manifestInitializerRunsAfterItsDependenciesOnceAndContextIsSet() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's package data is edited so the application's meta-data holds one entry
        // keyed by Second's class name with AppInitializer.META_VALUE, as a manifest entry would
        // appear.
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        info.metaData = new Bundle();
        info.metaData.putString(Second.class.getName(), AppInitializer.META_VALUE);
        RUNS.clear();

        AppInitializer.getInstance(app).discoverAndInitialize();
        // The second discovery must add nothing, which is why each name appears in the expected
        // list only once.
        AppInitializer.getInstance(app).discoverAndInitialize();

        assertEquals(Arrays.asList("first:true", "second"), RUNS);
        // Discovery leaves the application itself as the wrapper's context.
        assertSame(app, Q1ContextWrapper.getContext());
    }
}
