/*
 * Represents a login error raised during binding. It reuses LoginError's construction but reports
 * the bind code of its LoginErrorType instead of the plain code. An instance built from another
 * LoginError keeps that error and serves its message. The other constructors leave the reference
 * null and fall back to the inherited message.
 */
package com.q1.sdk.login.server.error;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.utils.StringUtil;

/**
 * 绑定异常，继承登录异常，带有登录异常的引用
 *
 */
public class BindingError extends LoginError {
    /**
     * Wrapped source error. Only the LoginError-taking constructor sets it; it stays null
     * otherwise.
     */
    private LoginError error = null;

    public BindingError(PlatformConstants platformConstants, int code, String devCode, LoginErrorType loginErrorType) {
        super(platformConstants, code, devCode, loginErrorType);
    }

    public BindingError(PlatformConstants platformConstants, String code, String devCode, LoginErrorType loginErrorType) {
        super(platformConstants, code, devCode, loginErrorType);
    }

    public BindingError(PlatformConstants platformConstants, String code, String devCode, Throwable throwable, LoginErrorType loginErrorType) {
        super(platformConstants, code, devCode, throwable, loginErrorType);
    }

    public BindingError(LoginError error) {
        super(error.getConstants(), error.getDevCode(), error.getErrorMessage(), error.getLoginErrorType());
        this.error = error;
    }

    @Override
    public String getErrorCode() {
        // Uses the bind code rather than the normal code, so the same error type reports its
        // binding-specific value.
        return getLoginErrorType().getBindCode();
    }

    @Override
    @Deprecated
    public int getErrorCodeInt(){
        // Parsed from the bind code, so it agrees with getErrorCode.
        return StringUtil.stringToInt(getLoginErrorType().getBindCode());
    }

    @Override
    public String getErrorMessage() {
        if (error != null) {
            return error.getErrorMessage();
        } else {
            return super.getErrorMessage();
        }
    }

    @Override
    public FunctionConstants getFun() {
        return super.getFun();
    }

    @Override
    public String getTipMessage() {
        return getLoginErrorType().getMultiLanguage().getLanguage();
    }
}
