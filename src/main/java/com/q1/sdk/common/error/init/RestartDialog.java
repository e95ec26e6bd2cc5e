/*
 * Shows a dialog that cannot be dismissed over the current top activity, and on confirm relaunches
 * the app's launch activity in a fresh task and ends the process.
 */
package com.q1.sdk.common.error.init;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.q1.common.Q1ContextWrapper;

/**
 * 进程被回收后恢复时的重启弹框：确认后重新打开应用的启动页并结束当前进程。
 */
public class RestartDialog {

    public void show() {
        final Activity activity = Q1ContextWrapper.getTopActivity();
        // With no top activity, or one already finishing, nothing is shown and no restart can
        // follow.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("应用已被系统回收，请重新启动")
                .setCancelable(false)
                .setPositiveButton("重启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        restart(activity);
                    }
                })
                .show();
    }

    private void restart(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            // NEW_TASK together with CLEAR_TASK drops the existing task, so the launch activity
            // starts as the only one in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Started before the kill so the intent reaches the system first; without a launch
            // intent the process is still ended.
            activity.startActivity(intent);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
