/*
 * Small dialog about a network problem. Opening it tracks an event. The confirm button opens the
 * system wireless settings, and the close text asks UIManager to release this window.
 */
package com.q1.sdk.window.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.q1.common.reporter.ReportApi;
import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.window.R;
import com.q1.sdk.window.ui.base.BaseSmallDialog;
import com.q1.sdk.window.ui.manager.CommonUIWindow;
import com.q1.sdk.window.ui.manager.UIManager;
import com.q1.sdk.window.ui.weights.BcButtonView;

public class NetworkTipDialog extends BaseSmallDialog {

    private BcButtonView mConfirmBtn;
    private TextView mCloseTv;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_network_tip;
    }

    @Override
    public String getPageId() {
        return "NW";
    }

    @Override
    protected void init() {
        ReportApi.action("showNetErrorDialog").target(ReportTarget.THINKING_SDK).track();

        mConfirmBtn = findViewById(R.id.btn_confirm_bc_nw02);
        mCloseTv = findViewById(R.id.tv_close_tip_bc_nw03);

        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the settings screen from the dialog's context without closing the dialog;
                // only the close text releases it.
                getContext().startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });

        mCloseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes through UIManager by its CommonUIWindow entry instead of calling dismiss
                // directly.
                UIManager.getInstance().release(CommonUIWindow.NetworkTipDialog);
            }
        });
    }
}
