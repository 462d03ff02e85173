package no.torteno.sea2data.core.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounding helpers; null gives null.
 */
public class Utils {

    /**
     * Rounds half up to the given number of decimals, e.g. round(2.345, 2) = 2.35.
     */
    public static Double round(Double value, int decimals) {
        if (value == null) {
            return null;
        }
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }

    public static Integer roundToInt(Double value) {
        return value == null ? null : (int) Math.round(value);
    }
}
