/*
 * First privacy agreement dialog. On init it tracks its display, resets both privacy flags in
 * PrivacyRepository to false, and builds the agreement text with two tappable links, one for the
 * user agreement and one for the privacy policy. Both links call the callback. Agree logs, calls
 * onAgreed when a callback exists, and then releases the window through UIManager. Refuse tracks
 * an event and calls onRefused, and it leaves the dialog open.
 */
package com.q1.sdk.window.ui;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.q1.common.reporter.ReportApi;
import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.common.R;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.TextManager;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.report.repository.PrivacyRepository;
import com.q1.sdk.window.server.interf.PrivacyPolicyCallback;
import com.q1.sdk.window.ui.base.BaseDialog;
import com.q1.sdk.window.ui.manager.CommonUIWindow;
import com.q1.sdk.window.ui.manager.UIManager;

public class PrivacyPolicyDialog extends BaseDialog {
    public static final String TAG = PrivacyPolicyDialog.class.getSimpleName();
    private final PrivacyPolicyCallback callback;
    private int isInnerShow;
    public PrivacyPolicyDialog(PrivacyPolicyCallback callback, int isInnerShow) {
        this.callback = callback;
        this.isInnerShow=isInnerShow;
    }

    @Override
    protected int getLayoutResId() {
        return ResUtils.getLayout("dialog_privacy_policy");
    }

    @Override
    public String getPageId() {
        return "PR";
    }

    @Override
    protected void init() {
        title(TextManager.getTextByResId(R.string.cmp_q1_bc_agreement));
        shouldShowBack(false);
        ReportApi.action("show_first_pri_ui").target(ReportTarget.THINKING_SDK).track();
        // The flags are reset each time the dialog initialises, so an earlier stored agreement is
        // cleared. The agree handler below does not set them again.
        CacheFactory.obtainRepository(PrivacyRepository.class).setCheckedPrivacy(false);
        CacheFactory.obtainRepository(PrivacyRepository.class).setAgreePrivacyPolicy(false);
        TextView textView = findViewById(ResUtils.getId("tv_protocol"));
        String content = TextManager.getTextByResId(R.string.cmp_q1_bc_agree_content);
        String userAgreementContent = TextManager.getTextByResId(R.string.cmp_q1_bc_user_agreement);
        String privacyPolicyContent = TextManager.getTextByResId(R.string.cmp_q1_bc_privacy_policy);
        // Links are placed by searching the full sentence for the two link phrases, so each phrase
        // must appear word for word in the agreement text. indexOf finds only the first occurrence
        // of each phrase.
        int userAgreementIndex = content.indexOf(userAgreementContent);
        int privacyPolicyIndex = content.indexOf(privacyPolicyContent);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(content);
        // If either phrase is missing, neither link is added and the text stays plain. Example: in
        // the content "Read the User Agreement and Privacy Policy", "User Agreement" is found at
        // 9, so its span covers 9 to 23.
        if (userAgreementIndex > -1 && privacyPolicyIndex > -1) {
            ClickableSpan userAgreement = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    callback.onClickUserAgreement();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Calls super first so the default link styling applies, then replaces the
                    // colour and removes the underline.
                    super.updateDrawState(ds);
                    ds.setColor(getContext().getResources().getColor(R.color.color_289ee3));
                    ds.setUnderlineText(false);
                }
            };
            stringBuilder.setSpan(userAgreement, userAgreementIndex, userAgreementIndex + userAgreementContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan privacyPolicySpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    callback.onClickPrivacyPolicy();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getContext().getResources().getColor(R.color.color_289ee3));
                    ds.setUnderlineText(false);
                }
            };
            stringBuilder.setSpan(privacyPolicySpan, privacyPolicyIndex, privacyPolicyIndex + privacyPolicyContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(stringBuilder);
        // LinkMovementMethod is what lets the ClickableSpans receive taps. The transparent
        // highlight hides the colour that would otherwise show while a link is pressed.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);

        Button agree = findViewById(com.q1.sdk.window.R.id.btn_agree_bc_pr03);
        agree.setText(TextManager.getTextByResId(R.string.cmp_q1_bc_agree));
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("首次同意协议:");
                // With a null callback, agreeing still releases the dialog; only onAgreed is
                // skipped.
                if(callback!=null){
                    callback.onAgreed();
                }
                // Released after onAgreed returns, so the callback runs while the dialog is still
                // shown.
                UIManager.getInstance().release(CommonUIWindow.PrivacyPolicyDialog);
            }
        });

        Button refuse = findViewById(com.q1.sdk.window.R.id.btn_refuse_bc_pr02);
        refuse.setText(TextManager.getTextByResId(R.string.cmp_q1_bc_decline));
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportApi.action("pri_click_agreement_refuse").target(ReportTarget.THINKING_SDK).track();
                // Refusing does not release this dialog; whatever follows is left to onRefused.
                callback.onRefused();
            }
        });
    }
}
