/*
 * Emptiness checks based on length only: isBlank(" ") is false, isBlank(0) is false, and
 * isNotBlanks() with no arguments returns true.
 */
package com.q1.common.cache.utils;

public class Preconditions {

    /**
     * null 或空字符序列为空
     */
    public static boolean isBlank(Object object) {
        return object == null || (object instanceof CharSequence && ((CharSequence) object).length() == 0);
    }

    /**
     * 全部不为空时返回 true
     */
    public static boolean isNotBlanks(Object... objects) {
        for (Object object : objects) {
            if (isBlank(object)) {
                return false;
            }
        }
        return true;
    }
}
