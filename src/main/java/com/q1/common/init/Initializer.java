/*
 * Contract for startup steps run by AppInitializer, which builds each one through a no-argument
 * constructor and passes the application context to create.
 */
package com.q1.common.init;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 启动时运行的初始化器，由 {@link AppInitializer} 在其 {@link #dependencies()} 之后运行，每个只运行一次。
 *
 * @param <T> create 的结果
 */
public interface Initializer<T> {

    @NonNull
    T create(@NonNull Context context);

    /**
     * 需要先于本初始化器运行的初始化器。
     */
    @NonNull
    List<Class<? extends Initializer<?>>> dependencies();
}
