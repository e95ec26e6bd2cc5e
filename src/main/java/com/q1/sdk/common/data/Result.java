/*
 * Holds a result string and a message string with no validation; toString prints the result under
 * the label mResultCode and quotes the message.
 */
package com.q1.sdk.common.data;

public class Result {
    protected String mResult;
    protected String mMessage;

    public String getMessage() {
        return mMessage;
    }

    public String getResult() {
        return mResult;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public void setResult(String mResult) {
        this.mResult = mResult;
    }

    @Override
    public String toString() {
        return "{" +
                "mResultCode=" + mResult +
                ", mMessage='" + mMessage + '\'' +
                '}';
    }
}
