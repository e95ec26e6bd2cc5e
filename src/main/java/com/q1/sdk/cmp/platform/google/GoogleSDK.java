/*
 * Runs the Google UMP consent flow for the CMP module. appInit obtains the ConsentInformation that
 * the other methods dereference, so it must run first. showPrivacyPolicy, on the MAIN pool,
 * requests a consent-info update for the top activity and shows the form if UMP requires one.
 * consentResult then derives DMA flags from the stored IAB TCF values through postDma and
 * hasPurposeConsent, and returns agree or refuse. postDma also posts the DMA to LiveDataBus, and
 * showPrivacyOptionsForm re-posts it after the user edits choices. Lifecycle hooks, init and
 * requestApi do nothing.
 */
package com.q1.sdk.cmp.platform.google;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.q1.common.Q1ContextWrapper;
import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.cmp.CmpPlatformFun;
import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.callback.GoogleCmpListenter;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;
import com.q1.sdk.cmp.server.data.PrivacyStatus;
import com.q1.sdk.cmp.server.data.UmpDebugSetting;
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.cmp.server.ext.GoogleExt;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.livedata.BusForeverConstant;
import com.q1.sdk.common.livedata.LiveDataBus;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.common.utils.log.LogUtils;

/**
 * Google UMP 隐私弹框。结果（DMA）回调给 GoogleCmpListenter，并发到 BusForeverConstant.CMP.DATA，
 * 等待 CMP 结果的 adjust、firebase 由此收到。
 */
public class GoogleSDK extends CmpPlatformFun implements GoogleExt {

    /**
     * Set in appInit; reset, showPrivacyPolicy, consentResult and isPrivacySettingsButtonEnabled
     * all dereference it.
     */
    private ConsentInformation consentInformation;

    @Override
    public void appInit(CommonConfig config, Application application) {
        consentInformation = UserMessagingPlatform.getConsentInformation(application);
    }

