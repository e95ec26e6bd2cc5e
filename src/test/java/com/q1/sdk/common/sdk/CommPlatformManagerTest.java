package com.q1.sdk.common.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.InitError;
import com.q1.sdk.common.error.WithoutError;
import com.q1.sdk.common.sdk.fakeplatform.bc.BcSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommPlatformManagerTest {

    private final List<PlatformConstants> succeeded = new ArrayList<>();
    private final List<InitError> failed = new ArrayList<>();

    private class Manager extends CommPlatformManager<FunSDK> {
        @Override
        protected FunctionConstants getFunctionConstants() {
            return FunctionConstants.CMP;
        }

        @Override
        public PlatformConstants[] getPlatforms() {
            return new PlatformConstants[]{PlatformConstants.BC, PlatformConstants.GOOGLE};
        }

        @Override
        public String getPath() {
            return "com.q1.sdk.common.sdk.fakeplatform.%s.%sSDK";
        }

        @Override
        protected InitCallback initCallback() {
            return new InitCallback() {
                @Override
                public void onSuc(FunctionConstants function, PlatformConstants platform) {
                    succeeded.add(platform);
                }

                @Override
                public void onFail(InitError error) {
                    failed.add(error);
                }
            };
        }
    }

    @Test
    public void platformsAreBuiltFromThePathPatternAndAMissingOneIsWithoutError() {
        Application app = RuntimeEnvironment.getApplication();
        Manager manager = new Manager();

        manager.initPlatform(null, app);

        BcSDK bc = (BcSDK) manager.findSDK(PlatformConstants.BC);
        assertSame(app, bc.app);
        assertEquals(1, succeeded.size());
        assertEquals(PlatformConstants.BC, succeeded.get(0));
        assertNull(manager.findSDK(PlatformConstants.GOOGLE));
        assertEquals(1, failed.size());
        assertTrue(failed.get(0) instanceof WithoutError);
        assertEquals(PlatformConstants.GOOGLE, failed.get(0).getPlatformConstants());
        assertEquals("1003", failed.get(0).getErrorCode());
    }
}
