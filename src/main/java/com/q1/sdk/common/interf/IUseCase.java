package com.q1.sdk.common.interf;

/**
 * 由 {@link com.q1.sdk.common.service.CacheFactory} 缓存的用例
 */
public interface IUseCase {
}
