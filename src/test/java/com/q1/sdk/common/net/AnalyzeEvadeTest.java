/*
 * Checks that once the context wrapper, MMKV and the cache helper are set up and evasion is off,
 * AnalyzeEvade's init fills Router and RequestKeys from the packaged asset. The guest login and
 * order-add URLs point at the local host on port 18080, and the request keys keep their plain
 * names.
 */
package com.q1.sdk.common.net;

import static org.junit.Assert.assertEquals;

import com.q1.common.Q1ContextWrapper;
import com.q1.mmkv.MMKV;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.RequestKeys;
import com.q1.sdk.common.utils.Q1CacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AnalyzeEvadeTest {

    @Test
    public void routerAndRequestKeysComeFromTheShippedAsset() {
        // These three inits run before AnalyzeEvade.init. setEvade(false) fixes the mode that the
        // URLs and key names below are expected for.
        Q1ContextWrapper.init(RuntimeEnvironment.getApplication());
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Q1CacheUtils.init(RuntimeEnvironment.getApplication());
        CommonConfig.setEvade(false);

        AnalyzeEvade.getInstance().init();

        assertEquals("http://127.0.0.1:18080/accounts/guestlogin", Router.makeUrl(Router.Cmd.GUEST_LOGIN));
        assertEquals("http://127.0.0.1:18080/order/add", Router.makeUrl(Router.Cmd.OrderAddUrl));
        assertEquals("gameid", RequestKeys.APP_ID);
        assertEquals("sign", RequestKeys.SIGN);
    }
}
