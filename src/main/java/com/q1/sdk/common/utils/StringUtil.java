/*
 * Holds two string helpers: one masks the tail of a string with six asterisks for display, and one
 * parses an int with -1 on failure.
 */
package com.q1.sdk.common.utils;

import android.text.TextUtils;

import com.q1.sdk.common.utils.log.LogUtils;

/**
 * @Description StringUtil
 */
public class StringUtil {

    /**
     * 通用数据脱敏方法
     * @param srcString 传一串字符串
     * @return 得到脱敏字符串
     */
    public static String desensitizeStr(String srcString) {
        if (!TextUtils.isEmpty(srcString)) {
            StringBuilder viewText = new StringBuilder(srcString);
            int len = srcString.length();
            int start = 2;
            int spLen = 6;
            // Strings of length 1 or 2 are returned unchanged, and null or empty gives "". Longer
            // strings keep a prefix and replace the rest with six asterisks. Length 11,
            // "abcdefghijk", keeps 5 characters and gives "abcde******". Length 8 keeps 4
            // characters. Lengths 3 to 6 keep 2 characters, so "abcd" becomes "ab******", which is
            // longer than the input.
            if(len > 8){
                start = len-spLen;
                viewText.replace(start, len, "******");
            }
            else if(len > spLen){
                start = len-spLen+2;
                viewText.replace(start, len, "******");
            }
            else if (len > 2){
                viewText.replace(start, len, "******");
            }
            return viewText.toString();
        }
        return "";
    }

    /**
     * 字符串转整型
     * @param str 字符串
     * @return 整型
     */
    public static int stringToInt(String str){
        // -1 is returned for null, non-numeric or out-of-range input, so it cannot be told apart
        // from a real "-1".
        int resultStr = -1;
        try{
            resultStr = Integer.parseInt(str);
        }catch(NumberFormatException e){
            LogUtils.w("stringToInt is error: "+ e.getMessage());

        }
        return resultStr;
    }

}
