/*
 * Singleton that maps a ThreadPoolType to an executor: MAIN goes to the Android main thread, and
 * every other type goes to one shared cached pool of daemon threads. Callers pick a pool with
 * getPoolService().threadPool(type) and hand it a Runnable. run never waits for the task, except
 * on the main thread, where the main pool runs the task inline.
 */
package com.q1.common.thread.wheel;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 默认的线程池调度：getPoolService().threadPool(type).run(runnable)。
 */
public class ThreadPoolSchedulerDef {

    private final PoolService poolService = new PoolService();

    private ThreadPoolSchedulerDef() {
    }

    public static ThreadPoolSchedulerDef getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final ThreadPoolSchedulerDef INSTANCE = new ThreadPoolSchedulerDef();
    }

    public PoolService getPoolService() {
        return poolService;
    }

    public static class PoolService {
        private final ThreadPool mainPool = new MainThreadPool();
        private final ThreadPool ioPool = new IoThreadPool();

        public ThreadPool threadPool(ThreadPoolType type) {
            // Any type other than MAIN gets the IO pool, not only IO itself.
            return type == ThreadPoolType.MAIN ? mainPool : ioPool;
        }
    }

    public interface ThreadPool {
        void run(Runnable runnable);
    }

    /**
     * 已在主线程时直接执行，否则投递到主线程。
     */
    private static class MainThreadPool implements ThreadPool {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void run(Runnable runnable) {
            // Running inline means the task finishes before run returns when called on the main
            // thread; from any other thread run returns at once and the task runs later on the
            // main looper.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                handler.post(runnable);
            }
        }
    }

    private static class IoThreadPool implements ThreadPool {
        /**
         * A cached pool reuses idle threads and creates new ones without limit when all are busy,
         * so a thread blocked in a ReportCall handoff never makes another task wait for a free
         * thread.
         */
        private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                // Numbered names such as ThreadPool-IO-1 make these threads easy to tell apart in
                // logs and thread dumps.
                Thread thread = new Thread(r, "ThreadPool-IO-" + count.incrementAndGet());
                // Daemon threads do not keep the JVM running on their own.
                thread.setDaemon(true);
                return thread;
            }
        });

        @Override
        public void run(Runnable runnable) {
            executor.execute(runnable);
        }
    }
}
