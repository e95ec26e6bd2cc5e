/*
 * Hands out one shared instance per repository or use-case class, keyed by canonical class name.
 * The two kinds live in separate LRU caches whose capacity is computed from CacheType and the
 * application context. Each cache is created on its first request. On a miss, the instance is
 * built through Reflect with the class's no-argument constructor and then stored. Both methods are
 * static synchronized, so lazy cache creation and the get-then-put step do not interleave across
 * threads.
 */
package com.q1.sdk.common.service;

import android.util.Log;

import com.q1.common.Q1ContextWrapper;
import androidx.annotation.NonNull;
import com.q1.sdk.common.interf.IUseCase;
import com.q1.sdk.common.service.cache.Cache;
import com.q1.sdk.common.service.cache.CacheType;
import com.q1.sdk.common.service.cache.LruCache;
import com.q1.sdk.common.service.cache.Reflect;
import com.q1.sdk.common.service.repository.base.AbsRepository;

/**
 * 缓存工厂
 */
public class CacheFactory {

    private static Cache<String, Object> mCacheRepository;

    /**
     * 获取AbsRepository对象
     *
     * @param clazz 类文件
     * @return 返回Class的值
     */
    public synchronized static <T extends AbsRepository> T obtainRepository(@NonNull Class<T> clazz) {
        // Sizing reads the context from Q1ContextWrapper at this first call, so that context has
        // to be set before any repository is requested.
        if (mCacheRepository == null) {
            mCacheRepository
                    = new LruCache<>(CacheType.REPOSITORY_FACTORY_CACHE.calculateCacheSize(Q1ContextWrapper.getContext()));
        }
        T obtainClazz = (T) mCacheRepository.get(clazz.getCanonicalName());
        if (obtainClazz == null) {
            obtainClazz = Reflect.obtainClazz(clazz);
            mCacheRepository.put(clazz.getCanonicalName(), obtainClazz);
        }
        return obtainClazz;
    }

    private static Cache<String, Object> mCacheUseCase;

    /**
     * 获取UseCase对象
     */
    public synchronized static <T extends IUseCase> T obtainUseCase(@NonNull Class<T> clazz) {
        if (mCacheUseCase == null) {
            mCacheUseCase = new LruCache<>(CacheType.USE_CASE_FACTORY_CACHE.calculateCacheSize(Q1ContextWrapper.getContext()));
            Log.i("Q1SDK-CacheFactory","obtainUseCase getMaxSize="+mCacheUseCase.getMaxSize());
        }
        // Same lookup-or-create path as obtainRepository, but against the separate use-case cache,
        // so a class requested through both methods gets two distinct instances.
        T obtainClazz = (T) mCacheUseCase.get(clazz.getCanonicalName());
        if (obtainClazz == null) {
            obtainClazz = Reflect.obtainClazz(clazz);
            mCacheUseCase.put(clazz.getCanonicalName(), obtainClazz);
        }
        return obtainClazz;
    }


}
