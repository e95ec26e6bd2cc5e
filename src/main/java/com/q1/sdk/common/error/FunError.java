/*
 * Base for module errors: it keeps the platform and the raw code next to the message, and each
 * subclass names its function through getFun. Both constructors set the same two fields and differ
 * only in passing a cause up.
 */
package com.q1.sdk.common.error;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;

/**
 * 功能模块（登录、支付）的错误。devCode 为构造时传入的原始错误码。
 */
public abstract class FunError extends Q1Error {
    private final PlatformConstants constants;
    private final String devCode;

    public FunError(PlatformConstants constants, String devCode, String message) {
        super(message);
        this.constants = constants;
        this.devCode = devCode;
    }

    public FunError(PlatformConstants constants, String devCode, String message, Throwable cause) {
        super(message, cause);
        this.constants = constants;
        this.devCode = devCode;
    }

    public PlatformConstants getConstants() {
        return constants;
    }

    public String getDevCode() {
        return devCode;
    }

    /**
     * Each concrete error fixes the function it belongs to here.
     */
    public abstract FunctionConstants getFun();
}
