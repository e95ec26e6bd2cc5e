/*
 * Receives each crash or block before it is reported, on the detecting thread.
 */
package com.q1.sdk.apm.core;

import com.q1.sdk.apm.bean.BlockInfo;
import com.q1.sdk.apm.bean.CrashInfo;

/**
 * 捕获到的主线程卡顿和崩溃
 */
public interface ExceptionListener {

    void onBlock(BlockInfo blockInfo);

    void onCrash(CrashInfo crashInfo);
}
