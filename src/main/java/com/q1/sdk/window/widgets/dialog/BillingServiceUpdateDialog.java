/*
 * Tells the user that the payment service is too old and offers to open its store page. The
 * store-opening step is a static helper: it tries the store app first, then any app that can view
 * the URI, and logs the failure if neither works. Cancelling the dialog only writes a log line.
 */
package com.q1.sdk.window.widgets.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.window.R;

public class BillingServiceUpdateDialog extends Dialog {

    private static final String TAG = "BillingServiceUpdateDialog";


    public BillingServiceUpdateDialog(@NonNull Context context) {
        super(context);
        // 设置弹窗的布局文件
        setContentView(R.layout.q1_sdk_google_pay_tip);
        ((TextView) findViewById(R.id.tv_hint)).setText(context.getString(com.q1.sdk.common.R.string.google_pay_service_lower));
        // 获取确认按钮并设置其文本
        Button btn = findViewById(R.id.btn_confirm);
        btn.setText(context.getString(com.q1.sdk.common.R.string.google_pay_service_update));
        // 设置确认按钮的点击事件监听器
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i("BillingServiceUpdateDialog玩家点击了跳转到Google Service更新");
                // The argument is a full web address, not a package id; openPlayStore parses it as
                // a URI.
                openPlayStore("https://play.google.com/store/apps/details?id=com.google.android.gms");
                // The dialog is dismissed after the launch attempt, even when no app could handle
                // it.
                dismiss();
            }
        });
        // Cancelling only logs the event; no callback reports the choice to the caller.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                LogUtils.i("BillingServiceUpdateDialog玩家取消了Google Service更新");
            }
        });
    }


    /**
     * The lint suppression covers the resolveActivity package queries below.
     */
    @SuppressLint("QueryPermissionsNeeded")
    public static void openPlayStore(String packageName) {
        try {
            Activity activity = Q1ContextWrapper.getTopActivity();
            // 首先尝试打开Play商店
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(packageName));
            // Pinning the store package makes the first attempt open only in the store app. If
            // that app resolves, the method returns right after starting it.
            intent.setPackage("com.android.vending");

            // 检查Play商店应用是否存在
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
                return;
            }

            // 如果Play商店不存在，则尝试打开浏览器
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(packageName));

            // 检查是否有应用可以处理这个Intent
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            LogUtils.e(TAG + "跳转Play商店失败:" + e.getMessage());
        }
    }

}
