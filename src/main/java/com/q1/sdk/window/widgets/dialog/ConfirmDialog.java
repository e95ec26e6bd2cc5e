/*
 * Shows a message with a single confirm button and reports a show event and a click event. Both
 * events carry the status code and message under the same event names that CheckServiceDialog
 * uses.
 */
package com.q1.sdk.window.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.report.ParamsHelper;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.window.R;

/**
 * ConfirmDialog 用于显示一个确认对话框，当用户点击确认按钮时关闭对话框并上报相应事件
 */
public class ConfirmDialog extends Dialog {

    /**
     * ConfirmDialog 的构造方法，初始化对话框界面和相关事件监听器
     *
     * @param context 上下文对象，用于访问应用程序的环境信息
     * @param code    状态码，用于上报
     * @param msg     显示在对话框中的消息内容
     */
    public ConfirmDialog(@NonNull Context context, int code, String msg) {
        // The layout is set before the show event is reported, but the report reads no view, so
        // the order does not matter here.
        super(context);
        // 设置对话框的布局文件
        setContentView(R.layout.q1_sdk_google_pay_tip);
        // 上报弹窗显示事件
        SDKReporterUtils.track(
                FunctionConstants.WINDOW,
                PlatformConstants.BC,
                "pay_state_show_dialog",
                ParamsHelper.createParams(
                        new String[]{"statusCode", "statusMessage"},
                        new Object[]{code, msg}
                )
        );
        // 设置对话框中的提示消息
        ((TextView) findViewById(R.id.tv_hint)).setText(msg);
        // 获取对话框中的确认按钮
        Button btn = findViewById(R.id.btn_confirm);
        // 设置按钮文本为通用字符串资源
        btn.setText(com.q1.sdk.common.R.string.str_confirm);
        // 设置确认按钮的点击事件监听器
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭对话框
                dismiss();
                // 上报弹窗点击事件
                SDKReporterUtils.track(
                        FunctionConstants.WINDOW,
                        PlatformConstants.BC,
                        "pay_state_click_dialog",
                        ParamsHelper.createParams(
                                new String[]{"statusCode", "statusMessage"},
                                new Object[]{code, msg}
                        )
                );
            }
        });
    }
}
