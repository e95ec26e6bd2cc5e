/*
 * Drives the customer module through the module registry. appInit gets a CommonConfig whose
 * customer function data is an AihelpCallback, and the test reads the AIHelpSupport static fields
 * to see what the module passed on. The callback records init and message-count events in one
 * list, so their order is checked too. The AIHelper platform extension then forwards a built user
 * config and a push token and platform, which again show up on AIHelpSupport.
 */
package com.q1.sdk.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.config.FunctionConfig;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.customer.server.CustomerSDKFunModule;
import com.q1.sdk.customer.server.data.PushPlatform;
import com.q1.sdk.customer.server.data.v2.UserConfig;
import com.q1.sdk.customer.server.ipm.AihelpCallback;
import com.q1.sdk.customer.server.ipm.ext.AihelperExtV2;
import com.q1.sdk.module.api.QModuleApi;

import net.aihelp.init.AIHelpSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomerModuleTest {

    @Test
    public void aihelpGetsTheAppConfigAndTheUserInfoAndReportsInitToTheCallback() {
        Application app = RuntimeEnvironment.getApplication();
        Q1ContextWrapper.init(app);
        final List<String> events = new ArrayList<>();
        // The events list is final so the anonymous callback can add to it. Only init and
        // message-count calls are recorded; the other two callbacks do nothing.
        CommonConfig config = new CommonConfig.CommonConfigBuilder()
                .addFunctionConfig(FunctionConstants.CUSTOMER, new FunctionConfig() {
                    @Override
                    public <T> T getFunData() {
                        // getFunData is generic, so the callback goes back through an unchecked
                        // cast to whatever type the caller asks for.
                        return (T) new AihelpCallback() {
                            @Override
                            public void onAIHelpInitialized(boolean status, String info) {
                                events.add("init " + status);
                            }

                            @Override
                            public void onOperationUnreadChanged(boolean hasUnreadMsg) {
                            }

                            @Override
                            public void onNetworkCheckResult(String checkId) {
                            }

                            @Override
                            public void onMessageCountArrived(int msgCount) {
                                events.add("count " + msgCount);
                            }
                        };
                    }
                })
                .build();
        // The registry is initialised before the module is fetched by its path. The module is then
        // given the config and the application.
        QModuleApi.init(app);
        CustomerSDKFunModule<?, ?> customer = QModuleApi.getModule("/customer/Server");
        customer.appInit(config, app);
        // Idling the main looper runs anything appInit posted there, including the init callback,
        // before the asserts read the events.
        shadowOf(Looper.getMainLooper()).idle();

        // The app key, domain and app id are the configured values that appInit hands on to
        // AIHelpSupport.
        assertEquals("test_aihelp_appkey", AIHelpSupport.appKey);
        assertEquals("test.aihelp.net", AIHelpSupport.domain);
        assertEquals("test_aihelp_appid", AIHelpSupport.appId);
        // Calling the registered message-count callback directly shows the module wired the game's
        // callback through. The list must then hold the init event followed by count 3.
        AIHelpSupport.messageCountCallback.onMessageCountArrived(3);
        assertEquals("[init true, count 3]", events.toString());

        // fundPlatformExt returns the extension for the given platform constant, typed by the
        // assignment.
        AihelperExtV2 aihelp = customer.fundPlatformExt(PlatformConstants.Aihelper);
        aihelp.updateUserInfo(new UserConfig.UserConfigBuilder()
                .userId("u42").userName("Hero").serverId("7").userTags("vip").formatCustomData("{\"level\":3}")
                .build());
        // userTags is set but never asserted. The formatCustomData JSON string arrives unchanged
        // as customData.
        aihelp.setPushTokenAndPlatform("fcm-token", PushPlatform.FIREBASE);

        assertEquals("u42", AIHelpSupport.userConfig.userId);
        assertEquals("Hero", AIHelpSupport.userConfig.userName);
        assertEquals("7", AIHelpSupport.userConfig.serverId);
        assertEquals("{\"level\":3}", AIHelpSupport.userConfig.customData);
        assertEquals("fcm-token", AIHelpSupport.pushToken);
        // The SDK's own PushPlatform value must be mapped to the library enum. Identity comparison
        // is enough because enum constants are single instances.
        assertTrue(AIHelpSupport.pushPlatform == net.aihelp.config.enums.PushPlatform.FIREBASE);
    }
}
