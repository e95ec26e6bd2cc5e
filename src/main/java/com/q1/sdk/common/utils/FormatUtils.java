/*
 * Rounds doubles to two decimal places with half-up rounding.
 */
package com.q1.sdk.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数值格式化
 */
public class FormatUtils {

    /**
     * 四舍五入保留两位小数，例如 0.3814 得 0.38
     */
    public static double formatNumber(double number) {
        // BigDecimal.valueOf uses the double's string form, so 2.675 rounds to 2.68; negatives
        // round away from zero, so -0.385 gives -0.39.
        return BigDecimal.valueOf(number).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
