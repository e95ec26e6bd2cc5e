/*
 * Adapts the BC privacy flow to the CMP platform contract: getPlatform reports BC,
 * showPrivacyPolicy hands the request to PolicyManager on the main thread pool, and reset clears
 * the stored consent through the same singleton. The other platform and lifecycle hooks are empty,
 * and fundPlatformExt offers no extension API by returning null.
 */
package com.q1.sdk.cmp.platform.bc;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.sdk.cmp.CmpPlatformFun;
import com.q1.sdk.cmp.platform.bc.manager.PolicyManager;
import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;
import com.q1.sdk.cmp.server.ext.BcExt;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;

public class BcSDK extends CmpPlatformFun implements BcExt {

    private Context mContext;

    @Override
    public void appInit(CommonConfig config, Application context) {
        // Stores the Application passed at startup; nothing else in this class sets it.
        mContext = context;
    }

    @Override
    public <I extends DynamicApi> I fundPlatformExt(PlatformConstants platform) {
        // Returning null means callers get no extension object for any platform value.
        return null;
    }

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.BC;
    }

    @Override
    public void init() {

    }

    @Override
    public void requestApi(ExpandData expandData, ExpandCallback expandCallback) {

    }

    @Override
    public void reset() {
        PolicyManager.getInstance().reset();
    }

    @Override
    public void showPrivacyPolicy(PrivacyPolicySetting privacyPolicySetting, CMPListener cmpListener) {
        // PolicyManager opens dialogs and toasts, so the work is posted to the MAIN pool; this
        // call returns before any result, which arrives later through cmpListener.
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.MAIN).run(new Runnable() {
            @Override
            public void run() {
                // isExit is read only when the task runs, so a null setting fails inside the
                // posted task rather than in the caller.
                PolicyManager.getInstance().showPrivacyPolicy(privacyPolicySetting.isExit, cmpListener);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }
}
