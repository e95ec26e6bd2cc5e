/*
 * Carries no role data; the hook only signals that the event happened.
 */
package com.q1.sdk.report.ext;

/**
 * 角色成功进入游戏的回调
 */
public interface RoleLoginCallback {

    void roleLogin();
}
