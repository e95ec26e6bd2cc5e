package com.q1.sdk.common.utils.log;

import com.q1.common.util.CommLogUtils;

/**
 * ILog adapter onto CommLogUtils. Tagged overloads join tag and message with three spaces, e.g.
 * d("Net", "ok") logs "Net   ok".
 */
public class CommLog implements ILog {
    @Override
    public void d(Object o) {
        CommLogUtils.d(String.valueOf(o));
    }

    @Override
    public void d(String tag, String s) {
        CommLogUtils.d(tag + "   " + s);
    }

    @Override
    public void e(Object o) {
        CommLogUtils.e(String.valueOf(o));
    }

    @Override
    public void e(String tag, String s) {
        CommLogUtils.e(tag + "   " + s);
    }

    @Override
    public void i(Object o) {
        CommLogUtils.i(String.valueOf(o));
    }

    @Override
    public void i(String tag, String s) {
        CommLogUtils.i(tag + "   " + s);
    }

    @Override
    public void v(Object o) {
        CommLogUtils.v(String.valueOf(o));
    }

    @Override
    public void v(String tag, String s) {
        CommLogUtils.v(tag + "   " + s);
    }

    @Override
    public void w(Object o) {
        CommLogUtils.w(String.valueOf(o));
    }

    @Override
    public void w(String tag, String s) {
        CommLogUtils.w(tag + "   " + s);
    }
}
