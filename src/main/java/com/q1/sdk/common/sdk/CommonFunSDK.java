/*
 * Wraps one function module as a single FunSDK. appInit creates its CommPlatformManager, and the
 * Activity callbacks are passed through to it. manager stays null until appInit has run, or if
 * createPlatformManager returns null; in that case the forwarding methods do nothing.
 */
package com.q1.sdk.common.sdk;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.CommonError;
import com.q1.sdk.common.error.CommonErrorMessage;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;

/**
 * 得到不同平台的相同功能模块。通过 {@link #fundPlatformExt(PlatformConstants)} 可以得到不用平台模块，
 * 得到的模块类型通过 用户指定。
 */
public abstract class CommonFunSDK<S extends FunSDK, M extends CommPlatformManager<S>>
        implements FunSDK, FunModule {

    /**
     * Assigned only in appInit. Each appInit call builds a new manager and re-creates all
     * platforms, replacing the one held before.
     */
    protected M manager;

    @Override
    public void appInit(CommonConfig config, Application app) {
        manager = createPlatformManager();
        if (manager == null) {
            return;
        }
        // initPlatform reports its own failures through the manager's InitCallback, so appInit
        // itself returns normally after them.
        manager.initPlatform(config, app);
    }

    /**
     * 创建指定模块的管理器，可以通过该管理器调用当前模块。
     */
    public abstract M createPlatformManager();

    @Override
    public <I extends DynamicApi> I fundPlatformExt(PlatformConstants platform) {
        try {
            return (I) manager.findSDK(platform);
        } catch (Throwable e) {
            CommonError commonError = new CommonError(e, CommonErrorMessage.INTERNAL_ERROR);
            commonError.printStackTrace();
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (manager == null) {
            return;
        }
        manager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAppAttachBaseContext(Application app) {
        if (manager == null) {
            return;
        }
        manager.onAppAttachBaseContext(app);
    }

    @Override
    public void onAppConfigurationChanged(Application app, Configuration configuration) {
        if (manager == null) {
            return;
        }
        manager.onAppConfigurationChanged(app, configuration);
    }

    @Override
    public void onAppCreate(Application app) {
        // onAppCreate and onTerminate pass this module, not the manager, to AppLifecycleHelper, so
        // they run even while manager is null.
        AppLifecycleHelper.onCreate(this, app);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (manager == null) {
            return;
        }
        manager.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (manager == null) {
            return;
        }
        manager.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (manager == null) {
            return;
        }
        manager.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        if (manager == null) {
            return;
        }
        manager.onPause();
    }

    @Override
    public void onRestart() {
        if (manager == null) {
            return;
        }
        manager.onRestart();
    }

    @Override
    public void onResume() {
        if (manager == null) {
            return;
        }
        manager.onResume();
    }

    @Override
    public void onStart() {
        if (manager == null) {
            return;
        }
        manager.onStart();
    }

    @Override
    public void onStop() {
        if (manager == null) {
            return;
        }
        manager.onStop();
    }

    @Override
    public void onTerminate(Application app) {
        AppLifecycleHelper.onTerminate(this, app);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (manager == null) {
            return;
        }
        manager.onWindowFocusChanged(hasFocus);
    }
}
