/*
 * Adapts ILog to CommLogUtils, which takes one message string. Object overloads go through
 * String.valueOf, so null logs as "null". Tagged overloads join tag and message with three spaces,
 * so tag "Pay" and message "ok" log "Pay   ok".
 */
package com.q1.sdk.common.utils.log;

import com.q1.common.util.CommLogUtils;

public class CommLog implements ILog {
    @Override
    public void d(Object o) {
        CommLogUtils.d(String.valueOf(o));
    }

    @Override
    public void d(String tag, String msg) {
        CommLogUtils.d(tag + "   " + msg);
    }

    @Override
    public void e(Object o) {
        CommLogUtils.e(String.valueOf(o));
    }

    @Override
    public void e(String tag, String msg) {
        CommLogUtils.e(tag + "   " + msg);
    }

    @Override
    public void i(Object o) {
        CommLogUtils.i(String.valueOf(o));
    }

    @Override
    public void i(String tag, String msg) {
        CommLogUtils.i(tag + "   " + msg);
    }

    @Override
    public void v(Object o) {
        CommLogUtils.v(String.valueOf(o));
    }

    @Override
    public void v(String tag, String msg) {
        CommLogUtils.v(tag + "   " + msg);
    }

    @Override
    public void w(Object o) {
        CommLogUtils.w(String.valueOf(o));
    }

    @Override
    public void w(String tag, String msg) {
        CommLogUtils.w(tag + "   " + msg);
    }
}
