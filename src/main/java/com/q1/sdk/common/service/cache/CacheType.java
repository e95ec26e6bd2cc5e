/*
 * Cache size presets scaled by the app memory class and clamped between 1 and maxSize.
 */
package com.q1.sdk.common.service.cache;

import android.app.ActivityManager;
import android.content.Context;

/**
 * 缓存的类型，各自按可用内存算出容量（条目数）
 */
public enum CacheType {
    REPOSITORY_FACTORY_CACHE(150, 0.0006f),
    USE_CASE_FACTORY_CACHE(100, 0.0004f);

    private final int maxSize;
    private final float sizeMultiplier;

    CacheType(int maxSize, float sizeMultiplier) {
        this.maxSize = maxSize;
        this.sizeMultiplier = sizeMultiplier;
    }

    /**
     * 按应用的内存等级（MB）计算容量，不超过 maxSize
     */
    public int calculateCacheSize(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Example: memory class 256 with 0.0004 gives 104.86, truncated to 104 and capped at 100;
        // with 0.0006 it gives 157, capped at 150. Memory class 128 with 0.0004 gives 52.
        int targetSize = (int) (activityManager.getMemoryClass() * sizeMultiplier * 1024);
        return Math.max(1, Math.min(targetSize, maxSize));
    }
}
