/*
 * Process-wide singleton that hands SDK misuse reports to one listener. The listener is a final
 * field set once, so every report is written to the error log under the Q1ExceptionManager tag.
 */
package com.q1.sdk.common.exception;

import com.q1.sdk.common.utils.log.LogUtils;

/**
 * SDK 使用异常的出口：开发期的错误用法和调用时机不对都交给 ExceptionListener，默认写错误日志。
 */
public class Q1ExceptionManager {

    private final ExceptionListener exceptionListener = new ExceptionListener() {
        @Override
        public void onSdkDevException(String message) {
            LogUtils.e("Q1ExceptionManager", "SDK开发异常: " + message);
        }

        @Override
        public void onSdkInvokeTimeException(String message) {
            LogUtils.e("Q1ExceptionManager", "SDK调用时机异常: " + message);
        }
    };

    private Q1ExceptionManager() {
    }

    public static Q1ExceptionManager getInstance() {
        return Q1ExceptionManagerHandler.INSTANCE;
    }

    public ExceptionListener getExceptionListener() {
        return exceptionListener;
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and class
     * loading makes that creation happen once even across threads.
     */
    private static final class Q1ExceptionManagerHandler {
        private static final Q1ExceptionManager INSTANCE = new Q1ExceptionManager();
    }

    /**
     * Two channels: wrong use during development, and calls made at the wrong time.
     */
    public interface ExceptionListener {
        void onSdkDevException(String message);

        void onSdkInvokeTimeException(String message);
    }
}
