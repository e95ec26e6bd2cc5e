package com.q1.sdk.common.service.repository.base;

/**
 * 存储库的基类，由 {@link com.q1.sdk.common.service.CacheFactory} 按类缓存一个实例。
 *
 * @param <T> init 传入的数据类型
 */
public abstract class AbsRepository<T> {

    /**
     * 用服务端返回的数据初始化，子类按需覆写
     */
    public void init(T data) {
    }

    /**
     * 迁移旧版本保存的数据，子类按需覆写
     */
    public void doMigrate() {
    }
}
