/*
 * Implements LifecycleInterface by forwarding application and activity lifecycle hooks to the
 * shared InitCoreReportHelper, which reports each stage. Application create and terminate go to
 * AppLifecycleHelper instead, which receives this instance along with the application. Some
 * activity hooks add context to their calls: the start count from ReportSpUtils, whether the
 * activity is being restored from saved state, and the ReportAppUtils.isMainActionActivity flag.
 * Callers reach the single instance through getInstance.
 */
package com.q1.sdk.report;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.q1.sdk.common.sdk.AppLifecycleHelper;
import com.q1.sdk.common.sdk.LifecycleInterface;
import com.q1.sdk.report.utils.InitCoreReportHelper;
import com.q1.sdk.report.utils.ReportAppUtils;
import com.q1.sdk.report.utils.ReportSpUtils;

/**
 * Lifecycle Hook
 *
 */
public class LifecycleReport implements LifecycleInterface {

    /**
     * Holder class: the JVM initialises it on the first getInstance call, so the single instance
     * is created lazily and only once, without explicit locking.
     */
    private static final class Handler {
        private static final LifecycleReport LIFECYCLE_REPORT = new LifecycleReport();
    }

    public static LifecycleReport getInstance() {
        return LifecycleReport.Handler.LIFECYCLE_REPORT;
    }


    @Override
    public void onAppAttachBaseContext(Application application) {
        // attachBaseContext runs before onAppCreate, so this is the earliest stage the helper
        // records.
        InitCoreReportHelper.sharedInstance().reportOnAppAttachBaseContext();
    }

    @Override
    public void onAppCreate(Application application) {
        //各模块初始化流程参考 AppLifecycleHelper
        AppLifecycleHelper.onCreate(this, application);
    }

    @Override
    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        InitCoreReportHelper.sharedInstance().reportOnConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate(Application application) {
        //各模块退出流程参考 AppLifecycleHelper
        AppLifecycleHelper.onTerminate(this, application);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // bundle != null is true when the activity is being recreated from saved state, letting
        // the helper tell a fresh launch from a restore.
        InitCoreReportHelper.sharedInstance().reportLifecycleOnCreate(ReportSpUtils.getStartNum(), bundle != null, ReportAppUtils.isMainActionActivity());
    }

    @Override
    public void onNewIntent(Intent intent) {
        InitCoreReportHelper.sharedInstance().reportLifecycleNewIntent();
    }

    @Override
    public void onStart() {
        InitCoreReportHelper.sharedInstance().reportLifecycleOnStart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        InitCoreReportHelper.sharedInstance().reportLifecycleWindowFocus(hasFocus);
    }

    @Override
    public void onResume() {
        // Resume and pause both pass the main-activity flag so the helper can tell that activity's
        // foreground and background changes apart from those of other activities.
        InitCoreReportHelper.sharedInstance().reportLifecycleOnResume(ReportAppUtils.isMainActionActivity());
    }

    @Override
    public void onPause() {
        InitCoreReportHelper.sharedInstance().reportLifecycleOnPause(ReportAppUtils.isMainActionActivity());
    }

    @Override
    public void onStop() {
        InitCoreReportHelper.sharedInstance().reportLifecycleOnStop();
    }

    @Override
    public void onDestroy() {
        InitCoreReportHelper.sharedInstance().reportLifecycleOnDestroy();
    }

    @Override
    public void onRestart() {
        InitCoreReportHelper.sharedInstance().reportLifecycleOnRestart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result arguments are passed through unchanged.
        InitCoreReportHelper.sharedInstance().reportLifecycleActivityResult(requestCode, resultCode, data);
    }

}
