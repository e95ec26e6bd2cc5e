/*
 * Finds initializer classes named in the manifest meta-data and runs each one after its
 * dependencies, recording finished classes so none runs twice on the same instance.
 * discoverAndInitialize reads the meta-data bundle and passes each matching class to initialize.
 * initialize recurses through the dependencies before calling create with the application context.
 */
package com.q1.common.init;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 运行应用清单中登记的初始化器。登记方式：application 下的
 * {@code <meta-data android:name="初始化器类名" android:value="startup.initializer" />}。
 * 每个初始化器先运行其依赖，且在进程内只运行一次。
 */
public final class AppInitializer {

    static final String META_VALUE = "startup.initializer";

    private static AppInitializer sInstance;

    private final Context mContext;
    private final Set<Class<?>> mInitialized = new HashSet<>();

    private AppInitializer(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 每个 Application 一个实例（进程内只有一个 Application）。
     */
    public static synchronized AppInitializer getInstance(@NonNull Context context) {
        // A call with a different application context replaces the instance, and the new one
        // starts with an empty record of finished classes.
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new AppInitializer(context);
        }
        return sInstance;
    }

    @SuppressWarnings("unchecked")
    public void discoverAndInitialize() {
        Bundle metaData;
        try {
            ApplicationInfo info = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (metaData == null) {
            return;
        }
        for (String key : metaData.keySet()) {
            // Values are compared with equals, so only string values equal to META_VALUE count;
            // bundle key order is not something to rely on, so ordering between initializers comes
            // only from dependencies.
            if (!META_VALUE.equals(metaData.get(key))) {
                continue;
            }
            try {
                initialize((Class<? extends Initializer<?>>) Class.forName(key));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private synchronized void initialize(Class<? extends Initializer<?>> component) {
        if (mInitialized.contains(component)) {
            return;
        }
        try {
            // Needs an accessible no-argument constructor; otherwise the reflective error is
            // rethrown as an IllegalStateException.
            Initializer<?> initializer = component.getDeclaredConstructor().newInstance();
            List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();
            for (Class<? extends Initializer<?>> dependency : dependencies) {
                initialize(dependency);
            }
            initializer.create(mContext);
            // The class is recorded only after create returns. An exception from create therefore
            // leaves it free to run again, and a dependency cycle would recurse until the stack
            // overflows.
            mInitialized.add(component);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
