/*
 * Tests the OkHttp request layer end to end against a JDK HttpServer on a free loopback port,
 * rebuilt for every test. The server's handler records the latest request's method, raw query,
 * content type and body into volatile fields, and answers with JSON echoing the method and path,
 * or with an error, a non-JSON body or a delayed answer on special paths. Each request reports to
 * a Recorder, and awaitFinish pumps the main looper until finish arrives, so the server fields and
 * callback data are asserted only once the callbacks are done.
 */
package com.q1.common.net.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.q1.common.net.callback.ResponseCallback;
import com.q1.common.net.httpconnection.callback.UploadCallback;
import com.q1.common.net.okhttp.interceptor.ProgressInterceptor;
import com.q1.common.net.okhttp.interceptor.RetryTimeOutInterceptor;
import com.q1.common.net.okhttp.parser.JsonParserAdapter;
import com.q1.common.util.HttpUtils;
import com.q1.common.util.OkHttpUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

/**
 * The shared client, the builders, RequestCall and HttpUtils against a loopback server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkHttpRequestTest {

    /**
     * Target type for JsonParserAdapter; echo is filled from the "echo" member of the server's
     * answer.
     */
    public static class Entity {
        String echo;
    }

    /** Records every callback in order. */
    static class Recorder<T> implements UploadCallback<T> {
        /**
         * Synchronized lists, because callbacks may arrive on other threads while the test thread
         * reads them.
         */
        final List<String> events = Collections.synchronizedList(new ArrayList<>());
        final List<Integer> progress = Collections.synchronizedList(new ArrayList<>());
        /**
         * Set by the callbacks and read after awaitFinish; code and error are set only on failure.
         */
        T data;
        int code;
        Throwable error;

        public void onStart() { events.add("start"); }
        public void onSuccess(T data) { this.data = data; events.add("success"); }
        public void onFailure(int code, Throwable t) { this.code = code; error = t; events.add("failure"); }
        public void onFinish() { events.add("finish"); }
        public void onProgressUpload(int p) { progress.add(p); }
    }

    private HttpServer server;
    private String base;
    /** What the server received last: method, query, content type, body. */
    private volatile String method, query, contentType, body;
    /**
     * Counts /slow requests across retries; a test resets it between runs.
     */
    private final AtomicInteger hits = new AtomicInteger();
    /** Number of requests the /slow path lets time out before it answers. */
    private volatile int slowCount;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back into base after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            query = exchange.getRequestURI().getRawQuery();
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            // Every field is overwritten on each request, so they always describe the latest one.
            body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            int status = 200;
            String answer = "{\"echo\":\"" + method + " " + path + "\"}";
            if (path.equals("/error")) {
                status = 500;
                answer = "server broke";
            } else if (path.equals("/garbage")) {
                answer = "<html>not json</html>";
            } else if (path.equals("/slow") && hits.incrementAndGet() <= slowCount) {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException ignored) {
                }
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // The announced length must match the bytes written; /slow answers even after the
            // client has given up.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            } catch (Exception ignored) {
                // the client gave up on a slow answer
            }
        });
        // A cached pool lets the server answer a retry while the handler of a timed-out attempt is
        // still sleeping.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Configured as BusinessInitializer does it, with short timeouts.
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .readTimeout(500, java.util.concurrent.TimeUnit.MILLISECONDS)
                .addInterceptor(new RetryTimeOutInterceptor())
                .addInterceptor(new ProgressInterceptor())
                .build());
    }

    @After
    public void tearDown() {
        // Stops at once without waiting for open exchanges.
        server.stop(0);
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Lets the main looper deliver callbacks until finish arrives. */
    private static void awaitFinish(Recorder<?> recorder) throws InterruptedException {
        // Gives up after 10 s of real time; the last idle delivers anything posted after finish
        // was seen.
        long end = System.currentTimeMillis() + 10_000;
        while (!recorder.events.contains("finish") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Arguments alternate key and value; LinkedHashMap keeps insertion order, which the expected
     * query and JSON strings depend on.
     */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    @Test
    public void getSendsParamsAsQueryAndParsedBodyReachesCallback() throws Exception {
        Recorder<Entity> recorder = new Recorder<>();
        OkHttpUtils.get().url(base + "/config").params(map("appid", 7, "lang", "zh hans"))
                .headers(map("sign", "abc")).build()
                .setAdapter(new JsonParserAdapter<>(Entity.class)).execute(recorder);
        awaitFinish(recorder);

        assertEquals("GET", method);
        // Params are URL-encoded into the query in map order, with a space as %20, not +.
        assertEquals("appid=7&lang=zh%20hans", query);
        assertEquals(java.util.Arrays.asList("start", "success", "finish"), recorder.events);
        assertEquals("GET /config", recorder.data.echo);
    }

    @Test
    public void postJsonSendsParamsAsJsonBody() throws Exception {
        Recorder<Entity> recorder = new Recorder<>();
        OkHttpUtils.postJson().params(map("token", "t<1>", "n", 2)).url(base + "/login").build()
                .setAdapter(new JsonParserAdapter<>(Entity.class)).execute(recorder);
        awaitFinish(recorder);

        assertEquals("POST", method);
        assertTrue(contentType, contentType.startsWith("application/json"));
        assertEquals("{\"token\":\"t\\u003c1\\u003e\",\"n\":2}", body);
        assertEquals("POST /login", recorder.data.echo);
    }

    @Test
    public void httpErrorAndUnparsableBodyReachFailure() throws Exception {
        Recorder<Entity> error = new Recorder<>();
        OkHttpUtils.post().url(base + "/error").params(map("a", 1)).build()
                .setAdapter(new JsonParserAdapter<>(Entity.class)).execute(error);
        awaitFinish(error);
        // A plain post sends its params form-encoded in the body.
        assertEquals("a=1", body);
        assertEquals(java.util.Arrays.asList("start", "failure", "finish"), error.events);
        // The HTTP status becomes the failure code and the response text becomes the error
        // message.
        assertEquals(500, error.code);
        assertEquals("server broke", error.error.getMessage());

        Recorder<Entity> garbage = new Recorder<>();
        OkHttpUtils.get().url(base + "/garbage").build()
                .setAdapter(new JsonParserAdapter<>(Entity.class)).execute(garbage);
        awaitFinish(garbage);
        assertEquals(java.util.Arrays.asList("start", "failure", "finish"), garbage.events);
        // A 200 answer that is not JSON fails in the adapter, and data stays null.
        assertTrue(garbage.error instanceof com.google.gson.JsonSyntaxException);
        assertNull(garbage.data);
    }

    @Test
    public void timeoutIsRetriedThreeTimesThenFails() throws Exception {
        // Three timeouts followed by a quick answer: the retries cover three timeouts, so the
        // request succeeds on the 4th hit.
        slowCount = 3;
        Recorder<Entity> recovered = new Recorder<>();
        OkHttpUtils.get().url(base + "/slow").build()
                .setAdapter(new JsonParserAdapter<>(Entity.class)).execute(recovered);
        awaitFinish(recovered);
        assertEquals(4, hits.get());
        assertEquals("GET /slow", recovered.data.echo);

        hits.set(0);
        // Four slow hits exhaust the retries after 4 attempts in all, and the failure carries
        // -10000 with the SocketTimeoutException.
        slowCount = 4;
        Recorder<Entity> failed = new Recorder<>();
        OkHttpUtils.get().url(base + "/slow").build()
                .setAdapter(new JsonParserAdapter<>(Entity.class)).execute(failed);
        awaitFinish(failed);
        assertEquals(4, hits.get());
        assertEquals(-10000, failed.code);
        assertTrue(failed.error instanceof java.net.SocketTimeoutException);
    }

    @Test
    public void uploadSendsMultipartReportsProgressAndParsesByCallbackType() throws Exception {
        File file = File.createTempFile("upload", ".png");
        // 100000 bytes are enough for several progress reports, and the last report must be 100.
        byte[] content = new byte[100_000];
        Files.write(file.toPath(), content);
        // An anonymous subclass records Entity as its generic superclass argument, where
        // reflection can read it at runtime; a plain new Recorder<>() would not carry it.
        Recorder<Entity> recorder = new Recorder<Entity>() { };
        HttpUtils.upload(base + "/upload", file.getPath(), map("sign", "s"), map("gameId", "g1"), recorder);
        awaitFinish(recorder);

        assertEquals("POST", method);
        assertTrue(contentType, contentType.startsWith("multipart/form-data"));
        // The multipart body names the form field gameId and the file part "file" with the temp
        // file's name.
        assertTrue(body.contains("name=\"gameId\"") && body.contains("g1"));
        assertTrue(body.contains("name=\"file\"; filename=\"" + file.getName() + "\""));
        assertEquals("POST /upload", recorder.data.echo);
        assertTrue(recorder.progress.size() > 1);
        assertEquals(100, (int) recorder.progress.get(recorder.progress.size() - 1));
    }
}
