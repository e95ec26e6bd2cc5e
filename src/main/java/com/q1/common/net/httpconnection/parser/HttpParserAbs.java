/*
 * Gives concrete parsers the generic type argument of a response callback: if the callback's class
 * extends Object directly, the type comes from its first generic interface, otherwise from its
 * generic superclass.
 */
package com.q1.common.net.httpconnection.parser;

import com.q1.common.net.callback.ResponseCallback;

import java.lang.reflect.ParameterizedType;

/**
 * Http解析器
 */
public abstract class HttpParserAbs implements IHttpParser {


    /**
     * @param mCallback
     * @return java.lang.reflect.ParameterizedType
     */
    protected <T> ParameterizedType getParameterizedType(ResponseCallback<T> mCallback) {
        ParameterizedType mType = null;
        try {
            if ("Object".equals(mCallback.getClass().getSuperclass().getSimpleName())) {
                mType = (ParameterizedType) mCallback.getClass().getGenericInterfaces()[0];
            } else {
                mType = (ParameterizedType) mCallback.getClass().getGenericSuperclass();
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This is null when the chosen type is not parameterized or the lookup threw, because the
        // stack trace is only printed, so callers must handle a null result.
        return mType;
    }

}
