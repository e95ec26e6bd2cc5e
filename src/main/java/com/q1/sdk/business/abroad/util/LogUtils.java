/*
 * A deprecated facade that forwards each log level to com.q1.sdk.common.utils.log.LogUtils. The
 * single-argument forms call toString() on their argument, so null throws NullPointerException.
 * The two-argument forms log the text "tag -> msg" through the single-argument form.
 */
package com.q1.sdk.business.abroad.util;

/**
 * 日志的工具类
 */
@Deprecated
public class LogUtils {
	
	private static final String TAG = "Q1SDK";

	public static void d(Object object) {
		com.q1.sdk.common.utils.log.LogUtils.d(object.toString());
	}

	public static void d(String tag, String msg) {
		d(tag + " -> " + msg);
	}

	public static void e(Object object) {
		com.q1.sdk.common.utils.log.LogUtils.e(object.toString());
	}

	public static void e(String tag, String msg) {
		e(tag + " -> " + msg);
	}

	public static void i(Object object) {
		com.q1.sdk.common.utils.log.LogUtils.i(object.toString());
	}

	public static void i(String tag, String msg) {
		i(tag + " -> " + msg);
	}

	public static void w(Object object) {
		com.q1.sdk.common.utils.log.LogUtils.w(object.toString());
	}

	public static void w(String tag, String msg) {
		w(tag + " -> " + msg);
	}
}
