/*
 * Checks that the reporting pipeline rejects a request before any interceptor or strategy runs
 * when the action or the target set is missing. configure installs three recording interceptors
 * and two strategies on the shared ReportRepository singleton. Each of them appends to ran only
 * when it is invoked. track submits a builder and blocks for the asynchronous callback, so an
 * empty ran after both requests shows the validity check ended the chain.
 */
package com.q1.common.reporter.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.q1.common.reporter.ReportApi;
import com.q1.common.reporter.ReportRepository;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.reporter.entity.StrategyResponse;
import com.q1.common.reporter.interceptor.ReportInterceptor;
import com.q1.common.reporter.strategy.ReportStrategy;
import com.q1.common.thread.wheel.ThreadPoolType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReportCallTest {

    /**
     * Appends can come from threads other than the test's, so a copy-on-write list keeps them
     * visible to the final assertion.
     */
    private final List<String> ran = new CopyOnWriteArrayList<>();

    /**
     * Builds an interceptor that records its name and passes the request on unchanged, so the
     * order of names in ran would trace the chain for the given platform.
     */
    private ReportInterceptor recording(final String name, final ReportTarget.Platform platform) {
        return new ReportInterceptor() {
            @Override
            public ThreadPoolType getThread() {
                return ThreadPoolType.IO;
            }

            @Override
            public ReportResponse intercept(Chain chain) {
                ran.add(name);
                return chain.proceed(chain.request());
            }

            @Override
            public ReportTarget.Platform targetPlatform() {
                return platform;
            }
        };
    }

    /**
     * Builds a strategy for one target that records "send " plus the target and answers with a
     * fixed code, without any network call.
     */
    private ReportStrategy strategy(final ReportTarget target, final int code) {
        return new ReportStrategy() {
            @Override
            public ReportTarget getReportTarget() {
                return target;
            }

            @Override
            public StrategyResponse report(ReportRequest request) {
                ran.add("send " + target);
                return new StrategyResponse.StrategiesResponseBuilder().code(code).build();
            }
        };
    }

    /**
     * Turns the callback-style track into a blocking call. The callback puts the response in the
     * queue, and poll returns null if none arrives within five seconds; the following getCode call
     * would then throw a NullPointerException.
     */
    private ReportResponse track(ReportRequest.Builder builder) throws InterruptedException {
        final LinkedBlockingQueue<ReportResponse> result = new LinkedBlockingQueue<>();
        builder.track(result::add);
        return result.poll(5, TimeUnit.SECONDS);
    }

    private void configure() {
        ReportRepository.getInstance().setConfig(new ReportRepository.Config.Builder()
                .addInterceptor(recording("first", ReportTarget.Platform.ALL))
                .addInterceptor(recording("bc", ReportTarget.Platform.BC))
                .addInterceptor(recording("thinking", ReportTarget.Platform.THINKING))
                .addStrategy(strategy(ReportTarget.THINKING_SDK, 0))
                .addStrategy(strategy(ReportTarget.BC_USER, 0))
                .build());
    }

    @Test
    public void validityCheckStopsTheChain() throws Exception {
        configure();
        // A null action with a valid target must fail with -1. The next request has an action but
        // no target and must also fail, with a message that names reportTargets.
        ReportResponse noAction = track(ReportApi.action(null).target(ReportTarget.THINKING_SDK));
        assertEquals(-1, noAction.getCode());
        ReportResponse noTarget = track(ReportApi.action("login"));
        assertEquals(-1, noTarget.getCode());
        assertTrue(noTarget.getMsg().contains("reportTargets"));
        assertTrue(ran.isEmpty());
    }
}
