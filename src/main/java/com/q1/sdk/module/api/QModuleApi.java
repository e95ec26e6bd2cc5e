/*
 * Registers SDK modules by name and hands out their instances. init loads each listed class and
 * records a ModuleMeta for the annotated ones, and addModuleConfig adds further entries. getModule
 * checks the singleton cache first. It then scans the registered metadata for the name, creates
 * the instance reflectively, calls its init, and caches it if the metadata says singleton.
 */
package com.q1.sdk.module.api;

import android.app.Application;

import androidx.annotation.NonNull;

import com.q1.sdk.module.annotation.InjectModule;
import com.q1.sdk.module.annotation.ModuleMeta;
import com.q1.sdk.module.api.connector.QModule;

import java.util.Set;

public class QModuleApi {
    public static final String TAG = "QModuleApi";
    private static volatile boolean hasInit = false;
    private static boolean debug = false;


    /**
     * Stands in for the registry the annotation processor would generate: the module classes
     * are loaded by name, and each one that is present and carries {@link InjectModule} is
     * registered under its moduleName. A missing class is skipped, so its lookup stays null.
     */
    private static final String[] MODULE_CLASSES = {
            "com.q1.sdk.ad.AdModule",
            "com.q1.sdk.cmp.CmpModule",
            "com.q1.sdk.login.LoginModule",
            "com.q1.sdk.pay.PayModule",
            "com.q1.sdk.share.ShareModule",
            "com.q1.sdk.window.widgets.WindowModule",
            "com.q1.sdk.push.PushModule",
            "com.q1.sdk.customer.CustomerModule",
            "com.q1.sdk.expand.ExpandModule",
    };

    public static void init(Application application) {
        // Only the first call registers anything; every later call returns at once.
        if (hasInit) {
            return;
        }
        hasInit = true;
        for (String className : MODULE_CLASSES) {
            Class<?> moduleClass;
            try {
                moduleClass = Class.forName(className);
            } catch (ClassNotFoundException e) {
                continue;
            }
            InjectModule inject = moduleClass.getAnnotation(InjectModule.class);
            // The annotation's moduleName serves as both the map key and the stored name that
            // getModule matches.
            if (inject != null) {
                addModuleConfig(inject.moduleName(),
                        ModuleMeta.builderModuleMeta(inject.moduleName(), moduleClass, inject.singleton()));
            }
        }
    }

    /**
     * 动态添加module
     */
    public static void addModuleConfig(@NonNull String modulePath, @NonNull ModuleMeta ModuleMeta) {
        ServerMap.getClassMap().put(modulePath, ModuleMeta);
    }


    public static <S extends QModule> S getModule(@NonNull String modulePath) {
        S s = (S) ServerMap.serverSingletonMap.get(modulePath);
        if (s == null) {
            Set<String> keys = ServerMap.getClassMap().keySet();
            // Matching uses each entry's stored moduleName, not the map key.
            for (String next : keys) {
                ModuleMeta ModuleMeta = (ModuleMeta) ServerMap.getClassMap().get(next);
                if (ModuleMeta != null && modulePath.equals(ModuleMeta.getModuleName())) {
                    try {
                        // Needs an accessible no-argument constructor. On failure the trace is
                        // printed and the scan continues, returning null if no entry succeeds.
                        S server = (S) ModuleMeta.getModuleClass().newInstance();
                        server.init();
                        // Without this, two getModule calls give two distinct objects, each
                        // initialised once.
                        if (ModuleMeta.isSingleton()) {
                            ServerMap.serverSingletonMap.put(modulePath, server);
                        }
                        return server;
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }
        return s;
    }


    /**
     * False until openDebug is called; nothing here resets it.
     */
    public static boolean debuggable() {
        return debug;
    }

    public static void openDebug() {
        debug = true;
    }

}
