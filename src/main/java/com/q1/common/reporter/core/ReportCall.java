/*
 * Runs one report through an ordered interceptor chain: ValidityCheckInterceptor first, then the
 * configured interceptors in order, then StrategiesInterceptor, skipping any interceptor whose
 * platform does not match the request's targets. Each interceptor runs on the thread type it asks
 * for; when that type differs from the current one, the chain hands off to that pool and blocks
 * until the rest of the chain returns. Any runtime exception along the way becomes a code -1
 * response. A code 0 result triggers a resend of stored failed reports before the callback.
 */
package com.q1.common.reporter.core;

import com.q1.common.reporter.ReportRepository;
import com.q1.common.reporter.ReportRetry;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.callback.ReportCallback;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.reporter.interceptor.ReportInterceptor;
import com.q1.common.reporter.interceptor.StrategiesInterceptor;
import com.q1.common.reporter.interceptor.ValidityCheckInterceptor;
import com.q1.common.reporter.strategy.ReportStrategy;
import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.common.util.CommLogUtils;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * 一次上报：请求依次经过 参数校验 → 配置的拦截器 → 策略上报，每个拦截器在其 getThread() 指定的线程上运行。
 * 拦截器抛出异常或返回失败结果时上报中止；上报成功后重发之前失败的冰川上报。
 */
public class ReportCall {

    private final ReportRequest request;
    private final ArrayList<ReportInterceptor> interceptors = new ArrayList<>();
    /**
     * Taken from the config at construction and shared with it rather than copied; interceptors
     * reach it through Chain.reportStrategies.
     */
    private final ArrayList<ReportStrategy> strategies;

    public ReportCall(ReportRequest request) {
        this.request = request;
        ReportRepository.Config config = ReportRepository.getInstance().getConfig();
        interceptors.add(new ValidityCheckInterceptor());
        // Copies the configured interceptors into this call, so a later setConfig does not change
        // this chain.
        interceptors.addAll(config.getInterceptors());
        interceptors.add(new StrategiesInterceptor());
        this.strategies = config.getReportStrategies();
    }

    public void track() {
        track(null);
    }

    public void track(final ReportCallback callback) {
        // The chain starts on the validity check's own thread type, so that check needs no handoff
        // when it applies.
        final ThreadPoolType first = interceptors.get(0).getThread();
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(first).run(new Runnable() {
            @Override
            public void run() {
                ReportResponse response;
                try {
                    response = new RealChain(0, request, first).proceed(request);
                } catch (RuntimeException e) {
                    // An exception from any interceptor, including one rethrown by interceptOn
                    // from another thread, ends up here as code -1 carrying the exception's
                    // message.
                    response = new ReportResponse.ReportResponseBuilder().request(request).code(-1).msg(e.getMessage()).build();
                }
                if (response.getCode() == 0) {
                    // The resend runs synchronously before the callback, so the callback waits for
                    // those network calls to finish.
                    ReportRetry.getInstance().retry();
                } else {
                    CommLogUtils.e(response.toString());
                }
                if (callback != null) {
                    callback.onResponse(response);
                }
            }
        });
    }

    /**
     * 拦截器只在请求有其平台的目标时运行
     */
    private static boolean isTarget(ReportInterceptor interceptor, ReportRequest request) {
        // Example: an interceptor for BC on a request whose only target is THINKING_SDK is
        // skipped.
        ReportTarget.Platform platform = interceptor.targetPlatform();
        if (platform == ReportTarget.Platform.ALL) {
            return true;
        }
        for (ReportTarget target : request.getReportTargets()) {
            if (target.getPlatform() == platform) {
                return true;
            }
        }
        return false;
    }

    private final class RealChain implements ReportInterceptor.Chain {
        private final int index;
        private final ReportRequest request;
        /**
         * 当前所在的线程类型
         */
        private final ThreadPoolType thread;

        RealChain(int index, ReportRequest request, ThreadPoolType thread) {
            this.index = index;
            this.request = request;
            this.thread = thread;
        }

        @Override
        public ReportRequest request() {
            return request;
        }

        @Override
        public ArrayList<ReportStrategy> reportStrategies() {
            return strategies;
        }

        @Override
        public ReportResponse proceed(ReportRequest request) {
            // Scans forward from index for the first interceptor that applies and gives it a chain
            // that starts just after it; interceptors that do not apply are skipped without any
            // thread change.
            for (int i = index; i < interceptors.size(); i++) {
                ReportInterceptor interceptor = interceptors.get(i);
                if (isTarget(interceptor, request)) {
                    ThreadPoolType next = interceptor.getThread();
                    // The new chain records this interceptor's thread type as current, so with
                    // types IO, IO, MAIN the first two run inline and only the third hops.
                    RealChain chain = new RealChain(i + 1, request, next);
                    if (next == thread) {
                        return interceptor.intercept(chain);
                    }
                    return interceptOn(next, interceptor, chain);
                }
            }
            // Reached when every remaining interceptor is skipped, or when the last interceptor
            // calls proceed.
            return new ReportResponse.ReportResponseBuilder().request(request).code(-1).msg("no interceptor left").build();
        }

        /**
         * 切到拦截器的线程运行并等待结果，异常带回当前线程
         */
        private ReportResponse interceptOn(ThreadPoolType type, final ReportInterceptor interceptor, final RealChain chain) {
            // One-element arrays let the anonymous Runnable hand a result or an exception back to
            // the waiting thread.
            final ReportResponse[] response = new ReportResponse[1];
            final RuntimeException[] error = new RuntimeException[1];
            final CountDownLatch latch = new CountDownLatch(1);
            ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(type).run(new Runnable() {
                @Override
                public void run() {
                    try {
                        response[0] = interceptor.intercept(chain);
                    } catch (RuntimeException e) {
                        error[0] = e;
                    } finally {
                        // In finally, so the waiting thread is released even when intercept
                        // throws.
                        latch.countDown();
                    }
                }
            });
            try {
                // Blocks the calling thread until the interceptor on the other pool and everything
                // after it finish, so each handoff keeps one thread waiting.
                latch.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag, then turns the interrupt into a runtime exception,
                // which track reports as code -1.
                Thread.currentThread().interrupt();
                throw new RuntimeException(e);
            }
            if (error[0] != null) {
                // Rethrown on the calling thread, so the failure moves back up the chain as if it
                // had been thrown here.
                throw error[0];
            }
            return response[0];
        }
    }
}
