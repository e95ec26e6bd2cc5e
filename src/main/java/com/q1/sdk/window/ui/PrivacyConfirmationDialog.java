/*
 * Asks the user to confirm declining the privacy agreement. Cancel tracks an event and releases
 * this window through UIManager. Confirm clears both privacy flags in PrivacyRepository, tracks
 * the refusal, waits half a second and dismisses itself. It then either exits the app or calls the
 * callback. This page also answers false for SDK action upload.
 */
package com.q1.sdk.window.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.q1.common.reporter.ReportApi;
import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.common.R;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.utils.AppUtils;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.TextManager;
import com.q1.sdk.report.repository.PrivacyRepository;
import com.q1.sdk.window.server.interf.PrivacyPolicyCallback;
import com.q1.sdk.window.ui.base.BaseSmallDialog;
import com.q1.sdk.window.ui.manager.CommonUIWindow;
import com.q1.sdk.window.ui.manager.UIManager;

public class PrivacyConfirmationDialog extends BaseSmallDialog {

    /**
     * May be null; the confirm handler checks it and exits the app in that case.
     */
    private PrivacyPolicyCallback callback;

    public PrivacyConfirmationDialog(PrivacyPolicyCallback callback) {
        this.callback = callback;
    }

    @Override
    protected int getLayoutResId() {
        return ResUtils.getLayout("dialog_privacy_confirmation");
    }

    @Override
    public String getPageId() {
        return "EP";
    }

    @Override
    protected void init() {
        title(TextManager.getTextByResId(R.string.cmp_q1_bc_agreement));
        shouldShowBack(false);
        ReportApi.action("show_confirmrefuse_agreement_ui").target(ReportTarget.THINKING_SDK).track();

        TextView tv = findViewById(com.q1.sdk.window.R.id.tv_tip);
        tv.setText(TextManager.getTextByResId(R.string.cmp_q1_bc_decline_tip));
        Button cancel = findViewById(com.q1.sdk.window.R.id.btn_cancel_bc_ep02);
        cancel.setText(TextManager.getTextByResId(R.string.cmp_q1_bc_cancel));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportApi.action("confirmrefuse_click_cancel_agreement").target(ReportTarget.THINKING_SDK).track();
                UIManager.getInstance().release(CommonUIWindow.PrivacyConfirmationDialog);
            }
        });

        Button commit = findViewById(com.q1.sdk.window.R.id.btn_ok_bc_ep03);
        commit.setText(TextManager.getTextByResId(R.string.cmp_q1_bc_confirm));
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked flag is cleared before the refusal event and the agreed flag after
                // it. Both are cleared before the exit or the callback, so code run from there
                // reads the policy as not agreed.
                CacheFactory.obtainRepository(PrivacyRepository.class).setCheckedPrivacy(false);
                ReportApi.action("privacyNotAgree").target(ReportTarget.THINKING_SDK, ReportTarget.BC_START).track();
                CacheFactory.obtainRepository(PrivacyRepository.class).setAgreePrivacyPolicy(false);
                try {
                    // Pauses 500 ms on the click thread before dismissing. If sleep throws, the
                    // exception is swallowed and dismiss is skipped, but the exit or callback
                    // below still runs.
                    Thread.sleep(500);
                    PrivacyConfirmationDialog.this.dismiss();
                } catch (Exception e) {

                }
                // With no callback the refusal ends the app through AppUtils.exit; with one,
                // onRefused decides what happens next.
                if (callback == null) {
                    AppUtils.exit();
                } else {
                    callback.onRefused();
                }
            }
        });
    }

    @Override
    protected boolean isUploadSdkActions() {
        return false;
    }
}
