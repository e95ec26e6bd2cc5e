/*
 * Turns module platform initialization results into report events through SDKReporterUtils,
 * tagging each event with the platform tag and the function tag.
 */
package com.q1.sdk.report;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.InitError;
import com.q1.sdk.common.error.WithoutError;
import com.q1.sdk.common.sdk.CommPlatformManager;

/**
 * 模块平台初始化结果上报：成功 initServiceSuc，未接入 initServiceWithout，失败 initServiceFail
 */
public class ReportInitCallback implements CommPlatformManager.InitCallback {

    @Override
    public void onSuc(FunctionConstants function, PlatformConstants platform) {
        // The success text is the platform tag followed by a fixed suffix, so the tag appears both
        // as a field and inside the message.
        SDKReporterUtils.initSuc("initServiceSuc", platform.getPlatformTag(), function.getFunctionTag(),
                platform.getPlatformTag() + " 初始化成功");
    }

    @Override
    public void onFail(InitError error) {
        String platform = error.getPlatformConstants().getPlatformTag();
        String funModule = error.getFunctionConstants().getFunctionTag();
        // WithoutError is itself an InitError, so this check must come before the generic branch.
        // It separates a platform that was never integrated from one that failed, and both paths
        // carry the error's message and code.
        if (error instanceof WithoutError) {
            SDKReporterUtils.initWithout("initServiceWithout", platform, funModule, error.getErrorMessage(), error.getErrorCode());
        } else {
            SDKReporterUtils.initFail("initServiceFail", platform, funModule, error.getErrorMessage(), error.getErrorCode());
        }
    }
}
