/*
 * Counts foreground time for the app and for a logged-in role, and reports it as an onlineTime
 * user event. start runs the shared instance's loop on a new thread, and while resumed each
 * 2-second tick adds 2 seconds to the app counter. The role counter also gets 2 seconds per tick,
 * but only while setLogin(true) holds. When the app counter reaches five minutes, or onPause is
 * called, the counts are sent, stored in GameDataManager and reset, so each report covers only the
 * time since the previous one.
 */
package com.q1.sdk.report.heart;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.q1.sdk.common.sdk.AppLifecycleHelper;
import com.q1.sdk.common.sdk.LifecycleInterface;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.report.ReportApi;
import com.q1.sdk.report.data.EventParams;
import com.q1.sdk.report.data.GameDataManager;
import com.q1.sdk.report.stand.LoginStand;

/**
 * 应用角色每5分钟上报游戏时长
 */
public class OnlineTimeManager implements LifecycleInterface, Runnable {
    /**
     * Report threshold in seconds (300), the same unit the counters use.
     */
    private static final long HEARTBEAT_TIME = 5 * 60;
    /**
     * Seconds since the last report. These are volatile because the timer thread adds to them
     * while lifecycle callbacks read and reset them.
     */
    private volatile long roleOnlineTime = 0L;
    private volatile long appOnlineTime = 0L;

    /**
     * Set by onResume and cleared by onPause; the timer loop counts only while this is true.
     */
    private boolean mResume = false;
    private volatile boolean login;

    public static OnlineTimeManager getInstance() {
        return OnlineTimeManagerImplHandler.ONLINE_TIME_MANAGER;
    }

    /**
     * Sends both counters in the extra field as AppOnline=<app>;GameOnline=<role>, along with the
     * current user and role details, then zeroes them. When both are zero, nothing is sent.
     */
    private void reportOnlineTimeInternal() {
        if (roleOnlineTime == 0L && appOnlineTime == 0L) {
            LogUtils.i("OnlineTimeManager:reportOnlineTimeInternal, all onlineTime is 0");
            return;
        }
        ReportApi.trackUserEvent(new EventParams.Builder()
                .userId(LoginStand.getUserId())
                .roleId(GameDataManager.getInstance().getRoleId())
                .roleName(GameDataManager.getInstance().getRoleName())
                .serverId(GameDataManager.getInstance().getServerId())
                .roleLevel(GameDataManager.getInstance().getRoleLevel())
                .action("onlineTime")
                .extra("AppOnline=" + appOnlineTime + ";GameOnline=" + roleOnlineTime)
                .build());
        GameDataManager.getInstance().setAppOnlineTime(appOnlineTime);
        GameDataManager.getInstance().setRoleOnlineTime(roleOnlineTime);
        roleOnlineTime = 0L;
        appOnlineTime = 0L;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onAppAttachBaseContext(Application application) {
        AppLifecycleHelper.attachBaseContext(this, application);
    }

    @Override
    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        AppLifecycleHelper.onConfigurationChanged(this, application, newConfig);
    }

    @Override
    public void onAppCreate(Application application) {
        AppLifecycleHelper.onCreate(this, application);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onPause() {
        // The flag is cleared before the flush, so the loop stops counting while the partial
        // period is reported.
        mResume = false;
        reportOnlineTimeInternal();
    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {
        mResume = true;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onTerminate(Application application) {
        AppLifecycleHelper.onTerminate(this, application);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void run() {

        while (true) {
            try {
                long sleepTime;
                // While paused, the loop polls once a second without counting, so a resume is
                // noticed within about a second.
                if (!mResume) {
                    sleepTime = 1000;
                } else {
                    // Each resumed tick credits 2 seconds to match the 2000 ms sleep. For example,
                    // 150 ticks reach 300 and trigger a report.
                    appOnlineTime += 2;

                    if (login) {
                        roleOnlineTime += 2;
                    }

                    if (appOnlineTime >= HEARTBEAT_TIME) {
                        reportOnlineTimeInternal();
                    }
                    sleepTime = 2000;
                }
                // Any exception, including an interrupt during sleep, is caught inside the loop,
                // so the thread keeps running.
                Thread.sleep(sleepTime);
            } catch (Exception e) {

            }
        }
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    /**
     * Each call starts another thread that runs the same loop over the shared counters.
     */
    public void start() {
        try {
            new Thread(this).start();
        } catch (Exception e) {
            LogUtils.e("OnlineTimeManager " + e.getMessage());
        }
    }

    private OnlineTimeManager() {
    }

    /**
     * Holder class: the instance is created the first time getInstance touches it.
     */
    private static final class OnlineTimeManagerImplHandler {
        private static final OnlineTimeManager ONLINE_TIME_MANAGER = new OnlineTimeManager();
    }
}
