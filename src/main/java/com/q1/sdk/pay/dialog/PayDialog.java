/*
 * Abstract confirmation dialog shown during payment that asks the user to log in first. init fills
 * the title, a hint chosen by platform and two buttons; cancel reports a payDialogResult event,
 * hands the payment to onCancelPay and closes, while next reports the event, starts login through
 * the login module when it is registered, and closes. Subclasses decide what cancelling means by
 * implementing onCancelPay.
 */
package com.q1.sdk.pay.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.utils.TextManager;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.common.view.BaseDialog;
import com.q1.sdk.login.server.LoginApi;
import com.q1.sdk.login.server.LoginFunSDKModule;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.pay.PayParamsHelper;
import com.q1.sdk.pay.R;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.report.SDKReporterUtils;

import java.util.HashMap;

public abstract class PayDialog extends BaseDialog {

    /**
     * Copied from the PayParams at construction and used only to pick the Huawei or the Google
     * hint text.
     */
    private PlatformConstants platformConstants;
    private PayParams paymentInfo;

    public PayDialog(@NonNull PayParams params) {
        super();
        this.platformConstants = params.getPlatformConstants();
        paymentInfo = params;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q1_sdk_dialog_base_pay;
    }

    @Override
    protected void init() {
        shouldShowBack(false);
        shouldShowClose(false);
        title(TextManager.getTextByResId(com.q1.sdk.common.R.string.str_tip_title));
        // Huawei gets its own hint; every other platform, not only Google, falls back to the
        // Google wording.
        String text = platformConstants == PlatformConstants.Huawei
                ? TextManager.getTextByResId(com.q1.sdk.common.R.string.str_tip_content_huawei)
                : TextManager.getTextByResId(com.q1.sdk.common.R.string.str_tip_content_google);
        setText(R.id.tv_hint, text);
        setText(R.id.btn_on_cancel, TextManager.getTextByResId(com.q1.sdk.common.R.string.str_tip_cancel));
        setText(R.id.btn_on_next, TextManager.getTextByResId(com.q1.sdk.common.R.string.str_tip_go_login));

        setOnClickListener(R.id.btn_on_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });

        setOnClickListener(R.id.btn_on_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNext();
            }
        });
    }

    /**
     * Reports the cancel, lets the subclass react through onCancelPay and then dismisses, so the
     * dialog closes even if the subclass does nothing.
     */
    public void onCancel() {
        LogUtils.w("支付流程", "提示弹窗中，用户取消");
        // The tracking map starts from the payment's extra fields, and msg and action are added so
        // each button outcome can be told apart in reports.
        HashMap<String, Object> params = PayParamsHelper.wrapperPayExtraToMap(paymentInfo);
        params.put("msg", "payDialog user onCancel");
        params.put("action", "onCancel");
        SDKReporterUtils.track(FunctionConstants.PAY, paymentInfo.platformConstants, "payDialogResult", params);
        if (paymentInfo != null) {
            onCancelPay(paymentInfo);
        }

        dismiss();
    }

    public void onNext() {
        LogUtils.w("支付流程", "提示弹窗中，用户登陆");
        HashMap<String, Object> params = PayParamsHelper.wrapperPayExtraToMap(paymentInfo);
        // Looks the login module up by route at click time, so a build without it lands in the
        // null branch and the user is not logged in.
        LoginApi loginManager = (LoginFunSDKModule) QModuleApi.getModule("/login/Server");
        if (loginManager == null) {
            params.put("msg", "payDialog user onNext but loginManager is null");
            params.put("action", "onNext_loginManager_null");
            SDKReporterUtils.track(FunctionConstants.PAY, paymentInfo.platformConstants, "payDialogResult", params);

        } else {
            params.put("msg", "payDialog user onNext and signIn");
            params.put("action", "onNext_signIn");
            SDKReporterUtils.track(FunctionConstants.PAY, paymentInfo.platformConstants, "payDialogResult", params);
            // Logs in on the same platform as the payment; the dialog does not wait for the login
            // result before it is dismissed.
            loginManager.login(paymentInfo.getPlatformConstants());
        }

        // Dismisses in both branches, so a missing login module still closes the dialog.
        dismiss();
    }

    /**
     * Called from onCancel with the same PayParams the dialog was built with.
     */
    public abstract void onCancelPay(PayParams paymentDetail);

    public abstract void onContinuePay(PayParams paymentDetail);

}
