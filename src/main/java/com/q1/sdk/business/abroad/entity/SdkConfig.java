/*
 * Collects the start-up options of the SDK: logging, two environment selectors, the vest flag,
 * Toutiao and privacy-policy switches, forced re-binding, the token-refresh toast, login and pay
 * type, a channel type and a Callback. The constructor is private, so instances come only from the
 * nested Builder. The Builder writes fields directly and returns the same object from build()
 * after logging it. Most fields also have public setters, so the built config stays mutable;
 * channelType has a getter but is written only through the Builder.
 */
package com.q1.sdk.business.abroad.entity;

import android.util.Log;

import com.q1.sdk.business.abroad.callback.Callback;
import com.q1.sdk.common.utils.log.LogUtils;

/**
 * 参数
 */
@Deprecated
public class SdkConfig {

    /**
     * LOG打印是否开启，默认关闭
     */
    private boolean mLogcat = false;
    /**
     * 服务器域名类型选择
     */
    private int mEnvironment = 1;
    /**
     * SDK请求域名类型
     */
    private int mSnEnvironment = 1;
    /**
     * 是否是马甲包
     */
    private boolean mIsVest = false;
    /**
     * 是否需要初始化今日头条，默认为false
     */
    private boolean mNeedToutiao = false;
    /**
     * Callback 回调
     */
    private Callback mCallback;

    /**
     * 是否需要隐私政策弹窗，默认不显示
     */
    private boolean mNeedPrivacyPolicy;

    /**
     * 是否允许强制重新登录选择账号
     */
    private boolean mCanForceBinding = false;
    /**
     * 是否需要显示刷新token失败的toast提示
     */
    private boolean mNeedShowToast = true;

    /**
     * 登录方式
     */
    private int mLoginType = 1;

    /**
     * 选择支付能力
     */
    private int mPayType = 1;

    public boolean isCanForceBinding() {
        return mCanForceBinding;
    }

    public void setCanForceBinding(boolean canForceBinding) {
        mCanForceBinding = canForceBinding;
    }


    public void setVest(boolean vest) {
        mIsVest = vest;
    }

    public boolean isVest() {
        return mIsVest;
    }

    /**
     * Defaults to 0 and has no setter on the outer class; Builder.channelType is the only place
     * that writes it.
     */
    private int channelType = 0;

    public boolean isNeedPrivacyPolicy() {
        return mNeedPrivacyPolicy;
    }

    public void setNeedPrivacyPolicy(boolean needPrivacyPolicy) {
        mNeedPrivacyPolicy = needPrivacyPolicy;
    }

    /**
     * The Callback is kept by reference and only returned by getCallback; nothing in this class
     * invokes it.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public Callback getCallback() {
        return mCallback;
    }

    public int getChannelType() {
        return channelType;
    }

    public int getEnvironment() {
        return mEnvironment;
    }

    public void setEnvironment(int environment) {
        if (environment >= 0 && environment <= 5) {
            Log.d("Q1Sdk", "environment is:" + environment);
            this.mSnEnvironment = environment;
        }
    }

    public boolean isNeedToutiao() {
        return mNeedToutiao;
    }

    public void setNeedToutiao(boolean needToutiao) {
        mNeedToutiao = needToutiao;
    }

    public int getSnEnvironment() {
        return mSnEnvironment;
    }

    public void setSnEnvironment(int SnEnvironment) {
        mSnEnvironment = SnEnvironment;
    }

    public boolean isLogcat() {
        return mLogcat;
    }

    public void setLogcat(boolean logcat) {
        mLogcat = logcat;
    }

    public boolean isNeedShowToast() {
        return mNeedShowToast;
    }

    public void setNeedShowToast(boolean needShowToast) {
        mNeedShowToast = needShowToast;
    }

    public int getLoginType() {
        return mLoginType;
    }

    public void setLoginType(int loginType) {
        this.mLoginType = loginType;
    }

    public int getPayType() {
        return mPayType;
    }

    public void setPayType(int payType) {
        this.mPayType = payType;
    }

    /**
     * Private, so code outside this class must go through Builder; any option the Builder leaves
     * unset keeps the field default declared above.
     */
    private SdkConfig() {

    }

    @Override
    public String toString() {
        return "SdkConfig{" +
                "mLogcat=" + mLogcat +
                ", mEnvironment=" + mEnvironment +
                ", mCallback=" + mCallback +
                ", mIsVest=" + mIsVest +
                ", mNeedPrivacyPolicy=" + mNeedPrivacyPolicy +
                ", mNeedToutiao=" + mNeedToutiao +
                ", mCanForceBinding=" + mCanForceBinding +
                ", mNeedShowToast=" + mNeedShowToast +
                ", mLoginType=" + mLoginType +
                ", mPayType=" + mPayType +
                ", channelType=" + channelType +
                '}';
    }

    public static class Builder {
        /**
         * The one SdkConfig that every method of this Builder mutates, created in the constructor.
         * build() hands back this same object, so a Builder reused after build() keeps changing
         * the returned config.
         */
        SdkConfig mConfig;

        public Builder() {
            mConfig = new SdkConfig();
        }

        public Builder loginType(int loginType) {
            mConfig.mLoginType = loginType;
            return this;
        }

        public Builder logcat(boolean showLog) {
            mConfig.mLogcat = showLog;
            return this;
        }

        /**
         * Stores the argument in mSnEnvironment and sets mEnvironment to 1 whatever is passed. For
         * example, environment(3) leaves getEnvironment() at 1 and getSnEnvironment() at 3.
         */
        public Builder environment(int environment) {
            mConfig.mEnvironment = 1;
            mConfig.mSnEnvironment = environment;
            return this;
        }

        public Builder callback(Callback callback) {
            mConfig.mCallback = callback;
            return this;
        }

        public Builder channelType(int channelType) {
            mConfig.channelType = channelType;
            return this;
        }

        public Builder isVest(boolean isVest) {
            mConfig.mIsVest = isVest;
            return this;
        }

        public Builder isNeedPrivacyPolicy(boolean isNeedPrivacyPolicy) {
            mConfig.mNeedPrivacyPolicy = isNeedPrivacyPolicy;
            return this;
        }

        /**
         * 是否需要初始化今日头条，默认是false
         * @param isNeed
         */
        public Builder needToutiao(boolean isNeed){
            mConfig.mNeedToutiao = isNeed;
            return this;
        }

        /**
         * 设置刷新token失败时的toast提示的展示
         * @param needShowToast false:不显示;true:显示
         */
        public Builder showToast(boolean needShowToast) {
            mConfig.mNeedShowToast = needShowToast;
            return this;
        }

        public Builder canForceBinding(boolean canForceBinding) {
            mConfig.mCanForceBinding = canForceBinding;
            return this;
        }

        public Builder payType(int payType) {
            mConfig.mPayType = payType;
            return this;
        }

        /**
         * Logs the config through LogUtils and returns it without copying or validating it.
         */
        public SdkConfig build() {
            LogUtils.d(mConfig.toString());
            return mConfig;
        }
    }
}
