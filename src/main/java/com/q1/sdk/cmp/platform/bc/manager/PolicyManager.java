/*
 * Runs the BC privacy consent flow and reports its outcome to a CMP listener. showPrivacyPolicy
 * first checks a stored switch, then the saved consent flag from PrivacyRepository, and only when
 * both allow it asks the window module to show the dialog; every path ends in callBackResult. The
 * dialog callbacks record agree or refuse in the same repository flag that reset clears, so after
 * a reset the next call shows the dialog again. Tracking events go to the reporting targets at
 * each step.
 */
package com.q1.sdk.cmp.platform.bc.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.reporter.ReportApi;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.util.ResUtils;
import com.q1.common.util.SpUtils;
import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyStatus;
import com.q1.sdk.common.R;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.utils.TextManager;
import com.q1.sdk.common.utils.ToastUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.report.repository.PrivacyRepository;
import com.q1.sdk.window.server.EmptyWindowFunSDK;
import com.q1.sdk.window.server.WindowFunSDKModule;
import com.q1.sdk.window.server.interf.PrivacyPolicyCallback;

public class PolicyManager {

    private final String TAG = PolicyManager.class.getSimpleName();

    //SDK回调
    private CMPListener cmpListener;

    private static class SingleHolder {
        /**
         * Holder idiom: the instance is created on the first getInstance call, and all callers
         * share its cmpListener.
         */
        private static PolicyManager INSTANCE = new PolicyManager();
    }

    public static PolicyManager getInstance() {
        return SingleHolder.INSTANCE;
    }

    private WindowFunSDKModule getWindow() {
        // Looked up on each call rather than cached; when no module is registered under this path,
        // the empty window implementation is used instead.
        WindowFunSDKModule authSdk = (WindowFunSDKModule) QModuleApi.getModule("/window/Server");
        if (authSdk == null) {
            return new EmptyWindowFunSDK();
        }
        return authSdk;
    }

    /**
     * 重置 SP 数据，重置后会重新走隐私流程.
     */
    public void reset() {
        CacheFactory.obtainRepository(PrivacyRepository.class).setAgreePrivacyPolicy(false);
    }

    public void showPrivacyPolicy(final boolean isExit, final CMPListener cmpListener) {
        // Overwrites any earlier listener, so results from a dialog that is still open go to the
        // most recent caller.
        this.cmpListener = cmpListener;
        // The switch is on only when the stored value is exactly "1"; a missing key reads as ""
        // and ends in PrivacyNoOpen.
        boolean isOpen = TextUtils.equals(SpUtils.getString("isPrivacyPolicy", ""), "1");
        ReportApi.action("callShowPrivacy")
                .ext("isOpen", isOpen)
                .ext("isExit", isExit)
                .target(ReportTarget.THINKING_SDK, ReportTarget.BC_USER)
                .track();

        // 判断是否展示隐私提示
        if (!isOpen) {
            LogUtils.w(TAG, "不展示冰川SDK的隐私弹窗");
            callBackResult(PrivacyStatus.PrivacyNoOpen);
            return;
        }

        // 判断用户是否已经同意过隐私协议
        boolean isAgreePrivacy = CacheFactory.obtainRepository(PrivacyRepository.class).isAgreePrivacyPolicy();
        if (isAgreePrivacy) {
            LogUtils.d(TAG, "用户已经同意过隐私协议，不再弹出");
            callBackResult(PrivacyStatus.PrivacyAgree);
            return;
        }

        ReportApi.action("showFirstPrivacyUI")
                .target(ReportTarget.THINKING_SDK, ReportTarget.BC_USER)
                .track();
        getWindow().showPrivacyPolicy(new PrivacyPolicyCallback() {

            @Override
            public void onAgreed() {
                LogUtils.d(TAG, "用户同意隐私协议");
                ReportApi.action("privacyAgree")
                        .target(ReportTarget.THINKING_SDK, ReportTarget.BC_USER)
                        .track();
                // The listener hears PrivacyAgree before the flag is saved, so if it reads the
                // repository at once it sees the prior stored value.
                callBackResult(PrivacyStatus.PrivacyAgree);
                CacheFactory.obtainRepository(PrivacyRepository.class).setAgreePrivacyPolicy(true);
            }

            @Override
            public void onClickPrivacyPolicy() {
                // Uses the stored URL when present, otherwise the string ResUtils returns for this
                // resource name.
                String url = SpUtils.getString("privacyPolicyprotocalUrl", ResUtils.getStringValue(Q1ContextWrapper.getContext(), "Q1_BC_Q1_PRIVACY_POLICY"));
                LogUtils.d(TAG, "用户点击隐私协议:" + url);
                getWindow().showH5WebView(url);
            }

            @Override
            public void onClickUserAgreement() {
                String url = SpUtils.getString("protocalUrl", ResUtils.getStringValue(Q1ContextWrapper.getContext(), "Q1_BC_USER_PROTOCOL"));
                LogUtils.d(TAG, "用户点击用户协议:" + url);
                getWindow().showH5WebView(url);
            }

            @Override
            public void onRefused() {
                LogUtils.d(TAG, "用户拒绝隐私协议");
                ReportApi.action("privacyNotAgree")
                        .target(ReportTarget.THINKING_SDK, ReportTarget.BC_USER)
                        .track();
                ToastUtils.showTips(TextManager.getTextByResId(R.string.cmp_q1_bc_decline_tip));
                callBackResult(PrivacyStatus.PrivacyRefuse);
                // Saving false means the dialog is shown again on the next call.
                CacheFactory.obtainRepository(PrivacyRepository.class).setAgreePrivacyPolicy(false);
                if (isExit) {
                    //释放资源
                    getWindow().releasePrivacyPolicy();
                    // Exit waits one second on the main looper, so the tip and the refuse callback
                    // are issued before the process ends.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Runtime.getRuntime().exit(0);
                            System.exit(0);
                        }
                    }, 1000);

                }
            }
        });
    }


    /**
     * 回调隐私结果
     *
     * @param status
     */
    private void callBackResult(PrivacyStatus status) {
        // Matches by numeric status; only an agree result, whether from the dialog or the saved
        // flag, emits the extra tracking event.
        if (PrivacyStatus.PrivacyAgree.getStatus() == status.getStatus()) {
            ReportApi.action("privacyAgreeCallBack")
                    .target(ReportTarget.THINKING_SDK, ReportTarget.BC_USER)
                    .track();
        }
        // With no listener the result is only tracked.
        if (this.cmpListener != null) {
            this.cmpListener.onAgreePolicy(status);
        }
    }
}
