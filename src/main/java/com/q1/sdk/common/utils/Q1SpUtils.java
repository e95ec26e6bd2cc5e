/*
 * Reads fixed boolean flags from SpUtils: privacy-policy agreement, policy, report-on-start and
 * whether the channel privacy policy is shown, plus a clear-all call.
 */
package com.q1.sdk.common.utils;

import com.q1.common.util.SpUtils;

/**
 * @Description Q1SpUtils
 */
public class Q1SpUtils {


    /**
     * 清除所有数据
     */
    public static void clear(){
        SpUtils.clear();
    }

    /**
     * 是否勾选了同意隐私协议
     */
    public static boolean hasAgreePrivacyPolicy(){
        // Uses the one-argument getBoolean, so its default comes from SpUtils, unlike hasPolicy,
        // which passes false explicitly.
        return SpUtils.getBoolean("q1_pri_policy");
    }

    public static boolean hasPolicy(){
        return SpUtils.getBoolean("q1_policy", false);
    }

    public static boolean isReporterOnStart(){
        return SpUtils.getBoolean("is_reporter_onstart");
    }


    /**
     * 判断是否显示渠道的隐私协议
     */
    public static boolean shouldShowChannelPrivacyPolicy(){
        // Defaults to true, so the channel policy is shown until the flag is stored as false.
        return SpUtils.getBoolean("q1_channel_pri_policy", true);
    }



}
