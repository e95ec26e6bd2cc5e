package com.q1.sdk.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.share.server.ShareFunSDKModule;
import com.q1.sdk.share.server.callback.ShareCallback;
import com.q1.sdk.share.server.data.ShareParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import l0.k;
import y0.f;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareModuleTest {

    @Test
    public void linkShareReachesFacebookAndItsResultTheModuleCallback() {
        Application app = RuntimeEnvironment.getApplication();
        Q1ContextWrapper.init(app);
        Robolectric.buildActivity(Activity.class).setup();
        QModuleApi.init(app);
        ShareFunSDKModule<?, ?> share = QModuleApi.getModule("/share/Server");
        share.appInit(new CommonConfig.CommonConfigBuilder().build(), app);
        final List<String> results = new ArrayList<>();
        share.addShareCallback(new ShareCallback() {
            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onFailed(String msg) {
                results.add("failed " + msg);
            }

            @Override
            public void onCancel() {
                results.add("cancel");
            }
        });
        k.shownContents.clear();

        ShareParams params = new ShareParams();
        params.platform = PlatformConstants.Facebook;
        params.contentUrl = "https://example.com/event";
        params.quote = "join me";
        share.share(params);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, k.shownContents.size());
        f content = (f) k.shownContents.get(0);
        assertEquals("https://example.com/event", content.contentUrl.toString());
        assertEquals("join me", content.quote);
        assertEquals("[success]", results.toString());
        assertTrue(share == QModuleApi.getModule("/share/Server"));
    }
}
