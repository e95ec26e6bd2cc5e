package com.q1.sdk.united.server.callback;

/**
 * 联运扩展保存角色的回调
 */
public interface SaveCharactorListener {
}
