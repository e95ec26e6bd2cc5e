/*
 * Global settings read across the game. ENVIRONMENT, DEBUG_FLAG and GAME_INIT are non-final, so
 * other code can change them at runtime, unlike the constants.
 */
package com.cocos.game;

public class AppConfig {
    public static int ENVIRONMENT = 0;
    public static boolean DEBUG_FLAG = true;
    public static boolean GAME_INIT = false;

    public static final boolean CHECK_EMULATOR = true;  // 是否检测模拟器
    public static final boolean ENABLE_REPORT_SCRIPT_ERROR = true; // 是否发送脚本报错给服务器
    public static final boolean PRINT_LOG = true; // 是否打印log
    public static final int SCRIPT_ERROR_CHAR_COUNT_MAX = 1000; // 脚本错误堆栈最大字符数
}
