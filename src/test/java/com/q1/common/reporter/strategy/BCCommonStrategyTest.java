/*
 * Runs BCCommonStrategy against a local HTTP server so the reply code can be chosen per call.
 * setUp starts the server, points a subclass of the strategy at its /ActionLog URL and sets a sign
 * key on the shared ReportRepository config. Each request body is URL-decoded and stored in
 * received, and the reply carries the current answer as its code. The test then checks which
 * failed sends ReportRetry keeps and resends.
 */
package com.q1.common.reporter.strategy;

import static org.junit.Assert.assertEquals;

import com.q1.common.reporter.ReportApi;
import com.q1.common.reporter.ReportRepository;
import com.q1.common.reporter.ReportRetry;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BCCommonStrategyTest {

    private HttpServer server;
    private final List<String> received = new CopyOnWriteArrayList<>();
    /**
     * Written by the test and read on the server's handler thread, hence volatile.
     */
    private volatile int answer;
    private BCCommonStrategy strategy;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress when the
        // URL is built.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ActionLog", exchange -> {
            received.add(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
            byte[] body = ("{\"code\":" + answer + ",\"message\":\"m\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        final String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ActionLog";
        strategy = new BCCommonStrategy() {
            @Override
            public String getUrl() {
                return url;
            }

            @Override
            public ReportTarget getReportTarget() {
                return ReportTarget.BC_USER;
            }
        };
        ReportRepository.getInstance().setConfig(new ReportRepository.Config.Builder().signKey("k").build());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private ReportRequest roleLogin() {
        return ReportApi.action("login").params("User", "u1").params("ActorID", "7").params("ServerID", "3")
                .params("LoginTime", "100").params("X", "y").target(ReportTarget.BC_USER).build();
    }

    @Test
    public void failedSendIsKeptAndRetriedUntilItGoesThrough() {
        // With answer 0 the strategy still reports -1, and the later equality of received items 0
        // and 2 shows that this send was kept for retry.
        answer = 0;
        assertEquals(-1, strategy.report(roleLogin()).getCode());
        answer = -2; // rejected by the server: not kept
        assertEquals(-1, strategy.report(roleLogin()).getCode());

        // Trace: two sends plus one retry make three bodies, and the third equals the first, so
        // only the answer-0 send was kept. Once it succeeds with answer 1, the second retry finds
        // nothing to send.
        answer = 1;
        ReportRetry.getInstance().retry();
        assertEquals(3, received.size());
        assertEquals(received.get(0), received.get(2));
        ReportRetry.getInstance().retry(); // nothing left
        assertEquals(3, received.size());
    }
}
