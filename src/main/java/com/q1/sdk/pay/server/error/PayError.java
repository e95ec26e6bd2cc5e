/*
 * Represents a payment failure as a FunError whose reported code and tip texts come from a
 * PayErrorType instead of the code given to the constructor. The constructors forward code,
 * message and optional cause to the parent and keep the type for later lookups.
 */
package com.q1.sdk.pay.server.error;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.FunError;
import com.q1.sdk.common.utils.StringUtil;

public class PayError extends FunError {
    private final PayErrorType payErrorType;

    /**
     * The int code is turned into text for the parent, e.g. 1001 becomes "1001".
     */
    public PayError(PlatformConstants constants, int code, String message, PayErrorType errorType) {
        super(constants, String.valueOf(code), message);
        payErrorType = errorType;
    }

    public PayError(PlatformConstants constants, String code, String message, PayErrorType errorType) {
        super(constants, code, message);
        payErrorType = errorType;
    }

    public PayError(PlatformConstants constants, String code, String message, Throwable cause, PayErrorType errorType) {
        super(constants, code, message, cause);
        payErrorType = errorType;
    }

    @Override
    public String getErrorCode() {
        // Reports the type's own code and ignores the constructor's code argument, so errorType
        // must be non-null here and in the tip getters.
        return payErrorType.getCode();
    }

    @Deprecated
    public int getErrorCodeInt() {
        return StringUtil.stringToInt(payErrorType.getCode());
    }

    @Override
    public String getErrorMessage() {
        return this.getMessage();
    }

    @Override
    public FunctionConstants getFun() {
        return FunctionConstants.PAY;
    }

    public PayErrorType getPayErrorType() {
        return payErrorType;
    }

    public String getTipMessage() {
        return payErrorType.getMultiLanguage().getLanguage();
    }

    public String getZhTipMessage() {
        return payErrorType.getMultiLanguage().getLanguageToZN();
    }
}
