package com.q1.sdk.united.server.callback;

/**
 * 联运扩展的评价回调
 */
public interface ReviewListener {
}
