/*
 * Receives the final result of one ReportCall on the thread that finished the chain.
 */
package com.q1.common.reporter.callback;

import com.q1.common.reporter.entity.ReportResponse;

/**
 * 上报结果回调，code 0 为成功
 */
public interface ReportCallback {

    void onResponse(ReportResponse response);
}
