package com.q1.sdk.module.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.q1.sdk.module.api.connector.QModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QModuleApiInitTest {

    @Test
    public void annotatedModuleIsRegisteredByPathAsOneInstance() {
        QModuleApi.init(RuntimeEnvironment.getApplication());

        QModule pay = QModuleApi.getModule("/pay/Server");
        assertNotNull(pay);
        assertEquals("com.q1.sdk.pay.PayModule", pay.getClass().getName());
        assertSame(pay, QModuleApi.getModule("/pay/Server"));
    }
}
