package no.torteno.sea2data.imrbase.math;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Calc {

    /** Rounds half up to n decimals as the value is written, so 2.675 gives 2.68; null gives null. */
    public static Double roundTo(Double d, int n) {
        if (d == null || d.isNaN() || d.isInfinite()) {
            return d;
        }
        // Going through d.toString() rounds the shortest decimal text, not the exact binary value;
        // for 2.675 that value lies just below, and new BigDecimal(d) would give 2.67.
        return new BigDecimal(d.toString()).setScale(n, RoundingMode.HALF_UP).doubleValue();
    }

    /** Whether d, rounded to n decimals, has a fractional part; null has none. */
    public static boolean hasDecimals(Double d, int n) {
        Double r = roundTo(d, n);
        // A NaN rounds to itself and counts as having decimals.
        return r != null && r != Math.floor(r);
    }
}
