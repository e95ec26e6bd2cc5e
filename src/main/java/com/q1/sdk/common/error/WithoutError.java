/*
 * Init error that takes its description from CommonErrorMessage.INIT_WITHOUT_ERROR.
 */
package com.q1.sdk.common.error;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;

/**
 * 平台未集成（平台类不存在或平台参数错误）
 */
public class WithoutError extends InitError {

    public WithoutError(String message, PlatformConstants platformConstants, FunctionConstants functionConstants) {
        super(message, platformConstants, functionConstants);
        // Runs after the InitError constructor, so it replaces whatever errorMessage value that
        // constructor left.
        errorMessage = CommonErrorMessage.INIT_WITHOUT_ERROR;
    }
}
