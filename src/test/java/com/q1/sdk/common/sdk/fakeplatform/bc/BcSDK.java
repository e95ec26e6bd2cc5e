package com.q1.sdk.common.sdk.fakeplatform.bc;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.sdk.FunSDK;

/**
 * The platform class that CommPlatformManagerTest's path pattern names for BC.
 */
public class BcSDK implements FunSDK {
    public Application app;

    @Override
    public void appInit(CommonConfig config, Application app) {
        this.app = app;
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { }
    @Override public void onAppAttachBaseContext(Application app) { }
    @Override public void onAppConfigurationChanged(Application app, Configuration configuration) { }
    @Override public void onAppCreate(Application app) { }
    @Override public void onCreate(Bundle savedInstanceState) { }
    @Override public void onDestroy() { }
    @Override public void onNewIntent(Intent intent) { }
    @Override public void onPause() { }
    @Override public void onRestart() { }
    @Override public void onResume() { }
    @Override public void onStart() { }
    @Override public void onStop() { }
    @Override public void onTerminate(Application app) { }
    @Override public void onWindowFocusChanged(boolean hasFocus) { }
}
