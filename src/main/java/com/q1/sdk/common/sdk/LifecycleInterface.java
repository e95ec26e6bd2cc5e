/*
 * Lists the Application and Activity callbacks that function modules, platform managers and
 * platform SDKs all receive. CommPlatformManager and CommonFunSDK implement it, and the manager
 * treats each stored FunSDK as one when forwarding.
 */
package com.q1.sdk.common.sdk;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface LifecycleInterface
{
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onAppAttachBaseContext(Application app);

    void onAppConfigurationChanged(Application app, Configuration configuration);

    void onAppCreate(Application app);

    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    void onNewIntent(Intent intent);

    void onPause();

    void onRestart();

    void onResume();

    void onStart();

    void onStop();

    void onTerminate(Application app);

    void onWindowFocusChanged(boolean hasFocus);
}