    @Override
    public <I extends DynamicApi> I fundPlatformExt(PlatformConstants platform) {
        // Offers no platform extension; callers get null for any platform.
        return null;
    }

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.GOOGLE;
    }

    @Override
    public void init() {

    }

    @Override
    public void requestApi(ExpandData expandData, ExpandCallback expandCallback) {

    }

    @Override
    public void reset() {
        // UMP forgets the stored consent status, so the next showPrivacyPolicy asks again.
        consentInformation.reset();
    }

    @Override
    public void showPrivacyPolicy(PrivacyPolicySetting privacyPolicySetting, CMPListener cmpListener) {
        // Posted to the MAIN pool so the form runs from the UI thread; the caller returns at once
        // and the result arrives later through cmpListener.
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.MAIN).run(new Runnable() {
            @Override
            public void run() {
                // The top activity is read when the task runs, not when showPrivacyPolicy was
                // called.
                final Activity activity = Q1ContextWrapper.getTopActivity();
                ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder()
                        .setTagForUnderAgeOfConsent(privacyPolicySetting.underAgeOfConsent);
                UmpDebugSetting debugSetting = privacyPolicySetting.umpDebugSetting;
                // Only with debug settings does UMP get a forced geography and a test device id;
                // ConsentDebugSettings.Builder needs a context, hence the activity.
                if (debugSetting != null) {
                    builder.setConsentDebugSettings(new ConsentDebugSettings.Builder(activity)
                            .setDebugGeography(debugSetting.debugGeographyEea)
                            .addTestDeviceHashedId(debugSetting.testDeviceHashedId)
                            .build());
                }
                consentInformation.requestConsentInfoUpdate(activity, builder.build(),
                        new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                            @Override
                            public void onConsentInfoUpdateSuccess() {
                                // When no form is required, UMP calls the dismissed listener at
                                // once with no error, so consentResult runs either way.
                                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentForm.OnConsentFormDismissedListener() {
                                    @Override
                                    public void onConsentFormDismissed(FormError formError) {
                                        // A form error is only logged; the result is still read
                                        // from the stored consent, so the listener always gets an
                                        // answer.
                                        if (formError != null) {
                                            LogUtils.w(TAG, "UMP 表单错误:" + formError.getErrorCode() + " " + formError.getMessage());
                                        }
                                        consentResult(cmpListener);
                                    }
                                });
                            }
                        },
                        new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                            @Override
                            public void onConsentInfoUpdateFailure(FormError formError) {
                                LogUtils.e(TAG, "UMP 请求失败:" + formError.getErrorCode() + " " + formError.getMessage());
                                // After a failed update no consent is read and no DMA is posted;
                                // the listener gets PrivacyNoOpen.
                                cmpListener.onAgreePolicy(PrivacyStatus.PrivacyNoOpen);
                            }
                        });
            }
        });
    }

    /**
     * 读取 UMP 结果：发出 DMA，可请求广告时通知初始化 admob，最后回调同意或拒绝。
     */
    private void consentResult(CMPListener cmpListener) {
        // postDma runs first, so the bus and GoogleCmpListenter get the same dma before the agree
        // status is sent.
        UmpDma dma = postDma();
        // A plain CMPListener gets only onAgreePolicy; the DMA and the AdMob init go only to
        // GoogleCmpListenter.
        if (cmpListener instanceof GoogleCmpListenter) {
            ((GoogleCmpListenter) cmpListener).sendDmaData(dma);
            // Checked after the form closes, so it reflects the user's latest choice.
            if (consentInformation.canRequestAds()) {
                ((GoogleCmpListenter) cmpListener).initializeMobileAdsSdk();
            }
        }
        // 不在 EEA 时无需同意，按同意处理；在 EEA 时看是否同意目的 1（在设备上存储、读取信息）
        boolean agree = !"1".equals(dma.getEea()) || hasPurposeConsent(1);
        // Example: eea "1" with IABTCF_PurposeConsents "0111111111" has '0' at purpose 1, so
        // refuse; outside the EEA the result is always agree.
        cmpListener.onAgreePolicy(agree ? PrivacyStatus.PrivacyAgree : PrivacyStatus.PrivacyRefuse);
    }

    /**
     * 由 UMP 写入的 IAB TCF 数据得到 DMA 并发到 BusForeverConstant.CMP.DATA。
     * 广告用户数据对应目的 1 和 7，广告个性化对应目的 3 和 4；不在 EEA 时两者都为 "1"。
     */
    private UmpDma postDma() {
        // UMP keeps the TCF values in the default SharedPreferences; they are read fresh on every
        // call.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Q1ContextWrapper.getContext());
        // A missing key reads as 0, which counts as outside the EEA, so both flags become "1".
        boolean eea = sp.getInt("IABTCF_gdprApplies", 0) == 1;
        // Example in the EEA: consents "1101001" give purposes 1 and 7 as '1', so adUserData is
        // "1"; purpose 3 is '0', so adPersonalization is "0".
        String adUserData = !eea || (hasPurposeConsent(1) && hasPurposeConsent(7)) ? "1" : "0";
        String adPersonalization = !eea || (hasPurposeConsent(3) && hasPurposeConsent(4)) ? "1" : "0";
        UmpDma dma = new UmpDma(eea ? "1" : "0", adPersonalization, adUserData);
        LogUtils.d(TAG, "UMP 结果:" + GsonUtils.toJson(dma));
        // Posted on every call, so bus observers also see the result after the privacy options
        // form.
        LiveDataBus.get().with(BusForeverConstant.CMP.DATA, UmpDma.class).setValue(dma);
        return dma;
    }

    /**
     * Purposes are 1-based positions in the string; a missing key gives "" and a shorter string
     * means no consent, e.g. "10" with purpose 7 returns false.
     */
    private boolean hasPurposeConsent(int purpose) {
        String consents = PreferenceManager.getDefaultSharedPreferences(Q1ContextWrapper.getContext())
                .getString("IABTCF_PurposeConsents", "");
        return consents.length() >= purpose && consents.charAt(purpose - 1) == '1';
    }

    @Override
    public boolean isPrivacySettingsButtonEnabled() {
        // True only for REQUIRED; NOT_REQUIRED and UNKNOWN both give false.
        return consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    @Override
    public void showPrivacyOptionsForm() {
        // Posted to the MAIN pool like showPrivacyPolicy, with the top activity read when the task
        // runs.
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.MAIN).run(new Runnable() {
            @Override
            public void run() {
                UserMessagingPlatform.showPrivacyOptionsForm(Q1ContextWrapper.getTopActivity(), new ConsentForm.OnConsentFormDismissedListener() {
                    @Override
                    public void onConsentFormDismissed(FormError formError) {
                        if (formError != null) {
                            LogUtils.w(TAG, "UMP 隐私设置表单错误:" + formError.getErrorCode() + " " + formError.getMessage());
                            // On error the DMA is not re-posted, so the earlier result stays on
                            // the bus.
                            return;
                        }
                        // 用户可能改了选择，重新发出 DMA
                        postDma();
                    }
                });
            }
        });
    }

    /**
     * All lifecycle hooks are empty; consent runs only through showPrivacyPolicy and
     * showPrivacyOptionsForm.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }
}
