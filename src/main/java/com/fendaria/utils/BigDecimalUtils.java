/*
 * Decimal arithmetic on numeric strings through BigDecimal, so 0.1 plus 0.2 gives exactly 0.3
 * rather than a binary double result. Each operation rejects a negative scale, parses its inputs,
 * computes, and then rounds half up to scale places. A null or non-numeric string makes the
 * BigDecimal constructor throw.
 */
package com.fendaria.utils;

import java.math.BigDecimal;

public class BigDecimalUtils {

    /**
     * 提供精确的加法运算。
     *
     * @param scale 保留的小数位数
     * @return 两个参数的和
     */

    public static String add(String v1, String v2, int scale) {
        if (scale < 0) {

            throw new IllegalArgumentException("保留的小数位数必须大于零");

        }
        BigDecimal b1 = new BigDecimal(v1);

        BigDecimal b2 = new BigDecimal(v2);

        // Example: add("1.005", "2", 2) computes 3.005, which rounds half up to "3.01".
        return b1.add(b2).setScale(scale,BigDecimal.ROUND_HALF_UP).toString();

    }

    /**
     * 提供精确的减法运算。
     *
     * @param scale 保留的小数位数
     * @return 两个参数的差
     */

    public static String sub(String v1, String v2, int scale) {
        if (scale < 0) {

            throw new IllegalArgumentException("保留的小数位数必须大于零");

        }
        BigDecimal b1 = new BigDecimal(v1);

        BigDecimal b2 = new BigDecimal(v2);

        return b1.subtract(b2).setScale(scale,BigDecimal.ROUND_HALF_UP).toString();

    }

    /**
     * 提供精确的乘法运算。
     *
     * @param scale 保留的小数位数
     * @return 两个参数的积
     */

    public static String mul(String v1, String v2, int scale) {
        if (scale < 0) {

            throw new IllegalArgumentException("保留的小数位数必须大于零");

        }
        BigDecimal b1 = new BigDecimal(v1);

        BigDecimal b2 = new BigDecimal(v2);

        return b1.multiply(b2).setScale(scale,BigDecimal.ROUND_HALF_UP).toString();

    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入。
     *
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */

    public static String div(String v1, String v2, int scale) {
        if (scale < 0) {

            throw new IllegalArgumentException("保留的小数位数必须大于零");

        }
        BigDecimal b1 = new BigDecimal(v1);

        BigDecimal b2 = new BigDecimal(v2);

        // Scale is passed to divide itself, so a non-terminating quotient such as 1 / 3 gives
        // "0.33" at scale 2 instead of throwing; a zero divisor throws ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString();

    }

    /**
     * 提供精确的小数位四舍五入处理。
     *
     * @param v     需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */

    public static double round(double v, int scale) {
        if (scale < 0) {

            throw new IllegalArgumentException("保留的小数位数必须大于零");

        }
        // Going through Double.toString rounds the decimal the double prints as, not its exact
        // binary value, so 2.675 becomes 2.68 at scale 2.
        BigDecimal b = new BigDecimal(Double.toString(v));

        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();

    }

    /**
     * 提供精确的小数位四舍五入处理。
     *
     * @param v     需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */

    public static String round(String v, int scale) {
        if (scale < 0) {

            throw new IllegalArgumentException("保留的小数位数必须大于零");

        }

        BigDecimal b = new BigDecimal(v);

        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();

    }

    /**
     * 取模运算
     *
     * @param v1    第一个数
     * @param v2    第二个数
     * @param scale 需要精确到小数点后几位
     * @return 两个数除法得到的余数
     */

    public static String remainder(String v1, String v2, int scale) {
        if (scale < 0) {

            throw new IllegalArgumentException("保留的小数位数必须大于零");

        }
        BigDecimal b1 = new BigDecimal(v1);

        BigDecimal b2 = new BigDecimal(v2);

        // The remainder keeps the sign of v1, so remainder("-7", "3", 0) gives "-1"; a zero v2
        // throws ArithmeticException.
        return b1.remainder(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 描述:比较大小
     */
    public static boolean compare(String v1, String v2) {

        BigDecimal b1 = new BigDecimal(v1);

        BigDecimal b2 = new BigDecimal(v2);

        // True only when v1 is strictly greater; compareTo ignores scale, so "2.0" against "2" is
        // equal and returns false.
        return b1.compareTo(b2) > 0;

    }
}
