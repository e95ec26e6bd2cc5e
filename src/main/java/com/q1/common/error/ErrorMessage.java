/*
 * Error category constants; Q1BaseError puts the constant's name in front of its message.
 */
package com.q1.common.error;

/**
 * 基础库的错误类别。
 */
public enum ErrorMessage {
    NET_ERROR
}
