package com.q1.sdk.common.helper;

import static org.junit.Assert.assertEquals;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.constants.RequestKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpParamsHelperTest {

    @Test
    public void signCoversLowercasedParamsAndBodyThenValuesAreUrlEncoded() {
        Q1ContextWrapper.init(RuntimeEnvironment.getApplication());
        RequestKeys.SIGN = "sign";
        Map<String, Object> signParams = new TreeMap<>();
        signParams.put("B", "x y");
        signParams.put("a", 1);
        Map<String, Object> body = new HashMap<>();
        body.put("k", "v");

        String sign = HttpParamsHelper.putSignParams(signParams, body);

        // HMAC-SHA256("a=1&b=x y&body={\"k\":\"v\"}", manifest Q1_APPKEY "test_app_key"), computed outside the project
        String expected = "f1d8b98c404c8b6b0b63c1f568e3b1796a1369cf7bdb73825f5a9fde1cb481fa";
        assertEquals(expected, sign);
        assertEquals(expected, signParams.get("sign"));
        assertEquals("x+y", signParams.get("B"));
    }
}
