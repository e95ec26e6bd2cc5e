package sdkbackend;

import android.app.Application;

import com.q1.common.Q1ContextWrapper;
import com.q1.mmkv.MMKV;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.net.AnalyzeEvade;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.common.utils.Q1CacheUtils;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Setup shared by the tests that run the SDK's requests against the backend stand-in.
 */
public final class TestBackend {

    private TestBackend() {
    }

    /**
     * Prepares what the SDK's requests need (context, MMKV, caches, the router read from
     * api_router_def.json), then starts the stand-in and points the router at it.
     */
    public static void start(Application app) throws IOException {
        Q1ContextWrapper.init(app);
        MMKV.initialize(app);
        Q1CacheUtils.init(app);
        CommonConfig.setEvade(false);
        AnalyzeEvade.getInstance().init();
        pointRouter();
    }

    /** Starts the stand-in on a free loopback port and points every host of Router at it. */
    public static void pointRouter() throws IOException {
        SdkBackend.start(0);
        String host = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + SdkBackend.port();
        Router.HOST_REGISTER_DEBUG = Router.HOST_REGISTER_EA = host;
        Router.HOST_APPDATA_DEBUG = Router.HOST_APPDATA_REVIEW = Router.HOST_APPDATA_EA = host;
        Router.HOST_ORDER_DEBUG = Router.HOST_ORDER_REVIEW = Router.HOST_ORDER_EA = host;
        Router.HOST_APPPAYCONFIRM_DEBUG = Router.HOST_APPPAYCONFIRM_REVIEW = Router.HOST_APPPAYCONFIRM_EA = host;
        Router.HOST_POINTSCONFIRM_DEBUG = Router.HOST_POINTSCONFIRM_REVIEW = Router.HOST_POINTSCONFIRM_EA = host;
        Router.HOST_V2_DEBUG = Router.HOST_V2_REVIEW = Router.HOST_V2_EA = host;
    }
}
