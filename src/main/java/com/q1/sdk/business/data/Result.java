/*
 * A mutable holder for a result string and a message string. toString() labels the result as
 * "mResultCode" and puts the message in quotes, for example {mResultCode=0, mMessage='ok'}.
 */
package com.q1.sdk.business.data;

public class Result {

    protected String mResult; //返回结果
    protected String mMessage; //返回消息

    public String getMessage() {
        return mMessage;
    }

    public String getResult() {
        return mResult;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setResult(String result) {
        mResult = result;
    }

    @Override
    public String toString() {
        return "{" +
                "mResultCode=" + mResult +
                ", mMessage='" + mMessage + '\'' +
                '}';
    }

}
