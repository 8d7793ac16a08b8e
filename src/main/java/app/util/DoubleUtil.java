package app.util;

import java.math.BigDecimal;

/**
 * Performs decimal arithmetic on doubles by converting each operand through Double.toString into
 * BigDecimal, so decimal inputs combine as written: add2(0.1, 0.2) gives 0.3 instead of
 * 0.30000000000000004. Division and rounding use HALF_UP at a given scale, two places by default.
 */
public class DoubleUtil {

    public static final int DEFAULT_SCALE = 2;

    /*
     * 加法拆分计算
     */
    public static double add2(double v1, double v2) {
        // Double.toString keeps the short decimal form. NaN or infinite input makes the BigDecimal
        // constructor throw NumberFormatException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /*
     * 除法
     */
    public static double divide2(double v1, double v2) {
        return divide3(v1, v2, DEFAULT_SCALE);
    }

    /*
     * 乘法 方法 multiply
     */
    public static double multiply2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /*
     * 减法 方法 subtract
     */
    public static double subtract2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 提供精确的除法运算
     *
     * @param dividend 被除数
     * @param divisor  除数
     * @param scale    精确范围
     * @return 两个参数的商
     */
    public static double divide3(double dividend, double divisor, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(dividend));
        BigDecimal b2 = new BigDecimal(Double.toString(divisor));
        // HALF_UP at scale 2 turns 2/3 into 0.67 and 1/3 into 0.33. A zero divisor makes
        // BigDecimal throw ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /*
     * 按指定小数位四舍五入
     */
    public static double roundTo(double value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(value));
        BigDecimal b2 = new BigDecimal("1");
        // Dividing by one only applies the scale and rounding, so roundTo(2.345, 2) gives 2.35.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

}
