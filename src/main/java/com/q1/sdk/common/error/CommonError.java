/*
 * Q1Error subclass whose error code and base message come from a CommonErrorMessage value, with
 * the text passed through the inherited appendMessage. initError reports a module initialisation
 * failure only in debug mode, logging it and printing a stack trace without throwing.
 */
package com.q1.sdk.common.error;

import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.utils.log.LogUtils;

public class CommonError extends Q1Error {

    private final CommonErrorMessage errorMessage;

    public CommonError(CommonErrorMessage errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * With only a message, the kind defaults to DEF_COMMON_RES_ERROR, so getErrorCode returns
     * 1001.
     */
    public CommonError(String message) {
        super(message);
        this.errorMessage = CommonErrorMessage.DEF_COMMON_RES_ERROR;
    }

    public CommonError(String message, CommonErrorMessage errorMessage) {
        super(message);
        this.errorMessage = errorMessage;
    }

    public CommonError(String message, Throwable cause, CommonErrorMessage errorMessage) {
        super(message, cause);
        this.errorMessage = errorMessage;
    }

    public CommonError(Throwable cause, CommonErrorMessage errorMessage) {
        super(cause);
        this.errorMessage = errorMessage;
    }

    @Override
    public String getErrorCode() {
        // A null errorMessage given to a constructor makes this throw NullPointerException.
        return errorMessage.getCode();
    }

    @Override
    public String getErrorMessage() {
        return appendMessage(errorMessage.getMessage());
    }


    /**
     * 调试模式下打印模块初始化错误
     *
     * @param constants 功能标识
     */
    public static void initError(FunctionConstants constants) {
        if (CommonConfig.isDebug()) {
            CommonError initError = new CommonError("Fun " + constants.getFunctionTag(), CommonErrorMessage.INIT_ERROR);
            LogUtils.e(CommonError.class.getSimpleName() + "模块初始化错误：" + initError.getErrorMessage());
            initError.printStackTrace();
        }
    }

}
