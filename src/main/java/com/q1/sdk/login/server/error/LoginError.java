/*
 * Carries a login failure. Each constructor passes the platform, code and developer code, plus an
 * optional cause, to FunError and stores a LoginErrorType. That type then drives the reported
 * error code and the tip messages. getFun always reports LOGIN, and the setter can swap the type
 * later, which changes what the code and tip getters return.
 */
package com.q1.sdk.login.server.error;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.FunError;
import com.q1.sdk.common.utils.StringUtil;

public class LoginError extends FunError {
    private LoginErrorType loginErrorType;

    public LoginError(PlatformConstants platformConstants, int code, String devCode, LoginErrorType loginErrorType) {
        // The int code is turned into text, so 1001 is passed on as "1001".
        super(platformConstants, String.valueOf(code), devCode);
        this.loginErrorType = loginErrorType;
    }

    public LoginError(PlatformConstants platformConstants, String code, String devCode, LoginErrorType loginErrorType) {
        super(platformConstants, code, devCode);
        this.loginErrorType = loginErrorType;
    }

    public LoginError(PlatformConstants platformConstants, String code, String devCode, Throwable throwable, LoginErrorType loginErrorType) {
        super(platformConstants, code, devCode, throwable);
        this.loginErrorType = loginErrorType;
    }

    @Override
    public String getErrorCode() {
        // The code comes from the stored type, not from the code given to the constructor. A null
        // type makes this throw NullPointerException.
        return loginErrorType.getCode();
    }

    @Deprecated
    public int getErrorCodeInt(){
        return StringUtil.stringToInt(loginErrorType.getCode());
    }

    @Override
    public String getErrorMessage() {
        return getMessage();
    }

    @Override
    public FunctionConstants getFun() {
        return FunctionConstants.LOGIN;
    }

    public LoginErrorType getLoginErrorType() {
        return loginErrorType;
    }

    public String getTipMessage(){
        return this.loginErrorType.getMultiLanguage().getLanguage();
    }
    public String getZhTipMessage(){
        // A second tip form, read from the same multi-language entry as getTipMessage.
        return this.loginErrorType.getMultiLanguage().getLanguageToZN();
    }

    public void setLoginErrorType(LoginErrorType loginErrorType) {
        this.loginErrorType = loginErrorType;
    }
}
