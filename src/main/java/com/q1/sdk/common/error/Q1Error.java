/*
 * Unchecked base for SDK errors, since it extends RuntimeException. Subclasses supply the code and
 * text, and appendMessage joins that text with the detail given at construction.
 */
package com.q1.sdk.common.error;

/**
 * SDK 错误的基类，错误码和错误信息由子类给出。
 */
public abstract class Q1Error extends RuntimeException {

    public Q1Error() {
    }

    public Q1Error(String message) {
        super(message);
    }

    public Q1Error(String message, Throwable cause) {
        super(message, cause);
    }

    public Q1Error(Throwable cause) {
        super(cause);
    }

    public abstract String getErrorCode();

    public abstract String getErrorMessage();

    /**
     * 在错误描述后追加构造时传入的信息（没有则原样返回）
     */
    protected String appendMessage(String message) {
        // Example: with detail "no class", appendMessage("init failed") gives "init failed, no
        // class". The no-arg constructor leaves the detail null, so the text comes back unchanged.
        String detail = getMessage();
        if (detail == null || detail.isEmpty()) {
            return message;
        }
        return message + ", " + detail;
    }
}
