/*
 * A plain dialog, fully set up in its constructor, that tells the user the Google Play services
 * version is too low. Its confirm button opens the Play Store page for Google Play services and
 * dismisses the dialog. Cancelling by back press or an outside tap only logs, and dismissing from
 * the confirm button does not trigger the cancel listener. BillingClientRetry shows this dialog at
 * most once.
 */
package com.q1.sdk.pay.platform.google.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.pay.platform.google.R;
import com.q1.sdk.pay.platform.google.util.OpenPlayStore;

public class BillingServiceUpdateDialog extends Dialog {
    public BillingServiceUpdateDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.q1_sdk_google_pay_tip);
        TextView textView = findViewById(R.id.tv_hint);
        textView.setText(context.getString(com.q1.sdk.common.R.string.google_pay_service_lower));
        Button button = findViewById(R.id.btn_confirm);
        button.setText(context.getString(com.q1.sdk.common.R.string.google_pay_service_update));
        // The same confirm button is found again by id here to attach the click handler.
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i("支付开发者提示","玩家点击了跳转到Google Service更新");
                OpenPlayStore.openPlayStore("https://play.google.com/store/apps/details?id=com.google.android.gms");
                BillingServiceUpdateDialog.this.dismiss();

            }
        });

        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                LogUtils.i("支付开发者提示","玩家取消了Google Service更新");
            }
        });
    }


}
