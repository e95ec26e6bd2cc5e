/*
 * Startup step with no dependencies that gives Q1ContextWrapper the Application, so other
 * initializers can list it to have the context ready first.
 */
package com.q1.common.init.instance;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.init.Initializer;

import java.util.Collections;
import java.util.List;

/**
 * 基础库初始化器：最先运行，设置全局的应用 Context。
 */
public class UtilsInitializer implements Initializer<String> {

    private static final String TAG = "UtilsInitializer";

    @NonNull
    @Override
    public String create(@NonNull Context context) {
        // The cast requires the application context to be the Application object; AppInitializer
        // does not use the returned tag.
        Q1ContextWrapper.init((Application) context.getApplicationContext());
        return TAG;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
