package com.q1.sdk.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.os.Bundle;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.push.platform.firebase.MyFirebaseMessagingService;
import com.q1.sdk.push.server.PushFunSDKModule;
import com.q1.sdk.push.server.data.RemoteMessage;
import com.q1.sdk.push.server.ext.FirebaseExt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushModuleTest {

    @Test
    public void deliveredMessageAndNewTokenReachThePushListener() {
        Application app = RuntimeEnvironment.getApplication();
        Q1ContextWrapper.init(app);
        QModuleApi.init(app);
        PushFunSDKModule<?, ?> push = QModuleApi.getModule("/push/Server");
        push.appInit(new CommonConfig.CommonConfigBuilder().build(), app);
        FirebaseExt firebase = push.fundPlatformExt(PlatformConstants.Firebase);
        final List<Object> got = new ArrayList<>();
        firebase.setListener(new FirebaseExt.FirebaseListener() {
            @Override
            public void onComplete(String token) {
                got.add(token);
            }

            @Override
            public void onMessageReceived(RemoteMessage remoteMessage) {
                got.add(remoteMessage);
            }

            @Override
            public void onDeletedMessages() {
                got.add("deleted");
            }
        });
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        Bundle bundle = new Bundle();
        bundle.putString("google.message_id", "m1");
        bundle.putString("gcm.notification.title", "Hello");
        bundle.putString("PushId", "p1");
        service.onMessageReceived(new com.google.firebase.messaging.RemoteMessage(bundle));
        service.onNewToken("token-2");

        assertEquals(2, got.size());
        assertNotNull((RemoteMessage) got.get(0));
        assertEquals("token-2", got.get(1));
        assertEquals("token-2", firebase.getFirebaseToken());
    }
}
