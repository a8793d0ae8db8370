/*
 * Rounds a number to a multiple of 0.5 by looking at its fractional part. subtractPrecise builds
 * each BigDecimal from the decimal string, so 2.6 minus 2.0 gives exactly 0.6.
 */
package com.mimevio.shop.reconstract.base.utils;

import java.math.BigDecimal;

/**
 * @描述 按0.5取整
 */
public class DecimalRounder {

    public static float roundHalf(double d) {
        double floor = Math.floor(d);
        double subtract = subtractPrecise(d, floor);

        float r;
        // Fractions above 0.4 and below 0.8 go to .5, fractions below 0.4 go down, and exactly 0.4
        // or 0.8 and above go up: 2.6 gives 2.5, 2.3 gives 2.0, and 2.4 and 2.85 both give 3.0.
        if (subtract > 0.4 && subtract < 0.8) {
            r = (float) (Math.floor(d) + 0.5);
        } else if (subtract < 0.4) {
            r = (float) Math.floor(d);
        } else {
            //subtract == 0.4 或 subtract >= 0.8
            r = (float) Math.ceil(d);
        }

        return r;
    }

    /**
     * 精确减法运算*
     *
     * @param a1 被减数
     * @param a2 减数
     * @return 两个参数的差
     */
    public static Double subtractPrecise(Double a1, Double a2) {
        BigDecimal b1 = new BigDecimal(a1.toString());
        BigDecimal b2 = new BigDecimal(a2.toString());
        // Both values must be non-null because toString is called on each. NaN or an infinite
        // value makes the BigDecimal constructor throw NumberFormatException.
        return new Double(b1.subtract(b2).doubleValue());
    }
}
