/*
 * Provides the current time as seconds or formatted text and a throttle that lets at most one
 * click through per second.
 */
package com.q1.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @Description 时间工具
 */
public class TimeUtils {

    /**
     * 两次点击的最小间隔(毫秒)
     */
    private static final long MIN_CLICK_INTERVAL = 1000;

    /**
     * Time of the last call that was allowed through, shared by all callers.
     */
    private static long lastClickTime;

    /**
     * 当前时间戳(秒)
     */
    public static String getNowTimeStamp() {
        // Integer division drops the milliseconds.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String currentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    /**
     * 防重复点击：距上次放行超过 MIN_CLICK_INTERVAL 才返回 true
     */
    public static synchronized boolean isLastApplicationInfo() {
        // synchronized keeps the read and update of lastClickTime atomic across threads.
        long now = System.currentTimeMillis();
        // E.g. after a pass at 5000 ms, a call at 5600 is refused and one at 6000 passes, since
        // 1000 is not below the interval.
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
