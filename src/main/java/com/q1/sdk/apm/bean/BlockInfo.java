/*
 * Immutable record of one main-thread stall, built by Q1ApmSDK.onBlock.
 */
package com.q1.sdk.apm.bean;

/**
 * 一次主线程卡顿：卡住的时长和当时主线程的堆栈
 */
public class BlockInfo {

    /**
     * Delay in ms, measured in uptime, between posting the marker and detecting the stall.
     */
    public final long blockTime;
    public final String stackTrace;
    public final long time;

    public BlockInfo(long blockTime, String stackTrace, long time) {
        this.blockTime = blockTime;
        this.stackTrace = stackTrace;
        this.time = time;
    }

    @Override
    public String toString() {
        return "BlockInfo{" +
                "blockTime=" + blockTime +
                ", time=" + time +
                ", stackTrace='" + stackTrace + '\'' +
                '}';
    }
}
