/*
 * Routes the ILog interface to the APM module's LogUtils: each level has a one-argument form that
 * logs under the fixed tag below, with the object turned to text by String.valueOf, and a
 * tag/message form that is passed through unchanged.
 */
package com.q1.sdk.business.log;

import com.q1.sdk.apm.log.LogUtils;
import com.q1.sdk.common.utils.log.ILog;

public class ApmLog implements ILog {

    private final String TAG = "Q1SDK";

    @Override
    public void d(Object object) {
        // String.valueOf renders a null object as the text "null", so a null argument is logged
        // rather than rejected here.
        LogUtils.d(TAG, String.valueOf(object));
    }

    @Override
    public void d(String tag, String message) {
        LogUtils.d(tag, message);
    }

    @Override
    public void e(Object object) {
        LogUtils.e(TAG, String.valueOf(object));
    }

    @Override
    public void e(String tag, String message) {
        LogUtils.e(tag, message);
    }

    @Override
    public void i(Object object) {
        LogUtils.i(TAG, String.valueOf(object));
    }

    @Override
    public void i(String tag, String message) {
        LogUtils.i(tag, message);
    }

    @Override
    public void v(Object object) {
        LogUtils.v(TAG, String.valueOf(object));
    }

    @Override
    public void v(String tag, String message) {
        LogUtils.v(tag, message);
    }

    @Override
    public void w(Object object) {
        LogUtils.w(TAG, String.valueOf(object));
    }

    @Override
    public void w(String tag, String message) {
        LogUtils.w(tag, message);

    }
}
