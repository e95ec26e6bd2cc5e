package com.q1.sdk.common.utils.log;

/**
 * 日志输出
 */
public interface ILog {
    void d(Object o);

    void d(String tag, String msg);

    void e(Object o);

    void e(String tag, String msg);

    void i(Object o);

    void i(String tag, String msg);

    void v(Object o);

    void v(String tag, String msg);

    void w(Object o);

    void w(String tag, String msg);
}
