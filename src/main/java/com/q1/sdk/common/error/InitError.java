/*
 * Q1Error for a failed initialisation, tagged with the platform and function it concerns. Its code
 * and message text come from errorMessage, which defaults to INIT_ERROR; getErrorMessage builds a
 * three-line text from the two tags and that message, then passes it through the inherited
 * appendMessage.
 */
package com.q1.sdk.common.error;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;

/**
 * 初始化的发生的错误信息
 */
public class InitError extends Q1Error {

    /**
     * Protected and not final, so a subclass may replace it, which changes both the returned code
     * and the msg line.
     */
    protected CommonErrorMessage errorMessage = CommonErrorMessage.INIT_ERROR;

    private final PlatformConstants platformConstants;
    private final FunctionConstants functionConstants;

    public InitError(PlatformConstants platformConstants, FunctionConstants functionConstants) {
        this.platformConstants = platformConstants;
        this.functionConstants = functionConstants;
    }

    public InitError(String message, PlatformConstants platformConstants, FunctionConstants functionConstants) {
        super(message);
        this.platformConstants = platformConstants;
        this.functionConstants = functionConstants;
    }

    public InitError(String message, Throwable cause, PlatformConstants platformConstants, FunctionConstants functionConstants) {
        super(message, cause);
        this.platformConstants = platformConstants;
        this.functionConstants = functionConstants;
    }

    public InitError(Throwable cause, PlatformConstants platformConstants, FunctionConstants functionConstants) {
        super(cause);
        this.platformConstants = platformConstants;
        this.functionConstants = functionConstants;
    }


    private String buildErrorMessage() {
        // Example: function tag F and platform tag P with the default errorMessage give the lines
        // Fun:F, Platform:P and msg:初始化错误, each ending in a newline. A null constant throws
        // NullPointerException here, as the constructors don't check.
        return "Fun:" + functionConstants.getFunctionTag() + "\n" +
                "Platform:" + platformConstants.getPlatformTag() + "\n" +
                "msg:" + errorMessage.getMessage()
                + "\n";
    }

    @Override
    public String getErrorCode() {
        return errorMessage.getCode();
    }

    @Override
    public String getErrorMessage() {
        return appendMessage(buildErrorMessage());
    }


    public FunctionConstants getFunctionConstants() {
        return functionConstants;
    }

    public PlatformConstants getPlatformConstants() {
        return platformConstants;
    }
}
