package com.q1.sdk.cmp.server.ext;

/**
 * 冰川隐私平台扩展方法
 */
public interface BcExt {
}
