/*
 * Unchecked error whose message reads, for example, "NET_ERROR: timeout" for category NET_ERROR
 * and message timeout.
 */
package com.q1.common.error;

/**
 * 基础库抛出的运行时错误，带错误类别。
 */
public class Q1BaseError extends RuntimeException {

    public Q1BaseError(String message, ErrorMessage errorMessage) {
        super(errorMessage + ": " + message);
    }
}
