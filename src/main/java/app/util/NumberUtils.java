package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number formatting for amounts and counts, computed with BigDecimal so that money sums don't
 * pick up binary rounding errors.
 */
public class NumberUtils {

    /** Drops the fraction: 12.9 gives "12". */
    public static String truncateToIntString(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(0, RoundingMode.DOWN).toPlainString();
    }

    /** Two decimals, rounded half up: 1.005 gives "1.01". */
    public static String formatTwoDecimals(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** One decimal, rounded half up. */
    public static String formatOneDecimal(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /** Rounded half up to a whole number. */
    public static int parseRoundedInt(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(0, RoundingMode.HALF_UP).intValue();
    }

    public static int roundToInt(double value) {
        return parseRoundedInt(value);
    }

    /** Rounded up to a whole number: 3.1 gives 4. */
    public static int ceilToInt(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(0, RoundingMode.CEILING).intValue();
    }

    public static double addPrecise(double a, double b) {
        return new BigDecimal(String.valueOf(a)).add(new BigDecimal(String.valueOf(b))).doubleValue();
    }

    public static double subtractPrecise(double a, double b) {
        return new BigDecimal(String.valueOf(a)).subtract(new BigDecimal(String.valueOf(b))).doubleValue();
    }
}
