/*
 * Parses a decimal int and returns the caller's default instead of throwing.
 */
package com.q1.sdk.common.utils;

import com.q1.sdk.common.utils.log.LogUtils;

/**
 * @Description TypeParseUtils
 */
public class TypeParseUtils {
    public static int parseInt(String value, int defaultValue){
        int intValue = defaultValue;
        try{
            // Any parse failure keeps the default. For example, parseInt("12a", 5) returns 5 and
            // logs the message.
            intValue = Integer.parseInt(value);
        } catch (NullPointerException e){
            e.printStackTrace();
            LogUtils.w("parseInt is null." );
        } catch (Exception e){
            LogUtils.w("parseInt {" + value + "} error,msg = " + e.getMessage());
        }
        return intValue;
    }
}
