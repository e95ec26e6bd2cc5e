/*
 * Ordered from the most verbose, VERBOSE, to SUPRESS, which silences logging.
 */
package com.q1.sdk.ad.server.data;

/**
 * Adjust 日志等级
 */
public enum AdjustLogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ASSERT,
    SUPRESS
}
