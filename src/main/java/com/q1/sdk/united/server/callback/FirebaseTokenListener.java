package com.q1.sdk.united.server.callback;

/**
 * 联运扩展取得 token 的回调
 */
public interface FirebaseTokenListener {
}
