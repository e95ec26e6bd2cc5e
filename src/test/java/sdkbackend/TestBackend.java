/*
 * Brings the SDK up against a local HTTP server for tests. prepare sets up the context, MMKV and
 * caches; start adds the network switches and calls pointRouter, which starts SdkBackend and
 * rewrites Router's static hosts to its address. startModule then builds a module the way the app
 * does. The callback factories turn login and pay outcomes into queue entries, and next waits for
 * those entries while it runs the main looper. postForm and awaitReport reach the server directly:
 * the first sends a request, and the second scans what the server received.
 */
package sdkbackend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.q1.common.Q1ContextWrapper;
import com.q1.mmkv.MMKV;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.net.AnalyzeEvade;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.common.sdk.FunSDK;
import com.q1.sdk.common.utils.Q1CacheUtils;
import com.q1.sdk.login.server.callback.SDKLoginCallback;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.module.api.connector.QModule;
import com.q1.sdk.pay.server.callback.SDKPayCallback;
import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.error.PayError;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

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
        prepare(app);
        // Evade is switched off before AnalyzeEvade.init, and both happen before pointRouter, the
        // same order the window test's login setup uses.
        CommonConfig.setEvade(false);
        AnalyzeEvade.getInstance().init();
        pointRouter();
    }

    /** What the SDK needs without the backend: the context, MMKV and the caches. */
    public static void prepare(Application app) {
        Q1ContextWrapper.init(app);
        MMKV.initialize(app);
        Q1CacheUtils.init(app);
    }

    /** Starts the stand-in on a free loopback port and points every host of Router at it. */
    public static void pointRouter() throws IOException {
        // Port 0 lets the system pick a free port, and port() then reports the one bound, so
        // repeated starts never clash over a fixed number.
        SdkBackend.start(0);
        String host = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + SdkBackend.port();
        // These are static fields, so every later request in the same JVM goes to this server
        // until pointRouter runs again. For the register host only DEBUG and EA are set.
        Router.HOST_REGISTER_DEBUG = Router.HOST_REGISTER_EA = host;
        Router.HOST_APPDATA_DEBUG = Router.HOST_APPDATA_REVIEW = Router.HOST_APPDATA_EA = host;
        Router.HOST_ORDER_DEBUG = Router.HOST_ORDER_REVIEW = Router.HOST_ORDER_EA = host;
        Router.HOST_APPPAYCONFIRM_DEBUG = Router.HOST_APPPAYCONFIRM_REVIEW = Router.HOST_APPPAYCONFIRM_EA = host;
        Router.HOST_POINTSCONFIRM_DEBUG = Router.HOST_POINTSCONFIRM_REVIEW = Router.HOST_POINTSCONFIRM_EA = host;
        Router.HOST_V2_DEBUG = Router.HOST_V2_REVIEW = Router.HOST_V2_EA = host;
    }

    /** The module registered under path, started as the app starts it: main activity, appInit, onCreate. */
    public static <M extends QModule & FunSDK> M startModule(Application app, String path) {
        Q1ContextWrapper.setMainActivity(Robolectric.buildActivity(Activity.class).setup().get());
        QModuleApi.init(app);
        M module = QModuleApi.getModule(path);
        // BuilderConfig registers the very object appInit receives, so the global config and the
        // module's config are one.
        CommonConfig config = new CommonConfig.CommonConfigBuilder().build();
        CommonConfig.BuilderConfig(config);
        module.appInit(config, app);
        module.onCreate(null);
        return module;
    }

    /** The next result put in results, running the main looper while waiting (up to ten seconds). */
    public static <T> T next(BlockingQueue<T> results) throws InterruptedException {
        // 1000 rounds of a 10 ms poll give about ten seconds plus idle time. Idling before each
        // poll runs main-thread callbacks, which may be what fills the queue.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = results.poll(10, TimeUnit.MILLISECONDS);
            if (result != null) {
                return result;
            }
        }
        throw new AssertionError("no result");
    }

    /** A login callback that puts each LoginResult, LoginError and "logout" in results. */
    public static SDKLoginCallback loginResults(final BlockingQueue<Object> results) {
        // All outcomes share one queue in arrival order. A logout has no payload, so it is queued
        // as the string "logout".
        return new SDKLoginCallback() {
            @Override
            public void onSuccess(LoginResult result) {
                results.add(result);
            }

            @Override
            public void onError(LoginError error) {
                results.add(error);
            }

            @Override
            public void onLogout() {
                results.add("logout");
            }
        };
    }

    /** A pay callback that puts each PayResult and PayError in results. */
    public static SDKPayCallback payResults(final BlockingQueue<Object> results) {
        return new SDKPayCallback() {
            @Override
            public void onSuccess(PayResult result) {
                results.add(result);
            }

            @Override
            public void onError(PayError error) {
                results.add(error);
            }
        };
    }

    /** Posts a form to the stand-in as a client would, and returns the code of its JSON answer. */
    public static int postForm(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + SdkBackend.port() + path).openConnection();
        // setDoOutput turns the request into a POST, and the body is sent before getInputStream. A
        // status of 400 or more makes getInputStream throw IOException.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            // The answer must be a JSON object with a numeric "code"; anything else throws and
            // fails the test.
            return JsonParser.parseReader(reader).getAsJsonObject().get("code").getAsInt();
        }
    }

    /** The report with this action whose event_detail holds detail, waiting up to ten seconds. */
    public static SdkBackend.Received awaitReport(String action, String detail) throws InterruptedException {
        // 200 rounds with a 50 ms sleep make the ten seconds. Every round rescans all reports, so
        // a match received before the call also counts.
        for (int i = 0; i < 200; i++) {
            for (SdkBackend.Received received : SdkBackend.reports()) {
                if (action.equals(received.params.get("action"))
                        && String.valueOf(received.params.get("event_detail")).contains(detail)) {
                    return received;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no report " + action + " in " + SdkBackend.reports());
    }
}
