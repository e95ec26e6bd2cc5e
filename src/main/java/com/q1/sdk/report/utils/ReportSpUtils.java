package com.q1.sdk.report.utils;

import com.q1.common.util.SpUtils;

/**
 * Keys and defaults for the reporting module's stored settings, which are read and written through
 * SpUtils.
 */
public class ReportSpUtils {
    public static final String KEY_DEBUG = "q1_debug";                 //是否闭环后台 debug模式 默认false
    public static final String KEY_THINKING_DEBUG = "q1_thinking_debug";                 //是否输出 thinking 数据日志 默认false
    public static final String KEY_CHECK_ID = "q1_checkid";             //闭环后台校验ID
    public static final String KEY_IS_FIRST = "report_is_first";             //闭环后台 是否 第一次覆盖安装
    public static final String SP_NAME_START_NUM = "q1_start_num";
    public static final String KEY_START_NUM = "report_start_num";   //闭环启动次数记录

    /**
     * These are the values stored under KEY_IS_FIRST. A key that was never written reads as
     * FIRST_DEF_TAG.
     */
    public static final int FIRST_COVER_TAG = 0;  //覆盖安装标识
    public static final int FIRST_DEF_TAG = 1;  //默认首次标识

    /**
     * 保存 q1Debug
     *
     * @param value true 为开启闭环debug上报 false 则反之
     */
    public static void saveDebug(boolean value) {
        SpUtils.putBoolean(KEY_DEBUG, value);
    }

    /**
     * 获取 q1Debug
     */
    public static boolean debug() {
        return SpUtils.getBoolean(KEY_DEBUG, false);
    }


    /**
     * 保存 thinkingDebug
     *
     * @param value true 为开启thinking 数据console日志 false 闭环不输出thinking 数据
     */
    public static void saveThinkingDebug(boolean value) {
        SpUtils.putBoolean(KEY_THINKING_DEBUG, value);
    }

    /**
     * 获取 thinkingDebug
     */
    public static boolean thinkingDebug() {
        return SpUtils.getBoolean(KEY_THINKING_DEBUG, false);
    }


    /**
     * 保存校验码 CheckID
     *
     * @param value 数据信息
     */
    public static void saveCheckID(String value) {
        SpUtils.putString(KEY_CHECK_ID, value);
    }

    /**
     * 获取校验码
     */
    public static String checkID() {
        return SpUtils.getString(KEY_CHECK_ID);
    }

    /**
     * 是否 首次启动应用 0 为覆盖安装 1 为默认首次
     *
     * @param type {@link #FIRST_COVER_TAG}  or {@link #FIRST_DEF_TAG}
     */
    public static void saveFirst(int type) {
        SpUtils.putInt(KEY_IS_FIRST, type);
    }

    /**
     * 获取是否初次启动
     */
    public static int isFirst() {
        // Returns FIRST_DEF_TAG (1) until saveFirst has been called.
        return SpUtils.getInt(KEY_IS_FIRST, FIRST_DEF_TAG);
    }

    /**
     * 保存 应用 启动次数
     */
    public static void saveStartNum() {
        // Each call adds one to the stored count. The first call ever stores 1.
        SpUtils.putInt(KEY_START_NUM, getStartNum() + 1);
    }

    /**
     * 获取 应用 启动次数
     */
    public static int getStartNum() {
        return SpUtils.getInt(KEY_START_NUM, 0);
    }


    /**
     * 是否 闭环核心数据上报 模块的 第一次加载
     */
    public static boolean isFirstRun() {
        // Both 0 (never counted) and 1 (first count saved) mean first run. The answer is therefore
        // the same whether saveStartNum ran before or after this check during the first launch.
        int startNum = ReportSpUtils.getStartNum();
        return startNum == 0 || startNum == 1;
    }

}
