/*
 * Shows a payment-state error message with a button to check the payment service. It reports the
 * show event and the click event to the reporter, with the status code and message. After a click
 * it hands control back to the caller through CheckServiceCallback.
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
import com.q1.sdk.window.server.callback.CheckServiceCallback;

public class CheckServiceDialog extends Dialog {

    public CheckServiceDialog(@NonNull Context context, int code, String serverErrMsg, CheckServiceCallback checkServiceCallback) {
        super(context);
        // 上报弹窗显示事件
        SDKReporterUtils.track(
                FunctionConstants.WINDOW,
                PlatformConstants.BC,
                "pay_state_show_dialog",
                ParamsHelper.createParams(
                        new String[]{"statusCode", "statusMessage"},
                        new Object[]{code, serverErrMsg}
                )
        );
        // 设置弹窗的布局文件
        setContentView(R.layout.q1_sdk_google_pay_tip);
        ((TextView) findViewById(R.id.tv_hint)).setText(serverErrMsg);
        // 获取确认按钮并设置其文本
        Button btn = findViewById(R.id.btn_confirm);
        // This uses the resource-id overload of setText, so the label is resolved from the common
        // strings at display time.
        btn.setText(com.q1.sdk.common.R.string.str_check_google_service);
        // 设置确认按钮的点击事件监听器
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭弹窗
                dismiss();
                // 上报弹窗点击事件
                SDKReporterUtils.track(
                        FunctionConstants.WINDOW,
                        PlatformConstants.BC,
                        "pay_state_click_dialog",
                        ParamsHelper.createParams(
                                new String[]{"statusCode", "statusMessage", "click"},
                                new Object[]{code, serverErrMsg, "检查谷歌服务"}
                        )
                );
                // The callback runs last, after the dismiss and the click report, and must not be
                // null or the click throws.
                checkServiceCallback.onConfirm();
            }
        });
    }

}
